/*
 * Replays a recorded review of a task: it loads the task and student data through the presenter,
 * shows the task picture on a drawing board, plays the recorded sound or video, and applies timed
 * actions (strokes, undo, rewards, background switches, GIFs, magnifier) as playback moves
 * forward. The flow is onCreate, then refreshData and presenter.initData, then onUpdateData, which
 * stores soundUrl and the picture. A play press then calls startMedia, and each progress message
 * in handleUiMessage passes the position to presenter.onEventPoint; onEvent and onDraw change the
 * board. currentPosition, the reward counters and the picture sizes are shared by the click
 * handler, the seek bar listener and the message handler.
 */
package com.welravel.reviewed.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.RectF;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.welravel.component.base.BaseActivity;
import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ClassPreviewBaseInfo;
import com.welravel.reviewed.bean.RecordClassBean;
import com.welravel.reviewed.databinding.ActivityTeacherPreviewBinding;
import com.welravel.reviewed.mvp.manager.RevealPreviewMvpManager;
import com.welravel.reviewed.mvp.presenter.IRevealPreviewPresenterImpl;
import com.welravel.reviewed.presenter.RevealPreviewPresenterImpl;
import com.mvp.plugin.dependent.annotation.MVP_Itr;
import com.mvp.plugin.dependent.annotation.MVP_V;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import unnamed.DensityUtils;
import unnamed.NetworkUtils;
import unnamed.AudioPlayer;
import unnamed.StatusBarUtils;
import unnamed.AnimUtils;
import unnamed.GifManager;
import unnamed.Handlers;
import unnamed.TimeUtils;
import unnamed.SettingsManager;

/**
 * currentPosition is -1 when no playback is under way; onClick then restarts from the beginning
 * instead of asking the presenter to resume, and handleUiMessage sets it back to -1 when playback
 * completes.
 */
