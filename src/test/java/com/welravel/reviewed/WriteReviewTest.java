/*
 * Robolectric tests that open the review-writing activity for one task of teacher 501, then work
 * its recording controls, draw strokes through touch events, and finish, preview, reset or submit.
 * Recorded actions are checked as action codes, read either from the recorder singleton or from
 * the JSON saved on finishing. Submissions are checked by reading the task lists and task detail
 * back over HTTP from the API root, and by reading the server's request log. Before each test,
 * logIn puts teacher 501 and a token into the user and preference singletons. After each test,
 * close destroys the activity and clears a Glide static flag so the next test's Application can
 * start.
 */
package com.welravel.reviewed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravel.component.network.bean.LoginBean;
import com.welravel.review.AppTestSupport;
import com.welravel.review.R;
import com.welravel.reviewed.adapter.DrawboardAdapter;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.ui.write.RevealReviewWriteActivity;
import com.welravel.reviewed.view.DrawboardView;
import com.welravel.reviewed.view.lazy.LazyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.ActionFileStore;
import unnamed.AudioRecorder;
import unnamed.ClassActionRecorder;
import unnamed.SpUtils;
import unnamed.UserManager;

/**
 * A type-0 teacher (501) writes a review. Tasks of 501: 1003 is submitted by the job test;
 * 1001 (2 pictures) and 1002 are only opened and recorded, never committed.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteReviewTest {
    /**
     * Root of the teacher v2 API. api() appends a path with its query string to it, so it has to
     * end with a slash.
     */
    private static final String API = "https://api.reviews.example/api/tm/v2/teacher/";

    /**
     * Set only by open(); close() tears it down when a test got as far as opening.
     */
    private ActivityController<RevealReviewWriteActivity> controller;
    private RevealReviewWriteActivity activity;

    @Before
    public void logIn() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before any activity is built, so the recording path finds it
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every MediaPlayer data source reports a 3000 ms clip with no preparation delay. The
        // preview test reads state 1200 ms into playback, so the clip has to outlast that.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        LoginBean.TeacherBean teacher = new LoginBean.TeacherBean();
        // 501 matches the userId and teacherId extras sent by open() and the teacherId query used
        // by taskIds().
        teacher.setId("501");
        UserManager.getInstance().setTeacher(teacher);
        SpUtils.getInstance().putString("TOKEN_KEY", "token-501");
    }

    @After
    public void close() throws Exception {
        if (controller != null) {
            // Runs the lifecycle down in order, so this test's activity is destroyed before the
            // next test builds another.
            controller.pause().stop().destroy();
        }
        // BaseApplication.onCreate sets Glide's view tag id, which Glide refuses once a picture was
        // loaded; every test creates the Application again in the same class loader.
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        // The field is private and static: setAccessible opens it, and setBoolean takes null as
        // the receiver.
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    /**
     * Opens the screen for one task and waits up to 5000 ms until the content container shows and
     * the loading view is gone, that is, until the task detail has loaded.
     */
    private void open(String taskId, String studentId, String ret) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RevealReviewWriteActivity.class)
                .putExtra("userId", "501").putExtra("taskId", taskId)
                .putExtra("teacherId", "501").putExtra("studentId", studentId);
        // A null ret omits the extra altogether rather than sending an empty value; the last test
        // relies on that.
        if (ret != null) {
            intent.putExtra("return", ret);
        }
        // setup() runs create, start, postCreate, resume and visible, so the layout exists before
        // waitFor checks it.
        controller = Robolectric.buildActivity(RevealReviewWriteActivity.class, intent).setup();
        activity = controller.get();
        AppTestSupport.waitFor(() -> view(R.id.review_write_container).getVisibility() == View.VISIBLE
                && view(R.id.review_write_loading).getVisibility() == View.GONE, 5000);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due by then; idle(0) only
     * runs what is already due.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The control button, the 3-2-1 countdown, then recording from the clock's first tick (time 0). */
    private void startRecording() {
        view(R.id.include_review_tool_control).performClick();
        TextView delay = (TextView) view(R.id.review_write_delay_time);
        assertEquals("3", delay.getText().toString());
        // Three one-second ticks run out the 3-2-1 countdown; the recording-time view is expected
        // only after the third.
        for (int i = 0; i < 3; i++) {
            idle(1000);
        }
        assertEquals(View.GONE, delay.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.review_write_record_time).getVisibility());
    }

    private DrawboardView board(int page) {
        LazyViewPager pager = (LazyViewPager) view(R.id.review_write_pager);
        // Takes the page's view from the adapter's createView instead of from the pager's
        // children; the cast assumes the adapter builds DrawboardViews.
        return (DrawboardView) ((DrawboardAdapter) pager.getAdapter()).createView(pager, page);
    }

    /** One stroke: down, two moves past the touch slop, up. */
    private void stroke(DrawboardView board, float x, float y) {
        // Example: the down at (x, y) is followed by moves to (x+40, y+20) and (x+60, y+30), then
        // the up at (x+70, y+40), 10 ms apart in event time. The first move is about 44.7 px from
        // the down point. The second test shows that one stroke gives three action-4 entries, with
        // pTag 0, 2, 1.
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 40, y + 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 60, y + 30, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + 70, y + 40, 0));
        // Runs any work the touches posted before the caller asserts on it.
        idle(0);
    }

    private static List<Integer> codes(List<ClassActionInfo> actions) {
        return actions.stream().map(ClassActionInfo::getAction).collect(Collectors.toList());
    }

    private void pauseAndFinish() {
        // This control click pauses recording. The control group holding the finish button has to
        // be visible before the finish click, and only then do submit and reset appear.
        view(R.id.include_review_tool_control).performClick();
        assertEquals(View.VISIBLE, view(R.id.include_review_tool_control_group).getVisibility());
        view(R.id.include_review_tool_over).performClick();
        idle(0);
        assertEquals(View.VISIBLE, view(R.id.review_write_submit).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.review_write_reset).getVisibility());
    }

    private void confirmDialog() {
        // Clicks the confirm button of the most recently shown dialog, so this must follow the
        // click that opened it.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        idle(0);
    }

    private void submit() {
        view(R.id.review_write_submit).performClick();
        confirmDialog();
    }

    private static String backendLog() {
        try {
            // The whole log is URL-decoded, so query values can be matched literally; for example
            // a comma-separated batchTaskId list reads as 1001,1002, and not in escaped form. An
            // unreadable log fails the test.
            return URLDecoder.decode(Files.readString(Paths.get("target/backend/log")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream throws IOException on an HTTP error status, so a missing object or page
        // fails the calling test.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } finally {
            c.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> api(String path) throws IOException {
        // Gson turns JSON numbers into Double when the target is a raw Map, hence the comparison
        // with 0.0. A non-zero code fails the test before the payload is returned.
        Map<String, Object> answer = new Gson().fromJson(new String(get(API + path), StandardCharsets.UTF_8), Map.class);
        assertEquals(0.0, answer.get("code"));
        return (Map<String, Object>) answer.get("payload");
    }

    @SuppressWarnings("unchecked")
    private static List<String> taskIds(String tab) throws IOException {
        // tab names a list endpoint: getComment for tasks this teacher reviewed, getNotComment for
        // tasks still waiting. Only the first page, of up to 50 rows, is read, and ids are
        // compared as strings.
        List<Map<String, Object>> rows = (List<Map<String, Object>>) api("manager/task/" + tab + "?teacherId=501&pageSize=50").get("content");
        return rows.stream().map(r -> String.valueOf(r.get("id"))).collect(Collectors.toList());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recordsDrawsAndSubmitsReview() throws Exception {
        open("1003", "3003", "0");
        startRecording();
        stroke(board(0), 20, 20);
        pauseAndFinish();
        // The recorder's output file is overwritten with known bytes after finishing, so the
        // uploaded soundComment can be compared byte for byte.
        byte[] voice = "voice-of-1003".getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(AudioRecorder.getInstance().getFilePath())) {
            out.write(voice);
        }
        submit();
        // The activity finishing within 8000 ms is the sign that the upload and commit completed.
        AppTestSupport.waitFor(activity::isFinishing, 8000);

        assertTrue(taskIds("getComment").contains("1003"));
        Map<String, Object> comment = (Map<String, Object>) api("manager/task/getStudentTaskDetail?taskId=1003").get("taskComment");
        assertArrayEquals(voice, get((String) comment.get("soundComment")));
        List<ClassActionInfo> sent = new Gson().fromJson(new String(get((String) comment.get("contentJson")), StandardCharsets.UTF_8),
                new TypeToken<List<ClassActionInfo>>() { }.getType());
        // One stroke gives three points, and nothing else is recorded: pausing and finishing add
        // no entries.
        assertEquals(List.of(4, 4, 4), codes(sent));
    }

    @Test
    public void recordsStrokesRewardPageChangeAndUndoOnTheRecordingClock() throws Exception {
        open("1001", "3001", "0");
        startRecording();
        stroke(board(0), 20, 20);
        // A real 200 ms sleep between the two strokes; the timePoint assertion below checks that
        // at least this much separates them.
        Thread.sleep(200);
        stroke(board(0), 30, 60);
        // The reward cup records action 3; the page change below records 7.
        view(R.id.include_review_tool_cup).performClick();
        idle(1000); // the next tick of the recording clock
        view(R.id.btn_add).performClick();
        idle(0);
        LazyViewPager pager = (LazyViewPager) view(R.id.review_write_pager);
        assertEquals(1, pager.getCurrentItem());
        stroke(board(1), 20, 20); // at once on the newly shown page
        view(R.id.include_review_tool_undo).performClick();

        List<ClassActionInfo> actions = ClassActionRecorder.getInstance().getActions();
        // Worked count: two strokes give six 4s, then the cup (3), the page change (7), the stroke
        // on page 2 (three 4s), and the undo (1), twelve entries in all. Undo appends a 1 and
        // leaves the undone stroke's entries in place.
        assertEquals(List.of(4, 4, 4, 4, 4, 4, 3, 7, 4, 4, 4, 1), codes(actions));
        // The first stroke's points carry pTag 0, 2, 1, that is start, move, end.
        assertEquals(List.of(0, 2, 1), actions.subList(0, 3).stream().map(ClassActionInfo::getpTag).collect(Collectors.toList()));
        assertTrue(actions.subList(0, 6).stream().allMatch(a -> a.getBgImageIndex() == 0));
        assertTrue("strokes carry the time they were drawn", actions.get(3).getTimePoint() - actions.get(0).getTimePoint() >= 200);
        ClassActionInfo cup = actions.get(6);
        ClassActionInfo page = actions.get(7);
        // The cup and the page change are exactly one recording-clock tick (1000 ms) apart, so
        // these timePoints follow that clock.
        assertEquals(1000, page.getTimePoint() - cup.getTimePoint());
        assertEquals(1, page.getBgImageIndex());
        // The page-change entry names the picture of the page now shown, the second of task 1001's
        // two.
        assertTrue(page.getBgImageUrl().endsWith("task-1001-2.png"));
        assertTrue(actions.subList(8, 12).stream().allMatch(a -> a.getBgImageIndex() == 1));
        // The reward label counts cups given so far.
        assertEquals("x 1", ((TextView) view(R.id.review_write_cup)).getText().toString());

        TextView label = (TextView) view(R.id.page_num);
        assertEquals("2/2", label.getText().toString());
        View reduce = view(R.id.btn_reduce);
        // Checks real layout: both views were measured, and each one's right edge is at or left of
        // the next one's left edge.
        assertTrue("'-', the label and '+' show side by side", reduce.getWidth() > 0 && label.getWidth() > 0
                && reduce.getRight() <= label.getLeft() && label.getRight() <= view(R.id.btn_add).getLeft());
        // From page 2, '-' goes back to the first page and the label follows.
        reduce.performClick();
        idle(0);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/2", label.getText().toString());

        // a resume makes '-' live on the first page too: it stays there, and '+' still turns
        view(R.id.include_review_tool_control).performClick();
        // The click above paused recording. After 1.5 s, the control click inside startRecording
        // resumes it through the same 3-2-1 countdown.
        idle(1500);
        startRecording();
        reduce.performClick();
        view(R.id.btn_add).performClick();
        idle(0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", label.getText().toString());
    }

    @Test
    public void previewReplaysInRecordedOrderAndResetStartsAgain() throws Exception {
        open("1001", "3001", "0");
        startRecording();
        view(R.id.include_review_tool_cup).performClick(); // time 0
        idle(1000);
        view(R.id.btn_add).performClick(); // time 1000
        idle(0);
        pauseAndFinish();
        // ActionFileStore holds the JSON written on finishing: only the reward and the page
        // change, since nothing was drawn.
        List<ClassActionInfo> saved = new Gson().fromJson(ActionFileStore.getInstance().getJson(),
                new TypeToken<List<ClassActionInfo>>() { }.getType());
        assertEquals(List.of(3, 7), codes(saved));

        TextView cups = (TextView) view(R.id.review_write_cup);
        LazyViewPager pager = (LazyViewPager) view(R.id.review_write_pager);
        // Finishing starts the preview; running what is due leaves the pager on the first page.
        idle(0);
        assertEquals(0, pager.getCurrentItem());
        idle(500); // the voice plays: the reward at 0 is replayed, the page change at 1000 not yet
        assertEquals("x 1", cups.getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // 500 + 700 = 1200 ms into playback, past the page change at 1000, so the pager has turned
        // to page 1.
        idle(700);
        assertEquals(1, pager.getCurrentItem());

        // Reset asks for confirmation, then empties the recorder, hides submit and starts the
        // countdown again.
        view(R.id.review_write_reset).performClick();
        confirmDialog();
        assertEquals(View.GONE, view(R.id.review_write_submit).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.review_write_delay_time).getVisibility());
        assertTrue(ClassActionRecorder.getInstance().getActions().isEmpty());
        // Three one-second ticks run out the new countdown.
        for (int i = 0; i < 3; i++) {
            idle(1000);
        }
        assertEquals(View.VISIBLE, view(R.id.review_write_record_time).getVisibility());
    }

    /** Opened without the "return" extra (as a row of another teacher's list does); a failed upload keeps the preview. */
    @Test
    public void failedUploadKeepsThePreviewAndCommitsNothing() throws Exception {
        open("1002", "3002", null);
        // the pupil's sound (seeded for 1002) plays on opening; its button pauses and resumes it
        assertTrue(activity.getAudioPlayer().isPlaying());
        view(R.id.include_review_title_right).performClick();
        assertFalse(activity.getAudioPlayer().isPlaying());
        view(R.id.include_review_title_right).performClick();
        assertTrue(activity.getAudioPlayer().isPlaying());
        startRecording();
        assertFalse("recording pauses the pupil's sound", activity.getAudioPlayer().isPlaying());
        // the start check names the task's batch (seeded for 1002)
        AppTestSupport.waitFor(() -> backendLog().lines().anyMatch(l -> l.contains("start/comment?") && l.contains("batchTaskId=1001,1002,")), 5000);
        stroke(board(0), 20, 20);
        pauseAndFinish();
        // Deleting the voice file makes the upload fail. The screen must then hide the wait view,
        // keep the submit button and stay open.
        new File(AudioRecorder.getInstance().getFilePath()).delete();
        submit();
        String failed = activity.getString(R.string.submit_failed_content);
        // Waits up to 8000 ms for the failure toast.
        AppTestSupport.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals(View.GONE, view(R.id.review_write_wait).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.review_write_submit).getVisibility());
        assertFalse(activity.isFinishing());
        // The server still lists 1002 as waiting, so nothing was committed.
        assertTrue(taskIds("getNotComment").contains("1002"));
    }
}
