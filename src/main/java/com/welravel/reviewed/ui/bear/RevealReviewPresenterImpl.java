/*
 * Drives a class-review screen. It loads task details and comment text from HTTP endpoints and
 * records timed animation actions against the latest recording time received over EventBus. While
 * a video plays, it replays those recorded actions through the view. Results reach the view
 * through IRevealReviewView callbacks, except for the comment-word formatting and the load flag.
 * Submission is a chain of asynchronous steps: fetch upload credentials, upload the media file,
 * upload the action JSON file, then post the comment with both returned URLs, where any failure
 * stops the chain and reports false through onSubmitStatus.
 */
package com.welravel.reviewed.ui.bear;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.welravel.component.network.response.BaseResponse;
import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.CommentBaseBean;
import com.welravel.reviewed.bean.CommentBean;
import com.welravel.reviewed.bean.CommentSubmitBean;
import com.welravel.reviewed.bean.RecordClassBean;
import com.welravel.reviewed.bean.RecordTimeEvent;
import com.welravel.reviewed.mvp.view.IRevealReviewView;
import com.mvp.plugin.dependent.annotation.MVP_Itr;
import com.talvirio.oss.OssKeys;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionFileStore;
import unnamed.ClassActionRecorder;
import unnamed.FormatUtils;
import unnamed.OssCallback;
import unnamed.OssUploader;
import unnamed.RequestCallback;
import unnamed.RxNetClient;

public class RevealReviewPresenterImpl {

    /**
     * Receives every result, toast and status; the anonymous callbacks reach it through the outer
     * instance.
     */
    private IRevealReviewView view;
    /**
     * Latest recording-time event; it stays null until the first event arrives, and while null,
     * performAnim and onSaveRecord record nothing.
     */
    private RecordTimeEvent recordTimeEvent;
    /**
     * Snapshot of recorded actions taken by onPreview and replayed in list order by setProgress.
     */
    private List<ClassActionInfo> classActionInfos;
    /**
     * Replay cursor into classActionInfos: -1 means onPreview has not run, onPreview sets 0, and
     * setProgress advances it by one per fired action.
     */
    private int actionIndex = -1;
    /**
     * Outcome of the last initData request, read by isLoad; false until a success and set back to
     * false on failure.
     */
    private boolean loaded = false;
    /**
     * Assigned only in initData, yet read by callbacks of fetchCommentData and postComment, so
     * initData has to run before those can show their toasts.
     */
    private Context context;

    public RevealReviewPresenterImpl(IRevealReviewView view) {
        this.view = view;
    }

    @MVP_Itr
    public void onReset(int maxtime) {

    }

    @MVP_Itr
    public void onPreview(int maxtime) {
        // Takes the recorder's current actions and rewinds the cursor, so replay restarts from the
        // first entry each preview.
        classActionInfos = ClassActionRecorder.getInstance().getActions();
        actionIndex = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordTimeEvent(RecordTimeEvent event) {
        // Only the newest event is kept; earlier recording times are overwritten.
        recordTimeEvent = event;
    }

    /**
     * 模板转评语
     */
    @MVP_Itr
    public String handleCommentWords(List<CommentBaseBean> data) {
        // Each template adds a bracketed name line, then its script line; templates A/x and B/y
        // give 「A」\nx\n「B」\ny\n.
        StringBuilder builder = new StringBuilder();
        for (CommentBaseBean temp : data) {
            builder.append(FormatUtils.builder("「").append(temp.getTemplateName()).append("」\n").toString());
            builder.append(temp.getScriptContent() + "\n");
        }
        return builder.toString();
    }

    /**
     * 获取评语script list
     */
    @MVP_Itr
    public void fetchAllCommentScriptData(final Context context, Map<String, String> params) {
        // An empty list and a null list are told apart: empty calls updateHasNotcommentScript,
        // while null is treated as a fetch failure.
        RxNetClient.getInstance().getListStringParams("https://app.example/api/tm/v1/teacher/manager/task/course/commentScript/list", params, CommentBean.class, new RequestCallback<List<CommentBean>>() {
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.onToast(context.getResources().getString(R.string.tip_fetch_data_fail));
            }

            @Override
            public void onSuccess(List<CommentBean> result) {
                if (result != null) {
                    if (result.size() <= 0) {
                        view.updateHasNotcommentScript();
                    } else {
                        view.updatecommentScript(result);
                    }
                } else {
                    view.onToast(context.getResources().getString(R.string.tip_fetch_data_fail));
                }
            }
        });
    }

