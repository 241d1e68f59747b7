package com.welravel.component.base;

import com.bumptech.glide.request.target.ViewTarget;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.lang.reflect.Field;

import unnamed.ClickUtils;

/**
 * The application Robolectric creates for each test ("Test" + the manifest's application). On a
 * phone BaseApplication.onCreate runs once a process; here it runs once a test in one JVM, and
 * Glide refuses a tag id once an image was shown, so its flag is cleared first; the double-tap
 * guard's last tap time is cleared too, as each test's clock starts again. PermissionX ignores
 * every request while its static in-flow flag is set; a system dialog no test answers (MainActivity
 * asks for the microphone) leaves it set, so it is cleared as well.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
            Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
            Field inFlow = PermissionBuilder.class.getDeclaredField("inRequestFlow");
            inFlow.setAccessible(true);
            inFlow.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
