/*
 * Drives a teacher's review screen. It loads review details, fetches comment templates and
 * scripts, records timed drawing actions and replays them against video progress. To submit, it
 * gets OSS write keys, uploads a file, then posts the comment content. Each public method sends an
 * RxNetClient request whose callbacks report back to the view. Shared state has ordering rules:
 * the context field is set only by initData, recordTime only by onReceiveEvent, and actions/index
 * only by onPreview. Methods that read these fields depend on those calls having happened first.
 */
package com.welravel.reviewed.ui.college;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.welravel.component.network.response.BaseResponse;
import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ClassTaskImage;
import com.welravel.reviewed.bean.CommentBaseBean;
import com.welravel.reviewed.bean.CommentBean;
import com.welravel.reviewed.bean.CommentSubmitBean;
import com.welravel.reviewed.bean.RecordClassBean;
import com.welravel.reviewed.bean.RecordTimeEvent;
import com.welravel.reviewed.bean.ReviewInfoBean;
import com.welravel.reviewed.mvp.view.IRevealReviewArtView;
import com.mvp.plugin.dependent.annotation.MVP_Itr;
import com.talvirio.oss.OssKeys;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionFileStore;
import unnamed.ClassActionRecorder;
import unnamed.OssCallback;
import unnamed.OssUploader;
import unnamed.RequestCallback;
import unnamed.RxNetClient;

public class RevealReviewArtPresenterImpl {

    private final IRevealReviewArtView view;
    private List<ClassActionInfo> actions;
    private RecordTimeEvent recordTime;
    /**
     * Replay cursor into actions. -1 means no preview has started, so setProgress does nothing.
     * onPreview sets it to 0, and setProgress advances it by one per emitted action.
     */
    private int index = -1;
    /**
     * True only after the last initData request succeeded; set false again on failure. isLoad
     * reports it.
     */
    private boolean loaded = false;
    /**
     * Assigned only in initData. Submit, upload, postComment and onSubmitInfo callbacks read it
     * for toast strings, as do the toasts in fetchCommentData, so initData must run before them.
     */
    private Context context;

    public RevealReviewArtPresenterImpl(IRevealReviewArtView view) {
        this.view = view;
    }