    /**
     * 获取评语
     */
    @MVP_Itr
    public void fetchCommentData(final Context context, final Map<String, String> taskParams) {
        // Both success and failure end by loading the script list, so the script list still
        // appears when the saved comment cannot be fetched.
        RxNetClient.getInstance().getListStringParams("https://app.example/api/tm/v1/teacher/manager/task/comment/script/get", taskParams, CommentBaseBean.class, new RequestCallback<List<CommentBaseBean>>() {
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Uses the context field set by initData, not the context parameter.
                view.onToast(RevealReviewPresenterImpl.this.context.getResources().getString(R.string.tip_fetch_data_fail));
                fetchCommentScript(taskParams, context);
            }

            @Override
            public void onSuccess(List<CommentBaseBean> result) {
                if (result != null) {
                    // An empty result leaves the comment text unchanged rather than clearing it.
                    if (result.size() > 0) {
                        view.updatefetchCommentWords(handleCommentWords(result));
                    }
                } else {
                    view.onToast(RevealReviewPresenterImpl.this.context.getResources().getString(R.string.tip_fetch_data_fail));
                }
                fetchCommentScript(taskParams, context);
            }

            // Forwards only taskId; other keys in taskParams are dropped, and a missing taskId is
            // sent as a null value.
            private void fetchCommentScript(Map<String, String> taskParams, Context context) {
                Map<String, String> params = new HashMap<>();
                params.put("taskId", taskParams.get("taskId"));
                fetchAllCommentScriptData(context, params);
            }
        });
    }

    /**
     * 初始化数据
     */
    @MVP_Itr
    public void initData(final Context context, Map<String, String> params) {
        // Stored before the request so later callbacks can resolve string resources.
        this.context = context;
        RxNetClient.getInstance().getObjectStringParams("https://app.example/api/tm/v1/teacher/manager/task/taskDetail", params, RecordClassBean.class, new RequestCallback<RecordClassBean>() {
            @Override
            public void onFailure(String code, String msg) {
                // Clearing the flag makes isLoad report false after a failed reload, even if an
                // earlier load succeeded.
                loaded = false;
                view.resetData();
            }

            @Override
            public void onSuccess(RecordClassBean data) {
                loaded = true;
                view.setData(data);
            }
        });
    }

    @MVP_Itr
    public boolean isLoad() {
        return loaded;
    }

    @MVP_Itr
    public void onCheckTask(Map<String, String> params) {
        // Failure shows the server's own message and logs it; success hands the refreshed task to
        // updateData.
        RxNetClient.getInstance().getObjectStringParams("api/tm/v1/teacher/manager/task/checkTaskUpdate", params, RecordClassBean.class, new RequestCallback<RecordClassBean>() {
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.onToast(msg);
                Log.e("QING", " failed " + msg);
            }

            @Override
            public void onSuccess(RecordClassBean result) {
                view.updateData(result);
            }
        });
    }

    @MVP_Itr
    public void performAnim(Context context, int animStatus) {
        // The action is stamped with the latest recording time; with recordTime 1500 and
        // animStatus 2, action 2 is stored at time point 1500.
        if (recordTimeEvent != null) {
            ClassActionInfo info = new ClassActionInfo();
            info.setAction(animStatus);
            info.setTimePoint(recordTimeEvent.getRecordTime());
            ClassActionRecorder.getInstance().addAction(info);
        }
    }

    /**
     * 保存评语
     */
    @MVP_Itr
    public void saveComment(Context context, List<CommentSubmitBean> newDatas) {
        // The whole list is serialized by Gson into the JSON request body; success needs no view
        // update.
        String params = new Gson().toJson(newDatas);
        RxNetClient.getInstance().postJsonString("https://app.example/api/tm/v1/teacher/manager/task/comment/script/set", params, BaseResponse.class, new RequestCallback<BaseResponse>() {
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.onToast(context.getResources().getString(R.string.submit_failed_content));
            }

            @Override
            public void onSuccess(BaseResponse result) {
            }
        });
    }

    @MVP_Itr
    public void onSaveRecord(int animStatus) {
        // Records the same way as performAnim, without taking a context.
        if (recordTimeEvent != null) {
            ClassActionInfo info = new ClassActionInfo();
            info.setAction(animStatus);
            info.setTimePoint(recordTimeEvent.getRecordTime());
            ClassActionRecorder.getInstance().addAction(info);
        }
    }

    /**
     * 提交
     */
    @MVP_Itr
    public void onSubmit(final Map<String, Object> params) {
        // Checks that the action JSON file exists before requesting credentials, so a missing file
        // ends the submit with a toast and no network call.
        String jsonPath = ActionFileStore.getInstance().getJsonPath();
        if (!ActionFileStore.fileExists(jsonPath)){
            view.onToast("未找到可提交的JSON文件");
            return;
        }
        Map<String, String> maps = new HashMap<>();
        // The credential request takes no parameters, so an empty map is sent.
        RxNetClient.getInstance().getObjectStringParams("https://app.example/api/home/v1/ossconfig/getStsPubWriteToken", maps, OssKeys.class, new RequestCallback<OssKeys>() {
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.onSubmitStatus(false);
                view.onToast(code + " : " + msg);
            }

            @Override
            public void onSuccess(OssKeys result) {

                uploadFile(result, params);
            }
        });
    }

    private void uploadFile(final OssKeys keys, final Map<String, Object> params) {
        // suffix and filePath go through String.valueOf, so a missing key becomes the text "null"
        // rather than throwing.
        new OssUploader(keys).uploadAsyncTo(
                String.valueOf(params.get("suffix")),
                String.valueOf(params.get("filePath")), new OssCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        view.onSubmitStatus(false);
                        view.onToast(code + " : " + message);
                    }

                    @Override
                    public void onSuccess(String videoUrl) {
                        // Passes the same credentials on, so the JSON upload reuses them instead
                        // of fetching new ones.
                        uploadJson(keys, params, videoUrl);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    private void uploadJson(OssKeys keys, final Map<String, Object> params, final String videoUrl) {
        new OssUploader(keys).uploadAsyncTo(".json",
                ActionFileStore.getInstance().getJsonPath(), new OssCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        view.onSubmitStatus(false);
                        view.onToast(code + " : " + message);
                    }

                    @Override
                    public void onSuccess(String jsonUrl) {
                        postComment(params, videoUrl, jsonUrl);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    private void postComment(Map<String, Object> params, String videoUrl, String otherCommentJson) {

        // Adds both URLs into the caller's map, changing it in place; with null params the post
        // still goes out without them.
        if (null != params) {
            params.put("otherCommentJson", otherCommentJson);
            params.put("videoUrl", videoUrl);
        }
        RxNetClient.getInstance().postJson("https://app.example/api/tm/v1/teacher/manager/task/comment/commit",
                params, Object.class,
                new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // Relies on the context field assigned in initData.
                        view.onToast(context.getResources().getString(R.string.submit_success_content));
                        view.onSubmitStatus(true);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        view.onSubmitStatus(false);
                        view.onToast(code + " : " + msg);
                    }
                });
    }

    /**
     * Fires at most one action per call, so several time points passed in one jump fire on
     * successive calls. With time points 1000 and 2000, the cursor at 0 and progress 2500, the
     * first call fires action one and moves to 1, and the next call fires action two.
     */
    @MVP_Itr
    public void setProgress(int progress) {
        try {
            // Stops before onPreview runs, after the last action fires, or while the player is
            // paused.
            if (actionIndex == -1 || actionIndex >= classActionInfos.size() || !view.getVideoPlayer().isPlaying()) {
                return;
            }

            if(null == classActionInfos || classActionInfos.size()  <= 0){
                return;
            }
            final ClassActionInfo info = classActionInfos.get(actionIndex);
            Log.i("QING", "总数据量 = " + classActionInfos.size() + " 执行到的数据下标 = " + actionIndex + "info.getTimePoint =" + info.getTimePoint());
            // Progress below the next time point leaves the cursor in place, so the same action is
            // checked again on the next call.
            if (progress >= info.getTimePoint()) {
                view.onEvent(info);
                actionIndex += 1;
            }
        } catch (Exception e) {
            // Any exception here, including a missing player, is printed and the call ends without
            // firing.
            e.printStackTrace();
        }
    }
}
