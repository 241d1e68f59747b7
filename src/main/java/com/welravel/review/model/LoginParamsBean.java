/*
 * Packs a phone, code and subject once at construction; no accessors are declared, so the class
 * never changes them afterwards.
 */
package com.welravel.review.model;

import java.io.Serializable;

public class LoginParamsBean implements Serializable {
    private String phone;
    private String code;
    private String subject;

    public LoginParamsBean(String phone, String code, String subject) {
        this.phone = phone;
        this.code = code;
        this.subject = subject;
    }
}
