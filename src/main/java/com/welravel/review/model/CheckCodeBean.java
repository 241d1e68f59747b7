/*
 * Holds six string values with plain getters and setters and no validation, so every field stays
 * null until its setter is called.
 */
package com.welravel.review.model;

public class CheckCodeBean {

    /**
     * appKey and appkey below are two separate fields, reached through getAppKey/setAppKey and
     * getAppkey/setAppkey respectively; writing one leaves the other unchanged.
     */
    private String appKey;
    private String nc_token;
    private String scene;
    private String sessionid;
    private String sig;
    private String appkey;

    public String getAppKey() {
        return appKey;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getNc_token() {
        return nc_token;
    }

    public String getScene() {
        return scene;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSig() {
        return sig;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setNc_token(String nc_token) {
        this.nc_token = nc_token;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
