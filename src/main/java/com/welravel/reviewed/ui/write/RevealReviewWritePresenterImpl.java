/*
 * Drives the write-review screen and hands every result back to IRevealWriteReviewView. It loads
 * the task detail, checks course images, starts the comment, records and replays timed classroom
 * actions, and submits the finished review. Recording goes through onReceiveEvent and then
 * onSaveRecord, which stamps each action with the latest record time. Replay starts with
 * onPreview, which loads the action list and rewinds actionIndex, followed by repeated setProgress
 * calls. Submission is a chain: fetch OSS write keys, upload the media file, upload the actions
 * JSON file, then post the comment with both upload results.
 */
package com.welravel.reviewed.ui.write;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ClassTaskImage;
import com.welravel.reviewed.bean.RecordClassBean;
import com.welravel.reviewed.bean.RecordTimeEvent;
import com.welravel.reviewed.mvp.view.IRevealWriteReviewView;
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

public class RevealReviewWritePresenterImpl {

    private IRevealWriteReviewView view;
    /**
     * Actions being replayed, in the order setProgress fires them.
     */
    private List<ClassActionInfo> actions;
    /**
     * Next action to fire; -1 until onPreview runs, which keeps setProgress from doing anything.
     */
    private int actionIndex = -1;

    public RevealReviewWritePresenterImpl(IRevealWriteReviewView view) {
        this.view = view;
    }

    /**
     * True only after the latest task detail request succeeded; an error resets it to false.
     */
    private boolean loaded = false;
    /**
     * Set only by initData; the submit callbacks read it to build their messages, so initData must
     * run before onSubmit.
     */
    private Context context;
    /**
     * 读取数据信息
     *
     * @param params
     */
    @MVP_Itr
    public void initData(Context context, Map<String, String> params, boolean isBzrComment) {
        this.context = context;
        RxNetClient
                .getInstance()
                .getObjectStringParams(isBzrComment ? "https://api.reviews.example/api/tm/v2/teacher/comment/findTaskDetailForBzr" : "https://api.reviews.example/api/tm/v2/teacher/comment/taskDetail", params, RecordClassBean.class, new RequestCallback<RecordClassBean>() {
                    @Override
                    public void onSuccess(RecordClassBean reviewReportBean) {
                        loaded = true;
                        view.setData(reviewReportBean);
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        loaded = false;
                        view.onToast(msg);
                        // Error code "9" closes the screen; any other code shows the message and
                        // asks the view to reset its data.
                        if (errorCode.equals("9"))
                            view.onFinish();
                        else
                            view.resetData();
                    }
                });
    }

    @MVP_Itr
    public boolean isLoad() {
        return loaded;
    }

