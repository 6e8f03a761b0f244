/*
 * Response model for an agreement query. The shared response fields come from HttpBaseBean, and
 * the payload sits in data, whose nested Data offers read-only getters for id, scene, scene name,
 * title, content and version.
 */
package com.valrevo.educlient.bean.agreement;

import com.valrevo.educlient.bean.HttpBaseBean;

public class AgreementLogin extends HttpBaseBean{

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing AgreementLogin.
     */
    public class Data {
        private String id;
        private String sceneName;
        private String protocolContent;
        private String scene;
        private String title;
        private String version;

        public String getId() {
            return id;
        }

        public String getScene() {
            return scene;
        }

        public String getTitle() {
            return title;
        }

        public String getProtocolContent() {
            return protocolContent;
        }

        public String getVersion() {
            return version;
        }

        public String getSceneName() {
            return sceneName;
        }
    }
}