    /**
     * Step three of the submit chain, after onSubmit has fetched keys. filePath and suffix come
     * from params through String.valueOf, so a missing key becomes the text "null". On upload
     * success the returned URL is stored in the same map as commentContent, and that mutated map
     * is posted by onSubmitInfo.
     */
    private void uploadFileAndSubmit(OssKeys keys, Map<String, Object> params, boolean isLeuPower) {
        String filePath = String.valueOf(params.get("filePath"));
        String suffix = String.valueOf(params.get("suffix"));
        OssUploader uploaderTaskUtil = new OssUploader(keys);
        uploaderTaskUtil.uploadAsyncTo(suffix, filePath, new OssCallback() {
            @Override
            public void onFailure(int code, String msg) {
                view.onSubmitStatus(false);
                view.onToast(context.getResources().getString(R.string.submit_failed_content));
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(String url) {
                params.put("commentContent", url);

                onSubmitInfo(params);
            }
        });
    }

    /**
     * Uploads the JSON file held by ActionFileStore with the given keys. The value returned by the
     * upload becomes otherCommentJson in postComment, and any upload failure ends with a failed
     * submit status.
     */
    private void uploadJsonAndSubmit(OssKeys keys, Map<String, Object> params, String
            soundComment, boolean isLeuPower) {
        String json = ActionFileStore.getInstance().getJsonPath();

        OssUploader uploaderTaskUtil;

        uploaderTaskUtil = new OssUploader(keys);
        uploaderTaskUtil.uploadAsyncTo(".json", json, new OssCallback() {
            @Override
            public void onFailure(int code, String msg) {
                view.onSubmitStatus(false);
                view.onToast(context.getResources().getString(R.string.submit_failed_content));
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(String response) {
                postComment(params, soundComment, response, isLeuPower);
            }
        });

    }


    /**
     * Writes both extra fields into the caller's map only when it is non-null. The endpoint
     * depends on isLeuPower.
     */
    private void postComment(Map<String, Object> data, String soundComment, String json, boolean
            isLeuPower) {
        if (data != null) {
            data.put("otherCommentJson", json);
            data.put("soundComment", soundComment);
        }

        RxNetClient.getInstance().postJson(isLeuPower ? "https://api.example/api/tm/v2/teacher/comment/commitForBzr" : "https://api.example/api/tm/v2/teacher/comment/commit?subject=CALLIGRAPHY_APP", data, Object.class, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {

                view.onToast(context.getResources().getString(R.string.submit_success_content));
                view.onSubmitStatus(true);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.onToast(msg);
                // Codes "9" and "7" close the screen; any other code only clears the submitting
                // state so the user can retry.
                if (code.equals("9") || code.equals("7")) {
                    view.onFinish();
                } else {
                    view.onSubmitStatus(false);
                }
            }
        });
    }

    @MVP_Itr
    public void fetchAllCommentScriptData(final Context context, Map<String, String> params) {
        RxNetClient.getInstance().getListStringParams("https://api.example/api/tm/v1/teacher/manager/task/course/commentScript/list", params,
                CommentBean.class, new RequestCallback<List<CommentBean>>() {
                    @Override
                    public void onSuccess(List<CommentBean> result) {
                        if (result != null) {
                            if (result.size() <= 0) {
                                view.updateHasNotcommentScript();
                            } else {
                                view.updateCommentScript(result);
                            }
                        } else {
                            view.onToast(context.getResources().getString(R.string
                                    .tip_fetch_data_fail));
                        }

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        view.onToast(context.getResources().getString(R.string.tip_fetch_data_fail));
                    }
                });
    }

    @MVP_Itr
    public void fetchCommentData(final Context context, final Map<String, String> params) {
        RxNetClient.getInstance().getListStringParams("https://api.example/api/tm/v1/teacher/manager/task/comment/script/get", params,
                CommentBaseBean.class, new RequestCallback<List<CommentBaseBean>>() {
                    // Builds a fresh map holding only taskId. If params has no taskId, the value
                    // put is null.
                    private void refetchCommentScript(Map<String, String> params, Context context) {
                        Map<String, String> infos = new HashMap<>();
                        String taskId = params.get("taskId");
                        infos.put("taskId", taskId);
                        fetchAllCommentScriptData(context, infos);
                    }

                    @Override
                    public void onSuccess(List<CommentBaseBean> result) {
                        if (result != null) {
                            if (result.size() > 0) {
                                view.updatefetchCommentWords(handleCommentWords(result));
                            }
                        } else {
                            // Uses the context field set by initData, whereas the chained fetch
                            // receives the method's own context parameter.
                            view.onToast(RevealReviewArtPresenterImpl.this.context.getResources().getString(R.string.tip_fetch_data_fail));
                        }
                        refetchCommentScript(params, context);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        view.onToast(RevealReviewArtPresenterImpl.this.context.getResources().getString(R.string.tip_fetch_data_fail));
                        refetchCommentScript(params, context);
                    }
                });
    }

    @MVP_Itr
    public String handleCommentWords(List<CommentBaseBean> bases) {
        StringBuilder sb = new StringBuilder();
        for (CommentBaseBean base : bases) {
            sb.append("「").append(base.getTemplateName()).append("」\n");
            sb.append(base.getScriptContent() + "\n");
        }
        return sb.toString();
    }

    @MVP_Itr
    public void initData(Context context, Map<String, Object> params, boolean isLeuPower) {
        // Must be stored before the request, because later callbacks across the presenter read
        // this field.
        this.context = context;

        RxNetClient.getInstance().postJson(isLeuPower ? "https://api.example/api/tm/v2/teacher/comment/findTaskDetailForBzr" : "https://portal.example/1v1k8s/shy/api/production/comment/commentDetails", params, ReviewInfoBean.class, new RequestCallback<ReviewInfoBean>() {
            @Override
            public void onSuccess(ReviewInfoBean result) {
                loaded = true;
                view.setData(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                loaded = false;
                view.onToast(msg);
                // Only code "9" closes the screen. Other failures keep it open and ask the view to
                // reset its data.
                if (code.equals("9")) {
                    view.onFinish();
                } else {
                    view.resetData();
                }
            }
        });
    }

    @MVP_Itr
    public boolean isLoad() {
        return loaded;
    }

    @MVP_Itr
    public void onCheckCourse(List<ClassTaskImage> info) {
        Gson gson = new Gson();
        String json = gson.toJson(info);

        RxNetClient.getInstance().postJsonString("https://api.example/api/tm/v2/teacher/comment/commit/check", json, Object.class, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.onCheckSuccess();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);

                // A toast with the raw status code is always shown first, followed by the message.
                view.onToast("网络状态码 ： " + code);

                // Codes 1002 and 1003 only show the message. An empty code or any other code also
                // closes the screen.
                if (!TextUtils.isEmpty(code) && (Integer.parseInt(code) == 1003 || Integer.parseInt(code) == 1002)) {
                    view.onToast(msg);
                } else {
                    view.onToast(msg);
                    view.onFinish();
                }
            }
        });
    }

    @MVP_Itr
    public void onCheckTask(Map<String, Object> params) {
        RxNetClient.getInstance().getObject("https://api.example/api/tm/v2/teacher/manager/start/comment", params, RecordClassBean.class, new RequestCallback<RecordClassBean>() {
            @Override
            public void onSuccess(RecordClassBean recordBean) {
                Log.e("QING", "onCheckTask success ");
                view.updateData(recordBean);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.onToast(msg);
                Log.e("QING", "onCheckTask failed " + msg);
            }
        });
    }

    @MVP_Itr
    public void onLock(Map<String, Object> params) {
        RxNetClient.getInstance().postJson("https://portal.example/1v1k8s/shy/api/production/comment/inAndOutComment", params, Object.class, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(String code, String msg) {
                view.onToast(msg);
            }
        });
    }

    @MVP_Itr
    public void onPreview(int id) {
        actions = ClassActionRecorder.getInstance().getActions();
        index = 0;
    }

    @MVP_Itr
    public void onReceiveEvent(RecordTimeEvent event) {
        this.recordTime = event;
    }

    @MVP_Itr
    public void onReview(String id, String courseId) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("teacherId", courseId);
        RxNetClient.getInstance().postJson("https://portal.example/1v1k8s/shy/api/production/comment/commentClick", param, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.onSuccess("https://portal.example/1v1k8s/shy/api/production/comment/commentClick", s);
            }

            @Override
            public void onFailure(String code, String msg) {
                view.onFailed("https://portal.example/1v1k8s/shy/api/production/comment/commentClick", code, msg);
            }
        });
    }

    @MVP_Itr
    public void onSaveRecord(int eventAction, int index, String url, String gifUrl) {
        if (this.recordTime != null) {
            ClassActionInfo record = new ClassActionInfo();
            record.setAction(eventAction);
            record.setTimePoint(this.recordTime.getRecordTime());
            if (index >= 0) {
                record.setBgImageIndex(index);
            }
            if (!TextUtils.isEmpty(url)) {
                record.setBgImageUrl(url);
            }
            if (!TextUtils.isEmpty(gifUrl)) {
                record.setGifUrl(gifUrl);
            }
            ClassActionRecorder.getInstance().addAction(record);
        }
    }

    @MVP_Itr
    public void onSubmit(Map<String, Object> params, boolean isLeuPower) {
        Map<String, String> param = new HashMap<>();

        RxNetClient.getInstance().getObjectStringParams("https://api.example/api/home/v1/ossconfig/getStsPubWriteToken", param, OssKeys.class, new RequestCallback<OssKeys>() {
            @Override
            public void onSuccess(OssKeys response) {

                uploadFileAndSubmit(response, params, isLeuPower);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.onSubmitStatus(false);
                view.onToast(context.getResources().getString(R.string.submit_failed_content));
            }
        });
    }

    @MVP_Itr
    public void onSubmitInfo(Map<String, Object> params) {
        RxNetClient.getInstance().postJson("https://portal.example/1v1k8s/shy/api/production/comment/updateCommentContent", params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.onToast(context.getResources().getString(R.string.submit_success_content));

                view.onSuccess("https://portal.example/1v1k8s/shy/api/production/comment/updateCommentContent", s);
            }

            @Override
            public void onFailure(String code, String msg) {
                view.onFailed("https://portal.example/1v1k8s/shy/api/production/comment/updateCommentContent", code, msg);
            }
        });
    }

    @MVP_Itr
    public void saveComment(final Context context, List<CommentSubmitBean> params) {
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RxNetClient.getInstance().postJsonString("https://api.example/api/tm/v1/teacher/manager/task/comment/script/set", json, BaseResponse.class, new RequestCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.onToast(context.getResources().getString(R.string.submit_failed_content));
            }
        });
    }

    @MVP_Itr
    public void onReset(int id) {
    }

    @MVP_Itr
    public void setProgress(int progress) {
        try {
            // Bails out before any preview, after the last action, or while the player is paused,
            // so actions are not emitted out of step with the video.
            if (index == -1) {
                return;
            }
            if (index >= actions.size()) {
                return;
            }
            if (!view.getVideoPlayer().isPlaying()) {
                return;
            }
            if (actions != null && actions.size() > 0) {
                ClassActionInfo action = actions.get(index);
                Log.i("QING", "总数据量 = " + actions.size() + " 执行到的数据下标 = " + index + " 当前的进度 " + action.getTimePoint());
                if (progress >= action.getTimePoint()) {
                    view.onEvent(action);
                    index++;

                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
