/*
 * Drives LoginActivity under Robolectric through privacy consent, phone formatting, captcha, SMS
 * code and login against the backend the tests call. Each test first calls start, which can
 * pre-store the privacy agreement and builds the activity into controller; the @After method tears
 * it down. requestCode types the phone, clicks get-code, loads the captcha page itself and hands
 * the JSON it embeds to the registered JavaScript interface. smsCode reads the code back from the
 * backend's log file, and loginWith types it, taps login and waits for the next activity to be
 * started.
 */
package com.welravel.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welravel.review.activity.LoginActivity;
import com.welravel.review.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SettingsManager;
import unnamed.SlideVerifier;
import unnamed.SpUtils;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Holds the activity that start built most recently. A test that starts twice destroys the
     * first activity itself before start reassigns this field.
     */
    private ActivityController<LoginActivity> controller;


    @After
    public void stopCountdown() {
        // Pauses, stops and destroys whatever start last built; every test calls start, so
        // controller is set by the time this runs.
        controller.pause().stop().destroy();
    }

    private LoginActivity start(boolean privacyAgreed) {
        if (privacyAgreed) {
            // The flag is written before the activity is built, so the activity sees it on
            // creation and shows no privacy dialog. With false nothing is written, and any value
            // left by an earlier agreement still applies.
            SpUtils.getInstance().putBoolean("PRIVACY_PROTOCOL", true);
        }
        // setup() moves the activity through create, start, resume and visible, so its views and
        // first dialog exist when this returns.
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    /** Types the phone, taps get-code and passes the captcha as the page's script would. */
    private void requestCode(LoginActivity a, String phone) throws Exception {
        ((EditText) a.findViewById(R.id.et_phone_number)).setText(phone);
        TextView getCode = a.findViewById(R.id.tv_get_verificat_code);
        // The eleven digits just typed must already have enabled the button.
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        // The click shows a popup that holds the captcha WebView; the application's latest popup
        // is taken to be that one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WebView web = popup.getContentView().findViewById(R.id.webview);
        String page;
        // Robolectric's WebView runs no page, so the test fetches the URL the WebView was last
        // told to load and reads the page text itself.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The lazy group takes the JSON inside the first script element with id nc-result; if
        // there is none, find() fails the test.
        Matcher m = Pattern.compile("<script id=\"nc-result\" type=\"application/json\">(.*?)</script>").matcher(page);
        assertTrue(m.find());
        ((SlideVerifier) shadowOf(web).getJavascriptInterface(SlideVerifier.JS_NAME)).getSlideData(m.group(1));
        // Runs the main-thread work the interface call posted, which should dismiss the popup
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }

    /** The code the stand-in last sent to the phone, from its log. */
    private static String smsCode(String phone) throws Exception {
        // The backend writes its requests and SMS lines to this file, which is read whole on every
        // call.
        String log = new String(Files.readAllBytes(Paths.get("target/backend/log")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("SMS to " + phone + ": verification code (\\d+)").matcher(log);
        String code = null;
        // Keeps the last match, so after several requests for the same phone the newest code wins;
        // null when no SMS to that phone is logged.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Taps login a second after the last tap, so the double-tap guard lets it through. */
    private static void tapLogin(LoginActivity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clears earlier toasts so that a check of the latest toast sees only what this tap
        // caused. Without this, two taps that produce the same text in a row would pass even if
        // the second tap produced nothing.
        ShadowToast.reset();
        a.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent loginWith(LoginActivity a, String code) {
        ((EditText) a.findViewById(R.id.et_verificat_code)).setText(code);
        tapLogin(a);
        // Login answers off the main thread, so the test polls with peek, which leaves the intent
        // queued, and then takes it with getNext.
        AppTestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 5000);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void newTeacherAgreesGetsSmsCodeAndReachesMain() throws Exception {
        LoginActivity a = start(false);
        // With no agreement stored, the privacy dialog is the latest dialog; agreeing removes it
        // before the phone is typed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        requestCode(a, "13800000000");
        // This toast appears only after the backend has answered the code request, so by then the
        // SMS line is already in the log.
        AppTestSupport.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000);

        Intent next = loginWith(a, smsCode("13800000000"));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // A successful login stores the token the backend issued, and that token begins with tk.
        assertTrue(SpUtils.getInstance().getString("TOKEN_KEY").startsWith("tk"));
        // This phone number logs in as teacher 501 in the backend's data.
        assertEquals("501", UserManager.getInstance().getTeacher().getId());
    }

    @Test
    public void phoneIsSpacedThreeFourFourAndEnablesTheButtons() {
        LoginActivity a = start(true);
        EditText phone = a.findViewById(R.id.et_phone_number);
        TextView getCode = a.findViewById(R.id.tv_get_verificat_code);
        TextView login = a.findViewById(R.id.tv_login);
        // Each digit is inserted at the cursor so the formatting watcher runs once per keystroke,
        // as it would when typing. Get-code must stay disabled before each of the eleven inserts.
        for (char digit : "13800000000".toCharArray()) {
            assertFalse(getCode.isEnabled());
            phone.getText().insert(phone.getSelectionStart(), String.valueOf(digit));
        }
        phone.getText().insert(phone.getSelectionStart(), "1");
        // The twelfth digit is cut by the 13-character limit; the cursor stays at the end.
        assertEquals("138 0000 0000", phone.getText().toString());
        // 13 is 11 digits plus two spaces, laid out as 3 + 1 + 4 + 1 + 4.
        assertEquals(13, phone.getSelectionStart());
        assertTrue(getCode.isEnabled());
        // A phone number alone is not enough; login becomes clickable only once a code is typed as
        // well.
        assertFalse(login.isClickable());
        ((EditText) a.findViewById(R.id.et_verificat_code)).setText("123456");
        assertTrue(login.isClickable());

        // The clear icon empties the phone field, which turns both buttons off again.
        a.findViewById(R.id.iv_wrong).performClick();
        assertEquals("", phone.getText().toString());
        assertFalse(getCode.isEnabled());
        assertFalse(login.isClickable());
    }

    @Test
    public void agreedPrivacyIsStoredAndNotAskedAgain() {
        LoginActivity a = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("《用户隐私协议》"));
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SpUtils.getInstance().getBoolean("PRIVACY_PROTOCOL", false));
        assertFalse(a.isFinishing());

        // The first activity is destroyed here because start overwrites controller, and @After
        // then tears down only the second.
        controller.pause().stop().destroy();
        // Counts the dialogs shown so far; a second start with the agreement stored must add none.
        int shown = ShadowDialog.getShownDialogs().size();
        start(false);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningPrivacyTwiceClosesLogin() {
        LoginActivity a = start(false);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.tv_disagree).performClick();
        // Declining once does not close the screen; it shows a second, different dialog.
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertFalse(a.isFinishing());
        second.findViewById(R.id.tv_disagree).performClick();
        // The second decline finishes the activity and stores no agreement.
        assertTrue(a.isFinishing());
        assertFalse(SpUtils.getInstance().getBoolean("PRIVACY_PROTOCOL", false));
    }

    @Test
    public void refusedInputsAreToldByToast() {
        LoginActivity a = start(true);
        EditText phone = a.findViewById(R.id.et_phone_number);
        // First tap with an empty phone field.
        tapLogin(a);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Eleven digits that begin with 12 are refused with the same toast as an empty field.
        phone.setText("12800000000");
        tapLogin(a);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A well-formed number with no code gets past the phone check and is stopped by the code
        // check.
        phone.setText("13800000004");
        tapLogin(a);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // A one-digit code never matches the stand-in's six-digit codes.
        ((EditText) a.findViewById(R.id.et_verificat_code)).setText("1");
        // The one-digit code passes the local checks and is refused by the backend, so the toast
        // arrives asynchronously and no token is stored.
        tapLogin(a);
        AppTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(a.isFinishing());
        assertEquals("", SpUtils.getInstance().getString("TOKEN_KEY"));
    }

    @Test
    public void collegeTeacherLogsInThroughItsOwnPath() throws Exception {
        LoginActivity a = start(true);
        // Choosing the college entry sets user type 3 before the code is requested, so both the
        // code request and login go through that type's path.
        a.findViewById(R.id.college).performClick();
        assertEquals(3, SettingsManager.getInstance(a).getUserType());
        requestCode(a, "13800000003");
        TextView getCode = a.findViewById(R.id.tv_get_verificat_code);
        // After a successful code request the get-code label shows a countdown ending in the retry
        // suffix, and the button stays disabled meanwhile.
        AppTestSupport.waitFor(() -> getCode.getText().toString().endsWith("s后重新获取"), 5000);
        assertFalse(getCode.isEnabled());

        Intent next = loginWith(a, smsCode("13800000003"));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SpUtils.getInstance().getString("TOKEN_KEY").startsWith("tk"));
        // This phone number logs in as teacher 531.
        assertEquals("531", UserManager.getInstance().getTeacher().getId());
    }
}
