/*
 * Checks MainActivity for several user types against the backend the tests call: header texts, tab
 * titles with their counts, which rows are visible, the teacher popup's online switch and
 * settings, logout, the no-network notice and the push alias. startMain writes the teacher, token
 * and user type into the app's singletons before it builds the activity, because the screen reads
 * them on creation. Expected counts are not fixed; they come from calling the same count endpoint
 * directly with OkHttp. The checks then poll until the screen's own requests have filled in the
 * tab titles.
 */
package com.welravel.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;


import com.welravel.component.network.bean.LoginBean;
import com.welravel.review.activity.LoginActivity;
import com.welravel.review.activity.MainActivity;

import java.util.Arrays;
import java.util.LinkedHashSet;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.SettingsManager;
import unnamed.SpUtils;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Count endpoint used by user type 0, and by type 3 with an extra subject query; type 1 counts
     * come from another host.
     */
    private static final String COUNT_URL = "https://www.tutoring.example/api/tm/v2/teacher/manager/task/courseTask/count";
    private final Application app = RuntimeEnvironment.getApplication();


    private MainActivity startMain(int type, String id, String name, String dutyId) {
        LoginBean.TeacherBean teacher = new LoginBean.TeacherBean();
        teacher.setId(id);
        teacher.setRealName(name);
        teacher.setNickname(name);
        teacher.setDutyId(dutyId);
        UserManager.getInstance().setTeacher(teacher);
        // The same key that LoginActivityTest checks after a real login, so the screen starts as
        // if logged in.
        SpUtils.getInstance().putString("TOKEN_KEY", "token-" + id);
        // Set last and before the build, because the activity picks its endpoints, tabs and
        // subject name from the type when it is created.
        SettingsManager.getInstance(app).setUserType(type);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static PagerAdapter tabs(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
    }

    /** The counts the stand-in computes for a teacher: {notCommentSize, commentSize}. */
    private static int[] standInCounts(String url, String teacherId) throws Exception {
        // teacherId is appended with & when the URL already carries a query, as the type-3 subject
        // URL does, and with ? otherwise. try-with-resources closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url + (url.contains("?") ? "&" : "?") + "teacherId=" + teacherId).build()).execute()) {
            // A missing payload or a missing count key throws a JSONException, which fails the
            // test.
            JSONObject payload = new JSONObject(r.body().string()).getJSONObject("payload");
            return new int[]{payload.getInt("notCommentSize"), payload.getInt("commentSize")};
        }
    }

    private PopupWindow openTeacherPopup(MainActivity main) {
        // The popup that was latest before the click is remembered, so the assertion shows the
        // click opened a new one.
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        main.findViewById(R.id.main_teacher_info).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup != before && popup.isShowing());
        return popup;
    }

    @Test
    public void loggedInTeacherSeesHeaderAndTabCounts() throws Exception {
        MainActivity main = startMain(0, "501", "王老师", "1");
        int[] counts = standInCounts(COUNT_URL, "501");
        // A tab title is the label, a space and the count, for example a count of 4 gives the
        // label followed by " 4". The third tab's title has no count.
        String[] want = {"待点评 " + counts[0], "我的点评 " + counts[1], "兼职点评 "};
        // The status text and both counts are all filled in after network answers, so the test
        // waits for all three together.
        AppTestSupport.waitFor(() -> !text(main.getWindow().getDecorView(), R.id.main_teacher_msg).isEmpty()
                && want[0].equals(String.valueOf(tabs(main).getPageTitle(0)))
                && want[1].equals(String.valueOf(tabs(main).getPageTitle(1))), 5000);
        View root = main.getWindow().getDecorView();
        assertEquals("写字学科", text(root, R.id.main_course_name));
        assertEquals("王老师", text(root, R.id.main_teacher_name));
        // A type-0 teacher with duty 1 gets a third tab.
        assertEquals(3, tabs(main).getCount());
        assertEquals(want[2], tabs(main).getPageTitle(2));
    }

    @Test
    public void tabTitlesAndStatusRowFollowTheUserType() throws Exception {
        // type 0 with a part-time duty: no third tab, the status row shows
        MainActivity write = startMain(0, "502", "陈老师", "3");
        int[] c502 = standInCounts(COUNT_URL, "502");
        // Only the first title is waited on; the second is checked once the first has arrived.
        AppTestSupport.waitFor(() -> ("待点评 " + c502[0]).equals(String.valueOf(tabs(write).getPageTitle(0))), 5000);
        assertEquals(2, tabs(write).getCount());
        assertEquals("我的点评 " + c502[1], tabs(write).getPageTitle(1));
        assertEquals(View.VISIBLE, write.findViewById(R.id.main_line_status).getVisibility());
        // type 1: its own count endpoint, no customer-service line
        MainActivity arts = startMain(1, "511", "李老师", "3");
        int[] c511 = standInCounts("https://curriculum.lessons.example/v1/teaching/courseTask/count", "511");
        AppTestSupport.waitFor(() -> ("待点评 " + c511[0]).equals(String.valueOf(tabs(arts).getPageTitle(0))), 5000);
        assertEquals(2, tabs(arts).getCount());
        assertEquals("美术学科", text(arts.getWindow().getDecorView(), R.id.main_course_name));
        assertEquals(View.GONE, arts.findViewById(R.id.main_app_customer).getVisibility());
        // type 3: the count endpoint of type 0 with the college subject
        MainActivity college = startMain(3, "531", "赵老师", "3");
        // The type-3 screen asks with subject=CALLIGRAPHY_APP, so the expected counts are fetched
        // with the same query.
        int[] c531 = standInCounts(COUNT_URL + "?subject=CALLIGRAPHY_APP", "531");
        AppTestSupport.waitFor(() -> ("待点评 " + c531[0]).equals(String.valueOf(tabs(college).getPageTitle(0))), 5000);
        assertEquals(2, tabs(college).getCount());
        assertEquals("书画院", text(college.getWindow().getDecorView(), R.id.main_course_name));
        // type 0 with duty "1" (the job test's teacher) hides the status row
        MainActivity duty = startMain(0, "501", "王老师", "1");
        // No wait is needed here; the row is hidden as soon as setup returns.
        assertEquals(View.GONE, duty.findViewById(R.id.main_line_status).getVisibility());
    }

    @Test
    public void type2SwitchGoesToTheStandInAndUsesOneOfTheDailyCount() {
        MainActivity main = startMain(2, "521", "张老师", "3");
        View root = main.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> !text(root, R.id.main_teacher_msg).isEmpty(), 5000);
        // The starting status comes from the backend, so the test switches to whichever status the
        // teacher is not in.
        boolean wasOnline = "在线".equals(text(root, R.id.main_teacher_msg));
        View popup = openTeacherPopup(main).getContentView();
        String before = text(popup, R.id.window_ever);
        // Pulls the digits out of the 「N次」 part of the popup text. If the pattern does not match
        // the whole text, replaceAll returns the text unchanged and parseInt throws.
        int remain = Integer.parseInt(before.replaceAll(".*当前剩余「(\\d+)次」.*", "$1"));
        // The backend allows a limited number of switches per day; with none left, the decrease by
        // one could not be seen.
        assertTrue("no switches left today: " + before, remain > 0);
        // Clicks the opposite status, then confirms.
        popup.findViewById(wasOnline ? R.id.window_check_offline : R.id.window_check_online).performClick();
        popup.findViewById(R.id.window_sure).performClick();
        String want = wasOnline ? "离线" : "在线";
        AppTestSupport.waitFor(() -> want.equals(text(root, R.id.main_teacher_msg)), 5000);
        // the switch toast popup, then the next popup shows one switch fewer
        View toast = shadowOf(app).getLatestPopupWindow().getContentView();
        // Which toast string is expected depends on the direction of the switch.
        assertEquals(app.getString(wasOnline ? R.string.app_offline_toast : R.string.app_online_toast), text(toast, R.id.window_toast_msg));
        String after = text(openTeacherPopup(main).getContentView(), R.id.window_ever);
        // The remaining count must drop by exactly one, for example from 3 before to 2 after.
        assertTrue(after, after.contains("当前剩余「" + (remain - 1) + "次」"));
    }

    @Test
    public void type3SettingsLoadFromAndSaveToTheStandIn() {
        MainActivity main = startMain(3, "531", "赵老师", "3");
        View root = main.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> !text(root, R.id.main_teacher_msg).isEmpty(), 5000);
        boolean wasOnline = "在线".equals(text(root, R.id.main_teacher_msg));
        View popup = openTeacherPopup(main).getContentView();
        // Only the test switch is flipped, so after the reload it must read the opposite value
        // while the main switch keeps its old value.
        CompoundButton test = popup.findViewById(R.id.window_switch_test);
        boolean testWas = test.isChecked();
        boolean mainWas = ((CompoundButton) popup.findViewById(R.id.window_switch_main)).isChecked();
        test.performClick();
        popup.findViewById(wasOnline ? R.id.window_check_offline : R.id.window_check_online).performClick();
        popup.findViewById(R.id.window_sure).performClick();
        // admin/update, then admin/detail again: the status row and a fresh popup show the saved values
        String want = wasOnline ? "离线" : "在线";
        AppTestSupport.waitFor(() -> want.equals(text(root, R.id.main_teacher_msg)), 5000);
        View reloaded = openTeacherPopup(main).getContentView();
        // A newly inflated popup, so its switches show values reloaded from the backend and not
        // the views that were clicked.
        assertTrue(reloaded != popup);
        assertEquals(!testWas, ((CompoundButton) reloaded.findViewById(R.id.window_switch_test)).isChecked());
        assertEquals(mainWas, ((CompoundButton) reloaded.findViewById(R.id.window_switch_main)).isChecked());
    }

    @Test
    public void logoutConfirmClearsTheLoginAndOpensLogin() {
        MainActivity main = startMain(0, "502", "陈老师", "3");
        main.findViewById(R.id.login_out).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Logout asks first; only the confirm button starts LoginActivity, clears the user and
        // finishes the screen.
        dialog.findViewById(R.id.main_dialog_logout_sure).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(main.isFinishing());
    }

    @Test
    public void losingTheNetworkShowsTheNotice() {
        startMain(0, "502", "陈老师", "3");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a disconnected Wi-Fi network, then sends the connectivity
        // broadcast the screen reacts to.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The notice is a plain toast, so a 2-second wait is enough.
        AppTestSupport.waitFor(() -> "当前无网络，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()), 2000);
    }

    @Test
    public void onlyType3SetsThePushAliasAndTags() {
        // Sets the alias to null first, so the null check after the type-0 screen shows that type
        // 0 set no alias.
        JPushInterface.setAlias(app, 0, null);
        startMain(0, "502", "陈老师", "3");
        assertNull(JPushInterface.getStoredAlias());
        startMain(3, "531", "赵老师", "3");
        assertEquals("531", JPushInterface.getStoredAlias());
        // Type 3 sets the teacher id as alias and these two tags; set equality ignores order, so
        // the LinkedHashSet order does not matter.
        assertEquals(new LinkedHashSet<>(Arrays.asList("VERSION1_4_0", "VERSION1_2_0")), JPushInterface.getStoredTags());
    }
}
