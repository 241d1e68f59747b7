package com.welravel.reviewed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welravel.review.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import io.reactivex.disposables.Disposable;
import unnamed.AudioRecorder;
import unnamed.RxBus;
import unnamed.SettingsManager;

/** The type-1 picture voice review, against the backend stand-in (teacher 511). */
@RunWith(RobolectricTestRunner.class)
public class ReviewedPicActivityTest {
    /**
     * Sent as both the userId and teacherId extras, used as the teacherId query of the list reads,
     * and expected as the saved comment's teacherId.
     */
    private static final String TEACHER = "511";
    /**
     * rows appends a list name to this base, such as "getNotComment" or "getComment".
     */
    private static final String LISTS = "https://curriculum.lessons.example/v1/teaching/teacher/comment/";
    /** Task 1013 of teacher 511 is reviewed already: it loads, but the stand-in refuses a new commit. */
    private static final String REVIEWED_TASK = "1013";

    @Before
    public void setUp() {
        SettingsManager.getInstance(RuntimeEnvironment.getApplication()).setUserType(1);
        // Every MediaPlayer reports 3000 ms, so the 4000 ms idle after starting the preview passes
        // its end and the screen shows previewed again.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() throws Exception {
        // The recorder is a singleton shared across tests; a leftover file path would break the
        // test that expects none before its countdown ends.
        AudioRecorder.getInstance().reset();
    }

