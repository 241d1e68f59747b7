package com.welravel.reviewed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welravel.component.network.response.RxResponse;
import com.welravel.review.AppTestSupport;
import com.welravel.reviewed.ui.RevealPreviewActivity;
import com.welravel.reviewed.ui.RevealPreviewNewActivity;
import com.welravel.reviewed.ui.college.RevealPreviewArtActivity;
import com.welravel.reviewed.view.DrawboardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.ResponseBody;
import okio.Buffer;
import unnamed.SettingsManager;

/**
 * Replays of seeded reviews from the backend stand-in. Each seeded review's action file
 * (stubs/backend/BackendStub.seedActions, 2 s of voice/video): stroke A at 200-500 ms, stroke B at
 * 600-800, undo (B) at 1000, a like at 1200, GIF shown 1300 / hidden 1500, page 0 again at 1600;
 * the two-picture tasks 1004, 1024 and 1034 turn to their second picture at 1600 instead, with
 * stroke C on it at 1700-1800.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {

    @Before
    public void setUp() {
        // the downloads of the action file check the free space
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @Test
    public void writeReplayDrawsStrokesAndRewardsThenResets() {
        RevealPreviewActivity a = open(RevealPreviewActivity.class, 0, "1004", "501");
        DrawboardView board = a.findViewById(R.id.draw_board);
        TextView zan = a.findViewById(R.id.teacher_text_zan);
        play(a, R.id.tool_control);
        idle(1250);
        assertEquals("x 1", zan.getText().toString());
        assertTrue(shown(a, R.id.anim_lottie));
        assertStrokes("stroke A stays, B was undone", board, 1);
        // a second tap pauses: nothing more happens while time passes
        click(a, R.id.tool_control);
        idle(1000);
        assertFalse(shown(a, R.id.show_dynamic_describe));
        click(a, R.id.tool_control);
        idle(900);
        // completion resets the screen; the next tap replays from the start
        assertTrue(shown(a, R.id.show_dynamic_describe));
        assertFalse(shown(a, R.id.media_seek));
        click(a, R.id.tool_control);
        assertEquals("x 0", zan.getText().toString());
        assertStrokes("the board starts empty", board, 0);
        idle(1250);
        assertEquals("x 1", zan.getText().toString());
        assertStrokes("", board, 1);
    }

    @Test
    public void videoReplayStartsByItselfAndReplaysStrokesAndRewards() throws Exception {
        RevealPreviewNewActivity a = open(RevealPreviewNewActivity.class, 2, "1024", "521");
        DrawboardView board = a.findViewById(R.id.view_teacher_preview_draw);
        TextView zan = a.findViewById(R.id.class_preview_design_zan);
        // the background poll reports the position every 10 ms on its own thread
        for (int i = 0; i < 14; i++) {
            idle(100);
            Thread.sleep(40);
        }
        idle(0);
        assertEquals("x 1", zan.getText().toString());
        assertStrokes("", board, 1);
        assertTrue(((SeekBar) a.findViewById(R.id.sb_teacher_preview_seek)).getProgress() > 0);
        assertFalse("0:00".equals(((TextView) a.findViewById(R.id.tv_teacher_preview_time)).getText().toString()));
        idle(700);
        Thread.sleep(40);
        idle(0);
        assertEquals("completion rewinds the seek bar", 0, ((SeekBar) a.findViewById(R.id.sb_teacher_preview_seek)).getProgress());
        // the pupil's sound (seeded for 1024): its button plays it while the video stands
        assertTrue(a.findViewById(R.id.include_review_title_right).isClickable());
        click(a, R.id.include_review_title_right);
        assertTrue(a.getAudioPlayer().isPlaying());
        click(a, R.id.iv_teacher_preview_controll);
        assertFalse("the video pauses the pupil's sound", a.getAudioPlayer().isPlaying());
        assertEquals("x 0", zan.getText().toString());
        assertStrokes("", board, 0);
        SeekBar seek = a.findViewById(R.id.sb_teacher_preview_seek);
        seek(seek, 1900);
        assertSeekShows(board, "task-1024-2.png", 1, a, R.id.class_preview_design_zan, "x 1");
        // while the video plays on, reports of 1900 wait in the queue as the seek back is handled
        Thread.sleep(40);
        seek(seek, 1100);
        assertSeekShows(board, "task-1024-1.png", 1, a, R.id.class_preview_design_zan, "x 0");
        // reports read after the seek still reach the presenter: the like at 1200 fires once
        idle(150);
        AppTestSupport.waitFor(() -> "x 1".equals(text(a, R.id.class_preview_design_zan)), 2000);
        assertStrokes("", board, 1);
    }

    @Test
    public void collegeReplayDownloadsItsActionsAndReplaysThem() {
        RevealPreviewArtActivity a = open(RevealPreviewArtActivity.class, 3, "1034", "531");
        DrawboardView board = a.findViewById(R.id.draw_board);
        play(a, R.id.tool_control);
        idle(1250);
        assertEquals("x 1", ((TextView) a.findViewById(R.id.teacher_text_zan)).getText().toString());
        assertTrue(shown(a, R.id.anim_lottie));
        assertStrokes("", board, 1);
        SeekBar seek = a.findViewById(R.id.media_seek);
        seek(seek, 1900);
        assertSeekShows(board, "task-1034-2.png", 1, a, R.id.teacher_text_zan, "x 1");
        seek(seek, 1100);
        assertSeekShows(board, "task-1034-1.png", 1, a, R.id.teacher_text_zan, "x 0");
        idle(1000);
        assertTrue("completion shows the hint again", shown(a, R.id.show_dynamic_describe));
    }

    /** An action file sent without a length (chunked) is saved whole, as it is sent. */
    @Test
    public void downloadOfUnknownLengthIsSavedWhole() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "point.json");
        ResponseBody body = ResponseBody.create(null, -1, new Buffer().writeUtf8("[{\"action\":2}]"));
        TestObserver<String> saved = Observable.just(body)
                .compose(RxResponse.handleDownloadObservable(file.getPath(), 0, null)).test();
        AppTestSupport.waitFor(() -> saved.valueCount() + saved.errorCount() > 0, 5000);
        saved.assertValue(file.getPath());
        assertEquals("[{\"action\":2}]", new String(Files.readAllBytes(file.toPath())));
    }

    /** Type 1 (task 1013 of teacher 511): every action fires at its time, in the file's order. */
    @Test
    public void actionsReplayInOrderAtTheirTimes() {
        RevealPreviewActivity a = open(RevealPreviewActivity.class, 1, "1013", "511");
        DrawboardView board = a.findViewById(R.id.draw_board);
        TextView zan = a.findViewById(R.id.teacher_text_zan);
        play(a, R.id.tool_control);
        idle(150);
        assertStrokes("", board, 0);
        idle(400); // 550: stroke A
        assertStrokes("", board, 1);
        idle(300); // 850: stroke B
        assertStrokes("", board, 2);
        idle(200); // 1050: undo
        assertStrokes("", board, 1);
        assertEquals("x 0", zan.getText().toString());
        idle(200); // 1250: like
        assertEquals("x 1", zan.getText().toString());
        assertFalse(shown(a, R.id.show_dynamic_thumb));
        idle(100); // 1350: GIF shown
        assertTrue(shown(a, R.id.show_dynamic_thumb));
        idle(200); // 1550: GIF hidden
        assertFalse(shown(a, R.id.show_dynamic_thumb));
        idle(100); // 1650: page 0 again, its strokes redrawn (A; B undone)
        assertStrokes("", board, 1);
    }

    @Test
    public void seekReplaysTheStrokesBeforeTheNewPosition() {
        RevealPreviewActivity a = open(RevealPreviewActivity.class, 0, "1004", "501");
        DrawboardView board = a.findViewById(R.id.draw_board);
        SeekBar seek = a.findViewById(R.id.media_seek);
        play(a, R.id.tool_control);
        idle(250);
        seek(seek, 900);
        assertStrokes("strokes A and B", board, 2);
        idle(200); // the undo at 1000 still fires after the new position
        assertStrokes("", board, 1);
        seek(seek, 1100);
        assertStrokes("B was undone before 1100", board, 1);
        seek(seek, 0);
        assertStrokes("", board, 0);
        idle(550);
        assertStrokes("from 0 the actions fire again", board, 1);
        idle(700); // 1250: the like
        seek(seek, 1100);
        assertSeekShows(board, "task-1004-1.png", 1, a, R.id.teacher_text_zan, "x 0");
        idle(200);
        assertEquals("the like counts once", "x 1", text(a, R.id.teacher_text_zan));
        seek(seek, 1900); // after the turn to page 2 (1600) and its stroke C: just C shows
        assertSeekShows(board, "task-1004-2.png", 1, a, R.id.teacher_text_zan, "x 1");
        idle(50);
        assertStrokes("past the last action nothing fires again", board, 1);
        seek(seek, 1500); // before the turn: page 1 with stroke A
        assertSeekShows(board, "task-1004-1.png", 1, a, R.id.teacher_text_zan, "x 1");
    }

    @Test
    public void offlineShowsTheErrorViewAndRetryLoads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        RevealPreviewActivity a = open(RevealPreviewActivity.class, 0, "1004", "501", false);
        assertTrue(shown(a, R.id.layout_preview_teacher_load_error));
        shadowOf(cm).setActiveNetworkInfo(online);
        click(a, R.id.record_loading_retry);
        assertFalse(shown(a, R.id.layout_preview_teacher_load_error));
        AppTestSupport.waitFor(() -> "小美".equals(text(a, R.id.teacher_preview_student_name)), 5000);
        play(a, R.id.tool_control);
    }

    // ---------------------------------------------------------------- helpers

    /** Opens a replay with the extras MainCommentAdapter.openReviewPage gives a reviewed row. */
    private static <T extends Activity> T open(Class<T> screen, int userType, String taskId, String teacherId) {
        return open(screen, userType, taskId, teacherId, true);
    }

    private static <T extends Activity> T open(Class<T> screen, int userType, String taskId, String teacherId, boolean load) {
        Context app = RuntimeEnvironment.getApplication();
        SettingsManager.getInstance(app).setUserType(userType);
        Intent intent = new Intent(app, screen).putExtra("taskId", taskId).putExtra("teacherId", teacherId).putExtra("studentId", "");
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        if (load) {
            int name = userType == 2 ? R.id.include_review_title_name : R.id.teacher_preview_student_name;
            AppTestSupport.waitFor(() -> !text(a, name).isEmpty(), 5000);
        }
        return a;
    }

    /** Taps play once the action file is in (a tap before that only toasts "loading"). */
    private static void play(Activity a, int control) {
        AppTestSupport.waitFor(() -> {
            if (shown(a, R.id.show_dynamic_describe)) {
                a.findViewById(control).performClick();
            }
            return !shown(a, R.id.show_dynamic_describe);
        }, 5000);
    }

    private static void seek(SeekBar seek, int ms) {
        seek.setProgress(ms);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        idle(0);
    }

    /** After a seek: the board's picture (its last Glide request names it), its strokes and the like counter, with no reward animation. */
    private static void assertSeekShows(DrawboardView board, String picture, int strokes, Activity a, int zan, String likes) {
        String request = String.valueOf(board.getTag(R.id.glide_tag));
        assertTrue(request, request.contains(picture));
        assertStrokes(picture, board, strokes);
        assertEquals(likes, text(a, zan));
        assertFalse(shown(a, R.id.anim_lottie) || shown(a, R.id.view_teacher_preview_anim));
    }

    /** The strokes the board holds and draws (DrawboardView keeps no public count of them). */
    private static void assertStrokes(String message, DrawboardView board, int strokes) {
        try {
            Field items = DrawboardView.class.getDeclaredField("items");
            items.setAccessible(true);
            assertEquals(message, strokes, ((List<?>) items.get(board)).size());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        idle(0);
    }

    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
