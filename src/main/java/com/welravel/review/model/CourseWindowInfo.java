package com.welravel.review.model;

/** One course of the college course filter (production/comment/classTypeList). */
public class CourseWindowInfo {
    private String name;

    public String getName() {
        return name;
    }
}
