/*
 * Exercises the main screen's task list in two ways. Screen tests build MainActivity for a teacher
 * with openMain, find a tab's fragment by its status argument and poll with waitForList until rows
 * or the empty view show. Filter tests also record the byte size of the backend's request log and
 * wait for a later line that carries the expected query parts. Row tests bind a single
 * MainCommentAdapter row in a bare Activity with bindRow, click it and check which screen and
 * extras the intent carries. Each screen either kind opens goes into opened, so closeScreens
 * destroys it after the test.
 */
package com.welravel.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welravel.component.network.bean.LoginBean;
import com.welravel.review.activity.MainActivity;
import com.welravel.review.adapter.MainCommentAdapter;
import com.welravel.review.model.TaskDetailModel;
import com.welravel.reviewed.ReviewedPicActivity;
import com.welravel.reviewed.ui.RevealPreviewActivity;
import com.welravel.reviewed.ui.RevealPreviewNewActivity;
import com.welravel.reviewed.ui.bear.RevealReviewActivity;
import com.welravel.reviewed.ui.college.RevealPreviewArtActivity;
import com.welravel.reviewed.ui.college.RevealReviewArtActivity;
import com.welravel.reviewed.ui.write.RevealReviewWriteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import unnamed.RequestCallback;
import unnamed.RxNetClient;
import unnamed.SettingsManager;
import unnamed.SpUtils;
import unnamed.UserManager;

