/*
 * Shows a short toast on the application context, so no activity is needed; null or empty messages
 * show nothing.
 */
package unnamed;

import android.widget.Toast;

import com.welravel.component.base.BaseApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void show(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
