/*
 * Sends the main-screen requests for teacher data, task counts and online status, forwarding each
 * asynchronous reply to the view it was built with. Each method picks an endpoint, sometimes by
 * the user type read from SettingsManager for the given Context, fills a parameter map and hands
 * it to RxNetClient with a result class and callback. Generic replies go to onSuccess or onFailed
 * with the URL as a key, while status, task and teacher replies use dedicated view callbacks.
 * Failure codes arrive as strings and are turned into ints by toCode for onTeacherSelectStatus.
 */
package com.welravel.review.presenter;

import android.content.Context;

import com.welravel.component.model.MainWindowBean;
import com.welravel.review.model.TaskModel;
import com.welravel.review.model.TeacherInfo;
import com.welravel.review.model.TeacherOnlineStatus;
import com.welravel.review.model.TeacherStatusInfo;
import com.welravel.review.mvp.view.IMainView;
import com.mvp.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

import unnamed.RequestCallback;
import unnamed.RxNetClient;
import unnamed.SettingsManager;
import unnamed.UserManager;

public class MainPresenterImpl {
    /**
     * Set once by the constructor; every callback reports through it.
     */
    private IMainView view;

    public MainPresenterImpl(IMainView iMainView){
        this.view = iMainView;
    }
    @MVP_Itr
    public void onNetLevel(HashMap<String, Object> map) {
        String vaildUrl = "https://vip.lessons.example/1v1k8s/shy/api/getUpgradeAndPopupData";
        // The caller supplies the full request map; the reply is parsed as MainWindowBean and
        // passed on with the URL.
        RxNetClient.getInstance().postJson(vaildUrl, map, MainWindowBean.class, new RequestCallback<MainWindowBean>() {
            @Override
            public void onSuccess(MainWindowBean data) {
                view.onSuccess(vaildUrl, data);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.onFailed(vaildUrl, code, msg);
            }

        });
    }
    @MVP_Itr
    public void onNetWork(HashMap<String, Object> map) {
        String vaildUrl = "https://vip.lessons.example/1v1k8s/shy/api/admin/update";
        // Like onNetLevel, the map comes from the caller; the reply is a bare Integer.
        RxNetClient.getInstance().postJson(vaildUrl, map, Integer.class, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                view.onSuccess(vaildUrl, data);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.onFailed(vaildUrl, code, msg);
            }
        });
    }

    @MVP_Itr
    public void onNetWorkDetail() {
        String vaildUrl = "https://vip.lessons.example/1v1k8s/shy/api/admin/detail";
        HashMap<String, Object> map = new HashMap<>();
        // The teacherId is read from UserManager, not passed in; if getTeacher() returns null, the
        // getId() call throws before any request is made.
        map.put("teacherId", UserManager.getInstance().getTeacher().getId());
        RxNetClient.getInstance().postJson(vaildUrl, map, TeacherStatusInfo.class, new RequestCallback<TeacherStatusInfo>() {
            @Override
            public void onSuccess(TeacherStatusInfo data) {
                view.onSuccess(vaildUrl, data);
            }

            @Override
            public void onFailure(String code, String msg) {
                view.onFailed(vaildUrl, code, msg);
            }
        });
    }

    /**
     * 请求任务数量
     *
     * @param teacherId
     */
    @MVP_Itr
    public void requestData(String teacherId, Context context) {
        // Endpoint by user type: 1 uses the curriculum host, 2 the v1 path, and 0, 3 or any other
        // value the v2 path. For example type 3 hits the v2 URL and also adds subject
        // CALLIGRAPHY_APP below.
        int appType = SettingsManager.getInstance(context).getUserType();
        String url = "https://www.tutoring.example/api/tm/v2/teacher/manager/task/courseTask/count";
        if (appType == 1){
            url = "https://curriculum.lessons.example/v1/teaching/courseTask/count";
        }
        if (appType == 2){
            url = "https://www.tutoring.example/api/tm/v1/teacher/manager/task/courseTask/count";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        if (appType == 3){
            params.put("subject", "CALLIGRAPHY_APP");
        }
        RxNetClient.getInstance().getObjectStringParams(url, params, TaskModel.class, new RequestCallback<TaskModel>() {
            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (view != null) {
                    // Failures reach the view as the message only; the error code is dropped.
                    view.onFail(msg);
                }
            }

            @Override
            public void onSuccess(TaskModel data) {
                if (view != null) {
                    view.onTaskModelSuccess(data);
                }
            }
        });
    }

    @MVP_Itr
    public void requestSelectStatus(Context context, String teacherId) {
        HashMap<String, String> params;
        //查询点评老师在线状态
        String selectUrl = "https://www.tutoring.example/api/t/v1/teacher/workStatus";
        params = new HashMap<>();
        params.put("teacherId", teacherId);
        // Query and change share this URL; this one is a GET with string parameters and a
        // TeacherOnlineStatus reply.
        RxNetClient.getInstance().getObjectStringParams(selectUrl, params, TeacherOnlineStatus.class, new RequestCallback<TeacherOnlineStatus>() {
            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if(view!=null) {
                    // appType is -1 because a query has no scene; the code becomes an int through
                    // toCode, so a non-numeric code gives -1.
                    view.onTeacherSelectStatus(false,toCode(errorCode),msg,-1,"select",null);
                }
            }

            @Override
            public void onSuccess(TeacherOnlineStatus data) {
                if(view!=null) {
                    // Success always reports code 200 and an empty message, with the parsed status
                    // as onlineInfo.
                    view.onTeacherSelectStatus(true,200,"",-1,"select",data);
                }
            }
        });
    }

    @MVP_Itr
    public void requestSwitchStatus(Context context, int appType, String teacherId, String workStatus) {
        HashMap<String, Object> params;// 修改老师在线状态
        String switchUrl = "https://www.tutoring.example/api/t/v1/teacher/workStatus";
        params = new HashMap<>();
        // appType is sent as scene and echoed back to the view in both callbacks.
        params.put("scene", appType);
        params.put("teacherId", teacherId);
        params.put("workStatus", workStatus);
        // Sent through getObject with an Object-valued map, since scene is an int.
        RxNetClient.getInstance().getObject(switchUrl, params, Integer.class, new RequestCallback<Integer>() {
            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if(view!=null) {
                    view.onTeacherSelectStatus(false,toCode(errorCode),msg,appType,"switch",null);
                }
            }

            @Override
            public void onSuccess(Integer data) {
                if(view!=null) {
                    // The Integer result becomes the message text, for example 1 becomes "1", and
                    // a missing result "". onlineInfo stays null.
                    view.onTeacherSelectStatus(true,200,data == null ? "" : ""+data,appType,"switch",null);
                }
            }
        });
    }

    @MVP_Itr
    public void requestTeacherInfo(String mobile, Context context) {
        // Only type 1 switches to the curriculum host; every other type uses the default URL.
        int appType = SettingsManager.getInstance(context).getUserType();
        String url = "https://www.tutoring.example/api/t/v1/teacher/getTeacher";
        if (appType == 1){
            url = "https://curriculum.lessons.example/v1/teacher/getTeacher";
        }
        HashMap<String, String> params = new HashMap<>();
        // The mobile argument is sent under the key teacherId.
        params.put("teacherId",mobile);
        RxNetClient.getInstance().getObjectStringParams(url, params, TeacherInfo.class, new RequestCallback<TeacherInfo>() {
            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (view != null) {
                    view.onFail(msg);
                }
            }

            @Override
            public void onSuccess(TeacherInfo data) {
                if (view != null) {
                    view.onTeacherInfoSuccess(data);
                }
            }
        });
    }

    /** RxNetClient reports "" as the code of a failed request (no server answer). */
    private static int toCode(String errorCode) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, which maps
        // to -1; for example "404" gives 404 and "abc" gives -1.
        try {
            return Integer.parseInt(errorCode);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