    @Test
    public void recordsPreviewsAndSubmitsAStayTask() throws Exception {
        JsonObject row = rows("getNotComment").get(0).getAsJsonObject();
        String taskId = row.get("id").getAsString();
        ReviewedPicActivity a = open(taskId, row.get("studentId").getAsString());
        byte[] voice = record(a);
        click(a, R.id.voice_layout);
        assertTrue(shown(a, R.id.previeweding));
        idle(4000);
        assertTrue(shown(a, R.id.previewed));
        // A one-element array lets the subscriber's lambda set a flag that the test reads
        // afterwards.
        boolean[] refreshed = new boolean[1];
        // The subscription is made before submitting so that the REFRESH_MAIN event sent on
        // success is caught; it is disposed once checked.
        Disposable refresh = RxBus.getDefault().toObservable("REFRESH_MAIN", String.class).subscribe(v -> refreshed[0] = true);

        submit(a);
        assertTrue(shown(a, R.id.submit_wait_dialog));
        // The commit finishes off the main thread, so the test polls for up to 8 s until the
        // screen is finishing.
        AppTestSupport.waitFor(a::isFinishing, 8000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        refresh.dispose();
        assertTrue(refreshed[0]);
        // A successful commit moves the task from the getNotComment list to the getComment list.
        assertTrue(contains(rows("getComment"), taskId));
        assertFalse(contains(rows("getNotComment"), taskId));
        JsonObject comment = JsonParser.parseString(get("https://curriculum.paintschool.example/v1/teaching/getStudentTaskDetail?taskId=" + taskId))
                .getAsJsonObject().getAsJsonObject("payload").getAsJsonObject("taskComment");
        assertEquals(TEACHER, comment.get("teacherId").getAsString());
        // record idles 1000 ms between writing the take and stopping it, and the stored length is
        // in milliseconds, hence 1000.
        assertEquals("a take of 1 s is sent as 1000", 1000, comment.get("soundCommentSecond").getAsInt());
        try (InputStream in = new URL(comment.get("soundComment").getAsString()).openStream()) {
            // The uploaded sound URL must serve exactly the bytes the test wrote into the
            // recorder's file.
            assertArrayEquals(voice, in.readAllBytes());
        }
    }

    @Test
    public void recordingStartsAfterAThreeSecondCountdown() {
        ReviewedPicActivity a = open(REVIEWED_TASK, "3005");
        click(a, R.id.voice_layout);
        TextView count = a.findViewById(R.id.record_time_txt);
        // The countdown shows 3, then 2 after 1000 ms, then 1 after 2000 ms; the recorder has no
        // file until 3000 ms have passed.
        assertEquals("3", count.getText().toString());
        assertTrue(count.isShown());
        idle(1000);
        assertEquals("2", count.getText().toString());
        // performClick returns false here, so the button handles no taps until the countdown ends.
        assertFalse("taps wait for the countdown", a.findViewById(R.id.voice_layout).performClick());
        idle(1000);
        assertEquals("1", count.getText().toString());
        assertTrue(shown(a, R.id.reviewed_begin));
        assertNull(AudioRecorder.getInstance().getFilePath());
        // 1100 ms more brings the clock to 3100 ms, past the end of the three-second countdown.
        idle(1100);
        assertFalse(count.isShown());
        assertTrue(shown(a, R.id.revieweding));
        assertNotNull(AudioRecorder.getInstance().getFilePath());
    }

    @Test
    public void reRecordDropsTheRecordingAndCountsDownAgain() throws Exception {
        ReviewedPicActivity a = open(REVIEWED_TASK, "3005");
        record(a);
        String first = AudioRecorder.getInstance().getFilePath();
        click(a, R.id.retry);
        // Re-recording asks for confirmation in a dialog; its sure_btn confirms.
        click(ShadowDialog.getLatestDialog(), R.id.sure_btn);
        assertNull(AudioRecorder.getInstance().getFilePath());
        // Dropping the take deletes its file as well as clearing the path.
        assertFalse(new java.io.File(first).exists());
        assertTrue(shown(a, R.id.reviewed_begin));
        assertFalse(shown(a, R.id.submit));
        TextView count = a.findViewById(R.id.record_time_txt);
        assertEquals("3", count.getText().toString());
        assertTrue(count.isShown());
        idle(3100);
        assertTrue(shown(a, R.id.revieweding));
        assertNotNull(AudioRecorder.getInstance().getFilePath());
        // The new take is written to a new path, so the old file cannot be reused.
        assertNotEquals(first, AudioRecorder.getInstance().getFilePath());
    }

    @Test
    public void refusedSubmitToastsAndKeepsTheScreen() throws Exception {
        ReviewedPicActivity a = open(REVIEWED_TASK, "3005");
        record(a);
        submit(a);
        AppTestSupport.waitFor(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertFalse(a.isFinishing());
        assertFalse(shown(a, R.id.submit_wait_dialog));
        assertTrue(shown(a, R.id.previewed));
        assertTrue(shown(a, R.id.submit));
    }

    @Test
    public void loadFailureShowsErrorAndRetryLoadsAgain() {
        Intent intent = intent("9999013", "3005");
        ReviewedPicActivity a = Robolectric.buildActivity(ReviewedPicActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> shown(a, R.id.network_error), 5000);
        assertFalse(shown(a, R.id.record_class_layout));
        click(a, R.id.record_loading_retry);
        assertFalse("retry shows the loading view again", shown(a, R.id.network_error));
        // Retry swaps the error view for the loading view, and the load then fails again.
        assertTrue(shown(a, R.id.nerwork_loading));
        AppTestSupport.waitFor(() -> shown(a, R.id.network_error), 5000);
    }

    // ---------------------------------------------------------------- helpers

    private static Intent intent(String taskId, String studentId) {
        // the extras MainCommentAdapter.openReviewPage gives a type-1 row of the 'stay' tab
        return new Intent(RuntimeEnvironment.getApplication(), ReviewedPicActivity.class)
                .putExtra("userId", TEACHER).putExtra("taskId", taskId)
                .putExtra("teacherId", TEACHER).putExtra("studentId", studentId);
    }

    private static ReviewedPicActivity open(String taskId, String studentId) {
        ReviewedPicActivity a = Robolectric.buildActivity(ReviewedPicActivity.class, intent(taskId, studentId)).setup().get();
        AppTestSupport.waitFor(() -> shown(a, R.id.record_class_layout), 5000);
        // Once the content shows, the loading view must be gone.
        assertFalse(shown(a, R.id.record_class_loading));
        return a;
    }

    /** Countdown, record, finish; the shadow recorder writes nothing, so the test writes the "voice". */
    private static byte[] record(Activity a) throws Exception {
        click(a, R.id.voice_layout);
        // 3100 ms covers the three-second countdown, and the recorder then has a file path to
        // write to.
        idle(3100);
        assertTrue(shown(a, R.id.revieweding));
        // nanoTime makes the bytes differ on each run, so a match at the upload URL cannot come
        // from an earlier run.
        byte[] voice = ("voice " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        Files.write(Paths.get(AudioRecorder.getInstance().getFilePath()), voice);
        // One second of recording gives the 1 s take that is checked as 1000.
        idle(1000);
        click(a, R.id.voice_layout);
        assertTrue(shown(a, R.id.previewed));
        assertTrue(shown(a, R.id.retry));
        assertTrue(shown(a, R.id.submit));
        return voice;
    }

    private static void submit(Activity a) {
        click(a, R.id.submit);
        click(ShadowDialog.getLatestDialog(), R.id.sure_btn);
    }

    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        // idle() runs the tasks that are due without moving the clock, so delayed steps such as
        // the countdown still wait for idle(ms).
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Dialog d, int id) {
        assertTrue(d.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    private static void idle(long ms) {
        // idleFor moves the looper's clock forward by ms and runs each delayed task that falls due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static JsonArray rows(String list) throws Exception {
        // A page size of 100 fetches the teacher's list in one page, so contains sees every row.
        return JsonParser.parseString(get(LISTS + list + "?teacherId=" + TEACHER + "&pageSize=100"))
                .getAsJsonObject().getAsJsonObject("payload").getAsJsonArray("content");
    }

    private static boolean contains(JsonArray rows, String taskId) {
        for (JsonElement row : rows) {
            if (taskId.equals(row.getAsJsonObject().get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static String get(String url) throws Exception {
        // A blocking GET on the test thread; the whole body is read and decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
