/*
 * Routes messages posted to a main-thread Handler to the activity it was built for. The handler
 * keeps only a weak reference, so a pending message does not keep a closed screen in memory. Each
 * message goes to the handling method of whichever listed screen type the activity is.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welravel.reviewed.ReviewedPicActivity;
import com.welravel.reviewed.ui.RevealPreviewActivity;
import com.welravel.reviewed.ui.RevealPreviewNewActivity;
import com.welravel.reviewed.ui.bear.RevealReviewActivity;
import com.welravel.reviewed.ui.college.RevealPreviewArtActivity;
import com.welravel.reviewed.ui.college.RevealReviewArtActivity;
import com.welravel.reviewed.ui.write.RevealReviewWriteActivity;

import java.lang.ref.WeakReference;

/** Holder of the main-thread Handler that hands player messages to the screen that owns it. */
public class Handlers {

    /** Holds its activity weakly and drops messages once it is gone or finishing. */
    public static class ActivityHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // posts.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            // Messages that arrive after the screen is collected, or while it is finishing, are
            // dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The first matching type in this order wins; an activity of no listed type ignores
            // the message.
            if (activity instanceof ReviewedPicActivity) {
                ((ReviewedPicActivity) activity).handleSubBtnMessage(msg);
            } else if (activity instanceof RevealPreviewActivity) {
                ((RevealPreviewActivity) activity).handleUiMessage(msg);
            } else if (activity instanceof RevealPreviewNewActivity) {
                ((RevealPreviewNewActivity) activity).handleAudioMessage(msg);
            } else if (activity instanceof RevealPreviewArtActivity) {
                ((RevealPreviewArtActivity) activity).handlePlayerMessage(msg);
            } else if (activity instanceof RevealReviewActivity) {
                ((RevealReviewActivity) activity).handleProgressMessage(msg);
            } else if (activity instanceof RevealReviewArtActivity) {
                ((RevealReviewArtActivity) activity).handleMessage2(msg);
            } else if (activity instanceof RevealReviewWriteActivity) {
                ((RevealReviewWriteActivity) activity).onHandlerMessage(msg);
            }
        }
    }
}
