/*
 * Mutable holder for one course type: code, typeName and an int typeLevel, each with a getter and
 * setter.
 */
package com.valrevo.educlient.bean.home.search;

public class CourseTypeData {

    private String code;
    private String typeName;
    /**
     * typeLevel is an int, so an unset value reads as 0.
     */
    private int typeLevel;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeLevel() {
        return typeLevel;
    }

    public void setTypeLevel(int typeLevel) {
        this.typeLevel = typeLevel;
    }
}
