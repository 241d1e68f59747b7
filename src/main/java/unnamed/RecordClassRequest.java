/*
 * Sends a task-detail request with the task and teacher IDs and passes the reply bean, or a bare
 * failure, to its callback.
 */
package unnamed;

import com.welravel.reviewed.bean.RecordClassBean;

import java.util.HashMap;
import java.util.Map;

/** Loads the task under review (picture, pupil, course) for ReviewedPicActivity. */
public class RecordClassRequest {
    static final String URL_TASK_DETAIL = "https://app.example/api/tm/v1/teacher/manager/task/taskDetail";
    /**
     * Read when the reply arrives, not when request is called; if it is null, the result is
     * dropped.
     */
    private RecordClassCallback callback;

    public void setCallback(RecordClassCallback callback) {
        this.callback = callback;
    }

    public void request(String taskId, String teacherId) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("teacherId", teacherId);
        RxNetClient.getInstance().getObjectStringParams(URL_TASK_DETAIL, params, RecordClassBean.class,
                new RequestCallback<RecordClassBean>() {
                    @Override
                    public void onSuccess(RecordClassBean data) {
                        if (callback != null) callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // The base class's failure handling still runs before the callback is
                        // told; the code and message go no further.
                        super.onFailure(code, message);
                        if (callback != null) callback.onFailure();
                    }
                });
    }
}
