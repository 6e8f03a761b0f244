/*
 * Reply bean whose data is a list of TypeAdvertise entries. Each entry names a positionCode and
 * holds a list of Resource items with actionType, actionAddress and actionPhoto strings.
 */
package com.valrevo.educlient.bean.home.course;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class CourseTypeAdvertise extends HttpBaseBean {

    private List<TypeAdvertise> data;

    public List<TypeAdvertise> getData() {
        return data;
    }

    /**
     * A non-static inner class with getters only; an unset list reads back as null, not as an
     * empty list.
     */
    public class TypeAdvertise {

        private String positionCode;
        private List<Resource> resource;

        public String getPositionCode() {
            return positionCode;
        }

        public List<Resource> getResource() {
            return resource;
        }
    }

    public class Resource {

        private String actionType;
        private String actionAddress;
        private String actionPhoto;

        public String getActionType() {
            return actionType;
        }

        public String getActionAddress() {
            return actionAddress;
        }

        public String getActionPhoto() {
            return actionPhoto;
        }
    }
}
