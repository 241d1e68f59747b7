/*
 * Carries five string values through paired getters and setters; nothing is derived or checked,
 * and an unset field reads as null.
 */
package com.welravel.review.model;

public class ConvertCodeBean {

    private String appKey;
    private String scene;
    /**
     * Unlike the sessionid field of CheckCodeBean, this one is spelled sessionId with a capital I,
     * so its accessors are getSessionId and setSessionId.
     */
    private String sessionId;
    private String sig;
    private String token;

    public String getAppKey() {
        return appKey;
    }

    public String getScene() {
        return scene;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSig() {
        return sig;
    }

    public String getToken() {
        return token;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
