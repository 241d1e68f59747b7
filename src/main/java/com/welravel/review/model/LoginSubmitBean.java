package com.welravel.review.model;

/**
 * Body of the college (user type 3) login request, sent as JSON.
 */
public class LoginSubmitBean {
    private String mobile;
    private String areaCode;
    private String code;

    public LoginSubmitBean(String mobile, String areaCode, String code) {
        this.mobile = mobile;
        this.areaCode = areaCode;
        this.code = code;
    }
}
