/*
 * Drives a screen where a reviewer records a spoken and drawn critique of a student's task, then
 * previews and submits it. onCreate binds the views, then a presenter loads the task and any saved
 * comment words. setData builds one drawing board per task image and plays the teacher's audio;
 * updatecommentScript fills a bottom sheet of comment tabs. The shared recordState moves from
 * READY to RECORDING when the 3-second countdown ends, then to CONFIRM in finishRecording and to
 * PREVIEW in startPreview; restartRecording sets it back to READY. Most click, pause and resume
 * handlers branch on that state. Comment selections collect in commentMap, are saved through the
 * presenter, and are turned into the commentWords text shown in the explain popup.
 */
package com.welravel.reviewed.ui.bear;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.welravel.component.base.BaseActivity;
import com.welravel.reviewed.R;
import com.welravel.reviewed.adapter.DrawboardAdapter;
import com.welravel.reviewed.adapter.FragmentBottomAdapter;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.CommentBaseBean;
import com.welravel.reviewed.bean.CommentBean;
import com.welravel.reviewed.bean.CommentSubmitBean;
import com.welravel.reviewed.bean.RecordClassBean;
import com.welravel.reviewed.bean.RecordTimeEvent;
import com.welravel.reviewed.fragment.ReviewbottomTabFragment;
import com.welravel.reviewed.mvp.manager.RevealReviewManager;
import com.welravel.reviewed.mvp.presenter.IRevealReviewPresenterImpl;
import com.welravel.reviewed.view.DrawboardView;
import com.welravel.reviewed.view.RecordLoadingView;
import com.welravel.reviewed.view.lazy.LazyViewPager;
import com.welravel.reviewed.view.review.CircleProgrossView;
import com.welravel.reviewed.view.review.ReviewGroupView;
import com.mvp.plugin.dependent.annotation.MVP_Itr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mvp.plugin.dependent.annotation.MVP_V;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionFileStore;
import unnamed.AnimUtils;
import unnamed.AudioPlayer;
import unnamed.ClassActionRecorder;
import unnamed.DensityUtils;
import unnamed.DialogPopupHelper;
import unnamed.FileUtils;
import unnamed.Handlers;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.PermissionTipDialog;
import unnamed.ReviewDetailPopup;
import unnamed.RxBus;
import unnamed.SettingsManager;
import unnamed.ViewUtils;

/**
 * The activity is also the click, pager-page, tab and comment-selection listener for its own
 * views. onClick dispatches on the clicked view's id, and the MVP_V annotation ties it to
 * RevealReviewPresenterImpl.
 */
@SuppressLint("NonConstantResourceId")
@MVP_V(
        key = "RevealReview",
        packaged = "com.welravel.reviewed.mvp",
        presenters = RevealReviewPresenterImpl.class
)
public class RevealReviewActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, ReviewbottomTabFragment.SelectListener {

    /**
     * Tag passed to every LogUtils.d call in this class.
     */
    private static final String LOG_TAG = "Acme Review : RevealReviewActivity";

    public RelativeLayout rootLayout;//界面根节点
    public AppCompatImageView backButton;//关闭按钮
    public AppCompatTextView titleText;//课名
    public AppCompatTextView infoText;//性别和年级
    public AppCompatTextView nameText;//名字
    public CircleProgrossView progressView;//头像及音频播放进度
    public AppCompatImageView audioButton;//音频播放按钮
    public RelativeLayout titleRightLayout;//标题右侧
    public AppCompatImageView explainButton;//讲解按钮
    public AppCompatImageView undoButton;//撤销按钮
    public AppCompatImageView toolCupButton;//奖杯按钮
    public AppCompatImageView toolZanButton;//赞按钮
    public AppCompatTextView zanCountText;//赞数量
    public AppCompatTextView cupCountText;//奖杯数量
    public LinearLayout zanLayout;//赞图标和文字布局
    public LinearLayout cupLayout;//奖杯图标和文字布局
    public LottieAnimationView lottieView;
    public LazyViewPager designViewPager;// 作业画板页
    public AppCompatImageView controlButton;//录制, 暂停, 重录按钮
    public AppCompatTextView delayTimeText;//倒计时
    public ReviewGroupView groupView;//状态控制
    public AppCompatImageView submitButton;//提交按钮
    public AppCompatImageView resetButton;//重置按钮
    public ViewGroup recordTimeLayout;//录制进度时间布局
    public RelativeLayout toolLayout;//工具布局
    public RelativeLayout submitWaitLayout;//提交等待View
    public RelativeLayout bottomSheetLayout;//底部批语面板
    public TabLayout bottomTabLayout;//底部选项布局
    public ViewPager2 bottomViewPager;//底部批语页
    public View maskView;//遮罩蒙层
    public AppCompatImageView tipArrowView;//底部上下箭头
    public AppCompatTextView saveText;//保存批语文本
    public ReviewDetailPopup explainPopup;

    public PopupWindow selectPopup;// 提交选择
    private LinearLayout dialogSubmitButton, dialogPreviewButton, dialogResetButton;// 提交选择
    private DrawboardAdapter drawAdapter;
    private RecordLoadingView loadingView;//数据加载

    /**
     * Keyed by template name in the order initCommentMap inserts them. Each value is the
     * CommentBean chosen on that tab, or null after onCommentSelected reports a deselection.
     */
    private LinkedHashMap<String, CommentBean> commentMap = new LinkedHashMap<>();
    /**
     * The comment list last sent through presenter.saveComment; saveCommentsIfChanged compares
     * against it to skip saves when nothing changed.
     */
    private List<CommentSubmitBean> submitComments;//记录提交过
    /**
     * The template-name and script-content pairs last turned into commentWords;
     * requestCommentWords compares against it before asking the presenter again.
     */
    private List<CommentBaseBean> commentBaseList;//批语描述
    /**
     * Set in updatecommentScript; isAllCommentsSaved, updateTabState and onCommentSelected index
     * into it, so they need it to be non-null first.
     */
    private List<CommentBean> templateList;//所有tab
    private IRevealReviewPresenterImpl presenter;
    /**
     * When empty after the comment templates load, updatecommentScript opens the bottom sheet;
     * otherwise the sheet stays hidden and the tools show.
     */
    private String commentWords;//批语内容
    private AudioPlayer audioPlayer;
    /**
     * A second AudioPlayer used only to play back the recorded video during preview; startPreview
     * creates it lazily with videoHandler.
     */
    private AudioPlayer videoPlayer;
    /**
     * Latest recording time delivered over EventBus; reportClassAction skips actions while it is
     * null, and submitReview reads its time directly.
     */
    private RecordTimeEvent recordTimeEvent;
    private boolean isRecordFinished;
    /**
     * True when the last tab selection moved forward by one or stayed put; updateTabState only
     * jumps to the next tab while it is true.
     */
    private boolean autoAdvanceTab = true;
    private BottomSheetBehavior sheetBehavior;
    /**
     * Counts down once per countdownTicker message; restartRecording, and onResume in READY, put
     * it back to 3.
     */
    private int countdownSeconds = 3;
    /**
     * savedCommentCount rises and falls with each selection or deselection in onCommentSelected
     * and is compared against the template count.
     */
    private int screenWidth, currentTabIndex, savedCommentCount;
    private String taskId, teacherId, studentId, userId, audioUrl;//提交参数
    private List<RecordClassBean.CourseScript> commentScripts = new ArrayList<>();
    /**
     * One of the STATE_ constants below; the countdown, onPause, onResume, the reward buttons and
     * handleControlAction all branch on it.
     */
    private int recordState = STATE_READY; //录制状态
    private static final int STATE_READY = 0;//准备
    private static final int STATE_RECORDING = 1;//录制
    private static final int STATE_CONFIRM = 2;//确认
    private static final int STATE_PREVIEW = 3;//预览
    private static final int STATE_DONE = 4;//提交完成
    /**
     * With 0, toggleAudioPlayback restarts the teacher audio from its URL; with 1 it resumes the
     * paused player.
     */
    private int audioState = 0;//音频状态 0 未开始播放 1 已开始播放

