package unnamed;

import android.view.View;

/** Visibility of several views at once. */
public class ViewUtils {
    public static void show(View... views) {
        for (View v : views) {
            if (v != null) v.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View... views) {
        for (View v : views) {
            if (v != null) v.setVisibility(View.GONE);
        }
    }

    /** Hides the first view and shows the second. */
    public static void swapVisibility(View hidden, View shown) {
        hide(hidden);
        show(shown);
    }
}
