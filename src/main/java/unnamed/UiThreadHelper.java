package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread (at once when already there). */
public class UiThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