    /**
     * 校验课程图片
     *
     * @param classTaskImages
     */
    @MVP_Itr
    public void onCheckCourse(List<ClassTaskImage> classTaskImages) {

        // The whole image list is sent as one JSON array body; on any error the message is shown
        // and the screen is closed.
        String json = new Gson().toJson(classTaskImages);
        RxNetClient
                .getInstance()
                .postJsonString("https://api.reviews.example/api/tm/v2/teacher/comment/commit/check", json, Object.class, new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        view.onCheckSuccess();
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        super.onError(errorCode, msg);
                        view.onToast(msg);
                        view.onFinish();
                    }
                });
    }

    /**
     * 开始点评并更新数据
     *
     * @param params
     */
    @MVP_Itr
    public void onCheckTask(Map<String, Object> params) {
        // On success the view receives the returned RecordClassBean through updateData; on error
        // only a message is shown and logged.
        RxNetClient
                .getInstance()
                .getObject("https://api.reviews.example/api/tm/v2/teacher/manager/start/comment", params, RecordClassBean.class, new RequestCallback<RecordClassBean>() {
                    @Override
                    public void onError(String errorCode, String msg) {
                        super.onError(errorCode, msg);
                        view.onToast(msg);
                        Log.e("QING", "onCheckTask failed " + msg);
                    }

                    @Override
                    public void onSuccess(RecordClassBean version) {
                        Log.e("QING", "onCheckTask success ");
                        view.updateData(version);
                    }
                });
    }

    /**
     * 初始化预览数据
     */
    @MVP_Itr
    public void onPreview(int actionIndex) {
        // setProgress walks the saved actions file from index 0, so undos done while replaying
        // are not replayed later.
        String json = ActionFileStore.getInstance().getJson();
        // A saved actions file takes priority; the recorder's in-memory list is used only when the
        // store returns null. Replay then restarts at the first action.
        actions = json == null ? ClassActionRecorder.getInstance().getActions()
                : new Gson().fromJson(json, new TypeToken<List<ClassActionInfo>>() { }.getType());

        this.actionIndex = 0;
    }

    private RecordTimeEvent recordEvent;

    @MVP_Itr
    public void onReceiveEvent(RecordTimeEvent recordEvent) {
        // Only the latest event is kept; onSaveRecord uses its record time as the time point.
        this.recordEvent = recordEvent;
    }

    @MVP_Itr
    public void onReset(int index) {
    }

    @MVP_Itr
    public void onSaveRecord(int action, int bgImageIndex, String bgImageUrl, String gifUrl) {
        // Before any RecordTimeEvent arrives the action is dropped. A negative bgImageIndex or a
        // null or empty URL leaves that field unset. With record time 1500 and bgImageIndex -1,
        // the action is stored at 1500 with no background index.
        if (recordEvent != null) {
            ClassActionInfo info = new ClassActionInfo();
            info.setAction(action);
            info.setTimePoint(recordEvent.getRecordTime());
            if (bgImageIndex >= 0)
                info.setBgImageIndex(bgImageIndex);
            if (!TextUtils.isEmpty(bgImageUrl))
                info.setBgImageUrl(bgImageUrl);
            if (!TextUtils.isEmpty(gifUrl))
                info.setGifUrl(gifUrl);
            ClassActionRecorder
                    .getInstance()
                    .addAction(info);
        }

    }

    @MVP_Itr
    public void onSubmit(Map<String, Object> params, boolean isBzrComment) {
        // 获取OSS上传凭证
        Map<String, String> pp = new HashMap<>();
        // The token request sends no parameters; the returned keys are reused for both uploads
        // that follow.
        RxNetClient
                .getInstance()
                .getObjectStringParams("https://api.reviews.example/api/home/v1/ossconfig/getStsPubWriteToken", pp, OssKeys.class, new RequestCallback<OssKeys>() {
                    @Override
                    public void onError(String errorCode, String msg) {
                        super.onError(errorCode, msg);
                        view.onSubmitStatus(false);
                        view.onToast(context
                                .getResources()
                                .getString(R.string.submit_failed_content));
                    }

                    @Override
                    public void onSuccess(OssKeys bean) {
                        uploadFileAndSubmit(bean, params, isBzrComment);
                    }
                });

    }

    private void uploadFileAndSubmit(OssKeys keys, Map<String, Object> params, boolean isBzrComment) {
        OssUploader ossUploader = new OssUploader(keys);
        // A missing key becomes the text "null" through String.valueOf.
        String suffix = String.valueOf(params.get("suffix"));
        String filePath = String.valueOf(params.get("filePath"));
        ossUploader.uploadAsyncTo(suffix, filePath, new OssCallback() {
            @Override
            public void onFailure(int responseCode, String content) {
                view.onSubmitStatus(false);
                view.onToast(context
                        .getResources()
                        .getString(R.string.submit_failed_content));
            }

            @Override
            public void onProgress(int index) {
            }

            @Override
            public void onSuccess(String file) {
                // This upload's returned name travels on as commentJson and ends up under
                // soundComment.
                uploadJsonAndSubmit(keys, params, file, isBzrComment);
            }
        });
    }

    private void uploadJsonAndSubmit(OssKeys keys, Map<String, Object> params, String commentJson, boolean isBzrComment) {
        OssUploader ossUploader = new OssUploader(keys);
        // Uploads the file at ActionFileStore's JSON path with a .json suffix using the same keys;
        // its returned name ends up under otherCommentJson.
        ossUploader.uploadAsyncTo(".json", ActionFileStore
                .getInstance()
                .getJsonPath(), new OssCallback() {
            @Override
            public void onFailure(int responseCode, String content) {
                view.onSubmitStatus(false);
                view.onToast(context
                        .getResources()
                        .getString(R.string.submit_failed_content));
            }

            @Override
            public void onProgress(int index) {

            }

            @Override
            public void onSuccess(String file) {
                postComment(params, commentJson, file, isBzrComment);
            }
        });
    }


    private void postComment(Map<String, Object> params, String commentJson, String json, boolean isBzrComment) {

        // When params is null the two upload results are not added and params is posted as it is.
        if (params != null) {
            params.put("otherCommentJson", json);
            params.put("soundComment", commentJson);
        }
        RxNetClient
                .getInstance()
                .postJson(isBzrComment
                                ? "https://api.reviews.example/api/tm/v2/teacher/comment/commitForBzr"
                                : "https://api.reviews.example/api/tm/v2/teacher/comment/commit", params, Object.class, new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        view.onToast(context
                                .getResources()
                                .getString(R.string.submit_success_content));
                        // The success text is shown before the view is told the submit succeeded.
                        view.onSubmitStatus(true);
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        super.onError(errorCode, msg);
                        view.onToast(msg);
                        // Error codes "9" and "7" close the screen; any other code only reports a
                        // failed submit.
                        if (errorCode.equals("9") || errorCode.equals("7")) {
                            view.onFinish();
                        } else {
                            view.onSubmitStatus(false);
                        }
                    }
                });
    }


    @MVP_Itr
    public void setProgress(int progress) {
        // Every action that is due fires, in recorded order. With time points 1000 and 2000 and
        // progress 2500, both fire now. Any exception, including from the player lookup, is
        // printed and the tick is skipped.
        try {
            ClassActionInfo action;
            // Nothing fires before onPreview, after the last action has fired, or while the player
            // is paused. A time point passed during a pause fires on the first tick that finds the
            // player playing.
            if (actionIndex == -1)
                return;
            if (actionIndex >= actions.size())
                return;
            boolean playing = view
                    .getVideoPlayer()
                    .isPlaying();
            if (!playing)
                return;
            while (actionIndex < actions.size() && progress >= actions.get(actionIndex).getTimePoint()) {
                action = actions.get(actionIndex);
                Log.i("QING", "总数据量 = " + actions.size() + " 执行到的数据下标 = " + actionIndex + " 当前的进度 " + action.getTimePoint());
                view.onEvent(action);
                actionIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