/**
 * The task list of the main screen (MainCommentFragment + MainCommentAdapter) against the
 * backend stand-in. Teacher 502 (type 0, task 1005 waiting, 1006 reviewed) is this class's own;
 * teacher 501's waiting list is only read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for a few rows below the teacher header
public class TaskListTest {
    /** What the backend stand-in logs, one line per request ("GET host/path?query -> 200"). */
    private static final Path BACKEND_LOG = Paths.get("target/backend/log");


    /** Screens this test opened; destroyed after it so their bus subscriptions end with it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** The adapter and holder of the last row bindRow bound, to bind that row again. */
    private MainCommentAdapter rowAdapter;
    /**
     * Kept together with rowAdapter so that a test can change the item and bind the same view
     * again.
     */
    private BaseViewHolder rowHolder;

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void waitingRowOpensTheReviewScreenOfTheUserType() {
        MainActivity main = openMain(0, "502", "3");
        // In the data the class doc describes, task 1005 of teacher 502 shows this student name.
        View row = waitForRow(tab(main, "stay"), "小强");
        TextView review = row.findViewById(R.id.fragment_comment_comment);
        assertEquals("去点评", review.getText().toString());
        // The student line is a middle dot, U and the student id.
        assertEquals("·U3005", ((TextView) row.findViewById(R.id.fragment_comment_usernub)).getText().toString());

        review.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RevealReviewWriteActivity.class.getName(), next.getComponent().getClassName());
        // All ids travel as string extras. return is 0 for this first review, while the re-comment
        // paths below send 1 and 2.
        assertEquals("1005", next.getStringExtra("taskId"));
        assertEquals("502", next.getStringExtra("teacherId"));
        assertEquals("3005", next.getStringExtra("studentId"));
        assertEquals("0", next.getStringExtra("return"));
    }

    @Test
    public void rowOpensTheScreenOfItsTypeAndState() {
        // {user type, commentStatus, tab, isComment} -> screen, "return" extra
        assertOpens(RevealReviewWriteActivity.class, "0", open(0, 0, "stay", 0));
        // A null expectation means the intent carries no return extra at all.
        assertOpens(ReviewedPicActivity.class, null, open(1, 0, "stay", 0));
        assertOpens(RevealReviewActivity.class, null, open(2, 0, "stay", 0));
        assertOpens(RevealReviewArtActivity.class, "0", open(3, 0, "stay", 0));
        assertOpens(RevealPreviewActivity.class, null, open(0, 1, "mine", 0));
        assertOpens(RevealPreviewActivity.class, null, open(1, 1, "mine", 0));
        assertOpens(RevealPreviewNewActivity.class, null, open(2, 1, "mine", 0));
        assertOpens(RevealPreviewArtActivity.class, null, open(3, 1, "mine", 0));
        // type 0, a task another teacher reviewed: the replay, whatever the row's own state
        assertOpens(RevealPreviewActivity.class, null, open(0, 0, "other", 1));
    }

    @Test
    public void reCommentOpensTheReviewAgain() {
        // type 3: straight to the college review, in re-comment mode
        View reviewed = bindRow(3, 1, "mine", 0);
        Intent art = click(reviewed, R.id.fragment_comment_re_comment);
        // The re-comment button sends return 2 to the same college review screen that a waiting
        // row opens with 0.
        assertOpens(RevealReviewArtActivity.class, "2", art);
        // the row bound again to a task waiting for review offers no re-comment
        rowAdapter.getData().get(0).setCommentStatus(0);
        rowAdapter.bindViewHolder(rowHolder, 0);
        assertEquals(View.GONE, reviewed.findViewById(R.id.fragment_comment_re_comment).getVisibility());

        // type 0, another teacher's reviewed task: only after the confirm dialog
        View row = bindRow(0, 0, "other", 1);
        row.findViewById(R.id.fragment_comment_re_comment).performClick();
        // The first click only shows a confirm dialog, so no activity has been started yet.
        assertEquals(null, shadowOf((Activity) row.getContext()).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        Intent write = shadowOf((Activity) row.getContext()).getNextStartedActivity();
        // After confirming, the type-0 write review opens with return 1.
        assertOpens(RevealReviewWriteActivity.class, "1", write);
    }

    @Test
    public void filtersReachTheRequestAndTheRowsFollowThem() throws Exception {
        MainActivity main = openMain(0, "502", "3");
        View stay = tab(main, "stay");
        waitForRow(stay, "小强"); // task 1005, 2025-05-02

        // Only log lines written after this byte offset are searched, so earlier requests with the
        // same parts do not count.
        long mark = logSize();
        pickMonth(stay, 2025, R.id.D);
        // Picking a month shows it in the header at once. The reload then empties the list, and
        // the request must carry teacher 502 and that month.
        assertEquals("2025年4月", text(stay, R.id.main_date_text));
        waitForEmptyView(stay, R.string.public_nodata_error);
        waitForRequest(mark, "teacherId=502", "date=2025-04");

        pickMonth(stay, 2025, R.id.E);
        // Picking the other month brings task 1005 back into the list.
        waitForRow(stay, "小强");

        // student search from the keyboard: no match shows the no-match text
        EditText input = stay.findViewById(R.id.main_input);
        input.setText("U3001");
        // IME_ACTION_SEARCH plays the keyboard's search key, which sends the search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForEmptyView(stay, R.string.public_input_empty);
        input.setText("小强"); // by the pupil's name
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRow(stay, "小强");
        input.setText("小明");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForEmptyView(stay, R.string.public_input_empty);
        input.setText("U3005");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRow(stay, "小强");

        // subject: task 1005 is of course type 2 ("release")
        mark = logSize();
        pickSubject(stay, R.id.window_class_test);
        assertEquals(main.getString(R.string.app_class_test), text(stay, R.id.main_class_text));
        waitForEmptyView(stay, R.string.public_nodata_error);
        // The class-test entry sends courseType=1, which task 1005 does not have.
        waitForRequest(mark, "teacherId=502", "courseType=1");
        pickSubject(stay, R.id.window_class_release);
        // Picking the release entry brings the task back.
        waitForRow(stay, "小强");
    }

    @Test
    public void sortOrderReversesTheRows() throws Exception {
        // Teacher 501 with duty 1 has more than one waiting task, which a sort check needs.
        MainActivity main = openMain(0, "501", "1");
        View stay = tab(main, "stay");
        // At least two rows are needed for a reversal to show.
        waitForList(() -> names(stay).size() >= 2);
        List<String> newestFirst = names(stay);

        long mark = logSize();
        // One tap switches to ascending order; the label changes at once, the rows after the
        // reload.
        stay.findViewById(R.id.main_search_order).performClick();
        assertEquals(main.getString(R.string.app_search_positive_order), text(stay, R.id.main_search_order_text));
        List<String> oldestFirst = new ArrayList<>(newestFirst);
        Collections.reverse(oldestFirst);
        // The whole visible list must appear in exactly the reverse of the earlier order.
        waitForList(() -> names(stay).equals(oldestFirst));
        waitForRequest(mark, "teacherId=501", "sort=asc");
    }

    @Test
    public void shortPageEndsLoadingMore() throws Exception {
        // The mark is taken before the screen opens, so its first page request is counted.
        long mark = logSize();
        MainActivity main = openMain(0, "502", "3");
        View stay = tab(main, "stay");
        waitForRow(stay, "小强");
        RecyclerView list = stay.findViewById(R.id.fragment_comment_recycleview);
        // the last row is bound: a full page would ask for page 2 now
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        // Real time, not the fake clock, gives any request for a next page time to reach the log.
        idleRealTime(500);
        List<String> pages = requests(mark, "getNotComment", "teacherId=502");
        assertFalse(pages.isEmpty());
        // Every list request for 502 since the mark asked for page 1, so binding the last row of a
        // short page asked for nothing more.
        assertTrue(pages.toString(), pages.stream().allMatch(line -> line.contains("pageNumber=1")));
    }

    @Test
    public void transmitRemovesTheTaskFromTheList() {
        MainActivity main = openMain(0, "502", "3");
        View stay = tab(main, "stay");
        View row = waitForRow(stay, "小强");
        // The tab count loads apart from the list; the test waits until it is positive before
        // recording it.
        AppTestSupport.waitFor(() -> waitingCount(main) > 0, 5000);
        int before = waitingCount(main);
        try {
            row.findViewById(R.id.fragment_comment_turn_comment).performClick();
            // The transmit confirm uses the dialog layout with the logout button id.
            ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_logout_sure).performClick();
            // Success needs all three: the toast, the row gone and the tab count one lower, for
            // example 1 before and 0 after.
            waitForList(() -> "转交成功".equals(ShadowToast.getTextOfLatestToast())
                    && !names(stay).contains("小强") && waitingCount(main) == before - 1);
        } finally {
            // Runs even when the checks fail. The task now sits with 501, and transmitting it from
            // 501 hands it to the other type-0 teacher, 502, so later tests find it again.
            handBack("1005", "3005", "501");
        }
    }

    // ---------------------------------------------------------------- main screen and its list

    private MainActivity openMain(int type, String teacherId, String dutyId) {
        LoginBean.TeacherBean teacher = new LoginBean.TeacherBean();
        teacher.setId(teacherId);
        // Only the id and the duty are set; the name fields stay empty.
        teacher.setDutyId(dutyId);
        UserManager.getInstance().setTeacher(teacher);
        SpUtils.getInstance().putString("TOKEN_KEY", "token-" + teacherId);
        // The type is stored before the build because the screen reads it on creation.
        SettingsManager.getInstance(RuntimeEnvironment.getApplication()).setUserType(type);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(screen);
        return screen.get();
    }

    private static View tab(MainActivity main, String status) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the status argument each fragment was created with, such as
            // stay or mine; fragments without arguments are skipped.
            if (fragment.getArguments() != null && status.equals(fragment.getArguments().getString("status"))) {
                // The fragment's root view; null if that view has not been created.
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /** The student names the list shows, top to bottom. */
    private static List<String> names(View tab) {
        RecyclerView list = tab.findViewById(R.id.fragment_comment_recycleview);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so rows beyond the visible area are missing; the
        // h1200dp config leaves room for a few rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.fragment_comment_username)).getText().toString());
        }
        return names;
    }

    private static View waitForRow(View tab, String name) {
        RecyclerView list = tab.findViewById(R.id.fragment_comment_recycleview);
        // Also requires the empty view to be hidden, so a stale row left under an empty result
        // does not pass.
        waitForList(() -> names(tab).contains(name) && tab.findViewById(R.id.ll_net_empty_tips).getVisibility() != View.VISIBLE);
        // The index in names equals the child index, because both walk getChildAt in order.
        return list.getChildAt(names(tab).indexOf(name));
    }

    private static void waitForEmptyView(View tab, int textId) {
        String expected = tab.getResources().getString(textId);
        // All three must hold: the empty view is shown, its text is the expected resource, and no
        // rows remain.
        waitForList(() -> tab.findViewById(R.id.ll_net_empty_tips).getVisibility() == View.VISIBLE
                && expected.equals(text(tab, R.id.tv_net_empty_tips)) && names(tab).isEmpty());
    }

    /** Waits for the stand-in's answer and the layout frames that show it. */
    private static void waitForList(BooleanSupplier shown) {
        AppTestSupport.waitFor(() -> {
            // Moves the fake clock 20 ms on each poll, so work posted with a delay runs as well as
            // work that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shown.getAsBoolean();
        }, 5000);
    }

    private static void pickMonth(View tab, int year, int monthCell) {
        tab.findViewById(R.id.main_search_data).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View dates = popup.getContentView();
        // Steps the popup back one year at a time until it shows the target year. If the shown
        // year is already at or below the target, no step is taken.
        while (Integer.parseInt(text(dates, R.id.date_current_year)) > year) {
            dates.findViewById(R.id.date_arrow_start).performClick();
        }
        dates.findViewById(monthCell).performClick();
        // The month cell is clicked first, then the popup's confirm button.
        dates.findViewById(R.id.main_date_sure).performClick();
    }

    private static void pickSubject(View tab, int row) {
        tab.findViewById(R.id.main_search_class).performClick();
        // A row of the subject popup takes effect on click; there is no confirm step.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
    }

    /** The count in the "待点评 N" tab title. */
    private static int waitingCount(MainActivity main) {
        TextView title = findText(main.getWindow().getDecorView(), "待点评 ");
        // substring(4) drops the three-character label and its space, so "待点评 3" gives 3. The
        // result is -1 when no such title exists yet.
        return title == null ? -1 : Integer.parseInt(title.getText().toString().substring(4).trim());
    }

    private static TextView findText(View view, String prefix) {
        // Depth-first search; the first matching view wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Gives a transmitted task back: the stand-in hands a type-0 task on to the other type-0 teacher. */
    private static void handBack(String taskId, String studentId, String holder) {
        Map<String, Object> body = new HashMap<>();
        body.put("taskId", taskId);
        body.put("studentId", studentId);
        body.put("teacherId", holder);
        // One-element arrays let the anonymous callback write results that the polling lambda
        // reads.
        String[] failed = new String[1];
        boolean[] done = new boolean[1];
        // Calls the app's network client directly, bypassing every screen, and posts the same
        // transmit the row's button triggers.
        RxNetClient.getInstance().postJson("https://api.example/api/tm/v2/teacher/manager/write/dispatch/task/transmit",
                body, String.class, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        failed[0] = code + " " + msg;
                        done[0] = true;
                    }
                });
        AppTestSupport.waitFor(() -> done[0], 5000);
        // failed is set only by onFailure, and then the assertion message shows its code and text.
        assertEquals(null, failed[0]);
    }

    // ---------------------------------------------------------------- one row of the adapter

    /** A row of the given user type and state, bound by the adapter in a plain activity. */
    private View bindRow(int type, int commentStatus, String tab, int isComment) {
        LoginBean.TeacherBean teacher = new LoginBean.TeacherBean();
        // Teacher 700 is the id click() expects in every intent.
        teacher.setId("700");
        teacher.setDutyId("1");
        UserManager.getInstance().setTeacher(teacher);
        SettingsManager.getInstance(RuntimeEnvironment.getApplication()).setUserType(type);
        TaskDetailModel.ContentBean item = new TaskDetailModel.ContentBean();
        item.setId("9001");
        item.setStudentId("3009");
        item.setUsername("小测");
        item.setBirthday("暂无");
        item.setGrade("暂无");
        item.setCommentStatus(commentStatus);
        // currentTag takes the tab names used by the tests: stay, mine or other.
        item.setCurrentTag(tab);
        item.setIsComment(isComment);
        List<TaskDetailModel.ContentBean> items = new ArrayList<>();
        items.add(item);
        // A bare activity hosts the row so that its clicks start intents there; it goes into
        // opened for teardown.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        opened.add(screen);
        Activity host = screen.get();
        MainCommentAdapter adapter = new MainCommentAdapter(R.layout.fragment_comment_item, items);
        // The RecyclerView only serves as the parent the holder is created against; it is never
        // attached and never given the adapter.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // View type 0 for the single item at position 0.
        BaseViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        rowAdapter = adapter;
        rowHolder = holder;
        return holder.itemView;
    }

    private Intent open(int type, int commentStatus, String tab, int isComment) {
        return click(bindRow(type, commentStatus, tab, isComment), R.id.fragment_comment_comment);
    }

    private static Intent click(View row, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the double-tap guard
        row.findViewById(id).performClick();
        // The row starts activities from its own context, which here is the bare host.
        Intent next = shadowOf((Activity) row.getContext()).getNextStartedActivity();
        assertEquals("9001", next.getStringExtra("taskId"));
        assertEquals("700", next.getStringExtra("teacherId"));
        assertEquals("3009", next.getStringExtra("studentId"));
        return next;
    }

    private static void assertOpens(Class<?> screen, String returnExtra, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The message is the screen's simple name, so a failing case shows which screen it was.
        assertEquals(screen.getSimpleName(), returnExtra, next.getStringExtra("return"));
    }

    // ---------------------------------------------------------------- requests the stand-in saw

    private static long logSize() throws Exception {
        // Byte size, used later as an offset into the file.
        return Files.size(BACKEND_LOG);
    }

    private static List<String> requests(long mark, String... parts) throws Exception {
        byte[] all = Files.readAllBytes(BACKEND_LOG);
        // Decodes only the bytes written after the mark.
        String since = new String(all, (int) mark, all.length - (int) mark, StandardCharsets.UTF_8);
        // Keeps the lines that contain every part, in any order, for example both teacherId=502
        // and sort=asc.
        return since.lines().filter(line -> {
            for (String part : parts) {
                if (!line.contains(part)) {
                    return false;
                }
            }
            return true;
        }).collect(Collectors.toList());
    }

    private static void waitForRequest(long mark, String... parts) {
        AppTestSupport.waitFor(() -> {
            try {
                return !requests(mark, parts).isEmpty();
            } catch (Exception e) {
                // Read errors become assertion failures, because the lambda cannot throw checked
                // exceptions.
                throw new AssertionError(e);
            }
        }, 5000);
    }

    private static void idleRealTime(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Lets real time pass while still idling the main looper every 20 ms; the extra second
        // keeps waitFor's own deadline from running out first.
        AppTestSupport.waitFor(() -> System.currentTimeMillis() >= end, millis + 1000);
    }
}
