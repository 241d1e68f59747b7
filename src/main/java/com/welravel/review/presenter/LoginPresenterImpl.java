/*
 * Sends the login-screen network requests and routes each asynchronous reply to the view it was
 * built with. Every method builds a URL and a payload, hands them to RxNetClient with a result
 * class and a callback, and returns at once; the callbacks later call into the view. The two login
 * paths store the returned token under TOKEN_KEY in SpUtils before notifying the view.
 */
package com.welravel.review.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.welravel.component.model.CouponBean;
import com.welravel.component.network.bean.LoginBean;
import com.welravel.review.model.LoginParamsBean;
import com.welravel.review.model.LoginSubmitBean;
import com.welravel.review.model.TeacherInfoBean;
import com.welravel.review.mvp.view.ILoginView;
import com.mvp.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

import unnamed.RequestCallback;
import unnamed.RxNetClient;
import unnamed.SpUtils;

public class LoginPresenterImpl {
    /**
     * Set once by the constructor; the only route for results back to the screen.
     */
    private ILoginView view;

    public LoginPresenterImpl(ILoginView iLoginView){
        this.view = iLoginView;
    }

    @MVP_Itr
    public void onLogin(String username, String password, int type) {
        LoginParamsBean loginParamsBean;
        // Type 0 selects the WRITE_APP subject and every other value CALLIGRAPHY_APP, so types 1,
        // 2 and 3 all build the same subject; type 3 then ignores this bean.
        if(type == 0){
            loginParamsBean = new LoginParamsBean(username, password, "WRITE_APP");
        } else {
            loginParamsBean = new LoginParamsBean(username, password, "CALLIGRAPHY_APP");
        }
        String loginJsonStr = new Gson().toJson(loginParamsBean);
        // Default endpoint, used for type 0, type 2 and any value other than 1 or 3.
        String url = "https://www.tutoring.example/api/t/v1/teacher/login";

        if(type == 1){
            url = "https://curriculum.lessons.example/v1/teacher/teacherLogin";
        }else if(type == 3){
            // type 3 logs in with a separate endpoint and returns the teacher info directly
            LoginSubmitBean loginSubmitBean = new LoginSubmitBean(username,"86",password);
            // The second argument is passed as "86" whatever the input, and the reply is parsed as
            // TeacherInfoBean rather than LoginBean.
            String dataStr = new Gson().toJson(loginSubmitBean);
            RxNetClient.getInstance().postJsonString("https://vip.lessons.example/1v1k8s/shy/api/remark/login", dataStr, TeacherInfoBean.class, new RequestCallback<TeacherInfoBean>() {
                @Override
                public void onSuccess(TeacherInfoBean data) {
                    // A null reply stores nothing and calls no view method, so the screen hears
                    // nothing in that case.
                    if (data != null) {
                        SpUtils.getInstance().putString("TOKEN_KEY", data.getToken());
                        if(view!=null) {
                            view.onLoginSuccess(data);
                        }
                    }

                }

                @Override
                public void onFailure(String code, String msg) {
                    if(view!=null) {
                        view.loginError(msg);
                    }
                }
            });
            // Returning here keeps the shared LoginBean request below from also being sent for
            // type 3.
            return;
        }

        RxNetClient.getInstance().postJsonString(url, loginJsonStr, LoginBean.class, new RequestCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                if (data != null) {
                    // The token is written before the view is notified; as on the type 3 path, a
                    // null reply skips both.
                    SpUtils.getInstance().putString("TOKEN_KEY", data.getToken());
                    if(view!=null) {
                        view.loginSuccess(data);
                    }
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                if(view!=null) {
                    view.loginError(msg);
                }
            }
        });
    }
    @MVP_Itr
    public void requestCheck(String params) {
        String checkUrl = "https://www.tutoring.example/api/m/v1/acs/vaildCaptcha";
        // params is sent as a ready JSON string; the raw response is logged and passed on untyped
        // as Object.
        RxNetClient.getInstance().postJsonString(checkUrl, params, Object.class, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                Log.e("App Review : ", response + "");
                view.onSuccess(checkUrl, response);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Runs the base RequestCallback handling first, then logs and forwards code and
                // msg.
                super.onFailure(code, msg);
                Log.e("App Review : ", code + " msg = " + msg);
                view.onFailed(checkUrl, code, msg);
            }
        });
    }

    @MVP_Itr
    public void requestCreateCoupon(String userId, String deviceId) {
        // A relative path, unlike the other requests here; the subject is fixed to WRITE_APP
        // whatever the app type.
        String url = "api/s/v1/popup/createCouponPopupInfo";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("deviceId", deviceId);
        params.put("subject", "WRITE_APP");
        RxNetClient.getInstance().postJson(url, params, CouponBean.class, new RequestCallback<CouponBean>() {
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.onFailed(url, code, msg);
            }

            @Override
            public void onSuccess(CouponBean data) {
                view.onSuccess(url, data);
            }
        });
    }

    @MVP_Itr
    public void sendShyCode(HashMap<String, Object> map) {
        //获取书画院的验证码
        String vaildUrl = "https://vip.lessons.example/1v1k8s/shy/api/getSmsCodeByMobile";
        Log.e("App Review : ", "获取书画院的验证码地址 = " + vaildUrl);
        // The caller builds the whole request map; this method adds nothing to it.
        RxNetClient.getInstance().postJson(vaildUrl, map, Object.class, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if(view!=null) {
                    view.onSuccess(vaildUrl, data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if(view!=null) {
                    view.onFailed(vaildUrl, code, msg);
                }
            }
        });
    }

    @MVP_Itr
    public void sendSmsCode(String mobile, int type) {


        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // Same mapping as login: 0 gives WRITE_APP, any other type CALLIGRAPHY_APP.
        map.put("subject", type == 0 ? "WRITE_APP" : "CALLIGRAPHY_APP");

        String url = "https://www.tutoring.example/api/m/v1/sms/sendCode";
        // Only type 1 switches endpoint; the map is sent as GET parameters through getObject and
        // the reply read as a String.
        if (type == 1) {
            url = "https://curriculum.lessons.example/v1/teacher/login";
        }

        RxNetClient.getInstance().getObject(url, map, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if(view!=null) {
                    view.sendSmsCodeSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if(view!=null) {
                    // Every failure reaches the view, whatever its error code.
                    view.sendSmsCodeFailed(msg);
                }
            }
        });
    }

}
