/*
 * Carries one task-detail outcome: the loaded bean, or a failure without details.
 */
package unnamed;

import com.welravel.reviewed.bean.RecordClassBean;

/** Result of RecordClassRequest. */
public interface RecordClassCallback {
    void onSuccess(RecordClassBean bean);

    void onFailure();
}
