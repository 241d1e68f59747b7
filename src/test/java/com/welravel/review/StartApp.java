/*
 * Launches the app the way a launcher intent would and follows it from screen to screen. It
 * resolves the launcher activity through the package manager and builds it, then repeatedly idles
 * the main looper and builds whatever activity the current one has started. When 5 seconds pass
 * with no new screen, it prints the current activity's name, the visible texts of its window and,
 * if one is showing, those of the latest dialog.
 */
package com.welravel.review;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The README's start command: launches the app as the phone's launcher does, lets it run, and
 * prints the screen it reaches (activity and visible texts). Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // The first resolved activity is set as the explicit component, so the built activity
        // receives the intent a launcher would send.
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity current = Robolectric.buildActivity(Class.forName(found.get(0).activityInfo.name)
                .asSubclass(Activity.class), launch).setup().get();
        // Reset each time a new screen is built, so the loop ends only after 5 seconds with no
        // transition.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 5000) {
            // With a zero limit and a condition that is already true, waitFor only idles the main
            // looper once and returns.
            AppTestSupport.waitFor(() -> true, 0);
            Thread.sleep(50);
            Intent next = shadowOf(current).getNextStartedActivity();
            // Intents without an explicit component are skipped, and the current screen stays as
            // it is.
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                quietSince = System.currentTimeMillis();
            }
        }
        StringBuilder screen = new StringBuilder("Screen: " + current.getClass().getSimpleName() + "\n");
        texts(current.getWindow().getDecorView(), screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("Dialog:\n");
            texts(dialog.getWindow().getDecorView(), screen);
        }
        System.out.println(screen);
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE, INVISIBLE included, is skipped together with all of its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, buttons for example, is printed if its text is not empty; the
        // walk is depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
