/*
 * Drives the bear video review screen under Robolectric as teacher 521. Each test opens
 * RevealReviewActivity for a task, taps its tools and checks the views, and some tests also check
 * what the backend stores afterwards. open waits until the record layout, the comment tabs and the
 * first picture have loaded. startRecording runs the start tap and three one-second countdown
 * steps, then asserts that the camera records. Time moves only when a helper idles or advances the
 * paused main looper, so every tap is followed by one of them. cameraWrites fills the camera's
 * output file before each stop so that an upload has bytes to send.
 */
package com.welravel.reviewed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welravel.component.network.bean.LoginBean;
import com.welravel.review.AppTestSupport;
import com.welravel.reviewed.fragment.ReviewbottomTabFragment;
import com.welravel.reviewed.ui.bear.RevealReviewActivity;
import com.welravel.reviewed.view.CheckBoxDesView;
import com.welravel.reviewed.view.DrawboardView;
import com.welravel.reviewed.view.review.CameraView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import unnamed.ActionFileStore;
import unnamed.SpUtils;
import unnamed.UserManager;

/** The bear video review (type 2, teacher 521) against the backend stand-in. Tasks 1021 (submitted) and 1022. */
@RunWith(RobolectricTestRunner.class)
public class BearReviewTest {


    /**
     * Runs before each test. It grants camera and microphone permissions so the permission checks
     * pass, and makes every shadow MediaPlayer source report a 3000 ms duration with no
     * preparation delay. It also stores teacher 521 and its token under TOKEN_KEY, where the
     * screen reads them.
     */
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        LoginBean.TeacherBean teacher = new LoginBean.TeacherBean();
        teacher.setId("521");
        UserManager.getInstance().setTeacher(teacher);
        SpUtils.getInstance().putString("TOKEN_KEY", "token-521");
    }

    /**
     * Builds the intent the screen reads (task, teacher 521, student and user ids) and runs it
     * through create, start and resume with setup(). It returns the controller so that tests can
     * later pause and resume the activity. It blocks for up to 8 s until the record layout is
     * visible, the bottom tabs exist and board 0 has a drawable.
     */
    private ActivityController<RevealReviewActivity> open(String taskId, String studentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RevealReviewActivity.class)
                .putExtra("taskId", taskId).putExtra("teacherId", "521").putExtra("studentId", studentId).putExtra("userId", "521");
        ActivityController<RevealReviewActivity> controller = Robolectric.buildActivity(RevealReviewActivity.class, intent).setup();
        RevealReviewActivity activity = controller.get();
        // Robolectric (SDK 35) leaves the window's visibility GONE, so views never count as shown to
        // the user and Lottie never plays; a phone shows the resumed activity's window.
        ReflectionHelpers.setField(ReflectionHelpers.getField(activity.getWindow().getDecorView(), "mAttachInfo"), "mWindowVisibility", View.VISIBLE);
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.record_class_layout).getVisibility() == View.VISIBLE
                && activity.bottomTabLayout.getTabCount() > 0 && board(activity, 0).getDrawable() != null, 8000);
        return controller;
    }

    /**
     * Returns the pager child at that position. ViewGroup.getChildAt returns null for an index
     * past the created children, so a page that was never created comes back as null.
     */
    private static DrawboardView board(RevealReviewActivity activity, int index) {
        return (DrawboardView) activity.designViewPager.getChildAt(index);
    }

    /**
     * Clicks the view, then runs every task already due on the main looper, so whatever the click
     * posted has finished before the caller asserts. Delayed tasks are not run by this.
     */
    private static void tap(RevealReviewActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the paused main looper's clock forward and runs each task that falls due within that
     * span. This is how the countdown and the recording timers tick in these tests.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps start: task check on the stand-in, then the 3 s countdown, then the camera group records. */
    private static void startRecording(RevealReviewActivity activity) {
        tap(activity, R.id.include_review_tool_control);
        // The countdown text shows only once the start check has answered. Counting the 3 s before
        // it appears would let the steps below run out early.
        AppTestSupport.waitFor(() -> activity.delayTimeText.getVisibility() == View.VISIBLE, 5000);
        // Three 1 s steps cover the countdown. After the third, the record time layout and the
        // camera group must be showing and the camera recording.
        for (int i = 0; i < 3; i++) {
            advance(1000);
        }
        assertEquals(View.VISIBLE, activity.recordTimeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.groupView.getVisibility());
        assertTrue(activity.groupView.getCamera().isRecording());
        // One more second passes so that the recording clock has ticked before the caller acts.
        // The rewards test relies on this when it expects its cup at 1000 ms.
        advance(1000);
    }

    /** Robolectric's MediaRecorder writes nothing: the test writes what the camera would have recorded. */
    private static void cameraWrites(RevealReviewActivity activity) throws Exception {
        // Files.write needs a file, so the path from getCacheDir names the output file itself. Its
        // content is replaced with a fixed text that the submit test later downloads back from the
        // video URL.
        Files.write(Paths.get(activity.groupView.getCamera().getCacheDir()), "fake mp4 video".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * All events share one down time, and the moves come 10 ms apart, so the board gets a single
     * stroke from (100,100) that ends with an up at (260,260) 50 ms after the down. Meta state 0
     * means no modifier keys are held.
     */
    private static void drawStroke(DrawboardView board) {
        long t = SystemClock.uptimeMillis();
        float[][] points = {{100, 100}, {160, 160}, {220, 220}, {260, 260}};
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (int i = 1; i < points.length; i++) {
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
        }
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 260, 260, 0));
    }

    /** Advances the main looper clock in small steps (letting other threads answer) until the condition holds. */
    private static void advanceUntil(BooleanSupplier condition, long maxMillis) throws InterruptedException {
        // The condition is checked before each step, so a condition that already holds costs no
        // time. Each 100 ms looper step is followed by a 10 ms real sleep so that work on other
        // threads can post back. With maxMillis 10000 that allows at most 100 steps before the
        // final assert fails.
        for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 100) {
            advance(100);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The root view of comment page (tab) {@code index} of the bottom sheet. */
    private static View commentPage(RevealReviewActivity activity, int index) {
        // Looks through the fragments the activity's manager holds for the tab fragment whose TAB
        // argument equals index. A page whose fragment was never created is not found, and the
        // AssertionError is thrown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReviewbottomTabFragment && f.getArguments().getInt("TAB") == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no comment page " + index);
    }

    /** Taps level {@code level} of a comment page, then its script row {@code row}. */
    private static void chooseScript(RevealReviewActivity activity, int page, int level, int row) {
        View view = commentPage(activity, page);
        // The level boxes are the children of rbGroup in order, so level selects a child by its
        // position.
        CheckBoxDesView levelBox = (CheckBoxDesView) ((ViewGroup) view.findViewById(R.id.rbGroup)).getChildAt(level);
        // Only an unchecked level is clicked, so choosing the level that is already selected sends
        // no second click.
        if (!levelBox.getCheckBox().isChecked()) {
            levelBox.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView scripts = view.findViewById(R.id.rv_commont);
        // A RecyclerView adds row views only during layout. Measuring and laying it out at 800 by
        // 800 px by hand makes rows exist for getChildAt(row).
        scripts.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scripts.layout(0, 0, 800, 800);
        scripts.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> backend(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
        }
    }

    /**
     * Returns the whole body as UTF-8 text. It is used for the uploaded files whose URLs come back
     * in the backend's replies.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Records a camera take on task 1021 with one stroke and one cup, stops it, and submits from
     * the popup. It then checks the stored comment: teacher 521, an .mp4 video whose bytes are the
     * ones cameraWrites wrote, and an actions file that holds an action 4 entry and an action 3
     * entry.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void recordsStopsAndSubmitsTheVideoReview() throws Exception {
        RevealReviewActivity activity = open("1021", "3004").get();
        // The record and reward taps below need the tool layout showing, and it shows only after
        // tb_mengceng is tapped.
        tap(activity, R.id.tb_mengceng);
        assertEquals(View.VISIBLE, activity.toolLayout.getVisibility());
        // A phone creates the camera view's surface when the screen shows; Robolectric does not.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // ShadowCamera reports no cameras until one is added, so a front-facing camera is
        // registered before the surface callback gives the view a camera to open.
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        CameraView cameraView = activity.groupView.getCamera();
        // The surface callback is called by hand, and the assert after it confirms that it opened
        // a camera.
        cameraView.surfaceCreated(cameraView.getHolder());
        assertNotNull(cameraView.getCamera());

        startRecording(activity);
        // The shadow recorder must hold the same camera object that the view opened, not a second
        // one.
        assertSame(cameraView.getCamera(), shadowOf(cameraView.recorder).getCamera());
        assertEquals("the take holds the camera's picture", MediaRecorder.VideoSource.CAMERA, shadowOf(cameraView.recorder).getVideoSource());
        // The stroke and the cup are made while recording, so both land in the action list as
        // timed entries; the cup is the action 3 entry checked at the end.
        drawStroke(board(activity, 0));
        tap(activity, R.id.include_review_tool_cup);
        advance(1000);
        cameraWrites(activity);
        // Tapping control while recording stops the take and shows the select popup.
        tap(activity, R.id.include_review_tool_control);
        assertNotNull(activity.selectPopup);
        assertTrue(activity.selectPopup.isShowing());

        activity.selectPopup.getContentView().findViewById(R.id.dialog_review_button_submit).performClick();
        // The backend is read only after the screen is finishing, which is allowed up to 8 s.
        AppTestSupport.waitFor(activity::isFinishing, 8000);

        Map<String, Object> detail = (Map<String, Object>) backend(
                "https://app.example/api/tm/v1/teacher/manager/task/getStudentTaskDetail?taskId=1021").get("payload");
        Map<String, Object> comment = (Map<String, Object>) detail.get("taskComment");
        assertEquals("521", comment.get("teacherId"));
        String videoUrl = (String) comment.get("videoUrl");
        // The URL is passed as the assert message, so a failure shows what came back.
        assertTrue(videoUrl, videoUrl.endsWith(".mp4"));
        assertEquals("fake mp4 video", fetch(videoUrl));
        // contentJson holds the URL of the uploaded actions file, not the JSON itself, so the file
        // is fetched separately.
        String actions = fetch((String) comment.get("contentJson"));
        List<Map<String, Object>> list = new Gson().fromJson(actions, List.class);
        // Gson gives each action as a Double, so the comparison goes through intValue.
        assertTrue(actions, list.stream().anyMatch(a -> ((Number) a.get("action")).intValue() == 4));
        assertTrue(actions, list.stream().anyMatch(a -> ((Number) a.get("action")).intValue() == 3));
    }

    /**
     * On task 1022, which has two templates, picks scripts on both comment pages and checks that a
     * second level on the same page replaces the first. It then saves and expects the explanation
     * popup and the backend's saved script ids 103 and 104.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void oneScriptPerTemplateAcrossLevelsIsSavedToTheStandIn() throws Exception {
        RevealReviewActivity activity = open("1022", "3001").get();
        assertEquals(View.VISIBLE, activity.bottomSheetLayout.getVisibility());
        assertEquals(2, activity.bottomTabLayout.getTabCount());

        chooseScript(activity, 0, 0, 0);
        // A choice on page 0 moves the tabs on to page 1, so the test selects page 0 again before
        // making the second choice.
        assertEquals("the next template's tab follows", 1, activity.bottomTabLayout.getSelectedTabPosition());
        activity.bottomTabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        chooseScript(activity, 0, 1, 0);
        // Save stays unclickable while only one of the two templates has a script. Only the choice
        // on page 1 makes it clickable.
        assertFalse("a script of another level replaces the first: one of two templates chosen", activity.saveText.isClickable());
        activity.bottomTabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        chooseScript(activity, 1, 0, 0);
        assertTrue(activity.saveText.isClickable());

        tap(activity, R.id.iv_reviewed_bear_bottom_save);
        assertEquals(View.GONE, activity.bottomSheetLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.toolLayout.getVisibility());
        assertTrue(activity.explainPopup.isShowing());
        String words = ((TextView) activity.explainPopup.getContentView().findViewById(R.id.detail_window_content)).getText().toString();
        // The popup must hold the level 1 script of page 0 and the script of page 1, but not the
        // level 0 script that was replaced.
        assertTrue(words, words.contains("线条基本流畅，继续练习会更好。") && words.contains("色彩搭配大胆又和谐。") && !words.contains("线条流畅有力"));
        // A one-slot array lets the lambda hand the ids out, because a lambda can only capture
        // effectively final locals.
        String[] saved = new String[1];
        // Polls for up to 5 s until the payload is non-empty, since the save may still be in
        // flight when the popup shows.
        AppTestSupport.waitFor(() -> {
            try {
                List<Map<String, Object>> chosen = (List<Map<String, Object>>) backend(
                        "https://app.example/api/tm/v1/teacher/manager/task/comment/script/get?taskId=1022&studentId=3001").get("payload");
                saved[0] = chosen.stream().map(m -> m.get("scriptId")).collect(Collectors.toList()).toString();
                return !chosen.isEmpty();
            } catch (Exception e) {
                // A network error ends the poll as a test failure instead of being retried.
                throw new AssertionError(e);
            }
        }, 5000);
        // Untyped Gson would print a numeric id as 103.0, so the expected text only matches if the
        // ids come back as strings, in this order.
        assertEquals("[103, 104]", saved[0]);
    }

    /**
     * Checks that cup and zan taps count only while recording, and that a reward tapped during the
     * cup animation is dropped. It then reads the saved action list: the cup (action 3) comes
     * before the zan (action 2), and the cup is at 1000 ms.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void rewardsCountOnlyWhileRecordingAndOneAtATime() throws Exception {
        RevealReviewActivity activity = open("1022", "3001").get();
        tap(activity, R.id.tb_mengceng);
        tap(activity, R.id.include_review_tool_cup);
        // Before recording starts, a cup tap must not start the animation.
        assertNotEquals(View.VISIBLE, activity.lottieView.getVisibility());

        startRecording(activity);
        // Both clicks go in before the looper idles, so the zan click arrives while the cup's
        // animation is showing.
        activity.toolCupButton.performClick();
        activity.toolZanButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("x 1", activity.cupCountText.getText().toString());
        assertNotEquals("a reward while the animation shows is dropped", View.VISIBLE, activity.zanLayout.getVisibility());
        // The animation runs on looper time, with real sleeps between the steps. Once it is gone,
        // a new reward is accepted.
        advanceUntil(() -> activity.lottieView.getVisibility() == View.GONE, 10000);
        // A further second puts the zan's time point after the cup's.
        advance(1000);
        tap(activity, R.id.include_review_tool_zan);
        assertEquals("x 1", activity.zanCountText.getText().toString());
        cameraWrites(activity);
        tap(activity, R.id.include_review_tool_control);

        // Stopping saves the actions into ActionFileStore, which is read here directly instead of
        // through an upload.
        List<Map<String, Object>> saved = new Gson().fromJson(ActionFileStore.getInstance().getJson(), List.class);
        // Only reward entries are kept, in order. [3, 2] means the dropped zan left no entry and
        // the later zan follows the cup.
        List<Integer> rewards = saved.stream().map(a -> ((Number) a.get("action")).intValue()).filter(a -> a == 2 || a == 3).collect(Collectors.toList());
        assertEquals(List.of(3, 2), rewards);
        long cupTime = saved.stream().filter(a -> ((Number) a.get("action")).intValue() == 3).mapToLong(a -> ((Number) a.get("timePoint")).longValue()).findFirst().getAsLong();
        long zanTime = saved.stream().filter(a -> ((Number) a.get("action")).intValue() == 2).mapToLong(a -> ((Number) a.get("timePoint")).longValue()).findFirst().getAsLong();
        assertTrue(cupTime + " < " + zanTime, cupTime < zanTime);
        assertEquals("the cup, given 1 s into the recording, is recorded at that time (the clock's first tick is 0)", 1000, cupTime);
    }

    /**
     * Pausing the activity during the countdown cancels it, and pausing during recording stops the
     * camera but keeps the actions file. Resuming after a recording shows the select popup, and
     * its reset starts a fresh countdown that records again.
     */
    @Test
    public void pauseStopsCountdownOrRecordingAndResumeOffersTheChoice() throws Exception {
        ActivityController<RevealReviewActivity> controller = open("1022", "3001");
        RevealReviewActivity activity = controller.get();
        tap(activity, R.id.tb_mengceng);

        tap(activity, R.id.include_review_tool_control);
        AppTestSupport.waitFor(() -> activity.delayTimeText.getVisibility() == View.VISIBLE, 5000);
        controller.pause();
        // 4 s is longer than the 3 s countdown, so if the countdown were still running the camera
        // would be recording by now.
        advance(4000);
        assertEquals(View.GONE, activity.delayTimeText.getVisibility());
        assertFalse(activity.groupView.getCamera().isRecording());
        controller.resume();
        // After the cancelled countdown, the control button must be tappable again so the review
        // can start over.
        assertTrue(activity.controlButton.isClickable());

        startRecording(activity);
        cameraWrites(activity);
        controller.pause();
        assertFalse(activity.groupView.getCamera().isRecording());
        assertTrue(ActionFileStore.fileExists(ActionFileStore.getInstance().getJsonPath()));
        // The popup may not exist yet; if it does, it must not show until the activity resumes.
        assertTrue(activity.selectPopup == null || !activity.selectPopup.isShowing());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.selectPopup.isShowing());

        activity.selectPopup.getContentView().findViewById(R.id.dialog_review_button_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reset goes straight into a new countdown, and three more seconds bring the camera back
        // to recording.
        assertEquals(View.VISIBLE, activity.delayTimeText.getVisibility());
        for (int i = 0; i < 3; i++) {
            advance(1000);
        }
        assertTrue("reset records again", activity.groupView.getCamera().isRecording());
    }
}
