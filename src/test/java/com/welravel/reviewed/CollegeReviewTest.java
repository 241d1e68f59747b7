/*
 * Drives the college voice review screen under Robolectric as teacher 531. Tests open
 * RevealReviewArtActivity for a task and use the control, over and submit buttons. They then check
 * recordState, dialogs, toasts and the comment the backend reports. Opening with return "0" locks
 * the task (status 3) and leaving unlocks it (status 1), while return "2" does not lock.
 * startRecording waits for the handler's countdown message and then steps three seconds. tearDown
 * resets the shared AudioRecorder instance after each test.
 */
package com.welravel.reviewed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welravel.component.network.bean.LoginBean;
import com.welravel.review.AppTestSupport;
import com.welravel.reviewed.ui.college.RevealReviewArtActivity;
import com.welravel.reviewed.view.DrawboardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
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

import unnamed.ActionFileStore;
import unnamed.AudioRecorder;
import unnamed.SpUtils;
import unnamed.UserManager;

/** The college voice review (type 3, teacher 531) against the backend stand-in. Tasks 1031 (submitted), 1032 and 1033. */
@RunWith(RobolectricTestRunner.class)
public class CollegeReviewTest {

    /**
     * Only the microphone is granted, since this screen records voice. Teacher 531 and its token
     * are stored, and every media source reports 3000 ms.
     */
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        LoginBean.TeacherBean teacher = new LoginBean.TeacherBean();
        teacher.setId("531");
        UserManager.getInstance().setTeacher(teacher);
        SpUtils.getInstance().putString("TOKEN_KEY", "token-531");
    }

    @After
    public void tearDown() throws Exception {
        // AudioRecorder is a single shared instance, so without this reset one test's recording
        // state would carry into the next.
        AudioRecorder.getInstance().reset();
    }

    /** Opens the screen as the task list does and waits for the task, its picture and (for course 41) the script tabs. */
    private ActivityController<RevealReviewArtActivity> open(String taskId, String studentId, String ret) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RevealReviewArtActivity.class)
                .putExtra("return", ret).putExtra("taskId", taskId).putExtra("teacherId", "531").putExtra("studentId", studentId);
        ActivityController<RevealReviewArtActivity> controller = Robolectric.buildActivity(RevealReviewArtActivity.class, intent).setup();
        RevealReviewArtActivity activity = controller.get();
        // Tab count is checked for task 1031 alone; the other tasks count as ready once the layout
        // and picture show.
        AppTestSupport.waitFor(() -> activity.recordClassLayout.getVisibility() == View.VISIBLE
                && board(activity).getDrawable() != null && (!taskId.equals("1031") || activity.bottomTabLayout.getTabCount() > 0), 8000);
        // Robolectric (SDK 35) leaves the window's visibility GONE, so views never count as shown to
        // the user and Lottie never plays; a phone shows the resumed activity's window.
        ReflectionHelpers.setField(ReflectionHelpers.getField(activity.getWindow().getDecorView(), "mAttachInfo"), "mWindowVisibility", View.VISIBLE);
        return controller;
    }

    /**
     * The single drawing page is child 0 of the pager.
     */
    private static DrawboardView board(RevealReviewArtActivity activity) {
        return (DrawboardView) activity.designViewPager.getChildAt(0);
    }

    /**
     * Clicks the view, then runs the tasks already due on the main looper before the caller
     * asserts.
     */
    private static void tap(RevealReviewArtActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the paused main looper's clock forward and runs each task that falls due within that
     * span.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets main-looper time pass in 1 s steps until the condition holds. The recording clock is an
     * Rx interval on the main thread whose next delay is reckoned from the wall clock, so under the
     * paused looper its ticks come ever further apart in looper time: wait on the clock's value.
     */
    private static void advanceUntil(BooleanSupplier condition, long maxMillis) {
        // The steps are 1 s with no sleep. maxMillis bounds looper time, not wall time, so
        // 3_600_000 allows up to 3600 steps.
        for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 1000) {
            advance(1000);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Taps start: commentClick on the stand-in, then the 3 s countdown, then the voice records. */
    private static void startRecording(RevealReviewArtActivity activity) {
        tap(activity, R.id.include_review_tool_control);
        // hasMessages(0) turns true once the countdown has queued its first step. Only after that
        // do the three advances count it down.
        AppTestSupport.waitFor(() -> activity.handler.hasMessages(0), 5000);
        for (int i = 0; i < 3; i++) {
            advance(1000);
        }
        // recordState 1 is the state that each test here expects once a countdown ends.
        assertEquals(1, activity.recordState);
        assertEquals(View.VISIBLE, activity.designRecordTimeText.getVisibility());
        // One more second lets the recording clock tick before the caller acts.
        advance(1000);
    }

    /** Robolectric's MediaRecorder writes nothing: the test writes what the microphone would have recorded. */
    private static void microphoneWrites() throws Exception {
        // Writes the fixed text that the submit test later downloads back from commentContent, at
        // the file path AudioRecorder reports.
        Files.write(Paths.get(AudioRecorder.getInstance().getFilePath()), "fake voice".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A shorter stroke than the bear test's: a down, two moves 10 ms apart, and an up at (240,240)
     * 30 ms after the down.
     */
    private static void drawStroke(DrawboardView board) {
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160, 160, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 220, 220, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 240, 240, 0));
    }

    /** Taps the confirm button of the scene dialog showing now and returns its question. */
    private static String confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String question = ((TextView) dialog.findViewById(R.id.common_dialog_content)).getText().toString();
        dialog.findViewById(R.id.common_dialog_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return question;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> comment(String taskId) throws Exception {
        return (Map<String, Object>) get("https://portal.example/1v1k8s/shy/api/production/comment/commentDetails?id=" + taskId).get("payload");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> get(String url) throws Exception {
        return new Gson().fromJson(fetch(url), Map.class);
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * On task 1031 with return "0", checks the lock and records a stroke. It ends with over,
     * confirmed past the under-a-minute question, and submits from the preview with a second
     * confirmation. Then it checks the stored comment and the teacher's list of commented tasks.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void recordsWhileDrawingPreviewsAndSubmitsTheVoiceReview() throws Exception {
        RevealReviewArtActivity activity = open("1031", "3003", "0").get();
        assertEquals("locked while open", 3, ((Number) comment("1031").get("status")).intValue());
        tap(activity, R.id.tb_mengceng);

        startRecording(activity);
        drawStroke(board(activity));
        advance(1000);
        microphoneWrites();
        // Recording has only run a few seconds here, well under a minute, so over asks before it
        // opens the preview.
        tap(activity, R.id.include_review_tool_over);
        assertEquals("点评时长未满1分钟,是否确认进入预览页面", confirmDialog());
        assertEquals(4, activity.recordState);
        assertEquals(View.VISIBLE, activity.designSubmitButton.getVisibility());
        // Once the preview shows, the actions can already be read from ActionFileStore, before any
        // upload.
        String actions = ActionFileStore.getInstance().getJson();
        assertTrue(actions, ((List<Map<String, Object>>) new Gson().fromJson(actions, List.class)).stream()
                .anyMatch(a -> ((Number) a.get("action")).intValue() == 4));

        tap(activity, R.id.class_review_design_submit);
        assertEquals("点评时长未满1分钟,是否确认提交?", confirmDialog());
        AppTestSupport.waitFor(activity::isFinishing, 8000);

        Map<String, Object> stored = comment("1031");
        assertEquals("reviewed, no longer locked", 2, ((Number) stored.get("status")).intValue());
        // commentContent is the URL of the uploaded voice, and its body must be the bytes
        // microphoneWrites wrote.
        assertEquals("fake voice", fetch((String) stored.get("commentContent")));
        Map<String, Object> mine = (Map<String, Object>) get(
                "https://portal.example/1v1k8s/shy/api/production/comment/list?teacherId=531&comment=true&pageSize=50").get("payload");
        // Ids compare as strings. The list is capped at pageSize 50, so task 1031 must be among
        // the first 50 returned.
        assertTrue(mine.toString(), ((List<Map<String, Object>>) mine.get("list")).stream().anyMatch(r -> "1031".equals(r.get("id"))));
    }

    /**
     * Opening locks the task, and leaving through either the title's back button or the system
     * back unlocks it. Opening with return "2" leaves it unlocked.
     */
    @Test
    public void openingLocksTheTaskAndLeavingUnlocksIt() throws Exception {
        ActivityController<RevealReviewArtActivity> first = open("1032", "3004", "0");
        assertEquals(3, ((Number) comment("1032").get("status")).intValue());
        tap(first.get(), R.id.include_review_title_back);
        assertTrue(first.get().isFinishing());
        // The unlock is polled for up to 5 s because it arrives after the screen starts finishing;
        // an error fails the test.
        AppTestSupport.waitFor(() -> {
            try {
                return ((Number) comment("1032").get("status")).intValue() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 5000);

        ActivityController<RevealReviewArtActivity> second = open("1032", "3004", "0");
        assertEquals(3, ((Number) comment("1032").get("status")).intValue());
        second.get().onBackPressed();
        AppTestSupport.waitFor(() -> {
            try {
                return ((Number) comment("1032").get("status")).intValue() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 5000);

        // return "2" opens the task as a re-comment, which must not take the lock.
        open("1032", "3004", "2");
        assertEquals("re-comment does not lock", 1, ((Number) comment("1032").get("status")).intValue());
    }

    /**
     * Pauses mid-recording with the control button and checks that the recording clock stays still
     * while paused. It resumes through a new countdown, then pauses the activity itself, which
     * must end in the preview.
     */
    @Test
    public void pauseAndResumeKeepTheRecordingClock() throws Exception {
        ActivityController<RevealReviewArtActivity> controller = open("1033", "3005", "2");
        RevealReviewArtActivity activity = controller.get();
        startRecording(activity);
        advance(2000);
        // Taken after 2 s more of recording, this value is the reference the paused clock must
        // keep.
        long recorded = activity.recordTimeMs;

        tap(activity, R.id.include_review_tool_control);
        assertEquals(2, activity.recordState);
        assertEquals("点评已暂停", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.toolUndoButton.isClickable());
        assertTrue(activity.toolOverButton.isClickable());
        // Waits until pauseTimeMs grows, which shows that looper time passed while paused;
        // recordTimeMs must not have moved during it.
        advanceUntil(() -> activity.pauseTimeMs > 0, 60000);
        assertEquals("paused time is not recorded", recorded, activity.recordTimeMs);

        // Tapping control while paused starts a 3 s countdown before recording resumes.
        tap(activity, R.id.include_review_tool_control);
        assertEquals(View.VISIBLE, activity.designDelayText.getVisibility());
        for (int i = 0; i < 3; i++) {
            advance(1000);
        }
        assertEquals(1, activity.recordState);
        assertEquals("点评已恢复", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.toolOverButton.isClickable());
        // The 120 s limit allows for the recording clock's widening ticks described at
        // advanceUntil.
        advanceUntil(() -> activity.recordTimeMs > recorded, 120000);

        microphoneWrites();
        controller.pause();
        assertEquals("leaving the screen while recording ends it in the preview", 4, activity.recordState);
    }

    /**
     * Over before one minute asks first and pauses, and cancel keeps it paused. Past one minute,
     * over goes straight to the preview with no dialog, and submit then asks a different
     * confirmation.
     */
    @Test
    public void underOneMinuteOverAndSubmitAskFirstLongerDoNot() throws Exception {
        RevealReviewArtActivity activity = open("1033", "3005", "2").get();
        startRecording(activity);
        // Under a minute, over pauses first (state 2) and shows its question. Cancel must not
        // resume recording.
        tap(activity, R.id.include_review_tool_over);
        assertEquals(2, activity.recordState);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.common_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel leaves the review paused", 2, activity.recordState);

        tap(activity, R.id.include_review_tool_control);
        for (int i = 0; i < 3; i++) {
            advance(1000);
        }
        assertEquals(1, activity.recordState);
        // Records past 60000 ms in 1 s looper steps, allowing up to an hour of looper time because
        // the ticks keep widening.
        advanceUntil(() -> activity.recordTimeMs > 60000, 3_600_000);
        microphoneWrites();
        tap(activity, R.id.include_review_tool_over);
        assertEquals("over a minute: straight to the preview", 4, activity.recordState);
        assertFalse(ask.isShowing());
        // No new dialog was created, since the latest one is still the cancelled question, now
        // closed.
        assertTrue(ShadowDialog.getLatestDialog() == ask);

        tap(activity, R.id.class_review_design_submit);
        Dialog submit = ShadowDialog.getLatestDialog();
        assertTrue(submit != ask && submit.isShowing());
        // Submitting after more than a minute asks a different question from the under-a-minute
        // one.
        assertEquals("确定提交本次点评吗？", ((TextView) submit.findViewById(R.id.common_dialog_content)).getText().toString());
    }
}
