/*
 * Lists classes with an id and a name. The select flag is the only field with a setter, so it
 * holds a per-class choice made on the client.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

public class ClassInfo extends HttpBaseBean {

    private ArrayList<Class> data;

    public ArrayList<Class> getData() {
        return data;
    }

    public class Class {

        private String id;
        private String className;
        /**
         * Defaults to false until setSelect is called.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
