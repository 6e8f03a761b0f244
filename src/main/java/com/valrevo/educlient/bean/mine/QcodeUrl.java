/*
 * Wraps a single object, not a list, holding two strings, a url and a logo, read through getters
 * only.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

public class QcodeUrl extends HttpBaseBean {

    private QCode data;

    public QCode getData() {
        return data;
    }

    public class QCode {

        private String url;
        private String logo;

        public String getUrl() {
            return url;
        }

        public String getLogo() {
            return logo;
        }
    }
}
