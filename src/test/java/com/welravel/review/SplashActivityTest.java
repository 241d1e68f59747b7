/*
 * Runs SplashActivity until it starts another screen, recording each new skip-button label on the
 * way, then checks where it went. With nothing stored it opens LoginActivity; with a stored token
 * and teacher it opens MainActivity. Either way the splash must be finishing.
 */
package com.welravel.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welravel.component.network.bean.LoginBean;
import com.welravel.review.activity.LoginActivity;
import com.welravel.review.activity.MainActivity;
import com.welravel.review.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.SpUtils;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent runSplash(StringBuilder labels) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        TextView label = splash.findViewById(R.id.btn_jump);
        // One-element array so the lambda can hand the intent it saw back to the method.
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor(() -> {
            String text = label.getText().toString();
            // Appends a label only when it differs from the end of what is recorded, so each
            // countdown value is kept once however many polls see it.
            if (labels.length() == 0 || !labels.toString().endsWith(text)) {
                labels.append(text);
            }
            started[0] = shadow.peekNextStartedActivity();
            return started[0] != null;
        }, 8000);
        assertTrue(splash.isFinishing());
        return started[0];
    }

    @Test
    public void countsDownThenOpensLogin() {
        StringBuilder labels = new StringBuilder();
        Intent next = runSplash(labels);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The four labels, counting from 3 down to 0, are joined with no separator.
        assertEquals("跳过 3跳过 2跳过 1跳过 0", labels.toString());
    }

    @Test
    public void storedLoginOpensMain() {
        LoginBean.TeacherBean teacher = new LoginBean.TeacherBean();
        SpUtils.getInstance().putString("TOKEN_KEY", "token-1");
        // An empty teacher bean together with the token is enough for the splash to pick
        // MainActivity.
        UserManager.getInstance().setTeacher(teacher);
        Intent next = runSplash(new StringBuilder());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
