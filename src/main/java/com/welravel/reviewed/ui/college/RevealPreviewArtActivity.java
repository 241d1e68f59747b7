/*
 * Replays a recorded review: it loads the review through the presenter, shows the student's
 * details and the page picture on the drawing board, and plays the spoken or video comment. Player
 * messages drive the replay. Each reported position moves the seek bar and goes to the presenter's
 * onEventPoint. The presenter answers through the @MVP_Itr methods onEvent and onDraw, which
 * redraw strokes, change pages, show rewards and show GIFs. onCreate creates the presenter, binds
 * the views, creates the player in setSeekBar and only then requests data. playIndex is shared
 * between the player callbacks, the seek bar and the play button; -1 means a fresh start.
 */
package com.welravel.reviewed.ui.college;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welravel.component.base.BaseActivity;
import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ReviewInfoBean;
import com.welravel.reviewed.mvp.manager.RevealPreviewArtManager;
import com.welravel.reviewed.mvp.presenter.IRevealPreviewArtPresenterImpl;
import com.welravel.reviewed.view.DrawboardView;
import com.mvp.plugin.dependent.annotation.MVP_Itr;
import com.mvp.plugin.dependent.annotation.MVP_V;
import com.talvirio.commonui.CircleImageView;

import java.io.File;
import java.util.Date;

import jp.wasabeef.glide.transformations.BlurTransformation;

import unnamed.AudioPlayer;
import unnamed.GifManager;
import unnamed.Handlers;
import unnamed.NetworkUtils;
import unnamed.DensityUtils;
import unnamed.SettingsManager;
import unnamed.StatusBarUtils;
import unnamed.TimeUtils;

@SuppressLint("NonConstantResourceId")
@MVP_V(key = "RevealPreviewArt", presenters = RevealPreviewArtPresenterImpl.class, packaged = "com.welravel.reviewed.mvp")
public class RevealPreviewArtActivity extends BaseActivity implements View.OnClickListener {
    public ImageView mTeacherReviewStartControl;
    public TextView mTeacherReviewMediaTime;
    public AppCompatSeekBar mTeacherReviewMediaSeek;
    public LottieAnimationView mTeacherReviewAnimLottie;
    public TextView mTeacherStudentName, mTeacherStudentOther;
    public AppCompatTextView mTeacherTextCup, mTeacherTextZan;
    private LinearLayout mTeacherLayoutFlower;
    public CircleImageView mStudentAvatar;
    public DrawboardView mTeacherDrawBoard;
    private IRevealPreviewArtPresenterImpl vPresenter;
    public LinearLayout mTeacherLoadError;
    /**
     * Picture of the first page, kept by onUpdateData so resetReplay can put it back after
     * page-change events (action 7) have loaded other pictures onto the board.
     */
    private String bgUrl;
    /**
     * Set only when the review's comment content starts with "http"; otherwise it stays null, and
     * the play button shows the loading toast instead of playing.
     */
    public String mediaPath;
    private AudioPlayer mPlayer;
    public CardView mCardView;
    /**
     * Comment length from the review info; resetPlayback shows it as a clock when it is above 0,
     * or the default time string otherwise.
     */
    private int totalTime;
    public SurfaceView mTeacherSurfaceView;
    public ImageView showDynamicGif;
    /**
     * Read once in initViews: 0 shows the cup and like counters, any other value hides them.
     */
    private int userRole;
    public TextView showDynamicDesc;

    private int cupCount = 0;
    private int zanCount = 0;
    /**
     * -1 means nothing has played yet or the last playback ended. Otherwise it holds the last
     * position reported by the player or chosen on the seek bar. onClick uses -1 to choose between
     * a fresh start and a resume.
     */
    private int playIndex = -1;

    /**
     * These static accessors let code outside the activity read and write its private playback
     * state by passing the instance; the setter returns the value it stored.
     */
    public static int getCurrentPosition(final RevealPreviewArtActivity activity) {
        return activity.playIndex;
    }

    public static int setCurrentPosition(final RevealPreviewArtActivity activity, int i) {
        return activity.playIndex = i;
    }

    public static AudioPlayer peekAudioPlayer(final RevealPreviewArtActivity activity) {
        return activity.mPlayer;
    }

    public static IRevealPreviewArtPresenterImpl peekPresenter(final RevealPreviewArtActivity activity) {
        return activity.vPresenter;
    }