    /**
     * Both handlers route to handleProgressMessage; comparing a message's target with audioHandler
     * tells the teacher audio apart from the preview video.
     */
    private Handlers.ActivityHandler audioHandler;//音频消息处理
    private Handlers.ActivityHandler videoHandler;//视频消息处理
    /**
     * Updated by onPageSelected and used by the undo button to pick the board to undo.
     */
    private int currentPage;//当前作业图索引
    private boolean isLayoutReady;//子控件初始化
    private int cupCountValue = 0, zanCountValue = 0;//奖杯 | 赞 数量
    /**
     * Last position reported by the preview video; onResume hands it back to the camera so the
     * preview continues from there.
     */
    private int audioProgress;
    /**
     * Ticks once per second while counting down. Each message lowers countdownSeconds and shows
     * it; at zero in READY it starts the recording, otherwise it schedules the next tick.
     */
    @SuppressLint("HandlerLeak")
    private final Handler countdownTicker = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            countdownSeconds--;
            LogUtils.d(LOG_TAG, "倒计时" + countdownSeconds);
            delayTimeText.setText(String.valueOf(countdownSeconds));
            // Starting from 3, the first tick after one second shows 2, the next 1, and the third
            // reaches 0, so recording begins about three seconds after the first message is sent.
            if (countdownSeconds == 0 && recordState == STATE_READY) {
                setDrawingEnabled(true);
                // Boards and both recorder singletons are emptied so the new recording starts with
                // no strokes or actions left from an earlier take.
                clearDrawboards();
                ClassActionRecorder.getInstance().clear();
                ActionFileStore.getInstance().clear();
                // The camera is started only if it exists and is not already recording, so a
                // repeated zero tick cannot start it twice.
                if (groupView.getCamera() != null && !groupView.getCamera().isRecording()) {
                    groupView.setVisibility(View.VISIBLE);
                    groupView.getCamera().startRecording();
                    recordTimeLayout.setVisibility(View.VISIBLE);
                    groupView.startRecordTimer((AppCompatTextView) recordTimeLayout.findViewById(R.id.class_review_tv_record_time));
                }
                // From here on, onPause ends the recording and the reward buttons become active.
                recordState = STATE_RECORDING;
                // Drops any pending ticks so the counter stops at zero.
                countdownTicker.removeCallbacksAndMessages(null);
                delayTimeText.setVisibility(View.GONE);
                controlButton.setImageResource(R.drawable.class_review_status_pause);
                // The control button was made unclickable when the task check began in
                // handleControlAction; it is re-enabled here with the pause icon.
                controlButton.setClickable(true);
                // The explain popup stays read-only while recording.
                if(explainPopup!=null)
                    explainPopup.setEditable(false);
            } else {
                // Re-posting the message is what keeps the countdown going; removing it stops the
                // timer.
                countdownTicker.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Shared callback for both AudioPlayer handlers; msg.getTarget() tells the teacher audio
     * apart from the preview video. what 0 is end of playback, 1 is a position passed as an
     * Integer in msg.obj, and 2 clears the boards for the video only.
     */
    public void handleProgressMessage(Message msg) {
        LogUtils.d(LOG_TAG, "what = " + msg.what + " content = " + msg.obj);
        switch (msg.what) {
            case 0:
                // When the teacher audio ends, audioState goes back to 0 so the next tap plays it
                // again from the start, and the ring is reset.
                if (msg.getTarget() == audioHandler) {
                    audioState = 0;
                    progressView.setProgress(0f);
                    audioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
                } else {
                    // When the preview video ends, its position is reset and startPreview runs
                    // again, so the preview restarts from the beginning.
                    audioProgress = 0;
                    //播放结束
                    startPreview();//开始预览
                }
                break;
            case 1:
                if (msg.getTarget() == audioHandler) {
                    float progress = (Integer) msg.obj;
                    // Position becomes a float so the division is not integer division. For
                    // example, 15000 of a 60000 duration gives 0.25 × 360 = 90 degrees.
                    int angle = (int) (progress / audioPlayer.getDuration() * 360);
                    progressView.setProgress(angle);
                } else {
                    //视频播放进度
                    audioProgress = (Integer) msg.obj;
                    // Preview video positions go to the presenter as well as into audioProgress.
                    presenter.setProgress((Integer) msg.obj);
                }
                break;
            case 2:
                if (msg.getTarget() != audioHandler) {
                    // Only messages from the video handler clear the boards; the same code from
                    // the teacher audio is ignored.
                    clearDrawboards();
                }
                break;
        }
    }

    /**
     * 点赞鼓掌动画
     */
    public void playRewardAnimation(View reward, TextView countText, int resId, int incrementCount, boolean isTeacherPreview) {
        // Makes the Lottie view, the reward icon and its counter visible, then plays the given raw
        // animation. For an incrementCount of 3 the counter reads "x 3".
        lottieView.setVisibility(View.VISIBLE);
        lottieView.setAnimation(resId);
        lottieView.playAnimation();
        reward.setVisibility(View.VISIBLE);
        countText.setVisibility(View.VISIBLE);
        countText.setText(String.format("%s %s", "x", incrementCount));
    }


    /**
     * 接收录制时间事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordTimeEvent(RecordTimeEvent recordTimeEvent) {
        // Requires the EventBus registration done in onCreate; the event is only stored, not acted
        // on.
        this.recordTimeEvent = recordTimeEvent;
    }

    @Override
    public int getLayoutId() {
        // Layout resource the base activity uses for this screen.
        return R.layout.activity_review_art;
    }

    @Override
    public View getLayoutView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole time this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The presenter must exist before loadTaskData, which sends requests through it.
        presenter = RevealReviewManager.createRevealReviewPresenterImplDelegate(this);
        // bindViews reads the task, teacher, student and user ids from the intent, so it has to
        // run before loadTaskData uses them.
        bindViews();
        bindCameraListener();
        loadTaskData(taskId, teacherId);
        // Registers for RecordTimeEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Type 0 means the permission result only produces a toast; the control button later asks
        // again with type 1.
        requestRecordPermission(0);
    }

    /**
     * 初始化控件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.record_class_layout);
        backButton = (AppCompatImageView) findViewById(R.id.include_review_title_back);
        backButton.setOnClickListener(this);
        titleText = (AppCompatTextView) findViewById(R.id.include_review_title_text);
        infoText = (AppCompatTextView) findViewById(R.id.include_review_title_info);
        nameText = (AppCompatTextView) findViewById(R.id.include_review_title_name);
        progressView = (CircleProgrossView) findViewById(R.id.include_review_title_thumb);
        audioButton = (AppCompatImageView) findViewById(R.id.include_review_title_audio);
        titleRightLayout = (RelativeLayout) findViewById(R.id.include_review_title_right);
        titleRightLayout.setOnClickListener(this);
        explainButton = (AppCompatImageView) findViewById(R.id.include_review_tool_explain);
        explainButton.setOnClickListener(this);
        undoButton = (AppCompatImageView) findViewById(R.id.include_review_tool_undo);
        undoButton.setOnClickListener(this);
        toolCupButton = (AppCompatImageView) findViewById(R.id.include_review_tool_cup);
        toolCupButton.setOnClickListener(this);
        toolZanButton = (AppCompatImageView) findViewById(R.id.include_review_tool_zan);
        toolZanButton.setOnClickListener(this);
        zanCountText = (AppCompatTextView) findViewById(R.id.class_review_design_zan);
        cupCountText = (AppCompatTextView) findViewById(R.id.class_review_design_cup);
        zanLayout = (LinearLayout) findViewById(R.id.class_review_design_zan_layout);
        cupLayout = (LinearLayout) findViewById(R.id.class_review_design_cup_layout);
        lottieView = (LottieAnimationView) findViewById(R.id.lottie);
        designViewPager = (LazyViewPager) findViewById(R.id.class_review_design_viewpager);
        controlButton = (AppCompatImageView) findViewById(R.id.include_review_tool_control);
        controlButton.setOnClickListener(this);
        delayTimeText = (AppCompatTextView) findViewById(R.id.class_review_design_delay_time);
        groupView = (ReviewGroupView) findViewById(R.id.class_review_design_group_layout);
        submitButton = (AppCompatImageView) findViewById(R.id.class_review_design_submit);
        submitButton.setOnClickListener(this);
        resetButton = (AppCompatImageView) findViewById(R.id.class_review_design_reset);
        resetButton.setOnClickListener(this);
        toolLayout = (RelativeLayout) findViewById(R.id.class_review_tool);
        submitWaitLayout = (RelativeLayout) findViewById(R.id.submit_wait_dialog);

        bottomTabLayout = (TabLayout) findViewById(R.id.tl_reviewed_bear_bottom_title);
        tipArrowView = (AppCompatImageView) findViewById(R.id.iv_reviewed_bear_bottom_tip_arrow);
        saveText = (AppCompatTextView) findViewById(R.id.iv_reviewed_bear_bottom_save);
        saveText.setOnClickListener(this);
        bottomViewPager = (ViewPager2) findViewById(R.id.vp_reviewed_bear_bottom_viewPager2);
        maskView = findViewById(R.id.tb_mengceng);
        maskView.setOnClickListener(this);
        bottomSheetLayout = (RelativeLayout) findViewById(R.id.bottom_sheet);
        recordTimeLayout = (ViewGroup) findViewById(R.id.class_review_ll_record_time);
        // These ids come from the launching intent and are reused for loading, saving and
        // submitting.
        taskId = getIntent().getStringExtra("taskId");
        teacherId = getIntent().getStringExtra("teacherId");
        studentId = getIntent().getStringExtra("studentId");
        userId = getIntent().getStringExtra("userId");
        screenWidth = SettingsManager.getInstance(this).getScreenWidth();
        loadingView = findViewById(R.id.record_class_loading);
        // The button starts with the resume icon; the countdown changes it to pause when recording
        // begins.
        controlButton.setImageResource(R.drawable.class_review_status_resume);
        // The camera group stays invisible until the countdown reaches zero.
        groupView.setVisibility(View.INVISIBLE);
        isLayoutReady = true;

        AnimUtils.setupLottie(lottieView);
        // sheetBehavior controls the comment panel's collapse and expansion; toggleBottomSheet and
        // the save and mask clicks set its state.
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        tipArrowView.setImageResource(R.drawable.reviewed_commont_bottom_up_icon);
        // On each state change the arrow icon flips, and the sheet is capped at two thirds of the
        // screen height. For example, on a 1920 px screen any sheet taller than 1280 px is set to
        // 1280.
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                LogUtils.d(LOG_TAG, "newState:" + newState);
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    tipArrowView.setImageResource(R.drawable.reviewed_commont_bottom_down_icon);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    tipArrowView.setImageResource(R.drawable.reviewed_commont_bottom_up_icon);
                }
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                if (bottomSheet.getHeight() > DensityUtils.getScreenHeight(RevealReviewActivity.this) * 2 / 3) {
                    layoutParams.height = DensityUtils.getScreenHeight(RevealReviewActivity.this) * 2 / 3;
                    bottomSheet.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                LogUtils.d(LOG_TAG, "onSlide()---slideOffset:" + slideOffset);
            }
        });

        // Applies the same two-thirds height before the sheet first opens.
        ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
        layoutParams.height = DensityUtils.getScreenHeight(this) * 2 / 3;
        bottomSheetLayout.setLayoutParams(layoutParams);
    }

    /**
     * 添加相机监听事件
     */
    private void bindCameraListener() {
        // Any camera status callback ends the recording and shows the submit chooser;
        // finishRecording ignores it unless the state is RECORDING.
        groupView.setCameraStatusListener(state -> finishRecording(true));
    }

    /**
     * 加载Task数据
     */
    private void loadTaskData(String taskId, String teacherId) {
        // The content stays hidden behind the loading view until setData shows it.
        rootLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // With no network the retry view appears at once and no request is sent.
        if (NetworkUtils.isConnected(this)) {
            loadingView.showLoading();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("taskId", taskId);
            params.put("teacherId", teacherId);
            // Two requests go out: the task itself keyed by task and teacher, and the saved
            // comment words keyed by task and student.
            presenter.initData(this, params);
            HashMap<String, String> params2 = new HashMap<String, String>();//加载保存好的commentWord
            params2.put("taskId", taskId);
            params2.put("studentId", studentId);
            presenter.fetchCommentData(this, params2);
        } else {
            resetData();
        }
    }

    /**
     * 加载失败，显示重试
     */
    @MVP_Itr
    public void resetData() {
        // The retry action calls loadTaskData again with the same stored ids.
        if (loadingView != null) {
            loadingView.showError();
            loadingView.setRetryLoadingListener(() -> {
                reloadTaskData();
            });
        }
    }

    /**
     * 加载任务数据
     * @param data RecordClassBean
     */
    @MVP_Itr
    public void setData(Object data) {
        rootLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        // Expects a RecordClassBean; any other type fails the cast.
        RecordClassBean bean = (RecordClassBean) data;
        // With a sound URL the player is created once and reused, and playback starts at once;
        // without one the audio control is hidden and its tap area disabled.
        if (!TextUtils.isEmpty(bean.getTaskSound())) {
            audioUrl = bean.getTaskSound();
            if (audioPlayer == null) {
                audioHandler = new Handlers.ActivityHandler(this);
                audioPlayer = new AudioPlayer(this, audioHandler);
            }
            startTeacherAudio();
        } else {
            titleRightLayout.setClickable(false);//没有音频禁止点击
            audioButton.setVisibility(View.GONE);
        }
        titleText.setText(bean.getCourseName());
        nameText.setText(bean.getUsername());
        infoText.setText(String.format("%s %s", bean.getSex(), bean.getGrade()));
        Glide.with(this).load(bean.getHead()).into(progressView.getBigCircleImageView());
        // Scripts are appended, so a second setData call adds to what is already there.
        if (bean.getCommentScript().size() > 0) {
            commentScripts.addAll(bean.getCommentScript());
        }
        // Each task image becomes one DrawboardView page; the page listener keeps currentPage in
        // step.
        drawAdapter = new DrawboardAdapter(createDrawboardViews(bean.getTaskImages()));
        designViewPager.setAdapter(drawAdapter);
        designViewPager.setOnPageChangeListener(this);
    }

    /**
     * 更新作业图并重新开始倒计时
     * @param data RecordClassBean
     */
    @MVP_Itr
    public void updateData(Object data) {
        RecordClassBean bean = (RecordClassBean) data;
        // The boards are rebuilt only when the new bean has images; the countdown restarts in any
        // case.
        if (bean != null && bean.getTaskImages() != null && bean.getTaskImages().size() > 0) {
            drawAdapter = new DrawboardAdapter(createDrawboardViews(bean.getTaskImages()));
            designViewPager.setAdapter(drawAdapter);
            designViewPager.setOnPageChangeListener(this);
        }
        restartCountdownUi();
    }


    /**
     * 创建作业图表
     */
    private List<DrawboardView> createDrawboardViews(List<RecordClassBean.CourseTaskBean> images) {
        ArrayList<DrawboardView> views = new ArrayList<>();
        int index = 0;
        // The loop index is passed to setBgImage, so each board knows its page position.
        for (RecordClassBean.CourseTaskBean image : images) {
            DrawboardView view = new DrawboardView(this);
            view.setBgImage(index, image.getTaskImage());
            loadDrawboardImage(view, image.getTaskImage());
            views.add(view);
            index++;
        }
        return views;
    }


    /**
     * 加载图表
     * @param drawboardView
     * @param result
     */
    private void loadDrawboardImage(final DrawboardView drawboardView, String result) {
        // An empty URL leaves the board without a background image.
        if (!TextUtils.isEmpty(result)) {
            Glide.with(this)
                    .load(result).fitCenter()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The image's intrinsic width is treated as dp. For example, width 300
                            // at density 3 gives 900 px; on a 1080 px screen 1080 > 900, so the
                            // board wraps its content, otherwise it fills the parent.
                            int width = resource.getIntrinsicWidth();
                            if (DensityUtils.getScreenWidth(RevealReviewActivity.this) > DensityUtils.dip2px(RevealReviewActivity.this, width)) {
                                ViewGroup.LayoutParams layoutParams = drawboardView.getLayoutParams();
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                drawboardView.setLayoutParams(layoutParams);
                            } else {
                                ViewGroup.LayoutParams layoutParams = drawboardView.getLayoutParams();
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                drawboardView.setLayoutParams(layoutParams);
                            }
                            // Returning false in both callbacks lets Glide go on to put the
                            // drawable into the board.
                            return false;
                        }
                    })
                    .into(drawboardView);
        }
    }

    /**
     * 播放老师录音
     */
    private void startTeacherAudio() {
        // Plays from the URL and marks audioState as started, then turns the avatar ring into a
        // progress ring starting at 270 degrees.
        audioPlayer.play(audioUrl);
        audioState = 1;
        progressView.setAngle(270);
        progressView.setProgress(0f);
        progressView.setIsprogress(true);
        progressView.setBorderWidth(5);
        progressView.setBorderColor(R.color.class_room_ffffff);
        audioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_pause, null));
    }


    /**
     * 加载批语描述
     */
    private void requestCommentWords() {
        // For each template it takes the content of the first selected script inside the first
        // selected level; a template with no selection adds an entry with no content.
        ArrayList<CommentBean> list = new ArrayList<>(commentMap.values());
        ArrayList<CommentBaseBean> datas = new ArrayList<>();
        for (CommentBean bean : list) {
            CommentBaseBean baseBean = new CommentBaseBean();
            baseBean.setTemplateName(bean.getTemplateName());
            for (CommentBean.LevelScriptListBean levelBean : bean.getLevelScriptList()) {
                if (levelBean.isSelect()) {
                    for (CommentBean.LevelScriptListBean.ScriptListBean scriptBean : levelBean.getScriptList()) {
                        if (scriptBean.isSelect()) {
                            baseBean.setScriptContent(scriptBean.getScriptContent());
                            break;
                        }
                    }
                    break;
                }
            }
            datas.add(baseBean);
        }
        // The presenter rebuilds commentWords only when the new entries are not all already
        // present, by equals, in the previous list.
        if (commentBaseList == null || !commentBaseList.containsAll(datas)) {
            commentBaseList = datas;
            commentWords = presenter.handleCommentWords(commentBaseList);
        }
    }

    /**
     * 组装要保存的批语
     */
    private List<CommentSubmitBean> buildSubmitComments() {
        ArrayList<CommentBean> list = new ArrayList<>(commentMap.values());
        ArrayList<CommentSubmitBean> datas = new ArrayList<>();
        for (CommentBean bean : list) {
            CommentSubmitBean submitBean = new CommentSubmitBean();
            // Course, template and script ids are parsed with Integer.valueOf, so a non-numeric id
            // throws NumberFormatException.
            submitBean.setCourseId(Integer.valueOf(bean.getCourseId()));
            submitBean.setTemplateId(Integer.valueOf(bean.getTemplateId()));
            submitBean.setTeacherId(teacherId);
            submitBean.setStudentId(studentId);
            for (CommentBean.LevelScriptListBean levelBean : bean.getLevelScriptList()) {
                if (levelBean.isSelect()) {
                    // Level number and script id come from the first selected level and its first
                    // selected script, in the same way as requestCommentWords.
                    submitBean.setLevelNo(levelBean.getLevelNo());
                    for (CommentBean.LevelScriptListBean.ScriptListBean scriptBean : levelBean.getScriptList()) {
                        if (scriptBean.isSelect()) {
                            submitBean.setScriptId(Integer.valueOf(scriptBean.getScriptId()));
                            break;
                        }
                    }
                    break;
                }
            }
            datas.add(submitBean);
        }
        return datas;
    }


    /**
     * 加载批语
     * @param data
     */
    @MVP_Itr
    public void updatecommentScript(List<CommentBean> data) {
        // templateList is set first because the later steps and isAllCommentsSaved read it.
        templateList = data;
        setupTabMode();
        setupCommentPager(data);
        initCommentMap(data);
        // Right after loading, savedCommentCount is still 0, so saving is clickable only if there
        // are no templates.
        saveText.setClickable(isAllCommentsSaved());
        // An empty commentWords means nothing was saved before, so the comment sheet and mask open
        // and the tools are hidden.
        if (TextUtils.isEmpty(commentWords)) {
            ViewUtils.show(maskView, bottomSheetLayout);
            ViewUtils.hide(toolLayout);
        } else {
            ViewUtils.hide(maskView, bottomSheetLayout);
            ViewUtils.show(toolLayout);
        }
    }

    /**
     * 加载已保存的批语内容
     */
    @MVP_Itr
    public void updatefetchCommentWords(String words) {
        // Saved words arrive here; the comment sheet is hidden in favour of them.
        commentWords = words;
        ViewUtils.hide(maskView, bottomSheetLayout);
    }

    /**
     * 设置TabMode
     */
    private void setupTabMode() {
        // 设置tab模式
        bottomTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Each call adds another listener, so this is expected to run once per load.
        bottomTabLayout.addOnTabSelectedListener(this);
    }

    /**
     * VP适配
     * @param datas
     */
    private void setupCommentPager(List<CommentBean> datas) {
        FragmentBottomAdapter fragmentBottomAdapter = new FragmentBottomAdapter(this);
        fragmentBottomAdapter.setComments(datas);
        fragmentBottomAdapter.setTabListener(this);
        // Swiping is turned off so only tab selection changes the page.
        bottomViewPager.setUserInputEnabled(false);
        // Keeps every comment page alive, so selections on tabs that are off screen are not lost.
        bottomViewPager.setOffscreenPageLimit(datas.size());//缓存全部页面
        bottomViewPager.setAdapter(fragmentBottomAdapter);
        //自定义tab布局
        new TabLayoutMediator(bottomTabLayout, bottomViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                RelativeLayout view = (RelativeLayout) View.inflate(RevealReviewActivity.this, R.layout.reviewed_tab_item_layout, null);
                TextView textView = view.findViewById(R.id.tab_item_des);
                textView.setText(datas.get(position).getTemplateName());
                tab.setCustomView(view);
                tab.setTag(position);
            }
        }).attach();

    }

    /**
     * 初始化批语映射
     */
    private void initCommentMap(List<CommentBean> beans) {
        if (beans == null) return;
        for (int i = 0; i < beans.size(); i++) {
            // Every template starts with an empty CommentBean; templates sharing a name share one
            // key, so the map can have fewer entries than templates.
            commentMap.put(beans.get(i).getTemplateName(), new CommentBean());
        }
    }

    /**
     * 更新保存按钮状态
     */
    private void updateSaveButton() {
        saveText.setClickable(isAllCommentsSaved());
        saveText.setBackgroundResource(isAllCommentsSaved() ? R.drawable.reviewed_class_bottom_save_bg : R.drawable.reviewed_class_bottom_unsave_bg);
    }

    /**
     * 更新TabLayout选中状态
     */
    @SuppressLint("ResourceAsColor")
    private void updateTabState() {
        // A non-null value counts as chosen: the tab turns red with white text, otherwise grey.
        CommentBean commentBean = commentMap.get(templateList.get(currentTabIndex).getTemplateName());
        int type = commentBean != null ? 1 : 0;
        TabLayout.Tab tabAt = bottomTabLayout.getTabAt(currentTabIndex);
        ((TextView) tabAt.getCustomView().findViewById(R.id.tab_item_des)).setTextColor(getResources().getColor(type == 1 ? R.color.color_ffffffff : R.color.color_999999));
        tabAt.getCustomView().setBackgroundResource(type == 1 ? R.color.color_FF6555 : R.color.color_F2F2F2);
        // After a choice, selection moves to the next tab if auto-advance is on. For example, with
        // three tabs a choice on tab 0 selects tab 1, and a choice on tab 2 stays put.
        if (autoAdvanceTab && type == 1 && currentTabIndex < bottomTabLayout.getTabCount() - 1) {
            currentTabIndex++;
            TabLayout.Tab tab = bottomTabLayout.getTabAt(currentTabIndex);
            tab.select();
        }
    }

    /**
     * 提交结果回调
     * @param isCheckedSuccess
     */
    @MVP_Itr
    public void onSubmitStatus(boolean isCheckedSuccess) {
        // On success the recording cache, the action recorder and the stored action file are
        // cleared, then a refresh is posted before the screen closes.
        if (isCheckedSuccess) {
            submitWaitLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(groupView.getCamera().getCacheDir())) {
                FileUtils.deleteDir(groupView.getCamera().getCacheDir());
            }
            ClassActionRecorder.getInstance().release();
            ActionFileStore.getInstance().clear();
            RxBus.getDefault().post("REFRESH_MAIN", "refresh");
            this.finish();
        } else {
            submitWaitLayout.setVisibility(View.GONE);
            // On failure during preview the screen is left as it is; otherwise the submit chooser
            // is shown again if it exists.
            if (recordState == STATE_PREVIEW) return;
            if (selectPopup != null) {
                selectPopup.showAtLocation(rootLayout, Gravity.TOP, 0, 0);
            }
        }
    }

    /**
     * 隐藏批语面板，显示工具栏
     */
    @MVP_Itr
    public void updateHasNotcommentScript() {
        // Hides the comment sheet and mask and shows the recording tools.
        ViewUtils.hide(maskView, bottomSheetLayout);
        ViewUtils.show(toolLayout);
    }

    /**
     * 点评改变
     * @param data
     */
    @Override
    public void onCommentSelected(CommentBean data) {
        // A null selection means a comment was removed, so the saved count goes down; anything
        // else raises it.
        if (data == null) savedCommentCount--;
        else savedCommentCount++;
        // The choice is stored under the current tab's template name, so currentTabIndex must
        // match the tab whose fragment reported it.
        commentMap.put(templateList.get(currentTabIndex).getTemplateName(), data);
        updateSaveButton();
        updateTabState();
        Gson gson = new Gson();
        LogUtils.d(LOG_TAG, "commentSaveMap:" + gson.toJson(commentMap));
    }

    /******************************************** Tab监听 ************************************************/
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // For example, going from tab 1 to tab 2 (difference 1) keeps auto-advance on; jumping
        // back from tab 3 to tab 0 (difference -3) turns it off.
        autoAdvanceTab = ((int) tab.getTag() - currentTabIndex == 1 || (int) tab.getTag() - currentTabIndex == 0);
        currentTabIndex = (int) tab.getTag();
        // Shows the indicator inside the tab's custom view; onTabUnselected hides it again.
        tab.getCustomView().findViewById(R.id.im_tabIndicator).setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.im_tabIndicator).setVisibility(View.GONE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    /******************************************** Tab监听 ************************************************/


    /******************************************** 权限 ************************************************/
    public void requestRecordPermission(final int type) {
        // Asks for the microphone permission; type is passed through to onPermissionResult to
        // choose what happens afterwards.
        PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO)//要申请的权限
                .onExplainRequestReason((request, finger, length) -> showMicrophoneRationale(request, finger, length))
                .onForwardToSettings((dialog, dails) -> showMicrophoneSettingsRationale(dialog, dails))
                .request((isMust, grant, deny) -> onPermissionResult(type, isMust, grant, deny));
    }

    /**
     * 权限判断
     * @param type
     * @param isMust
     * @param grant
     * @param deny
     */
    private void onPermissionResult(int type, boolean isMust, List<String> grant, List<String> deny) {
        // The first flag is PermissionX's all-granted result. With type 1 the control action runs;
        // with type 0 only a toast is shown; any refusal gives the denied toast.
        if (isMust && type == 1) {
            handleControlAction();
        } else if (isMust && type == 0) {
            Toast.makeText(RevealReviewActivity.this, "权限已通过：", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(RevealReviewActivity.this, "您拒绝了如下权限：", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 申请权限
     * @param request
     * @param finger
     * @param length
     */
    private void showMicrophoneRationale(ExplainScope request, List<String> finger, boolean length) {
        // Shown when PermissionX reports that a rationale is needed before asking again.
        request.showRequestReasonDialog(new PermissionTipDialog(RevealReviewActivity.this, "艺课批改想访问您的麦克风", finger));
    }

    /**
     * 引导手动设置权限
     * @param dialog
     * @param dails
     */
    private void showMicrophoneSettingsRationale(ForwardScope dialog, List<String> dails) {
        // Shown when the permission can only be granted from system settings.
        dialog.showForwardToSettingsDialog(new PermissionTipDialog(RevealReviewActivity.this, "艺课批改需要您手动设置您的麦克风权限", dails));
    }

    @MVP_Itr
    public AudioPlayer getAudioPlayer() {
        // May be null before setData creates it or after releasePlayers.
        return audioPlayer;
    }

    @MVP_Itr
    public AudioPlayer getVideoPlayer() {
        // Null until startPreview creates it and again after releasePlayers.
        return videoPlayer;
    }
    /******************************************** 权限 ************************************************/


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View v) {
        // Leaving stops the countdown and deletes the camera's cache directory before finishing.
        if (v.getId() == R.id.include_review_title_back) {
            if (countdownTicker != null) {
                countdownTicker.removeCallbacksAndMessages(null);
            }
            //关闭页面先清除之前录制的缓存文件
            if (!TextUtils.isEmpty(groupView.getCamera().getCacheDir())) {
                FileUtils.deleteDir(groupView.getCamera().getCacheDir());
            }
            this.finish();
        } else if (v.getId() == R.id.include_review_title_right) {
            toggleAudioPlayback();
        } else if (v.getId() == R.id.include_review_tool_explain) {
            // The listener is only used if the popup is being created now; a popup that already
            // exists keeps the listener it was built with.
            toggleExplainPopup(v1 -> onExplainShown(v1));
            // While recording, the popup shown here is forced to read-only.
            if (recordState == STATE_RECORDING)
                explainPopup.setEditable(false);
        } else if (v.getId() == R.id.include_review_tool_undo) {
            // Undoes the last stroke on the page selected in the pager.
            undoDrawboardAt(currentPage);
        } else if (v.getId() == R.id.include_review_tool_cup) {
            // Rewards count only while recording or previewing, and not while a reward animation
            // is still visible. The action is logged with code 3 for the cup and 2 for the like,
            // the same codes onEvent replays.
            if (recordState == STATE_RECORDING || recordState == STATE_PREVIEW) {//录制或预览阶段
                if (lottieView.getVisibility() == View.GONE) {
                    reportClassAction(3);
                    playRewardAnimation(cupLayout, cupCountText, R.raw.trophy, ++cupCountValue, false);
                }
            }
        } else if (v.getId() == R.id.include_review_tool_zan) {
            if (recordState == STATE_RECORDING || recordState == STATE_PREVIEW) {//录制或预览阶段
                if (lottieView.getVisibility() == View.GONE) {
                    reportClassAction(2);
                    playRewardAnimation(zanLayout, zanCountText, R.raw.like, ++zanCountValue, false);
                }
            }
        } else if (v.getId() == R.id.include_review_tool_control) {
            // The control button always goes through the permission check; type 1 continues to
            // handleControlAction once granted.
            requestRecordPermission(1);
        } else if (v.getId() == R.id.class_review_design_submit) {
            // Submit and reset first show a confirmation; action 2 submits and any other action
            // restarts the recording.
            showPermissionDialog(2);
        } else if (v.getId() == R.id.class_review_design_reset) {
            showPermissionDialog(1);
        } else if (v.getId() == R.id.dialog_review_button_reset) {
            // These three ids belong to the chooser built in showSelectDialog.
            selectPopup.dismiss();
            restartRecording();
        } else if (v.getId() == R.id.dialog_review_button_preview) {
            selectPopup.dismiss();
            startPreview();
        } else if (v.getId() == R.id.dialog_review_button_submit) {
            selectPopup.dismiss();
            submitReview();
        } else if (v.getId() == R.id.iv_reviewed_bear_bottom_save) {
            //底部保存批语按钮
            ViewUtils.hide(maskView, bottomSheetLayout);
            ViewUtils.show(toolLayout);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            saveCommentsIfChanged();
            requestCommentWords();
            toggleExplainPopup(v1 -> onExplainHidden(v1));
            explainPopup.setContent(commentWords);
            explainPopup.setEditable(true);
        } else if (v.getId()==R.id.tb_mengceng){
            //顶部mask
            maskView.setVisibility(View.GONE);
            ViewUtils.show(toolLayout);
            sheetBehavior.setPeekHeight(0);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * 每个tab点评，做修改了就保存
     */
    private void saveCommentsIfChanged() {
        List<CommentSubmitBean> datas = buildSubmitComments();
        // A save happens if nothing was saved yet or some new entry is not, by equals, among those
        // saved last.
        boolean isChanged = !(submitComments != null && submitComments.containsAll(datas));
        if (isChanged) {
            presenter.saveComment(getBaseContext(), datas);
            submitComments = datas;
        }
    }

    /**
     * 显示确认对话框，action 为 2 时确认后提交，否则确认后重新录制
     * @param action
     */
    private void showPermissionDialog(int action) {
        DialogPopupHelper.showMainDialog(this, action, new DialogPopupHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Any action other than 2 leads to a restart.
                if (action == 2) {
                    submitReview();
                } else {
                    restartRecording();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 关闭讲解弹窗并展开底部批语面板
     */
    private void onExplainShown(View v) {
        // Replaces the explain popup with the comment sheet, which toggleBottomSheet then expands
        // or collapses.
        explainPopup.dismiss();
        maskView.setVisibility(View.VISIBLE);
        bottomSheetLayout.setVisibility(View.VISIBLE);
        toggleBottomSheet();
    }
    /**
     * 关闭讲解弹窗并切换底部批语面板
     */
    private void onExplainHidden(View v) {
        explainPopup.dismiss();
        ViewUtils.show(maskView, bottomSheetLayout);
        toggleBottomSheet();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing while recording ends the take without the chooser; the state becomes CONFIRM,
        // and onResume shows the chooser.
        switch (recordState) {
            case STATE_CONFIRM:
                break;
            case STATE_PREVIEW:
                break;
            case STATE_RECORDING:
                finishRecording(false);
                if (videoPlayer != null) videoPlayer.pause();
                if (audioPlayer != null) {
                    audioPlayer.pause();
                    audioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
                }
                break;
            case STATE_READY:
                // A countdown in progress is cancelled and the control button re-enabled so the
                // user can start again; onResume resets the count to 3.
                if (countdownTicker != null && countdownTicker.hasMessages(0)) {
                    countdownTicker.removeCallbacksAndMessages(null);
                    delayTimeText.setVisibility(View.GONE);
                    controlButton.setClickable(true);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any open explain popup is closed on return and its button icon reset.
        if (explainPopup != null && explainPopup.isShowing()) {
            explainPopup.dismiss();
            explainButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_explain, null));
        }
        if (recordState == STATE_READY) {
            groupView.getEnd().setVisibility(View.INVISIBLE);
            controlButton.clearAnimation();
            controlButton.setAlpha(1f);
            controlButton.setVisibility(View.VISIBLE);
            countdownSeconds = 3;
        }
        // In preview the camera's player is rebound to the video player at audioProgress, so
        // playback resumes where it stopped.
        if (recordState == STATE_PREVIEW) {
            groupView.getCamera().setCameraStatus(1);
            groupView.getCamera().setPlayerSource(videoPlayer.getMediaPlayer(), groupView.getCamera().getCacheDir(), audioProgress);
        }
        if (recordState == STATE_CONFIRM) {
            showSelectDialog();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation and recording timer are stopped and the players released before the
        // recorder singletons are cleared and EventBus is unregistered.
        LottieAnimationView view = this.lottieView;
        if (view != null) {
            view.cancelAnimation();
            this.lottieView.removeAllAnimatorListeners();
            this.lottieView = null;
        }
        ReviewGroupView reviewGroupView = this.groupView;
        if (reviewGroupView != null) {
            reviewGroupView.stopRecordTimer();
            this.groupView = null;
        }
        releasePlayers();
        ClassActionRecorder.getInstance().release();
        ActionFileStore.getInstance().clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity closes the explain popup.
        if (explainPopup != null && explainPopup.isShowing()) {
            explainButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_explain, null));
            explainPopup.dismiss();
        }
        return super.onTouchEvent(event);
    }

    @MVP_Itr
    public void onToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void releasePlayers() {
        // Players and their handlers are released and nulled, so getVideoPlayer and getAudioPlayer
        // return null and startPreview builds new ones.
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (audioHandler != null) {
            audioHandler.removeCallbacksAndMessages(null);
            audioHandler = null;
        }
        if (videoHandler != null) {
            videoHandler.removeCallbacksAndMessages(null);
            videoHandler = null;
        }

    }

    /**
     * 提交参数
     */
    private void submitReview() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("teacherId", teacherId);
        params.put("studentId", studentId);
        params.put("userId", userId);
        // Reads recordTimeEvent directly, so at least one RecordTimeEvent must have arrived before
        // submitting.
        params.put("videoCommentSecond", String.valueOf(recordTimeEvent.getRecordTime()));
        params.put("suffix", ".mp4");
        // The file path sent is the camera's cache directory holding the recording.
        params.put("filePath", groupView.getCamera().getCacheDir());
        this.presenter.onSubmit(params);//提交数据
        // The wait overlay stays until onSubmitStatus hides it.
        submitWaitLayout.setVisibility(View.VISIBLE);//显示提交LoadingView
    }


    /**
     * 重置录制状态
     */
    private void resetRecordingUi() {
        clearDrawboards();
        toolLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
        cupCountValue = 0;
        zanCountValue = 0;
        // Both counters were just set to 0, so each label reads "x 0" and the layouts are hidden
        // until the next reward.
        zanCountText.setText(String.format("%s %s", "x", cupCountValue));
        zanLayout.setVisibility(View.INVISIBLE);
        cupCountText.setText(String.format("%s %s", "x", cupCountValue));
        cupLayout.setVisibility(View.INVISIBLE);
        isRecordFinished = false;
        // The previous take's files and recorded actions are discarded.
        if (!TextUtils.isEmpty(groupView.getCamera().getCacheDir())) {
            FileUtils.deleteDir(groupView.getCamera().getCacheDir());
        }
        ClassActionRecorder.getInstance().clear();
        ActionFileStore.getInstance().clear();
        controlButton.setImageResource(R.drawable.class_review_status_resume);
    }

    /**
     * 重新录制
     */
    private void restartRecording() {
        // The UI and state go back to READY before the countdown starts, so the zero tick sees
        // READY and begins recording.
        resetRecordingUi();
        setDrawingEnabled(true);
        countdownSeconds = 3;
        groupView.getCamera().setCameraStatus(0);
        groupView.setTime(0L);
        groupView.setCanMove(true);
        recordState = STATE_READY;
        if (audioPlayer != null) {
            audioPlayer.pause();
            // Teacher audio is paused and its control disabled during the countdown.
            titleRightLayout.setClickable(false);
            audioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
        }
        AnimUtils.startAnimation(groupView.getEnd());
        if (delayTimeText.getVisibility() == View.GONE) {
            delayTimeText.setVisibility(View.VISIBLE);
            delayTimeText.setText(String.valueOf(countdownSeconds));
        }
        // The first tick comes one second later; countdownTicker takes over from there.
        countdownTicker.sendEmptyMessageDelayed(0, 1000);
        if (designViewPager != null && designViewPager.getChildCount() > 0) {
            // The return to the first page is posted so it runs after pending layout work.
            designViewPager.post(() -> {
                returnToFirstPage();
            });
        }
        // Players are released last; the teacher audio player is only created again in setData.
        releasePlayers();
    }

    /**
     * 重新加载任务数据
     */
    private void reloadTaskData() {
        loadTaskData(this.taskId, this.teacherId);
    }

    /**
     * 重新录制
     */
    public void restartCountdownUi() {
        // Unlike restartRecording, this leaves countdownSeconds, recordState and the camera status
        // as they are and keeps the players.
        resetRecordingUi();
        delayTimeText.setVisibility(View.VISIBLE);
        delayTimeText.setText(String.valueOf(countdownSeconds));
        groupView.setCanMove(true);
        if (audioPlayer != null) {
            audioPlayer.pause();
            titleRightLayout.setClickable(false);
            audioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
        }
        countdownTicker.sendEmptyMessageDelayed(0, 1000);
        if (explainPopup != null) explainPopup.dismiss();
    }

    /**
     * 预览录制内容
     */
    private void startPreview() {
        // Preview moves the tools away and shows submit and reset, and the presenter is told to
        // start the preview at 0.
        recordState = STATE_PREVIEW;
        groupView.setCanMove(false);
        toolLayout.setVisibility(View.GONE);
        groupView.getEnd().clearAnimation();
        groupView.post(this::hideEndView);
        submitButton.setVisibility(View.VISIBLE);
        resetButton.setVisibility(View.VISIBLE);
        presenter.onPreview(0);
        // Reward counts restart at zero so replayed reward actions count up from the beginning.
        cupCountValue = 0;
        zanCountValue = 0;
        zanCountText.setText(String.format("%s %s", "x", cupCountValue));
        cupCountText.setText(String.format("%s %s", "x", cupCountValue));
        if (videoPlayer == null) {
            videoHandler = new Handlers.ActivityHandler(this);
            videoPlayer = new AudioPlayer(this, videoHandler);
        }
        // Plays the recorded file in the camera's cache directory through the camera view.
        videoPlayer.playVideo(this.groupView.getCamera().getCacheDir(), this.groupView.getCamera());
        // Boards are wiped and locked so replayed strokes draw on blank pages and cannot be
        // edited.
        clearDrawboards();//清除笔迹
        setDrawingEnabled(false);
        if (designViewPager != null && designViewPager.getChildCount() > 0) {
            designViewPager.post(() -> moveToFirstPage());
        }
    }


    /**
     * 课程数据状态变化
     * @param event
     */
    @MVP_Itr
    public void onEvent(ClassActionInfo event) {
        // Replays recorded actions: 2 and 3 match the like and cup codes from reportClassAction, 4
        // redraws a stroke at x and y on the board for that image index, 1 undoes on that board,
        // and 7 switches the pager to that page.
        switch (event.getAction()) {
            case 2:
                playRewardAnimation(zanLayout, zanCountText, R.raw.like, ++zanCountValue, false);
                break;
            case 3:
                playRewardAnimation(cupLayout, cupCountText, R.raw.trophy, ++cupCountValue, false);
                break;
            case 4:
                ((DrawboardView) drawAdapter.createView(designViewPager, event.getBgImageIndex())).replayAction(event, event.getX(), event.getY());
                break;
            case 1:
                ((DrawboardView) drawAdapter.createView(designViewPager, event.getBgImageIndex())).undo();
                break;
            case 7:
                if (designViewPager != null && designViewPager.getChildCount() > 0) {
                    designViewPager.post(() -> {
                        designViewPager.setCurrentItem(event.getBgImageIndex());
                    });
                }
                break;
        }
    }


    /**
     * 状态不同的点击操作
     */
    private void handleControlAction() {
        // While recording, only the timer stops and the popup becomes editable; the camera is
        // stopped in finishRecording. In READY the button is disabled until the countdown
        // re-enables it, and the presenter checks the task.
        switch (recordState) {
            case STATE_RECORDING:
                if (explainPopup != null) explainPopup.setEditable(true);
                groupView.stopRecordTimer();
                break;
            case STATE_READY:
                controlButton.setClickable(false);
                HashMap<String, String> params = new HashMap<>();
                params.put("taskId", taskId);
                params.put("teacherId", teacherId);
                presenter.onCheckTask(params);
                break;
        }
    }


    /**
     * 记录课堂动作
     */
    public void reportClassAction(int msgAction) {
        // Each action is stamped with the latest recording time; without a time event nothing is
        // recorded.
        if (recordTimeEvent != null) {
            ClassActionInfo actionInfo = new ClassActionInfo();
            actionInfo.setAction(msgAction);
            actionInfo.setTimePoint(recordTimeEvent.getRecordTime());
            ClassActionRecorder.getInstance().addAction(actionInfo);
        }
    }

    public void toggleBottomSheet() {
        // Expanding also shows the mask and sets a peek height of 115.5 dp.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            maskView.setVisibility(View.VISIBLE);
            sheetBehavior.setPeekHeight(DensityUtils.dp2px(115.5f));
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * 结束录制
     */
    private void finishRecording(boolean showDialog) {
        // The guard lets the camera listener and onPause both call this while a take is stopped
        // only once.
        if (recordState != STATE_RECORDING) {
            return;
        }
        // The state changes first, so callbacks started by stopping the camera see CONFIRM and
        // return at the guard.
        setRecordStateOf(STATE_CONFIRM);
        if (groupView.getCamera() != null && groupView.getCamera().isRecording()) {
            groupView.getCamera().stopRecording();
            groupView.stopRecordTimer();
        }
        recordTimeLayout.setVisibility(View.GONE);
        setDrawingEnabled(false);
        toolLayout.setVisibility(View.GONE);
        groupView.getCamera().setCameraStatus(1);
        groupView.setCanMove(false);
        Gson gson = new Gson();
        // The recorded actions are written out as JSON through ActionFileStore.
        ActionFileStore.getInstance().save(this, gson.toJson(ClassActionRecorder.getInstance().getActions()));
        // onPause passes false so that onResume shows the chooser instead.
        if (showDialog) {
            showSelectDialog();
        }
    }

    /**
     * 切换老师音频播放状态
     */
    private void toggleAudioPlayback() {
        // Taps are ignored with a wait toast until the presenter reports loading is done, and when
        // there is no player or URL.
        if (presenter.isLoad()) {
            if (audioPlayer != null && !TextUtils.isEmpty(audioUrl)) {
                if (audioPlayer.isPlaying()) {
                    audioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
                    audioPlayer.pause();
                } else {
                    //恢复播放
                    if (audioState == 0) {
                        startTeacherAudio();
                    } else {
                        audioPlayer.resume();
                    }
                    audioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_pause, null));
                }
            }
        } else {
            onToast("信息正在加载,请稍等");
        }
    }


    private boolean isAllCommentsSaved() {
        // For example, with three templates and three selections this is true; one deselection
        // drops the count to 2 and saving is blocked again.
        return savedCommentCount == templateList.size();
    }


    /**********************************************  清空画布 ****************************************************/
    private void clearDrawboards() {
        // Loops over the pager's current child count and passes each index to
        // drawAdapter.createView, casting the result to a board; the other board helpers below
        // work the same way.
        if (designViewPager != null && designViewPager.getChildCount() > 0) {
            for (int i = 0, size = designViewPager.getChildCount(); i < size; i++) {
                ((DrawboardView) drawAdapter.createView(designViewPager, i)).clear();
            }
        }
    }

    /**
     * Only passes the colour on to setPenColor3.
     */
    private void applyPenColor(String color) {
        setPenColor3(color);
    }

    private void setPenColor3(String color) {
        if (designViewPager != null && designViewPager.getChildCount() > 0) {
            for (int i = 0, size = designViewPager.getChildCount(); i < size; i++) {
                ((DrawboardView) drawAdapter.createView(designViewPager, i)).setPenColor(color);
            }
        }
    }

    /**
     * 创建讲解弹窗
     */
    private void createExplainPopup(View.OnClickListener listener) {
        // The popup starts with whatever commentWords holds at creation; the save click later
        // updates it with setContent.
        explainPopup = DialogPopupHelper.createRealReviewPopup(this, commentWords, listener);
    }

    /**
     * 设置画板是否可绘制
     */
    private void setDrawingEnabled(boolean canDraw) {
        if (designViewPager != null && designViewPager.getChildCount() > 0) {
            for (int i = 0, size = designViewPager.getChildCount(); i < size; i++) {
                ((DrawboardView) drawAdapter.createView(designViewPager, i)).setIsCanDrawLine(canDraw);
            }
        }
    }

    /**
     * 撤销笔记
     */
    private void undoDrawboardAt(int index) {
        if (designViewPager != null && designViewPager.getChildCount() > 0) {
            ((DrawboardView) drawAdapter.createView(designViewPager, index)).undo();
        }
    }


    /**
     * 切换讲解弹窗
     */
    private void toggleExplainPopup(View.OnClickListener listener) {
        // The popup is created on first use; later calls toggle it and swap the explain icon.
        if (explainPopup == null) createExplainPopup(listener);
        if (explainPopup.isShowing()) {
            explainButton.setImageDrawable(getResources().getDrawable(R.drawable.class_review_tool_explain));
            explainPopup.dismiss();
        } else {
            explainButton.setImageDrawable(getResources().getDrawable(R.drawable.class_review_tool_selected_explain));
            explainPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * 显示提交信息窗口
     */
    private void showSelectDialog() {
        // A new full-screen popup is built on each call; clipping is off so it can reach past the
        // window edges.
        View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_review_select_button, null);
        popupView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        selectPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        selectPopup.setClippingEnabled(false);
        dialogResetButton = (LinearLayout) popupView.findViewById(R.id.dialog_review_button_reset);
        dialogResetButton.setOnClickListener(this);
        dialogPreviewButton = (LinearLayout) popupView.findViewById(R.id.dialog_review_button_preview);
        dialogPreviewButton.setOnClickListener(this);
        dialogSubmitButton = (LinearLayout) popupView.findViewById(R.id.dialog_review_button_submit);
        dialogSubmitButton.setOnClickListener(this);
        selectPopup.showAtLocation(rootLayout, Gravity.TOP, 0, 0);
    }


    /******************************************* 作业首尾显示 ***********************************************/
    private void returnToFirstPage() {
        designViewPager.setCurrentItem(0);
    }

    private void hideEndView() {
        groupView.getEnd().setVisibility(View.INVISIBLE);
    }

    private void moveToFirstPage() {
       // Exceptions from the page change are caught and only printed.
       try {
           designViewPager.setCurrentItem(0);
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    private void setRecordStateOf(int STATE) {
        // Used by finishRecording to move to CONFIRM.
        recordState = STATE;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPage in step for the undo button.
        currentPage = position;
    }


}
