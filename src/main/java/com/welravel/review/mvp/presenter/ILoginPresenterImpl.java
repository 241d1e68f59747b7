/*
 * Lists the login calls a caller can make on the presenter proxy; each mirrors a
 * LoginPresenterImpl method and returns nothing.
 */
package com.welravel.review.mvp.presenter;

import java.util.HashMap;

public interface ILoginPresenterImpl {
    void onLogin(String phone, String smsCode, int appType);
    void requestCheck(String params);
    void requestCreateCoupon(String userId, String deviceId);
    void sendShyCode(HashMap<String, Object> params);
    void sendSmsCode(String phone, int appType);

}