    /**
     * 取出视频路径里的文件名称
     */
    private String getText(String musicUrl) {
        // Keeps everything after the last slash, so ".../img/a.gif" gives "a.gif". A string with
        // no slash is returned whole, and a trailing slash gives an empty name.
        int pos = musicUrl.lastIndexOf("/");
        if (pos >= 0) {
            musicUrl = musicUrl.substring(musicUrl.lastIndexOf("/") + 1, musicUrl.length());
        }
        return musicUrl;
    }

    /**
     * 监听点赞
     */
    private void setAnimatorListener() {
        // Only the end callback does work; the other overrides just call through to the adapter.
        mTeacherReviewAnimLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is nulled in onDestroy, so this callback may arrive after teardown.
                // When the animation ends, the view is hidden until the next reward. The view is hidden
                // first: Lottie's cancel reports an end again, which then finds it gone and stops here.
                if (mTeacherReviewAnimLottie != null && mTeacherReviewAnimLottie.getVisibility() == View.VISIBLE) {
                    mTeacherReviewAnimLottie.setVisibility(View.GONE);
                    mTeacherReviewAnimLottie.cancelAnimation();
                    mTeacherReviewAnimLottie.clearAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });
    }

    /**
     * 数据刷新
     */
    private void loadData() {
        // Without a connection only the error layout is shown, and its retry button calls this
        // method again. The ids come from the launching intent and are null when that extra is
        // absent.
        if (NetworkUtils.isConnected(this)) {
            mTeacherLoadError.setVisibility(View.GONE);
            String taskId = getIntent().getStringExtra("taskId");
            String teacherId = getIntent().getStringExtra("teacherId");
            vPresenter.initData(getBaseContext(), taskId, teacherId);
        } else {
            mTeacherLoadError.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 开始播放音视频,判断是音频还是视频
     */
    public void startPlayback() {
        // The type is chosen by the last four characters. For "…/c.mp4" the suffix is ".mp4", so
        // the card is shown and video plays into the surface. Any other suffix, ".mp3" included,
        // plays as audio with the card hidden.
        String temp = mediaPath.substring(mediaPath.length() - 4);
        if (temp.equals(".mp4")) {
            mCardView.setVisibility(View.VISIBLE);
            mTeacherSurfaceView.getHolder();
            mPlayer.playVideo(mediaPath, mTeacherSurfaceView);

        } else if (temp.equals(".mp3")) {

            mCardView.setVisibility(View.GONE);
            mPlayer.play(mediaPath);
        } else {
            mCardView.setVisibility(View.GONE);
            mPlayer.play(mediaPath);
        }
    }

    /**
     * 处理播放器消息
     */
    public void handlePlayerMessage(Message msg) {
        Log.e("QING", "what = " + msg.what + " obj = " + msg.obj);
        // Only codes 0, 1, 2 and 4 are handled; other codes are ignored apart from the log line.
        switch (msg.what) {
            // 播放结束
            case 0:
                vPresenter.onAudioComplete();
                // Going back to -1 makes the next play tap clear the board and start again from
                // the beginning instead of resuming.
                playIndex = -1;
                resetPlayback();
                updatePlayIcon();
                break;
            // 播放进度
            case 1:
                // The seek bar appears on the first position message after a reset. Its maximum
                // comes from message 2.
                playIndex = (int) msg.obj;
                if (mTeacherReviewMediaSeek.getVisibility() == View.GONE) {
                    mTeacherReviewMediaSeek.setVisibility(View.VISIBLE);
                }
                mTeacherReviewMediaSeek.setProgress(playIndex);
                // The presenter replays the events due at this position, calling back into
                // onEvent.
                vPresenter.onEventPoint(playIndex);
                mTeacherReviewMediaTime.setText(TimeUtils.formatMinutesSecondsClock(playIndex));
                break;
            // 总时长
            case 2:
                int totalPlayTime = (int) msg.obj;
                mTeacherReviewMediaSeek.setMax(totalPlayTime);
                break;
            // 播放状态变化
            case 4:
                updatePlayIcon();
                break;
        }
    }

    /**
     * 还原UI
     */
    public void resetPlayback() {
        // The seek bar is hidden only if it is visible, so a second reset leaves it as it is.
        if (mTeacherReviewMediaSeek.getVisibility() == View.VISIBLE) {
            mTeacherReviewMediaSeek.setProgress(0);
            mTeacherReviewMediaSeek.setVisibility(View.GONE);
        }
        // The GIF is hidden and the description shown again, the state the play button undoes when
        // playback starts.
        showDynamicGif.setVisibility(View.GONE);
        showDynamicDesc.setVisibility(View.VISIBLE);
        if (totalTime > 0) {
            mTeacherReviewMediaTime.setText(TimeUtils.formatSecondsAsMinutesClock(totalTime));
        } else {
            mTeacherReviewMediaTime.setText(getResources().getString(R.string.time));
        }
    }

    /**
     * 进度条
     */
    private void setSeekBar() {
        // The player is created here, so setSeekBar must run before anything that uses mPlayer,
        // such as updatePlayIcon, onClick or onPause.
        mPlayer = new AudioPlayer(this, new Handlers.ActivityHandler(this));
        mTeacherReviewMediaSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The board, the counters and the picture are reset before onSeekPoint, which puts
                // back the page, strokes and rewards of the new position, the rewards without their
                // animation.
                playIndex = seekBar.getProgress();
                mPlayer.seekTo(playIndex);
                resetReplay();
                vPresenter.onSeekPoint(playIndex);
                mTeacherReviewAnimLottie.cancelAnimation();
                mTeacherReviewAnimLottie.setVisibility(View.GONE);
                updatePlayIcon();
            }
        });
    }

    /**
     * 按播放状态切换播放/暂停图标
     */
    public void updatePlayIcon() {
        // The icon follows the player's own state, so it is right both after player messages (code
        // 4) and after a seek.
        if (mPlayer.isPlaying()) {
            mTeacherReviewStartControl.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_pause, null));
        } else {
            mTeacherReviewStartControl.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_preview;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setColor(this, ResourcesCompat.getColor(getResources(), R.color.white, null));
        StatusBarUtils.setLightMode(this);
    }

    /**
     * Returns null once onDestroy has released the player.
     */
    @MVP_Itr
    public AudioPlayer getAudioPlayer() {
        if (mPlayer != null) {
            return mPlayer;
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_title_back) {
            finish();
        } else if (id == R.id.tool_control) {
            // Play needs both the presenter's loaded flag and a media path, so it does nothing but
            // show a toast until onUpdateData has set an "http" comment.
            if (vPresenter.isLoad() && !TextUtils.isEmpty(mediaPath)) {
                if (mPlayer.isPlaying()) {
                    // Pause and resume go through the presenter rather than the player, while a
                    // fresh start calls startPlayback directly.
                    vPresenter.onAudioPause();
                    mTeacherReviewStartControl.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
                } else {
                    if (playIndex == -1) {
                        resetReplay();
                        startPlayback();
                    } else {
                        vPresenter.onAudioResume();
                    }
                    // Starting or resuming always hides the description text; resetPlayback shows
                    // it again when playback ends.
                    if (showDynamicDesc != null && showDynamicDesc.getVisibility() == View.VISIBLE) {
                        showDynamicDesc.setVisibility(View.GONE);
                    }
                    mTeacherReviewStartControl.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_pause, null));
                }
            } else {
                onToast("信息正在加载,请稍等");
            }
        } else if (id == R.id.record_loading_retry) {
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the activity is in front, so the display stays on during a
        // long replay.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        vPresenter = RevealPreviewArtManager.createArtDelegate(this);
        // The order matters. The views are bound before setSeekBar attaches its listener, and the
        // player exists before loadData can lead to a tap on play.
        initViews();
        setSeekBar();
        setAnimatorListener();
        loadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Player and Lottie view are nulled after release. From then on getAudioPlayer returns
        // null, and the end callback finds no view.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mTeacherReviewAnimLottie != null) {
            mTeacherReviewAnimLottie.cancelAnimation();
            mTeacherReviewAnimLottie.removeAllAnimatorListeners();
            mTeacherReviewAnimLottie = null;
        }
    }

    @MVP_Itr
    public void onDraw(ClassActionInfo classAction) {
        // Handles only undo (1) and stroke replay (4), the stroke part of onEvent without page
        // changes, rewards or GIFs; other actions are ignored.
        final int action1 = classAction.getAction();
        switch (action1) {
            case 1:
                mTeacherDrawBoard.undo();
                break;
            case 4:
                mTeacherDrawBoard.replayAction(classAction, classAction.getX(), classAction.getY());
                break;
        }
    }

    @MVP_Itr
    public void onEvent(ClassActionInfo classAction) {
        final int action = classAction.getAction();
        // Action 7 empties the board and loads the new page's picture, 2 and 3 show a reward, 5
        // shows a GIF only when its URL is non-null, and 6 hides it.
        switch (action) {
            case 4:
                mTeacherDrawBoard.replayAction(classAction, classAction.getX(), classAction.getY());
                break;
            case 1:
                mTeacherDrawBoard.undo();
                break;
            case 7:
                mTeacherDrawBoard.clear();
                loadBackground(classAction.getBgImageUrl());
                break;
            case 2:
            case 3:
                showReward(action);
                break;
            case 5:
                if (classAction.getGifUrl() != null) {
                    showGif(0, classAction.getGifUrl());
                }
                break;
            case 6:
                showGif(View.GONE, "");
                break;

        }
    }

    /**
     * Empties the board, sets both counters to 0 and shows the first page's picture.
     */
    private void resetReplay() {
        mTeacherDrawBoard.clear();
        cupCount = 0;
        zanCount = 0;
        mTeacherTextZan.setText(String.format("%s %s", "x", zanCount));
        mTeacherTextCup.setText(String.format("%s %s", "x", cupCount));
        // An empty bgUrl, as before onUpdateData has run, leaves whatever background the board
        // already has.
        if (!TextUtils.isEmpty(bgUrl)) {
            loadBackground(bgUrl);
        }
    }

    /**
     * 显示灵魂动画
     */
    private void showReward(int action) {
        // Each like (action 2) or trophy (any other action, in practice 3) increments its own
        // counter and shows "x N", for example "x 3" after three likes. The counters are reset
        // when playback restarts from the beginning and on a seek.
        if (mTeacherReviewAnimLottie.getVisibility() == View.GONE) {
            mTeacherReviewAnimLottie.setVisibility(View.VISIBLE);
        }
        if (action == 2) {
            zanCount++;
            mTeacherReviewAnimLottie.setAnimation(R.raw.like);
            mTeacherTextZan.setText(String.format("%s %s", "x", zanCount));
        } else {
            cupCount++;
            mTeacherReviewAnimLottie.setAnimation(R.raw.trophy);
            mTeacherTextCup.setText(String.format("%s %s", "x", cupCount));
        }
        // Each reward restarts the animation from its start; the end listener hides the view once
        // it finishes.
        mTeacherReviewAnimLottie.playAnimation();
    }


    /**
     * 显示或隐藏动态图,本地有缓存时优先加载本地文件
     */
    private void showGif(int visibility, String url) {
        // Here 0 is View.VISIBLE. Any other value hides the view and ignores url, as action 6 does
        // with an empty string.
        if (visibility == 0) {
            showDynamicGif.setVisibility(View.VISIBLE);
            // The local name is the cache path plus the URL's last segment, so ".../img/a.gif" is
            // looked up as "<cache>/a.gif". When that file exists it is loaded instead of the URL.
            File file = new File(GifManager.getInstance(this).getCachePath() + "/" + getText(url));
            if (file.exists()) {
                // The memory cache is skipped for these GIFs, so each load comes from the file or
                // from Glide's disk cache.
                Glide.with(this).
                        load("file://" + GifManager.getInstance(this).getCachePath() + "/" + getText(url))
                        .placeholder(R.drawable.gif_place_img)
                        .error(R.drawable.gif_place_img)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(showDynamicGif);
            } else {
                Glide.with(this).load(url)
                        .placeholder(R.drawable.gif_place_img)
                        .error(R.drawable.gif_place_img)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(showDynamicGif);
            }
        } else {
            showDynamicGif.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses. onResume does not restart, so the user taps play again, and that resumes
        // through the presenter because playIndex is no longer -1.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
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

    @MVP_Itr
    public void onUpdateData(ReviewInfoBean reviewInfo) {

        // A successful load hides the error layout that loadData may have shown.
        if (mTeacherLoadError.getVisibility() == View.VISIBLE) mTeacherLoadError.setVisibility(View.GONE);
        Glide.with(this).load(reviewInfo.getHeadPic())
                .placeholder(R.drawable.icon_default_thumb)
                .into(mStudentAvatar);
        // An empty name shows the placeholder text. Any other value, null included, is passed to
        // setText as it is.
        mTeacherStudentName.setText("".equals(reviewInfo.getStuName()) ? "暂无" : reviewInfo.getStuName());
        String birthday = reviewInfo.getBirth() * 1000L + "";
        Long statusBarHeight = Long.parseLong(birthday);
        new Date(statusBarHeight);
        // Sex value 1 maps to male; every other value maps to female.
        String sex = reviewInfo.getSex() == 1 ? "男" : "女";
        String content = String.format("%s  %s ", sex, "");
        mTeacherStudentOther.setText(content);
        // The first page's picture is stored for resetReplay and loaded onto the board at once.
        bgUrl = reviewInfo.getUrl();
        loadBackground(bgUrl);
        String video = reviewInfo.getCommentContent();
        if (!TextUtils.isEmpty(video) && video.startsWith("http")) {
            mediaPath = reviewInfo.getCommentContent();
        }
        // totalTime is used by resetPlayback after playback ends; the time label shows the same
        // length right away.
        totalTime = reviewInfo.getCommentLength();
        mTeacherReviewMediaTime.setText(TimeUtils.formatSecondsAsMinutesClock(reviewInfo.getCommentLength()));

    }


    /**
     * 加载背景图,并按图片宽度调整画板宽度
     */
    private void loadBackground(String url) {
        // The picture is centre-cropped and blurred with radius 30, then loaded into the board,
        // which is the Glide target. On success the board's width follows the picture. If
        // getScreenWidth returns 400 and px2dp turns the intrinsic width into 360, then 400 > 360
        // and the board wraps its content; otherwise it matches the parent.
        Glide.with(this)
                .load(url)
                .transform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(30)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        int imageWidth = resource.getIntrinsicWidth();
                        int device_width = DensityUtils.getScreenWidth(RevealPreviewArtActivity.this);
                        if (device_width > DensityUtils.px2dp(RevealPreviewArtActivity.this, imageWidth)){
                            ViewGroup.LayoutParams params = mTeacherDrawBoard.getLayoutParams();
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            mTeacherDrawBoard.setLayoutParams(params);
                        }else {
                            ViewGroup.LayoutParams params = mTeacherDrawBoard.getLayoutParams();
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            mTeacherDrawBoard.setLayoutParams(params);
                        }
                        // Returning false in both callbacks lets Glide carry on and set the
                        // drawable or its error handling on the board as usual.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(mTeacherDrawBoard);
    }


    @Override
    public View getLayoutView() {
        return null;
    }

    private void initViews() {
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.record_loading_retry).setOnClickListener(this);
        mTeacherReviewStartControl = findViewById(R.id.tool_control);
        mTeacherReviewStartControl.setOnClickListener(this);
        mTeacherReviewMediaTime = findViewById(R.id.media_time);
        mTeacherReviewMediaSeek = findViewById(R.id.media_seek);
        mTeacherReviewAnimLottie = findViewById(R.id.anim_lottie);
        mTeacherDrawBoard = findViewById(R.id.draw_board);
        mTeacherStudentName = findViewById(R.id.teacher_preview_student_name);
        mTeacherStudentOther = findViewById(R.id.teacher_preview_student_other);
        mTeacherTextCup = findViewById(R.id.teacher_text_cup);
        mTeacherTextZan = findViewById(R.id.teacher_text_zan);
        mTeacherLayoutFlower = findViewById(R.id.teacher_layout_flower);
        // The flower row is always hidden in this screen.
        mTeacherLayoutFlower.setVisibility(View.GONE);
        mStudentAvatar = findViewById(R.id.user_avatar);
        mTeacherLoadError = findViewById(R.id.layout_preview_teacher_load_error);
        mCardView = findViewById(R.id.card_view);
        mTeacherSurfaceView = findViewById(R.id.preview_surface);
        showDynamicGif = findViewById(R.id.show_dynamic_thumb);
        showDynamicDesc = findViewById(R.id.show_dynamic_describe);
        userRole = SettingsManager.getInstance(this).getUserType();
        // The board only replays recorded actions; the user cannot draw on it.
        mTeacherDrawBoard.setIsCanDrawLine(false);
        RelativeLayout mTeacherRoot = (RelativeLayout) findViewById(R.id.teacher_root);

        // On API 23 or lower with a navigation bar, the root gets 20 px of top padding and bottom
        // padding equal to the bar's height, so the bottom controls sit above the bar.
        if (Build.VERSION.SDK_INT <= 23 && BaseActivity.hasNavigationBar(this)) {
            mTeacherRoot.setPadding(0, 20, 0, BaseActivity.getNavigationBarHeight(this));
        }

        // Role 0 shows both counters; any other role hides them, though showReward still counts
        // into them.
        if (userRole == 0) {
            mTeacherTextCup.setVisibility(View.VISIBLE);
            mTeacherTextZan.setVisibility(View.VISIBLE);
        } else {
            mTeacherTextCup.setVisibility(View.GONE);
            mTeacherTextZan.setVisibility(View.GONE);
        }
    }

}