@MVP_V(key = "RevealPreview", packaged = "com.welravel.reviewed.mvp", presenters = RevealPreviewPresenterImpl.class)
public class RevealPreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 奖杯次数
     */
    private int trophyCount = 0;
    /**
     * 点赞次数
     */
    private int likeCount = 0;
    /**
     * 送花次数
     */
    private int flowerCount;
    /**
     * 总时长
     */
    private int totalSeconds;
    /**
     * 当前播放进度
     */
    private int currentPosition = -1;
    /**
     * 状态
     */
    private int statusType;

    /**
     * 图片尺寸数据
     */

    private int bitmapWidth = 0;
    /**
     * Together with bitmapWidth, this is the background's pixel size from Glide's plain bitmap
     * request with no transformation; dividing it by the drawable size below gives the scale that
     * maps recorded coordinates onto the board.
     */
    private int bitmapHeight = 0;

    /**
     * Intrinsic size of the cropped, rounded drawable shown on the board. Both stay 0 until the
     * first display load finishes, and onEvent cases 8 and 10 skip their work while either is 0,
     * because they divide by these values.
     */
    private int drawableWidth = 0;
    private int drawableHeight = 0;

    /**
     * 声音路径
     */
    private String soundUrl;
    /**
     * 作业内容图片
     */
    private String taskImageUrl;


    /**
     * Created in initSeekBar and released and set to null in onDestroy; onPause, updatePlayButton
     * and onClick use it without a null check, so they depend on initSeekBar having run.
     */
    private AudioPlayer audioPlayer;

    private ActivityTeacherPreviewBinding binding;

    /**
     * Created in onCreate through RevealPreviewMvpManager before initViews runs.
     */
    private IRevealPreviewPresenterImpl presenter;

    /**
     * Looked up in initViews; startMedia hands it to the player only for ".mp4" sources.
     */
    public SurfaceView previewSurface;

    /**
     * Shown by refreshData when there is no network, and hidden again on a successful refresh or
     * in onUpdateData.
     */
    public LinearLayout loadErrorView;

    /**
     * 获取播放器
     *
     * @return
     */
    @MVP_Itr
    public AudioPlayer getAudioPlayer() {
        // Returns null before initSeekBar runs and after onDestroy.
        if (audioPlayer != null) {
            return audioPlayer;
        } else return null;
    }

    /**
     * 计算图片宽度的缩放比例
     * @return
     */
    private String getScaleText() {
        // Rounds bitmapWidth / drawableWidth to two decimals with US symbols so the decimal point
        // is a dot that Float.parseFloat can read back; for example 1080 / 540 gives "2.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return decimalFormat.format((float) bitmapWidth / drawableWidth);
    }

    /**
     * 返回activity content View
     *
     * @return View
     */
    @Override
    public View getLayoutView() {
        // The binding is created here, and every later binding access depends on it.
        binding = ActivityTeacherPreviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initStatusBar() {
        // Sets the status bar to the white colour resource before switching it to light mode.
        StatusBarUtils.setColor(this, ResourcesCompat.getColor(getResources(), R.color.white, null));
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * 文件名称
     *
     * @param url url
     * @return 文件名称
     */
    @SuppressWarnings("SameParameterValue")
    private String getFileName(String url) {
        // Keeps the text after the last slash, so "a/b/c.gif" becomes "c.gif". A string with no
        // slash is returned whole, one ending in a slash gives "", and a null url throws.
        int index = url.lastIndexOf("/");
        if (index >= 0) {
            url = url.substring(index + 1, url.length());
        }
        return url;
    }

    /**
     * 获取历史课发送消息
     */
    private void refreshData() {
        // Without a connection it only shows the error view; the retry button calls this method
        // again. With a connection it passes the taskId and teacherId intent extras to
        // presenter.initData.
        if (NetworkUtils.isConnected(this)) {
            loadErrorView.setVisibility(View.GONE);
            String taskId = getIntent().getStringExtra("taskId");
            String teacherId = getIntent().getStringExtra("teacherId");

            presenter.initData(getBaseContext(), taskId, teacherId);
        } else {
            loadErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void initSeekBar() {

        // The player gets a handler bound to this activity. Of the seek bar callbacks, only
        // onStopTracking does any work, so dragging the bar does nothing until the finger is
        // lifted.
        audioPlayer = new AudioPlayer(this, new Handlers.ActivityHandler(this));
        binding.mediaSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The board, the counters and the picture are reset before the presenter gets the new
                // position; it then puts back the page, strokes and rewards of that time, the rewards
                // without their animation.
                currentPosition = seekBar.getProgress();
                audioPlayer.seekTo(currentPosition);
                resetReplay();
                presenter.onSeekPoint(currentPosition);
                binding.animLottie.cancelAnimation();
                binding.animLottie.setVisibility(View.GONE);
                updatePlayButton();
            }
        });
    }

    private void initViews() {
        // The user type chosen here decides whether the three reward counters are shown: they
        // appear only when it is 0.
        statusType = SettingsManager.getInstance(this).getUserType();
        final RelativeLayout layout = findViewById(R.id.teacher_root);

        findViewById(R.id.record_loading_retry).setOnClickListener(this);
        binding.includeCommonTitle.backButton.setOnClickListener(this);
        binding.toolControl.setOnClickListener(this);

        loadErrorView = findViewById(R.id.layout_preview_teacher_load_error);
        previewSurface = findViewById(R.id.preview_surface);
        // The board is set up only to replay recorded actions.
        binding.drawBoard.setIsCanDrawLine(false);
        AnimUtils.setupLottie(binding.animLottie);
        // On API 23 and below, when a navigation bar exists, the root gets 20 px of top padding
        // and bottom padding equal to the bar height.
        if (Build.VERSION.SDK_INT <= 23 && BaseActivity.hasNavigationBar(this)) {
            int h = BaseActivity.getNavigationBarHeight(this);
            layout.setPadding(0, 20, 0, h);
        }
        // Hidden counters still change in playReaction and resetReplay; only their visibility
        // depends on statusType.
        binding.includeUserInfo.cupText.setVisibility(statusType == 0 ? View.VISIBLE : View.GONE);
        binding.includeUserInfo.zanText.setVisibility(statusType == 0 ? View.VISIBLE : View.GONE);
        binding.includeUserInfo.flowerText.setVisibility(statusType == 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on for the whole activity, so long playbacks are not cut off by a
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The order matters: the presenter must exist before refreshData calls initData, and
        // initSeekBar creates audioPlayer, which onPause and onClick use without a null check.
        presenter = RevealPreviewMvpManager.createTeacherPreviewPresenterImplDelegate(this);
        initViews();
        initSeekBar();
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses. Playback does not start again in onResume; the user presses play, and
        // because currentPosition is not -1 the presenter resumes.
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets a repeated release be skipped. The Lottie listeners are removed
        // after the animation is cancelled.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        binding.animLottie.cancelAnimation();
        binding.animLottie.removeAllAnimatorListeners();
    }

    /**
     * 更新播放按钮
     */
    public void updatePlayButton() {
        // Chooses the icon from the player's live state: the pause icon while playing, the start
        // icon otherwise.
        binding.toolControl.setImageDrawable(ResourcesCompat.getDrawable(getResources(), audioPlayer.isPlaying() ? R.drawable.prepare_audio_teacher_pause : R.drawable.prepare_audio_teacher_start, null));
    }

    /**
     * 开始点赞动画
     *
     * @param type type
     */
    private void playReaction(int type) {
        // Type 2 counts a like and type 3 a trophy; any other value counts a flower (onEvent
        // passes 11). The counter text reads "x N", so the third like shows "x 3".
        binding.animLottie.setVisibility(View.VISIBLE);

        if (type == 2) {
            likeCount++;
            binding.animLottie.setAnimation(R.raw.like);
            binding.includeUserInfo.zanText.setText(String.format("%s %s", "x", likeCount));
        } else if (type == 3) {
            trophyCount++;
            binding.animLottie.setAnimation(R.raw.trophy);
            binding.includeUserInfo.cupText.setText(String.format("%s %s", "x", trophyCount));
        } else {
            flowerCount++;
            binding.animLottie.setAnimation(R.raw.flower);
            binding.includeUserInfo.flowerText.setText(String.format("%s %s", "x", flowerCount));
        }
        binding.animLottie.playAnimation();
    }

    /**
     * 渲染动图
     *
     * @param width width
     * @param url   url
     */
    private void showGif(int width, String url) {
        // A width of 0 shows the GIF view and any other value hides it (onEvent passes 8 to hide).
        // The cache file name is the URL's last path segment inside GifManager's cache directory.
        if (width == 0) {
            binding.dynamicThumb.setVisibility(View.VISIBLE);

            if (new File(GifManager.getInstance(this).getCachePath() + "/" + getFileName(url)).exists()) {
                // A cached copy is loaded as a local file URI; otherwise the remote URL is used.
                // Both loads skip Glide's memory and disk caches.
                Glide.with(this)
                        .load("file://" + GifManager.getInstance(this).getCachePath() + "/" + getFileName(url))
                        .placeholder(R.drawable.gif_place_img)
                        .error(R.drawable.gif_place_img)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.dynamicThumb);
            } else {
                Glide.with(this)
                        .load(url)
                        .placeholder(R.drawable.gif_place_img)
                        .error(R.drawable.gif_place_img)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.dynamicThumb);
            }
        } else {
            binding.dynamicThumb.setVisibility(View.GONE);
        }
    }


    /**
     * 加载背景图片
     *
     * @param url url
     */
    private void loadBackgroundImage(String url) {

        // Starts two independent Glide loads of the same URL: a bitmap load that records the
        // original pixel size, and a display load into the board. They can finish in either order,
        // so the bitmap and drawable sizes are not updated together.
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmapWidth = resource.getWidth();
                        bitmapHeight = resource.getHeight();
                        Log.d("PREVIEW : ", "width " + bitmapWidth + " height" + bitmapHeight);
                    }
                });

        // The display load center-crops the image and rounds its corners by 30 before it is set on
        // the board.
        Glide.with(this).load(url)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(30)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The intrinsic width goes through DensityUtils.dip2px and is compared
                        // with the screen width. If the screen is wider the board wraps its
                        // content; otherwise it fills the parent width.
                        int intrinsicWidth = resource.getIntrinsicWidth();
                        int screenWidth = DensityUtils.getScreenWidth(RevealPreviewActivity.this);
                        int scaledWidth = DensityUtils.dip2px(RevealPreviewActivity.this, intrinsicWidth);

                        if (screenWidth > scaledWidth) {
                            ViewGroup.LayoutParams layoutParams = binding.drawBoard.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            binding.drawBoard.setLayoutParams(layoutParams);
                        } else {
                            ViewGroup.LayoutParams layoutParams = binding.drawBoard.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            binding.drawBoard.setLayoutParams(layoutParams);
                        }

                        // These intrinsic sizes are the divisors for getScaleText and
                        // computeHighlightRect.
                        drawableWidth = resource.getIntrinsicWidth();
                        drawableHeight = resource.getIntrinsicHeight();

                        // The magnifier overlay receives the board's own layout params object, so
                        // it matches the board's width mode.
                        binding.thumbCover.setLayoutParams(binding.drawBoard.getLayoutParams());

                        // Returning false lets Glide place the drawable into the board itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(binding.drawBoard);
    }

    /**
     * Empties the board, sets the reward counters to 0 and shows the first page's picture.
     */
    private void resetReplay() {
        binding.drawBoard.clear();
        flowerCount = 0;
        trophyCount = 0;
        likeCount = 0;
        binding.includeUserInfo.zanText.setText(String.format("%s %s", "x", likeCount));

        binding.includeUserInfo.cupText.setText(String.format("%s %s", "x", trophyCount));
        binding.includeUserInfo.flowerText.setText(String.format("%s %s", "x", flowerCount));

        // The background is reloaded only when a task image URL is known; the reload also measures
        // the sizes used for scaling again.
        if (!TextUtils.isEmpty(taskImageUrl)) {
            loadBackgroundImage(taskImageUrl);
        }
    }

    /**
     * 开始播放音频和视频
     */
    public void startMedia() {
        // The last four characters of soundUrl choose video (".mp4") or audio (anything else). A
        // URL shorter than four characters throws.
        String suffix = soundUrl.substring(soundUrl.length() - 4);
        if (suffix.equals(".mp4")) {
            // For video the card holding the surface is shown and the surface goes to the player;
            // for audio the card is hidden.
            binding.cardView.setVisibility(View.VISIBLE);
            previewSurface.getHolder();
            audioPlayer.playVideo(soundUrl, previewSurface);
        } else {
            binding.cardView.setVisibility(View.GONE);
            audioPlayer.play(soundUrl);
        }
    }

    /**
     * 重置播放界面
     */
    public void resetPlaybackUi() {
        // Moves the seek bar back to 0 and hides it; the next progress message makes it visible
        // again.
        if (binding.mediaSeek.getVisibility() == View.VISIBLE) {
            binding.mediaSeek.setProgress(0);
            binding.mediaSeek.setVisibility(View.GONE);
        }
        binding.dynamicThumb.setVisibility(View.GONE);
        binding.dynamicDescribe.setVisibility(View.VISIBLE);

        // The clock shows the total length, or the placeholder time string when the total is 0.
        if (totalSeconds > 0) {
            binding.mediaTime.setText(TimeUtils.formatMinutesSecondsClock(totalSeconds));
        } else {
            binding.mediaTime.setText(getResources().getString(R.string.time));
        }

    }

    public void handleUiMessage(Message msg) {
        Log.e("PREVIEW : ", "what = " + msg.what + " obj = " + msg.obj);

        // Message codes: 0 means playback finished, 1 carries the current position, 2 carries the
        // duration for the seek bar maximum, and 4 refreshes the play button. Other codes are
        // ignored. For 1 and 2, msg.obj is unboxed to int, so a non-Integer payload throws.
        switch (msg.what) {
            case 0:
                // 播放完成
                presenter.onAudioComplete();
                // Resetting to -1 means the next play press calls resetReplay and startMedia
                // instead of resuming.
                currentPosition = -1;
                binding.thumbCover.setVisibility(View.GONE);
                resetPlaybackUi();
                updatePlayButton();
                break;
            case 1:
                // 播放进度更新
                currentPosition = (int) msg.obj;
                if (binding.mediaSeek.getVisibility() == View.GONE) {
                    binding.mediaSeek.setVisibility(View.VISIBLE);
                }
                // The position is in the same units as the seek bar maximum from code 2 and as the
                // value passed to seekTo. The presenter receives it to replay the actions that are
                // due.
                binding.mediaSeek.setProgress(currentPosition);
                presenter.onEventPoint(currentPosition);
                binding.mediaTime.setText(TimeUtils.formatMinutesSecondsClock(currentPosition));
                break;
            case 4:
                updatePlayButton();
                break;
            case 2:
                // 设置进度条最大值
                int duration = (int) msg.obj;
                binding.mediaSeek.setMax(duration);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_title_back) {
            finish();
        } else if (id == R.id.tool_control) {
            // Until the presenter reports its data loaded, a play press only shows a toast asking
            // the user to wait.
            if (!presenter.isLoad()) {
                onToast("信息正在加载,请稍等");
                return;
            }

            if (!audioPlayer.isPlaying()) {
                // A fresh start clears the board and counters first, so actions replayed from
                // position 0 do not stack on the previous run.
                if (currentPosition == -1) {
                    resetReplay();
                    startMedia();
                } else {
                    presenter.onAudioResume();
                }
                binding.dynamicDescribe.setVisibility(View.GONE);
                // The icon is set from the branch that was taken rather than read back from
                // isPlaying.
                binding.toolControl.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_pause, null));
            } else {
                presenter.onAudioPause();
                binding.toolControl.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
            }
        } else if (id == R.id.record_loading_retry) {
            refreshData();
        }
    }

    /**
     * 获取历史课回放任务数据的回调
     *
     * @param info ClassPreviewBaseInfo
     */
    @SuppressWarnings("ConstantConditions")
    @MVP_Itr
    public void onUpdateData(final ClassPreviewBaseInfo info) {
        // Called with loaded data: it hides the error view, shows the total length, fills in the
        // student's name, sex and avatar, and stores soundUrl for startMedia.
        if (loadErrorView.getVisibility() == View.VISIBLE) {
            loadErrorView.setVisibility(View.GONE);
        }
        totalSeconds = info.getTaskComment().getSoundCommentSecond();
        binding.mediaTime.setText(TimeUtils.formatMinutesSecondsClock(totalSeconds));

        // 用户信息设置
        binding.includeUserInfo.studentName.setText("".equals(info.getUsername()) ? "暂无" : info.getUsername());
        binding.includeUserInfo.studentOther.setText("BOY".equals(info.getUserSex()) ? "男" : "女");
        Glide.with(this)
                .load(info.getUserHead())
                .placeholder(R.drawable.icon_default_thumb)
                .into(binding.includeUserInfo.avatar);

        // The first entry of the task image list, cast to CourseTaskBean, takes priority;
        // otherwise the single task image field is used.
        if (info.getTaskImages() != null && info.getTaskImages().size() > 0) {
            taskImageUrl = ((RecordClassBean.CourseTaskBean) info.getTaskImages().get(0)).getTaskImage();
        } else {
            taskImageUrl = info.getTaskImage();
        }

        loadBackgroundImage(taskImageUrl);

        soundUrl = info.getTaskComment().getSoundComment();
    }

    /**
     * 处理回放事件
     *
     * @param info ClassActionInfo
     */
    @SuppressLint("ResourceAsColor")
    @MVP_Itr
    public void onEvent(ClassActionInfo info) {
        // Action codes: 4 draws a point at the raw coordinates, 1 undoes, 2, 3 and 11 play
        // rewards, 7 clears the board and loads a new background, 5 shows a GIF when its URL is
        // not null, 6 hides it, 8 shows the magnifier, 9 hides it, and 10 draws a point with
        // scaled coordinates. Any other code is ignored.
        Log.i("PREVIEW : ", "" + info.getAction());
        switch (info.getAction()) {
            case 4:
                // 画笔绘制
                binding.drawBoard.replayAction(info, info.getX(), info.getY());
                break;
            case 1:
                // 撤销 (the board records an undo as action 1)
                binding.drawBoard.undo();
                break;
            case 2:
            case 3:
            case 11:
                // 点赞 奖杯 送花
                playReaction(info.getAction());
                break;
            case 7:
                // 切换背景
                binding.drawBoard.clear();
                loadBackgroundImage(info.getBgImageUrl());
                break;
            case 5:
                // 显示动图
                if (info.getGifUrl() != null)
                    showGif(0, info.getGifUrl());
                break;
            case 6:
                // 隐藏动图
                showGif(8, "");
                break;
            case 8:
                // 显示放大镜 聚焦
                if (drawableWidth == 0 || drawableHeight == 0) break;
                // The board is cleared before it is captured, so the enlarged view contains the
                // background without strokes.
                binding.drawBoard.clear();
                RectF rectF = computeHighlightRect(info);
                binding.thumbCover.setVisibility(View.VISIBLE);
                binding.thumbCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                binding.thumbCover.setBackgroundColor(
                        ResourcesCompat.getColor(getResources(), R.color.class_room_F9F9F9, null));
                binding.thumbCover.setImageBitmap(binding.drawBoard.captureBitmap(0,
                        rectF.left, rectF.top, rectF.right, rectF.bottom));
                break;
            case 9:
                // 取消放大镜效果
                binding.thumbCover.setVisibility(View.GONE);
                break;
            case 10:
                if (drawableWidth == 0 || drawableHeight == 0) break;
                // Each axis is divided by its own two-decimal scale. With a 1080x1920 bitmap and a
                // 540x960 drawable, both scales are 2.00, so a point at (400, 600) is drawn at
                // (200, 300).
                String scaleHeight = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format((float) bitmapHeight / drawableHeight);
                binding.drawBoard.replayAction(info, info.getX() / Float.parseFloat(getScaleText()), info.getY() / Float.parseFloat(scaleHeight));
                break;

        }
    }

    /**
     * 计算放大镜聚焦的区域
     *
     * @param info ClassActionInfo
     */
    public RectF computeHighlightRect(ClassActionInfo info) {

        // Recorded values are in bitmap pixels and are divided by the two-decimal
        // bitmap-to-drawable scale. The side of the square is the diagonal of the scaled box times
        // 2.4, and x and y move left and up by half of the extra length so the square is centered
        // on the box.
        RectF rect = new RectF();

        /**
         * 格式化数据
         */
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        float scaleTextWidth = Float.parseFloat(decimalFormat.format(((float) bitmapWidth) / drawableWidth));
        float scaleTextHeight = Float.parseFloat(decimalFormat.format(((float) bitmapHeight) / drawableHeight));

        /**
         * 将传过来的值重新计算
         */
        float mWidth = info.getWidth() / scaleTextWidth;
        float mHeight = info.getHeight() / scaleTextHeight;

        // Example with scale 2: a 60x80 box becomes 30x40, the diagonal is 50, and the side is
        // 120. x is then X / 2 − 45 and y is Y / 2 − 40.
        double endWidth = Math.hypot(mWidth, mHeight) * 2.4;
        double x = info.getX() / scaleTextWidth - (endWidth - mWidth) / 2;
        double y = info.getY() / scaleTextHeight - (endWidth - mHeight) / 2;

        // The third and fourth values hold the side length endWidth, narrowed from double to
        // float, and onEvent passes them to captureBitmap as rectF.right and rectF.bottom.
        rect.set((float) (x), (float) (y),
                Float.parseFloat(String.valueOf(endWidth)),
                Float.parseFloat(String.valueOf(endWidth)));
        return rect;
    }

    @MVP_Itr
    public void onToast(String text) {
        // Shows a short toast.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @MVP_Itr
    public void onDraw(ClassActionInfo info) {
        // Only undo and draw actions are handled. Other actions are ignored here.
        final int action = info.getAction();
        // Cases 1 and 4 are handled the same way as in onEvent; unscaled coordinates go straight
        // to the board.
        switch (action) {
            case 1:
                // 撤销
                binding.drawBoard.undo();
                break;
            case 4:
                // 画笔绘制
                binding.drawBoard.replayAction(info, info.getX(), info.getY());
                break;
        }
    }
}
