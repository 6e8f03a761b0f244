/*
 * Mutable record of one paid course. It bundles the order id with the course id, name, subheading,
 * logo and type, each a plain String with a getter and setter.
 */
package com.valrevo.educlient.bean;

public class PayCourse {

    /**
     * Nothing is checked or converted on set. An unset field reads back as null, and type stays a
     * raw string for callers to interpret.
     */
    private String orderId;
    private String courseId;
    private String courseName;
    private String subHeading;
    private String logo;
    private String type;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
