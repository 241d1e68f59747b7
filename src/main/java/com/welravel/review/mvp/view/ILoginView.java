/*
 * Callbacks the login presenter invokes when requests finish; onSuccess and onFailed carry the
 * request URL so one handler can tell the requests apart.
 */
package com.welravel.review.mvp.view;

import com.welravel.component.network.bean.LoginBean;
import com.welravel.review.model.TeacherInfoBean;

public interface ILoginView {
    void onLoginSuccess(TeacherInfoBean teacher);
    void loginSuccess(LoginBean login);
    void loginError(String error);
    void sendSmsCodeSuccess(String data);
    void sendSmsCodeFailed(String error);
    void onSuccess(String url, Object data);
    void onFailed(String url,String code, String msg);
}
