/*
 * Holds filter and sort settings, and each field starts from a non-null default, so a freshly
 * built instance can be read without null checks.
 */
package com.welravel.review.model;

import java.io.Serializable;

public class FilterParamBean implements Serializable {
    private int course = 0;
    private String date = "";
    private String studentId = "";
    private String otherContent = "";
    /**
     * Defaults to the literal "desc"; setSort stores whatever it is given, including null, with no
     * check against an allowed set of values.
     */
    private String sort = "desc";

    public int getCourse() {
        return course;
    }

    public String getDate() {
        return date;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public String getSort() {
        return sort;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
