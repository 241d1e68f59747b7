package com.welravel.review.model;

/**
 * Answer of the college (user type 3) login: the teacher and the session token.
 */
public class TeacherInfoBean {
    private long id;
    private String name;
    private String headImg;
    private String token;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getToken() {
        return token;
    }
}
