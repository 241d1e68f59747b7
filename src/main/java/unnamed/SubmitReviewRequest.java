/*
 * Chains three asynchronous steps, each started from the previous step's success callback: a token
 * request, the upload of the recorded file, then a JSON post of the review. One params map travels
 * through all three steps and gains the uploaded URL before the commit. Any failing step goes to
 * fail, which logs it and calls the registered callback's onFailure. A full run ends in onSuccess.
 */
package unnamed;

import com.talvirio.oss.OssKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * Submits a voice review of ReviewedPicActivity: fetches an OSS upload token, uploads the
 * recording AudioRecorder holds, then commits the review with the audio URL and length (ms).
 */
public class SubmitReviewRequest {
    static final String URL_OSS_TOKEN = "https://app.example/api/home/v1/ossconfig/getStsPubWriteToken";
    static final String URL_COMMIT = "https://app.example/api/tm/v1/teacher/manager/task/comment/commit";
    /**
     * This is optional; with none set, results are only logged.
     */
    private SubmitCallback callback;

    public void setCallback(SubmitCallback callback) {
        this.callback = callback;
    }

    public void submit(String taskId, String teacherId, String studentId, String userId, String time) {
        final String filePath = AudioRecorder.getInstance().getFilePath();
        // Without a recording nothing is requested, and the callback gets onFailure at once.
        if (filePath == null) {
            fail("no recording");
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("teacherId", teacherId);
        params.put("studentId", studentId);
        params.put("userId", userId);
        // The length is sent as the text the caller passes; it is not converted here.
        params.put("soundCommentSecond", time);
        // The token request sends no parameters, and its reply is parsed as OssKeys.
        RxNetClient.getInstance().getObjectStringParams(URL_OSS_TOKEN, new HashMap<>(), OssKeys.class,
                new RequestCallback<OssKeys>() {
                    @Override
                    public void onSuccess(OssKeys keys) {
                        upload(keys, filePath, params);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        fail(code + " " + message);
                    }
                });
    }

    private void upload(OssKeys keys, String filePath, final Map<String, Object> params) {
        new OssUploader(keys).uploadAsyncTo(".mp3", filePath, new OssCallback() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onSuccess(String url) {
                // The uploaded object's URL joins the map built in submit, so the commit carries
                // both the task fields and the audio.
                params.put("soundComment", url);
                commit(params);
            }

            @Override
            public void onFailure(int code, String message) {
                fail(code + " " + message);
            }
        });
    }

    private void commit(Map<String, Object> params) {
        RxNetClient.getInstance().postJson(URL_COMMIT, params, Object.class, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onFailure(String code, String message) {
                fail(code + " " + message);
            }
        });
    }

    /**
     * This is the single exit for every failing step.
     */
    private void fail(String why) {
        LogUtils.e("SubmitReviewRequest", why);
        if (callback != null) callback.onFailure();
    }
}
