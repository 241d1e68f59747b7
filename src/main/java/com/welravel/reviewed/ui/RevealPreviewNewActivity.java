/*
 * Replays a recorded teacher review: a video plays while a background thread samples its position
 * every 10 ms, and each sample, handed to the main thread, goes to the presenter; onEvent and
 * onDraw take the actions to replay, such as strokes, undos, page changes and like or trophy
 * rewards, onto the board. Seeks, restarts and completion raise an epoch counter so that samples
 * read before them are discarded and the board stays in step with the video. A separate submitted
 * sound can be played from the title bar; starting the video pauses it and locks its button until
 * the video pauses or ends. onCreate builds the presenter before asking it for data, and
 * onUpdateData fills the page and then calls togglePlay.
 */
package com.welravel.reviewed.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welravel.component.base.BaseActivity;
import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ClassPreviewBaseInfo;
import com.welravel.reviewed.mvp.manager.RevealPreviewNewManager;
import com.welravel.reviewed.mvp.presenter.IRevealPreVideoPresenterImpl;
import com.welravel.reviewed.presenter.RevealPreviewNewPresenterImpl;
import com.welravel.reviewed.view.DrawboardView;
import com.welravel.reviewed.view.review.CircleProgrossView;
import com.welravel.reviewed.view.review.EmptyControlVideo;
import com.mvp.plugin.dependent.annotation.MVP_Itr;
import com.mvp.plugin.dependent.annotation.MVP_V;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.DensityUtils;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.AudioPlayer;
import unnamed.TimeUtils;
import unnamed.SettingsManager;
import unnamed.StatusBarUtils;
import unnamed.AnimUtils;
import unnamed.Handlers;

@SuppressLint({"NonConstantResourceId"})
@MVP_V(key = "RevealPreviewNew", packaged = "com.welravel.reviewed.mvp", presenters = {RevealPreviewNewPresenterImpl.class})
public class RevealPreviewNewActivity extends BaseActivity implements View.OnClickListener {

    // Handler given to the audio player; handleAudioMessage runs case 2 only for messages whose
    // target is this handler. Created with audioPlayer and nulled with it on release.
    private Handlers.ActivityHandler animationHandler;
    // Plays the submitted sound; created once in bindViews and set to null by releaseResources.
    private AudioPlayer audioPlayer;
    // 0 means the sound has not started or has ended, so the next tap calls startAudioPlayback; 1,
    // set there, makes a later tap resume instead.
    private int audioState;
    // Last accepted video position, in the seek bar's units; -1 or 0 makes togglePlay restart from
    // the beginning, any other value resumes.
    private int currentPosition = -1;
    // Counts seeks, restarts and completions; a position report stamped with an older count was
    // read before the latest of them and is dropped. Written on the main thread only.
    private volatile int positionEpoch;
    // Seeks the player has not handled yet; reports are dropped while there are any.
    private int pendingSeeks;
    // Single-thread scheduler running reportPlayProgress; replaced by each startExecutorService
    // call and shut down by stopScheduler.
    private ScheduledExecutorService executor;
    // Stays unset when the task has no sound, which keeps the audio button locked after the video
    // pauses or ends.
    private String soundUrl;
    // Built in onCreate before bindViews and loadData; loadData, the seek bar listener, togglePlay
    // and messageHandler all call it.
    private IRevealPreVideoPresenterImpl presenter;
    // The submitted length in ms, the seek bar maximum until the player reports its duration.
    private int totalSeconds;
    // togglePlay does nothing while this is empty.
    private String videoUrl;
    // First page picture, reloaded by resetReplay so a restart or seek begins from it.
    private String taskImageUrl;
    private int layoutMode;

    public AppCompatImageView backButton;
    public AppCompatTextView titleText;
    public AppCompatTextView titleName;
    public AppCompatTextView titleInfo;
    public CircleProgrossView thumbProgress;
    public AppCompatImageView audioButton;
    public RelativeLayout rightLayout;
    public ImageView controlButton;
    public TextView timeText;
    public AppCompatSeekBar seekBar;
    public LottieAnimationView animView;
    public DrawboardView drawBoard;
    public AppCompatTextView cupCountText;
    public AppCompatTextView zanCountText;
    public LinearLayout zanLayout;
    public LinearLayout cupLayout;
    public LinearLayout errorLayout;
    public CardView previewCard;
    public EmptyControlVideo previewVideo;

