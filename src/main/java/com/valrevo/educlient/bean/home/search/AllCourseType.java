/*
 * Reply bean for a three-level course type tree. data holds LevelOne nodes, each LevelOne holds a
 * LevelTwo list under subCourse, and each LevelTwo holds a LevelThree list under the same field
 * name.
 */
package com.valrevo.educlient.bean.home.search;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

public class AllCourseType extends HttpBaseBean {

    private ArrayList<LevelOne> data;

    public ArrayList<LevelOne> getData() {
        return data;
    }

    /**
     * Only the top level has an icon. Its subCourse is typed ArrayList, while LevelTwo uses List.
     */
    public class LevelOne {

        private String code;
        private String typeName;
        private String icon;
        private ArrayList<LevelTwo> subCourse;

        public String getCode() {
            return code;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getIcon() {
            return icon;
        }

        public ArrayList<LevelTwo> getSubCourse() {
            return subCourse;
        }
    }

    public class LevelTwo {

        private String code;
        private String typeName;
        private List<LevelThree> subCourse;

        public String getCode() {
            return code;
        }

        public String getTypeName() {
            return typeName;
        }

        public List<LevelThree> getSubCourse() {
            return subCourse;
        }
    }

    /**
     * The leaf level has no subCourse and is the only level with typeLevel; it has the same three
     * fields as CourseTypeData.
     */
    public class LevelThree {

        private String code;
        private String typeName;
        private int typeLevel;

        public String getCode() {
            return code;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getTypeLevel() {
            return typeLevel;
        }
    }
}