    // Reward counts shown as "x N"; set to 0 by resetReplay and raised by showReward.
    private int cupCount = 0;
    private int zanCount = 0;


    // what == 1: current video position, what == 0: video playback completed
    @SuppressLint({"HandlerLeak"})
    private final Handler messageHandler = new Handler() {

        // Runs on the main thread. A report counts only if its stamp equals the current epoch and
        // no seek is pending; e.g. a report stamped 5 that arrives after resetReplay raised the
        // epoch to 6 is dropped. Completion raises the epoch too, so a report read before the end
        // cannot overwrite the -1 set here.
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            int i = message.what;
            if (i == 1 && message.arg1 == RevealPreviewNewActivity.this.positionEpoch && RevealPreviewNewActivity.this.pendingSeeks == 0) {
                RevealPreviewNewActivity.this.currentPosition = (Integer) message.obj;
                RevealPreviewNewActivity.this.presenter.onEventPoint(RevealPreviewNewActivity.this.currentPosition);
            } else if (i == 0) {
                RevealPreviewNewActivity.this.positionEpoch++;
                if (!TextUtils.isEmpty(RevealPreviewNewActivity.this.soundUrl)) {
                    // The sound was locked while the video played; it unlocks only when there is a
                    // sound to play.
                    RevealPreviewNewActivity.this.rightLayout.setClickable(true);
                }
                RevealPreviewNewActivity.this.seekBar.setProgress(0);
                // the next tap replays from the start, with the actions from the first one
                RevealPreviewNewActivity.this.currentPosition = -1;
                RevealPreviewNewActivity.this.presenter.onAudioComplete();
                RevealPreviewNewActivity.this.controlButton.setImageDrawable(ResourcesCompat.getDrawable(RevealPreviewNewActivity.this.getResources(), R.drawable.prepare_audio_teacher_start, null));
                // Stops sampling so no further reports follow the end.
                RevealPreviewNewActivity.this.stopScheduler();
            }
        }
    };

    // Called from onCreate and the retry button. Offline, only the error layout is shown and
    // nothing is requested; online, the task and teacher ids from the intent go to the presenter,
    // and onUpdateData hides the error layout again.
    private void loadData() {
        if (NetworkUtils.isConnected(RevealPreviewNewActivity.this)) {
            errorLayout.setVisibility(View.GONE);
            String taskId = getIntent().getStringExtra("taskId");
            String teacherId = getIntent().getStringExtra("teacherId");
            presenter.initData(getBaseContext(), taskId, teacherId);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }


    // Looks up views and wires listeners; it must run before loadData because the loaded data is
    // written into these views.
    private void bindViews() {


        findViewById(R.id.record_loading_retry).setOnClickListener(this);

        backButton = findViewById(R.id.include_review_title_back);
        backButton.setOnClickListener(this);

        titleText = findViewById(R.id.include_review_title_text);
        titleName = findViewById(R.id.include_review_title_name);
        titleInfo = findViewById(R.id.include_review_title_info);
        thumbProgress = findViewById(R.id.include_review_title_thumb);
        audioButton = findViewById(R.id.include_review_title_audio);
        rightLayout = (RelativeLayout) findViewById(R.id.include_review_title_right);
        rightLayout.setOnClickListener(this);
        controlButton = findViewById(R.id.iv_teacher_preview_controll);
        controlButton.setOnClickListener(this);
        timeText = findViewById(R.id.tv_teacher_preview_time);
        seekBar = findViewById(R.id.sb_teacher_preview_seek);
        // Only releasing the thumb acts; progress changes while dragging do not seek.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // the page, strokes and rewards of the new position are put back on a reset board,
                // the rewards without their animation
                currentPosition = bar.getProgress();
                // The player is told first, then resetReplay raises the epoch so reports read at
                // the old position are dropped.
                previewVideo.seekTo(currentPosition);
                resetReplay();
                presenter.onSeekPoint(currentPosition);
                // the player may read the old position until its seek is handled on the main
                // looper, so the reports read before that are dropped as well
                pendingSeeks++;
                // Example: epoch 6 after resetReplay and pendingSeeks 1; reports stamped 6 are
                // still dropped while the seek is pending, and once this runs the epoch is 7 and
                // pendingSeeks 0, so only reports read after the seek took effect count.
                messageHandler.post(() -> {
                    positionEpoch++;
                    pendingSeeks--;
                });
                // A reward animation started before the seek would not belong to the new position.
                animView.cancelAnimation();
                animView.setVisibility(View.GONE);
            }
        });
        animView = findViewById(R.id.view_teacher_preview_anim);
        drawBoard = findViewById(R.id.view_teacher_preview_draw);

        cupCountText = findViewById(R.id.class_preview_design_cup);
        zanCountText = findViewById(R.id.class_preview_design_zan);
        zanLayout = findViewById(R.id.class_preview_design_zan_layout);
        cupLayout = findViewById(R.id.class_preview_design_cup_layout);
        errorLayout = findViewById(R.id.layout_preview_teacher_load_error);
        previewCard = findViewById(R.id.preview_cardview);
        previewVideo = findViewById(R.id.preview_surface);

        layoutMode = SettingsManager.getInstance(this).getUserType();
        // The board only replays recorded strokes; the viewer cannot draw on it.
        drawBoard.setIsCanDrawLine(false);
        AnimUtils.setupLottie(animView);

        RelativeLayout activity_root = findViewById(R.id.teacher_root);
        // Keeps one player and handler per activity even if bindViews runs again.
        if (this.audioPlayer == null) {
            this.animationHandler = new Handlers.ActivityHandler(this);
            this.audioPlayer = new AudioPlayer(this, this.animationHandler);
        }

        // On API 23 and below with a navigation bar, the root is padded 20 px at the top and by
        // the bar height at the bottom.
        if (Build.VERSION.SDK_INT <= 23 && BaseActivity.hasNavigationBar(this)) {
            activity_root.setPadding(0, 20, 0, BaseActivity.getNavigationBarHeight(this));
        }
    }

    // Runs on the executor thread every 10 ms; it only reads the player and hands the value to
    // messageHandler, which makes every state change on the main thread.
    private void reportPlayProgress() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" 播放进度: ");
        stringBuilder.append(previewVideo.getCurrentPositionWhenPlaying());
        LogUtils.e("PREVIEW", stringBuilder.toString());
        Message message = Message.obtain();
        // stamped before the position is read, so a seek or restart in between drops the report
        message.arg1 = positionEpoch;
        message.obj = Integer.valueOf(previewVideo.getCurrentPositionWhenPlaying());
        message.what = 1;
        // A time of 0 is already past, so the message is due at once.
        messageHandler.sendMessageAtTime(message, 0L);
    }

    // Called by the play button and at the end of onUpdateData. Until the presenter reports loaded
    // it only shows a toast. Pausing unlocks the sound and stops sampling; starting pauses the
    // sound and locks its button, then either restarts through onVideoStart or resumes through
    // onVideoResume.
    private void togglePlay() {
        if (!presenter.isLoad()) {
            onToast("信息正在加载,请稍等");
            return;
        }
        if (!TextUtils.isEmpty(videoUrl) && previewVideo != null) {
            // state 2: video is playing
            if (previewVideo.getCurrentState()==2) {
                if (!TextUtils.isEmpty(soundUrl)) {
                    rightLayout.setClickable(true);
                }
                previewVideo.onVideoPause();
                stopScheduler();
                this.controlButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
            } else {
                if (audioPlayer!= null) {
                    audioPlayer.pause();
                    this.rightLayout.setClickable(false);
                    this.audioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
                }
                // -1 follows completion; e.g. a tap after the video ended clears the board and
                // counters before the presenter starts again, so the replayed actions begin on an
                // empty board.
                if (this.currentPosition == -1 || this.currentPosition == 0) {
                    resetReplay();
                    this.presenter.onVideoStart();
                } else {
                    this.presenter.onVideoResume();
                }
                this.controlButton.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.prepare_audio_teacher_pause, null));
            }
        }
    }

    // Empties the board, sets both counters to 0 and shows the first page's picture.
    // Reports read before this are dropped.
    private void resetReplay() {
        this.positionEpoch++;
        this.drawBoard.clear();
        this.zanCount = 0;
        this.cupCount = 0;
        this.zanCountText.setText(String.format("%s %s", "x", this.zanCount));
        this.cupCountText.setText(String.format("%s %s", "x", this.cupCount));
        // Without a first page picture the board keeps the background it has.
        if (!TextUtils.isEmpty(this.taskImageUrl)) {
            loadTaskImage(this.taskImageUrl);
        }
    }

    // Action 2 adds a like and any other value a trophy; each call adds 1 to that count and plays
    // the matching Lottie animation, first making the view visible if a seek hid it.
    private void showReward(int action) {
        if (animView.getVisibility() == View.GONE) {
            animView.setVisibility(View.VISIBLE);
        }
        int visibility = 1;
        if (action == 2) {
            zanCount = zanCount + visibility;
            animView.setAnimation(R.raw.like);
            zanCountText.setText(String.format("%s %s", "x", zanCount));
        } else {
            cupCount = cupCount + visibility;
            animView.setAnimation(R.raw.trophy);
            cupCountText.setText(String.format("%s %s", new Object[]{"x", Integer.valueOf(cupCount)}));
        }
        animView.playAnimation();
    }

    // Starts the sound from its beginning, marks audioState 1 so later taps resume, and resets the
    // ring to zero progress at a 270 degree angle.
    private void startAudioPlayback() {
        audioPlayer.play(soundUrl);
        audioState = 1;
        thumbProgress.setAngle(270);
        thumbProgress.setProgress(0.0F);
        thumbProgress.setIsprogress(true);
        thumbProgress.setBorderWidth(5);
        thumbProgress.setBorderColor(R.color.class_room_ffffff);

        audioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_pause, null));
    }

    // Loads the picture into the board, center-cropped with 30 px rounded corners. If the screen
    // is wider than the picture's intrinsic width taken as dp, the board wraps the picture,
    // otherwise it fills the width; e.g. intrinsic 300 at density 3 is 900 px, under a 1080 px
    // screen, so it wraps.
    private void loadTaskImage(String url) {
        RequestListener<Drawable> requestOptions = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                int drawableWidth = resource.getIntrinsicWidth();
                int screenWidth = DensityUtils.getScreenWidth(RevealPreviewNewActivity.this);
                if (screenWidth > DensityUtils.dip2px(RevealPreviewNewActivity.this, drawableWidth)) {
                    ViewGroup.LayoutParams layoutParams = drawBoard.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                    drawBoard.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = drawBoard.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    drawBoard.setLayoutParams(layoutParams);
                }
                // false lets Glide still put the drawable on the board.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                // false lets Glide go on to its target's usual failure handling.
                return false;
            }


        };
        Glide.with(RevealPreviewNewActivity.this).load(url).
                transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(30))).listener(requestOptions).into(drawBoard);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_preview_art;
    }

    @Override
    public View getLayoutView() {
        return null;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setColor(this, ResourcesCompat.getColor(getResources(), R.color.white, null));
        StatusBarUtils.setLightMode(this);
    }

    // Takes messages about the sound: 2 starts the avatar's rotate animation, only when sent
    // through animationHandler; 1 updates the ring; 0 marks the sound as ended so the next tap
    // starts it anew; other codes are ignored.
    public void handleAudioMessage(Message message) {
        Log.i("QING", "what = " + message.what + " obj = " + message.obj);
        switch (message.what) {
            default:
                return;
            case 2:
                if (message.getTarget() != this.animationHandler) {
                    return;
                }
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                this.thumbProgress.getBigCircleImageView().startAnimation(animation);
                return;
            // E.g. position 15000 of a 60000 duration gives 0.25 of 360, so 90 degrees.
            case 1:
                // audio position converted to degrees of the progress circle
                this.thumbProgress.setProgress((int) ((float) ((Integer) message.obj).intValue() / this.audioPlayer.getDuration() * 360.0F));
                return;
            case 0:
                this.audioState = 0;
                this.audioButton.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.prepare_audio_teacher_start, null));
        }
    }


    // Called from both onBackPressed and onDestroy; nulling the player and handler makes the
    // second call skip them.
    public void releaseResources() {


        if (this.previewVideo != null) {
            this.previewVideo.release();
        }
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
            this.audioPlayer = null;
        }
        if (this.animationHandler != null) {
            this.animationHandler.removeCallbacksAndMessages(null);
            this.animationHandler = null;
        }
    }

    // shutdown stops further runs but not one already under way, so a last report may still arrive
    // and is judged by the epoch check. The executor is not replaced here; startExecutorService
    // makes a new one.
    public void stopScheduler() {
        if (executor != null) {
            if (!executor.isShutdown()) {
                executor.shutdown();
            }
        }
    }

    // Returns the player, or null once releaseResources has run.
    @MVP_Itr
    public AudioPlayer getAudioPlayer() {
        if (this.audioPlayer != null) {
            return this.audioPlayer;
        }
        return null;
    }


    // Drops queued reports and completion messages, stops sampling and frees the players before
    // the usual back handling.
    @Override
    public void onBackPressed() {
        if (messageHandler != null) {
            this.messageHandler.removeCallbacksAndMessages(null);
        }
        stopScheduler();

        releaseResources();

        if (this.animView != null) {
            this.animView.cancelAnimation();
            this.animView.removeAllAnimatorListeners();
            this.animView = null;
        }

        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Runs the same release as the system back key, then finishes the activity.
            case R.id.include_review_title_back:


                onBackPressed();
                finish();


                break;
            // Toggles the sound: pauses it if playing, otherwise starts it from the beginning when
            // audioState is 0 or resumes it.
            case R.id.include_review_title_right:
                if (this.audioPlayer.isPlaying()) {
                    this.audioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
                    this.audioPlayer.pause();
                    return;
                } else {
                    if (this.audioState == 0) {
                        startAudioPlayback();
                    } else {
                        audioPlayer.resume();
                    }
                    this.audioButton.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.prepare_audio_teacher_pause, null));

                }
                break;
            case R.id.iv_teacher_preview_controll:


                togglePlay();


                return;
            // Retry after the offline error layout was shown.
            case R.id.record_loading_retry:
                loadData();
                break;
        }
    }

    // Hands the end of the video to messageHandler, so the reset runs on the main thread and the
    // epoch it raises drops reports read before it but delivered after.
    @MVP_Itr
    public void onComplete() {
        Message message = Message.obtain();
        message.what = 0;
        messageHandler.sendMessageAtTime(message, 0);
    }

    // The screen stays on during playback; the presenter is built before bindViews and loadData
    // because loadData calls it.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter = RevealPreviewNewManager.createPreVideoPresenterImplDelegate(this);
        bindViews();
        loadData();
    }


    // Repeats onBackPressed's release for exits that skip it; the null checks pass over what was
    // already released.
    @Override
    public void onDestroy() {
        super.onDestroy();


        releaseResources();

        if (this.animView != null) {
            this.animView.cancelAnimation();
            this.animView.removeAllAnimatorListeners();
            this.animView = null;
        }
    }

    // Handles only undo (1) and point (4); unlike onEvent it shows no rewards and no page change.
    @MVP_Itr
    public void onDraw(ClassActionInfo item) {
        int action = item.getAction();
        if (action == 1) {
            drawBoard.undo();
        } else if (action == 4) {
            drawBoard.replayAction(item, item.getX(), item.getY());
        }
    }

    // Codes 2 and 3 both go to showReward, which tells them apart itself.
    @MVP_Itr
    public void onEvent(ClassActionInfo item) {
        // Action codes: 1 undoes the last stroke, 2 and 3 show rewards, 4 draws a point, 7 clears the
        // board and loads a new background. Anything else is ignored.
        int action = item.getAction();
        if (action != 1) {
            if (action != 2) {
                if (action != 3) {
                    if (action != 4) {
                        // Clearing first keeps the previous page's strokes off the new picture.
                        if (action == 7) {
                            drawBoard.clear();
                            loadTaskImage(item.getBgImageUrl());
                        }
                    } else {
                        drawBoard.replayAction(item, item.getX(), item.getY());
                    }
                } else {
                    showReward(item.getAction());
                }
            } else {
                showReward(item.getAction());
            }
        } else {
            drawBoard.undo();
        }
    }

    // Pauses whichever of sound and video is playing and stops sampling; no epoch is raised, so a
    // later resume continues from currentPosition. Any exception is printed and ignored.
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                this.audioPlayer.pause();
                this.audioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
            }

            if (this.previewVideo != null && this.previewVideo.isInPlayingState()) {
                this.previewVideo.onVideoPause();

                this.controlButton.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.prepare_audio_teacher_start, null));
                stopScheduler();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @MVP_Itr
    public void onToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // Fills the page from the loaded data and ends with togglePlay, so playback starts by itself
    // once the presenter reports loaded.
    @MVP_Itr
    public void onUpdateData(ClassPreviewBaseInfo classPreviewBaseInfo) {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
        }
        totalSeconds = classPreviewBaseInfo.getTaskComment().getVideoCommentSecond();
        timeText.setText(TimeUtils.formatMinutesSecondsClock(totalSeconds));
        seekBar.setMax(totalSeconds);

        String username = classPreviewBaseInfo.getUsername();
        // An empty name shows a placeholder; null goes through unchanged.
        titleName.setText("".equals(username) ? "暂无" : classPreviewBaseInfo.getUsername());
        String grade = "";
        if (!TextUtils.isEmpty(classPreviewBaseInfo.getGrade())) {
            grade = classPreviewBaseInfo.getGrade();
        }
        // Any value other than BOY, null included, shows the female label.
        titleInfo.setText("BOY".equals(classPreviewBaseInfo.getUserSex()) ? String.format("%s  %s ", "男", grade) : String.format("%s  %s ", "女", grade));
        // Only the first picture is used, both here and by resetReplay.
        if (classPreviewBaseInfo.getTaskImages().size() > 0) {

            taskImageUrl = classPreviewBaseInfo.getTaskImages().get(0).getTaskImage();
            loadTaskImage(classPreviewBaseInfo.getTaskImages().get(0).getTaskImage());
        }
        videoUrl = classPreviewBaseInfo.getTaskComment().getVideoUrl();
        // Without a sound the button is hidden and locked, and soundUrl stays unset.
        if (!TextUtils.isEmpty(classPreviewBaseInfo.getTaskSound())) {
            soundUrl = classPreviewBaseInfo.getTaskSound();
        } else {
            rightLayout.setClickable(false);
            audioButton.setVisibility(View.GONE);
        }
        Glide.with(this).load(classPreviewBaseInfo.getUserHead()).into(thumbProgress.getBigCircleImageView());
        togglePlay();

    }

    // Sampling starts 10 ms after the call; each call makes a new executor and stores it in the
    // field that stopScheduler shuts down.
    @MVP_Itr
    public void startExecutorService() {
        // polls the video position every 10 ms
        executor = Executors.newScheduledThreadPool(1);
        executor.scheduleAtFixedRate(() -> reportPlayProgress(), 10, 10, TimeUnit.MILLISECONDS);
    }

    // Moves the bar and time label, both on the scale of max; e.g. progress 30000 of max 60000
    // puts the thumb half way.
    @MVP_Itr
    public void updateSeekPosition(int progress, int max) {
        // Update the SeekBar position; the player's duration is the scale
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        // Update the time text
        timeText.setText(TimeUtils.formatMinutesSecondsClock(progress));
    }


    // Exposes the player view that togglePlay, the seek bar listener and the sampler use.
    @MVP_Itr
    public EmptyControlVideo videoContainer() {
        return previewVideo;
    }


}
