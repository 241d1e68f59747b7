/*
 * Runs a review session over a set of task images: the reviewer draws on one board per image,
 * shows word GIFs and awards likes and trophies while a voice recording runs, then previews and
 * submits the result. setData takes the loaded RecordClassBean and builds the header, the word
 * list, the task lists and the drawboard pager. The control button moves the shared recordState
 * through 0 (idle or counting down), 1 (recording), 2 (paused), 3 (ended) and 4 (preview). Each
 * reviewer action goes to the presenter through onSaveRecord with a numeric code, and onEvent
 * applies the same codes back to the views. Two AudioPlayer instances, each with its own handler,
 * play the task's title audio and the recorded preview, while the inherited handler drives the
 * countdown.
 */
package com.welravel.reviewed.ui.write;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welravel.reviewed.R;
import com.welravel.reviewed.adapter.DrawboardAdapter;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ClassKnowLegerBean;
import com.welravel.reviewed.bean.ClassTaskImage;
import com.welravel.reviewed.bean.RecordClassBean;
import com.welravel.reviewed.bean.RecordTimeEvent;
import com.welravel.reviewed.databinding.ActivityReviewWriteBinding;
import com.welravel.reviewed.mvp.manager.RevealWriteReviewManager;
import com.welravel.reviewed.mvp.presenter.IRevealWriteReviewPresenterImpl;
import com.welravel.reviewed.ui.BaseReviewAct;
import com.welravel.reviewed.view.DrawboardView;
import com.mvp.plugin.dependent.annotation.MVP_Itr;
import com.mvp.plugin.dependent.annotation.MVP_V;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionFileStore;
import unnamed.AgeAndFileUtils;
import unnamed.AnimUtils;
import unnamed.AudioPlayer;
import unnamed.AudioRecorder;
import unnamed.ClassActionRecorder;
import unnamed.DensityUtils;
import unnamed.DialogPopupHelper;
import unnamed.ExplainDialog;
import unnamed.GifManager;
import unnamed.Handlers;
import unnamed.NetworkUtils;
import unnamed.RxBus;
import unnamed.ViewUtils;
import unnamed.WordAdapter;

/**
 * The MVP_V annotation names the presenter type; onCreate builds the delegate through
 * RevealWriteReviewManager and stores it in presenter, and the callbacks below use it, so none of
 * them may run before onCreate.
 */
@SuppressLint("NonConstantResourceId")
@MVP_V(key = "RevealReviewWrite", packaged = "com.welravel.reviewed.mvp", presenters = RevealReviewWritePresenterImpl.class)
public class RevealReviewWriteActivity extends BaseReviewAct implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private IRevealWriteReviewPresenterImpl presenter;

    //试听音频状态是否正在播放功能
    private int audioState = 0;
    //当前页
    private int currentPage;
    //视频播放器
    private AudioPlayer videoPlayer;
    //语音播放器
    private AudioPlayer audioPlayer;
    //语音播放进度
    private Handlers.ActivityHandler audioHandler;
    //视频播放进度
    private Handlers.ActivityHandler videoHandler;
    //语音播放地址
    private String audioUrl;
    /**
     * Holds the comma-joined batch ids, with every id followed by a comma, so ids x and y give
     * "x,y,". It stays null when setData finds no batch list, and it is sent with the task check
     * only when it is non-empty.
     */
    private String batchTaskId;
    //数据适配器
    private DrawboardAdapter drawboardAdapter;
    //单词列表适配器
    private WordAdapter wordAdapter;
    //知识点弹窗
    private ExplainDialog explainDialog;
    //知识点bean
    private ClassKnowLegerBean knowledgeBean;
    /**
     * Task image entries in pager order. Its size bounds page-control clicks and gives the page
     * total, and it matches the boards built from the same list in setData.
     */
    private final List<RecordClassBean.CourseTaskBean> taskBeans = new ArrayList<>();
    // 星星奖杯数量
    private int trophyCount = 0;
    // 表扬数量
    private int likeCount = 0;

    //GIF的当前选择地址
    private String currentGifUrl = "";
    private RecordTimeEvent time_event;
    //检查学生作业图片bean
    private List<ClassTaskImage> taskImages = null;
    /**
     * Assigned only in getLayoutView; every view access in this class goes through it.
     */
    private ActivityReviewWriteBinding binding;

    @Override
    public View getLayoutView() {
        binding = ActivityReviewWriteBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The layout comes from getLayoutView through the binding, not from a resource id.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Countdown tick from the inherited handler. mode is decremented before it is shown, so from 3
     * the screen reads 3, then 2 and 1 one second apart, and the third tick reaches 0 and starts
     * or resumes the recording. Every other tick schedules the next one.
     */
    @Override
    public void onHandleMessage(Message msg) {
        binding.reviewWriteDelayTime.setText(String.valueOf(--mode));

        Log.e("REVIEW : ", "倒计时 = " + mode);
        if (mode == 0) {
            //允许绘制
            setDrawEnabled(true);

            //隐藏倒计时
            binding.reviewWriteDelayTime.setVisibility(View.GONE);

            //开始
            binding.reviewWriteTool.control.setClickable(true);
            // The control shows the pause icon because a further press is handled as a pause by
            // onRecordStart.
            binding.reviewWriteTool.control.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_status_pause, null));

            // 为0表示刚开始
            if (recordState == 0) {
                //开始计时
                startTimer();
                //清除绘制
                clearDrawboards();

                //设置点评时间显示位置
                binding.reviewWriteRecordTime.setVisibility(View.VISIBLE);

                // Only the first start begins the recording, checks the task and clears the
                // boards. A resume from state 2 skips all of this, so earlier strokes stay.
                AudioRecorder.getInstance().start(this);

                // 保存批量任务id
                Map<String, Object> params = getRequestParams();
                if (!TextUtils.isEmpty(batchTaskId)) {
                    params.put("batchTaskId", batchTaskId);
                }
                presenter.onCheckTask(params);

            } else {
                //恢复录制
                onToast("点评已恢复");
                // Sets the countdown value back to 3 for the next pause and resume cycle.
                mode = 3;
                AudioRecorder.getInstance().resume();
                //设置上一题下一题可以点击
                binding.reviewWriteSwitchPager.setViewClickAble(true);
                //设置撤销可以点击
                binding.reviewWriteTool.undo.setClickable(true);

            }

            // Both branches end here, and the pending tick is removed so the countdown stops at 0.
            setRecordState(1);
            handler.removeMessages(0);


        } else {
            //开启定时任务
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Posted 1.5 seconds after a pause. The control was disabled in onRecordStart, so it cannot be
     * pressed again at once.
     */
    private void enableStartButton() {
        binding.reviewWriteTool.control.setClickable(true);
    }

    /**
     * Queued through the pager's post in startReview, so the page change runs after the preview
     * setup instead of during it.
     */
    private void showFirstPage() {
        binding.reviewWritePager.setCurrentItem(0);
    }

    /**
     * Builds the submit request from the base request params plus the user id, the recorded length
     * from recordTimeMs and the recorder's output file path with an mp3 suffix. The second
     * onSubmit argument is true only when the intent's return extra is exactly "1". The wait
     * overlay shown here is hidden again in onSubmitStatus whether the submit works or not.
     */
    @MVP_Itr
    public void onCheckSuccess() {
        Map<String, Object> params = getRequestParams();
        params.put("userId", userId);
        //传入点评时间
        params.put("soundCommentSecond", String.valueOf(recordTimeMs));
        params.put("suffix", ".mp3");
        params.put("filePath", AudioRecorder.getInstance().getFilePath());
        presenter.onSubmit(params, "1".equals(getIntent().getStringExtra("return")));
        binding.reviewWriteWait.setVisibility(View.VISIBLE);
    }

    /**
     * Word taps are ignored while paused. Otherwise selectWord toggles the GIF and the adapter
     * marks the tapped row.
     */
    private void onWordItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("REVIEW : ", parent + " View " + view + " position " + position);
        if (recordState == 2) return;
        selectWord(position);
        wordAdapter.setSelectedPosition(position);
    }

    /**
     * Ends a running or paused review and switches to preview. In any other state it does nothing,
     * which lets onBackPressed and onPause call it without checks. A visible GIF is hidden and
     * code 6 is recorded before the action list is serialised, so any entry this adds is part of
     * the saved list. startReview then moves the state from 3 to 4.
     */
    private void endReview() {
        int state = recordState;
        if (state == 1 || state == 2) {
            setState(3);
            if (binding.reviewWriteGif.getVisibility() == View.VISIBLE) {
                //保存一条隐藏gif 的字段
                showGifView(View.GONE, "");
                presenter.onSaveRecord(6, -1, null, null);
            }

            stopTimer();
            binding.reviewWriteTool.control.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_status_start, null));
            setDrawEnabled(false);

            //隐藏显示时间
            binding.reviewWriteRecordTime.setText(getResources().getString(R.string.time));
            binding.reviewWriteRecordTime.setVisibility(View.GONE);

            Gson gson = new Gson();
            ActionFileStore.getInstance().save(this, gson.toJson(ClassActionRecorder.getInstance().getActions()));
            startReview();
        }
    }

    /**
     * Toggles the title audio. Nothing happens until the presenter reports that loading is done,
     * or when there is no player or URL. audioState 0 means the clip has not started or has
     * finished, so playAudio starts it over. 1 means it was paused midway, so it resumes. The icon
     * shows pause while playing and start while stopped.
     */
    private void toggleAudioPlayback() {
        if (!presenter.isLoad()) {
            onToast("信息正在加载,请稍等");
            return;
        }
        if (audioPlayer != null && !TextUtils.isEmpty(audioUrl)) {
            if (!audioPlayer.isPlaying()) {
                if (audioState == 0) {
                    playAudio();
                } else {
                    audioPlayer.resume();
                }

                binding.reviewWriteTitle.audioIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_pause, null));
            } else {
                binding.reviewWriteTitle.audioIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
                audioPlayer.pause();
            }
        }
    }

    /**
     * Works only while recording (state 1). It moves to state 2, pauses the recorder, swaps the
     * tool groups, and blocks undo, page switching and drawing, so nothing is added to the paused
     * recording.
     */
    private void pauseReview() {
        if (recordState != 1) return;
        setState(2);
        AudioRecorder.getInstance().pause();
        ViewUtils.swapVisibility(binding.reviewWriteTool.animGroup, binding.reviewWriteTool.controlGroup);

        //设置撤销不可以点击
        binding.reviewWriteTool.undo.setClickable(false);
        binding.reviewWriteSwitchPager.setViewClickAble(false);

        binding.reviewWriteTool.control.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_status_start, null));

        setDrawEnabled(false);
        onToast("点评已暂停");

        new Handler().postDelayed(this::enableStartButton, 1500);
    }

    /**
     * Preview mode (state 4) hides the recording tools and word list and shows submit and reset.
     * It zeroes both counters so replayed likes and trophies count from zero. It starts the
     * presenter's preview and plays the recorded file through the video player, creating that
     * player and its handler again if releaseResources cleared them. The boards are cleared and
     * locked so only replayed strokes appear.
     */
    private void startReview() {
        setState(4);
        ViewUtils.hide(binding.reviewWriteTool.getRoot(),
                binding.reviewWriteList,
                binding.reviewWriteGif,
                binding.reviewWriteGifClose,
                binding.reviewWriteSwitchPager);
        ViewUtils.show(binding.reviewWriteSubmit, binding.reviewWriteReset);

        trophyCount = 0;
        likeCount = 0;
        binding.reviewWriteZan.setText(String.format("%s %s", "x", 0));
        binding.reviewWriteCup.setText(String.format("%s %s", "x", trophyCount));

        presenter.onPreview(0);
        //视频相关
        if (videoPlayer == null) {
            videoHandler = new Handlers.ActivityHandler(this);
            // The preview player reports through its own handler, which onHandlerMessage tells
            // apart from audioHandler.
            videoPlayer = new AudioPlayer(this, videoHandler);
        }
        videoPlayer.play(AudioRecorder.getInstance().getFilePath());

        //清除绘制
        clearDrawboards();


        //禁止绘制
        setDrawEnabled(false);


        // The page reset is posted only when the pager already has children, that is after setData
        // has attached boards.
        if (binding.reviewWritePager != null && binding.reviewWritePager.getChildCount() > 0) {
            binding.reviewWritePager.post(this::showFirstPage);
        }
    }

    /**
     * Full restart after the reset dialog. It restores the recording UI, returns to state 0,
     * allows undo and drawing again, pauses the title audio and disables its button, hides the GIF
     * and queues the first countdown tick. releaseResources runs last, so both players and their
     * handlers become null. The countdown still runs because it uses the inherited handler, not
     * those two. startReview creates the video player again, but the audio player is only created
     * in setData.
     */
    private void resumeReview() {
        resetReviewState();
        stopTimer();
        //状态
        setState(0);
        ViewUtils.swapVisibility(binding.reviewWriteTool.controlGroup, binding.reviewWriteTool.animGroup);

        //设置撤销可以点击
        binding.reviewWriteTool.undo.setClickable(true);
        setDrawEnabled(true);

        if (time_event != null) {
            time_event = null;
        }
        if (audioPlayer != null) {
            //停止播放
            audioPlayer.pause();

            //点击监听变位不可以点击
            binding.reviewWriteTitle.rightLayout.setClickable(false);
            binding.reviewWriteTitle.audioIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
        }

        //重置recordController
        AudioRecorder.getInstance().reset();
        //暂时隐藏gifview
        showGifView(View.GONE, "");
        //倒计时
        handler.sendEmptyMessageDelayed(0, 1000);

        //释放资源
        releaseResources();

    }

    /**
     * Resume path from a pause. It swaps the tool groups back, shows the current mode and starts
     * ticking. onHandleMessage then takes its resume branch because recordState is still 2 when
     * the count reaches 0.
     */
    private void resumeCountdown() {
        if (recordState != 2) return;
        ViewUtils.swapVisibility(binding.reviewWriteTool.controlGroup, binding.reviewWriteTool.animGroup);

        binding.reviewWriteDelayTime.setVisibility(View.VISIBLE);
        binding.reviewWriteDelayTime.setText(String.valueOf(mode));
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * First start from state 0. It clears the boards, counters and action log, shows mode, and
     * starts ticking.
     */
    private void restartCountdown() {
        resetReviewState();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Submit path confirmed in the dialog. taskImages is null until setData has run.
     */
    private void checkCourse() {
        //检查作业进行点评
        presenter.onCheckCourse(taskImages);
    }

    /**
     * Receives the loaded RecordClassBean and swaps the loading view for the content. It starts
     * the title audio when there is a task sound URL, and otherwise hides and disables the audio
     * button. It fills the header, the word list and the GIF URL list. From the task data it
     * builds three things: taskImages from the task list for the check, taskBeans for page bounds,
     * and one DrawboardView per task image for the pager.
     */
    @MVP_Itr
    public void setData(Object object) {
        applyPenColor("#FF0800");
        binding.reviewWriteContainer.setVisibility(View.VISIBLE);
        binding.reviewWriteTool.getRoot().setVisibility(View.VISIBLE);
        binding.reviewWriteLoading.setVisibility(View.GONE);
        RecordClassBean dataBean = (RecordClassBean) object;
        if (!TextUtils.isEmpty(dataBean.getTaskSound())) {
            audioUrl = dataBean.getTaskSound();
            if (audioPlayer == null) {
                // The title audio player is created here once; releaseResources sets it back to
                // null.
                audioHandler = new Handlers.ActivityHandler(this);
                audioPlayer = new AudioPlayer(this, audioHandler);
            }
            playAudio();
        } else {
            binding.reviewWriteTitle.rightLayout.setClickable(false);
            binding.reviewWriteTitle.audioIcon.setVisibility(View.GONE);
        }
        //显示用户名称 年纪相关
        binding.reviewWriteTitle.contentText.setText(dataBean.getCourseName());
        binding.reviewWriteTitle.nameText.setText(dataBean.getUsername());
        binding.reviewWriteTitle.infoText.setText(String.format("%s %s", dataBean.getSex(), dataBean.getGrade()));

        //单词gif

        wordAdapter = new WordAdapter(this);
        wordAdapter.setData(dataBean.convertWordsList());
        setupWordList();
        //GifManager
        GifManager.getInstance(this).setGifUrls(dataBean.convertGifUrlList());
        Glide.with(this).load(dataBean.getHead()).into(binding.reviewWriteTitle.thumbProgress.getBigCircleImageView());


        // For ids x and y the result is "x,y,". A null or empty list leaves batchTaskId unchanged.
        StringBuilder builder = null;
        //是否保存进行班组作业点评
        if (dataBean.getBatchTaskList() != null && dataBean.getBatchTaskList().size() > 0) {
            for (String s : dataBean.getBatchTaskList()) {
                if (builder == null) {
                    builder = new StringBuilder();
                }
                builder.append(s);
                builder.append(",");
            }
            if (builder != null) {
                batchTaskId = builder.toString();
                Log.e("REVIEW : ", "batchTaskId = " + batchTaskId);
            }
        }

        // The knowledge bean is built only when the dialog exists; onCreate creates the dialog
        // before loadData.
        if (explainDialog != null) {
            if (dataBean.getCoursewareMetaList() != null) {
                knowledgeBean = dataBean.convertKnowList(dataBean.getCoursewareMetaList());
            }
        }

        // Each task entry becomes one ClassTaskImage with its id and image, in list order.
        int size = dataBean.getTaskList().size();
        taskImages = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ClassTaskImage taskImage = new ClassTaskImage();
            taskImage.setTaskId(dataBean.getTaskList().get(i).getId());
            taskImage.setTaskImg(dataBean.getTaskList().get(i).getTaskImage());
            taskImages.add(taskImage);
        }

        // Starts at page 1. An empty image list still reports a total of one page.
        binding.reviewWriteSwitchPager.updatePages(1, dataBean.getTaskImages().isEmpty() ? 1 : dataBean.getTaskImages().size());

        taskBeans.addAll(dataBean.getTaskImages());
        drawboardAdapter = new DrawboardAdapter(buildDrawboards(dataBean.getTaskImages()));
        binding.reviewWritePager.setAdapter(drawboardAdapter);
        // The activity listens for page changes so that currentPage follows the visible board,
        // which undo uses.
        binding.reviewWritePager.setOnPageChangeListener(this);
    }

    /**
     * Writes recordState directly, using the values 0 to 4 listed for this class.
     */
    private void setState(int state) {
        recordState = state;
    }


    /**
     * These loops reach every board, attached to the lazy pager or not. Before setData there are
     * none.
     */
    private void clearDrawboards() {
        //清除绘制
        if (drawboardAdapter != null) {
            int count = drawboardAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // The cast holds because buildDrawboards fills the adapter with DrawboardView
                // instances only.
                DrawboardView child = (DrawboardView) drawboardAdapter.createView(binding.reviewWritePager, i);
                child.clear();
            }
        }
    }

    /**
     * Turns line drawing on or off for every board. Drawing is on while recording and off after
     * pause, end and in preview.
     */
    private void setDrawEnabled(boolean enabled) {
        if (drawboardAdapter != null) {
            int count = drawboardAdapter.getCount();
            for (int i = 0; i < count; i++) {
                DrawboardView child = (DrawboardView) drawboardAdapter.createView(binding.reviewWritePager, i);
                child.setIsCanDrawLine(enabled);
            }
        }
    }

    private void applyPenColor(String color) {
        if (drawboardAdapter != null) {
            int count = drawboardAdapter.getCount();
            for (int i = 0; i < count; i++) {
                DrawboardView child = (DrawboardView) drawboardAdapter.createView(binding.reviewWritePager, i);
                child.setPenColor(color);
            }
        }
    }

    /**
     * Loads the task image into the board and sizes the board by the drawable's intrinsic width
     * passed through dip2px. If the screen is wider the board wraps its content, otherwise it
     * fills its parent. For example, if dip2px turns 300 into 600, a 1080 px screen gives
     * WRAP_CONTENT. Both listener methods return false, so Glide still sets the image or the error
     * on the target itself. A blank URL skips the load.
     */
    private void loadBackgroundImage(DrawboardView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this)
                    .load(url)
                    .fitCenter()
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable drawable,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // 判断图片的宽度
                            int imgWidth = drawable.getIntrinsicWidth();
                            // 屏幕的宽度
                            int screenWidth = DensityUtils.getScreenWidth(RevealReviewWriteActivity.this);

                            if (screenWidth > DensityUtils.dip2px(RevealReviewWriteActivity.this, imgWidth)) {
                                // 屏幕的宽度大于图片的宽度
                                ViewGroup.LayoutParams params = view.getLayoutParams();
                                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                view.setLayoutParams(params);
                            } else {
                                ViewGroup.LayoutParams params = view.getLayoutParams();
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                view.setLayoutParams(params);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(view);
        }
    }

    /**
     * Builds one board per task entry, in order, each given its 0-based index and image URL. The
     * board index, page index and the bgImageIndex used by onEvent therefore refer to the same
     * image.
     */
    private List<DrawboardView> buildDrawboards(List<RecordClassBean.CourseTaskBean> list) {
        List<DrawboardView> views = new ArrayList<>();
        int count = 0;
        for (RecordClassBean.CourseTaskBean taskImage : list) {
            DrawboardView view = new DrawboardView(this);
            view.setBgImage(count, taskImage.getTaskImage());
            loadBackgroundImage(view, taskImage.getTaskImage());
            count += 1;
            views.add(view);
        }
        return views;
    }

    /**
     * Sizes the list to its rows. Eight or more words cap it at 400 dp; fewer give 50 dp each plus
     * 2, so 5 words give 252 dp before conversion to pixels. The adapter and click listener are
     * set here because the adapter only exists after setData.
     */
    private void setupWordList() {
        if (binding.reviewWriteList != null && wordAdapter != null) {
            ViewGroup.LayoutParams layoutParams = binding.reviewWriteList.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(this, wordAdapter.getCount() >= 8 ? 400.0F : (wordAdapter.getCount() * 50 + 2));
            binding.reviewWriteList.setLayoutParams(layoutParams);

            binding.reviewWriteList.setAdapter(wordAdapter);
            binding.reviewWriteList.setOnItemClickListener((parent, view, position, id) -> onWordItemClick(parent, view, position, id));
        }
    }

    /**
     * Shows or hides the GIF for replay and resets. If a copy matching the URL's file name is
     * already in the GifManager cache directory, it is loaded from disk; otherwise the URL is
     * fetched. Memory and disk caching are off in both cases. Hiding also hides the close button,
     * but showing does not touch it.
     */
    private void showGifView(int visibility, String gifUrl) {
        if (visibility == View.VISIBLE) {

            binding.reviewWriteGif.setVisibility(View.VISIBLE);

            File file = new File(GifManager.getInstance(this).getCachePath() + "/" + AgeAndFileUtils.getFileName(gifUrl));
            if (file.exists()) {

                Glide.with(this)
                        .load("file://" + GifManager.getInstance(this).getCachePath() + "/" + AgeAndFileUtils.getFileName(gifUrl))
                        .placeholder(R.drawable.gif_place_img)
                        .error(R.drawable.gif_place_img)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.reviewWriteGif);
            } else {
                Glide.with(this)
                        .load(gifUrl)
                        .placeholder(R.drawable.gif_place_img)
                        .error(R.drawable.gif_place_img)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.reviewWriteGif);
            }

        } else {

            binding.reviewWriteGif.setVisibility(View.GONE);
            binding.reviewWriteGifClose.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the tapped word's GIF and records each change. For a different word, it records code
     * 6 with the old URL if one was showing, then code 5 for the new one, or shows a toast if the
     * word has no GIF. Tapping the word whose GIF is showing hides it with code 6. For example,
     * tapping A, then B, then B again records 5 A, 6 A, 5 B, then 6 B. Words that share a GIF URL
     * count as the same word.
     */
    private void selectWord(int position) {
        if (recordState == 2) return;
        if (!TextUtils.equals(currentGifUrl, wordAdapter.getItem(position).gifUrl)) {

            if (!TextUtils.isEmpty(currentGifUrl)) {
                //替换新图保存原有 和替换的图片地址
                presenter.onSaveRecord(6, -1, "", currentGifUrl);
            }

            currentGifUrl = wordAdapter.getItem(position).gifUrl;
            if (!TextUtils.isEmpty(currentGifUrl)) {

                binding.reviewWriteGif.setVisibility(View.VISIBLE);
                binding.reviewWriteGifClose.setVisibility(View.VISIBLE);

                // Same cache lookup as showGifView, keyed on the file name taken from the URL.
                File file = new File(GifManager.getInstance(RevealReviewWriteActivity.this).getCachePath() + "/" + AgeAndFileUtils.getFileName(wordAdapter.getItem(position).gifUrl));
                if (file.exists()) {
                    Glide.with(RevealReviewWriteActivity.this)
                            .load("file://" + GifManager.getInstance(RevealReviewWriteActivity.this).getCachePath() + "/" + AgeAndFileUtils.getFileName(wordAdapter.getItem(position).gifUrl))
                            .placeholder(R.drawable.gif_place_img)
                            .error(R.drawable.gif_place_img)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.reviewWriteGif);
                } else {
                    Glide.with(RevealReviewWriteActivity.this)
                            .load(wordAdapter.getItem(position).gifUrl)
                            .placeholder(R.drawable.gif_place_img)
                            .error(R.drawable.gif_place_img)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.reviewWriteGif);
                }

                presenter.onSaveRecord(5, -1, "", wordAdapter.getItem(position).gifUrl);
            } else {
                onToast("未找到素材");
            }

        } else {
            binding.reviewWriteGif.setVisibility(View.GONE);
            binding.reviewWriteGifClose.setVisibility(View.GONE);
            currentGifUrl = "";
            presenter.onSaveRecord(6, -1, "", wordAdapter.getItem(position).gifUrl);
        }
    }

    /**
     * Always plays audioUrl from the start and sets audioState to 1, so a later toggle resumes
     * instead of restarting. The progress ring starts with it.
     */
    private void playAudio() {
        audioPlayer.play(audioUrl);
        audioState = 1;
        binding.reviewWriteTitle.thumbProgress.start();
        binding.reviewWriteTitle.audioIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_pause, null));
    }

    /**
     * Returns the screen to its look before recording. It hides submit and reset, shows the tools,
     * list, page control and countdown with the current mode, zeroes and hides both counters,
     * pauses and disables the title audio, and queues a return to page 1. It clears both the
     * in-memory and the stored action logs, so a new recording starts from an empty log.
     */
    private void resetReviewState() {
        //重置状态
        clearDrawboards();
        ViewUtils.hide(binding.reviewWriteSubmit, binding.reviewWriteReset);
        ViewUtils.show(binding.reviewWriteTool.getRoot(),
                binding.reviewWriteList,
                binding.reviewWriteSwitchPager,
                binding.reviewWriteDelayTime);

        trophyCount = 0;
        likeCount = 0;
        binding.reviewWriteZan.setText(String.format("%s %s", "x", 0));
        binding.reviewWriteParentZan.setVisibility(View.INVISIBLE);
        binding.reviewWriteCup.setText(String.format("%s %s", "x", trophyCount));
        binding.reviewWriteParentCup.setVisibility(View.INVISIBLE);

        binding.reviewWriteDelayTime.setText(String.valueOf(mode));

        if (audioPlayer != null) {
            audioPlayer.pause();
            binding.reviewWriteTitle.rightLayout.setClickable(false);
            binding.reviewWriteTitle.audioIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
        }

        if (binding.reviewWritePager != null && binding.reviewWritePager.getChildCount() > 0) {
            binding.reviewWritePager.post(this::resetToFirstPage);
        }

        ClassActionRecorder.getInstance().clear();
        ActionFileStore.getInstance().clear();
    }

    /**
     * Undoes the last stroke on the board at pos, which is the page last reported to
     * onPageSelected. Nothing happens while the pager has no children.
     */
    private void undoDrawing(int pos) {
        //撤销
        if (binding.reviewWritePager != null && binding.reviewWritePager.getChildCount() > 0) {
            DrawboardView child = (DrawboardView) drawboardAdapter.createView(binding.reviewWritePager, pos);
            child.undo();
        }
    }

    /**
     * Handles every click set in bindListeners by view id. Back removes all pending countdown
     * messages before finishing, so no tick arrives afterwards. Likes and trophies count only
     * while recording and only while the animation view is hidden; each is recorded with code 2 or
     * 3 before its counter is shown. Submit opens dialog type 2, and both reset buttons open type
     * 1.
     */
    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    @RequiresApi(api = 21)
    public void onClick(View view) {
        if (view.getId() == R.id.include_review_title_back) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            finish();
        } else if (view.getId() == R.id.include_review_title_right) {
            toggleAudioPlayback();
        } else if (view.getId() == R.id.include_review_tool_explain) {

            // Knowledge data is set each time the dialog opens, and the icon follows the open
            // state. onExplainDismiss resets the icon when the dialog closes another way.
            if (explainDialog.isShowing()) {
                explainDialog.dismiss();
                binding.reviewWriteTool.explain.setImageDrawable(getResources().getDrawable(R.drawable.class_review_tool_explain));
            } else {
                explainDialog.show();
                explainDialog.setKnowledge(knowledgeBean);
                binding.reviewWriteTool.explain.setImageDrawable(getResources().getDrawable(R.drawable.class_review_tool_selected_explain));
            }

        } else if (view.getId() == R.id.include_review_tool_undo) {
            undoDrawing(currentPage);
        } else if (view.getId() == R.id.include_review_tool_cup) {
            if (recordState == 1) {
                if (binding.reviewWriteLottie.getVisibility() == View.GONE) {
                    presenter.onSaveRecord(3, -1, null, null);
                    showRewardAnimation(binding.reviewWriteParentCup, binding.reviewWriteCup, R.raw.trophy,
                            ++trophyCount, false);
                }
            }
        } else if (view.getId() == R.id.include_review_tool_zan) {
            if (recordState == 1) {
                if (binding.reviewWriteLottie.getVisibility() == View.GONE) {
                    presenter.onSaveRecord(2, -1, null, null);
                    showRewardAnimation(binding.reviewWriteParentZan, binding.reviewWriteZan,
                            R.raw.like, ++likeCount, false);
                }
            }
        } else if (view.getId() == R.id.include_review_tool_control) {
            requestRecordPermission(1);
        } else if (view.getId() == R.id.include_review_tool_over) {
            endReview();
        } else if (view.getId() == R.id.review_write_submit) {
            requestPermissionAction(2);
        } else if (view.getId() == R.id.review_write_reset) {
            requestPermissionAction(1);
        } else if (view.getId() == R.id.include_review_tool_reset) {
            requestPermissionAction(1);
        } else if (view.getId() == R.id.review_write_gif_close) {
            // A manual close is ignored while paused. Clearing currentGifUrl lets the next tap on
            // the same word show the GIF again instead of hiding it.
            if (recordState == 2) return;
            showGifView(View.GONE, "");


            wordAdapter.notifyDataSetChanged();
            currentGifUrl = "";
            presenter.onSaveRecord(6, -1, null, null);
        }
    }

    /**
     * Shows a confirm dialog of the given type. On confirm, type 2 leads to checkCourse for
     * submission and any other value leads to resumeReview for a full restart. Cancel does
     * nothing.
     */
    private void requestPermissionAction(int type) {
        final int flag = type;

        DialogPopupHelper.showMainDialog(this, type, new DialogPopupHelper.ConfirmListener() {
            @Override
            public void onConfirm() {


                if (flag == 2) {
                    callCheckCourse(RevealReviewWriteActivity.this);
                } else {
                    callResumeReview(RevealReviewWriteActivity.this);

                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Shows the loading view and, when the network is up, requests the task by taskId and
     * teacherId. Offline it goes straight to resetData, whose retry calls loadData again. setData
     * later swaps the loading view for the content.
     */
    private void loadData() {
        binding.reviewWriteContainer.setVisibility(View.GONE);
        binding.reviewWriteLoading.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(this)) {
            binding.reviewWriteLoading.showLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("taskId", taskId);
            params.put("teacherId", teacherId);
            presenter.initData(this, params, "1".equals(getIntent().getStringExtra("return")));
        } else {
            resetData();
        }
    }

    /**
     * Registers for EventBus, which onDestroy undoes, and sends every tool and title button to
     * onClick. It needs explainDialog, so onCreate must create the dialog first.
     */
    private void bindListeners() {
        EventBus.getDefault().register(this);
        binding.reviewWriteReset.setOnClickListener(this);
        binding.reviewWriteSubmit.setOnClickListener(this);

        binding.reviewWriteGifClose.setOnClickListener(this);
        binding.reviewWriteTool.cup.setOnClickListener(this);
        binding.reviewWriteTool.zan.setOnClickListener(this);
        binding.reviewWriteTool.over.setOnClickListener(this);
        binding.reviewWriteTool.undo.setOnClickListener(this);
        binding.reviewWriteTool.reset.setOnClickListener(this);
        binding.reviewWriteTool.explain.setOnClickListener(this);
        binding.reviewWriteTool.control.setOnClickListener(this);
        binding.reviewWriteTitle.backIcon.setOnClickListener(this);
        binding.reviewWriteTitle.rightLayout.setOnClickListener(this);
        AnimUtils.setupLottie(binding.reviewWriteLottie);

        explainDialog.setOnDismissListener(dialog -> onExplainDismiss(dialog));
        binding.reviewWriteSwitchPager.setPageControlClickListener(pos -> onPageControlClick(pos));
    }

    /**
     * Static entry used by the dialog callback to reach the private checkCourse.
     */
    public static void callCheckCourse(RevealReviewWriteActivity self) {
        self.checkCourse();
    }

    /**
     * Static entry used by the dialog callback to reach the private resumeReview.
     */
    public static void callResumeReview(RevealReviewWriteActivity self) {
        self.resumeReview();
    }

    private void onExplainDismiss(DialogInterface dialog) {
        binding.reviewWriteTool.explain.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_explain, null));
    }

    /**
     * Ignores positions outside taskBeans. The page control takes a 1-based page, so index 2 is
     * passed as page 3 of the total.
     */
    private void onPageControlClick(int pos) {
        if (pos < 0 || pos >= taskBeans.size()) return;
        int index = pos;
        binding.reviewWritePager.setCurrentItem(index);
        binding.reviewWriteSwitchPager.updatePages(index + 1, taskBeans.size());
        // Code 7 carries the page index and its image; onEvent replays it as a page switch.
        presenter.onSaveRecord(7, index, taskBeans.get(index).getTaskImage(), null);
    }

    private void resetToFirstPage() {
        binding.reviewWritePager.setCurrentItem(0);
        binding.reviewWriteSwitchPager.updatePages(1, taskBeans.size());
    }

    private void setPageFromAction(ClassActionInfo action) {
        binding.reviewWritePager.setCurrentItem(action.getBgImageIndex());

    }

    /**
     * Plays the given raw Lottie resource and shows the counter as "x n", for example "x 3" after
     * the third like.
     */
    public void showRewardAnimation(View layout, TextView textView, int resId, int count, boolean hasComplement) {
        binding.reviewWriteLottie.setVisibility(View.VISIBLE);
        binding.reviewWriteLottie.setAnimation(resId);
        binding.reviewWriteLottie.playAnimation();

        layout.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.format("%s %s", "x", count));
    }

    /**
     * Order matters: presenter and explainDialog must exist before loadData and bindListeners use
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter= RevealWriteReviewManager.createRevealWriteReviewPresenterImplDelegate(this);
        explainDialog = new ExplainDialog(this);

        loadData();

        bindListeners();
    }

    /**
     * Tears down everything this screen started; the EventBus unregister matches the register in
     * bindListeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.reviewWriteLottie != null) {
            binding.reviewWriteLottie.cancelAnimation();
            binding.reviewWriteLottie.removeAllAnimatorListeners();
        }
        releaseResources();
        AudioRecorder.getInstance().reset();
        ClassActionRecorder.getInstance().release();
        ActionFileStore.getInstance().clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the control press by state: 0 starts the first countdown, 1 pauses and 2 counts down
     * to resume. In states 3 and 4 only the disabling happens. The button stays unclickable until
     * the countdown reaches 0, or for 1.5 seconds after a pause.
     */
    @Override
    public void onRecordStart() {
        binding.reviewWriteTool.control.setClickable(false);
        if (recordState == 0) {
            restartCountdown();
        } else if (recordState == 1) {
            pauseReview();
        } else if (recordState == 2) {
            resumeCountdown();
        }
    }

    @Override
    public void onRecordTimeChanged(String formattedTime) {
        binding.reviewWriteRecordTime.setText(formattedTime);
    }

    /**
     * endReview runs first, so a running or paused review is saved and moved to preview before the
     * screen closes.
     */
    @Override
    public void onBackPressed() {
        endReview();
        super.onBackPressed();
    }

    /**
     * On success it drops the local action log and stored file, tells the main screen to refresh
     * through RxBus, and closes. On failure only the wait overlay goes away.
     */
    @MVP_Itr
    public void onSubmitStatus(boolean status) {
        if (status) {
            binding.reviewWriteWait.setVisibility(View.GONE);
            ClassActionRecorder.getInstance().release();
            ActionFileStore.getInstance().clear();
            RxBus.getDefault().post("REFRESH_MAIN", "refresh");
            finish();
        } else {
            binding.reviewWriteWait.setVisibility(View.GONE);
            if (RevealReviewWriteActivity.this.recordState == 4) {
            }
        }
    }

    /**
     * Same refresh and close, without clearing the action log here.
     */
    @MVP_Itr
    public void onFinish() {
        RxBus.getDefault().post("REFRESH_MAIN", "refresh");
        finish();
    }

    @MVP_Itr
    public void onToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @MVP_Itr
    public void updateData(Object data) {

    }

    /**
     * Shows the loading view's error state, with a retry that runs loadData again.
     */
    @MVP_Itr
    public void resetData() {
        if (binding.reviewWriteLoading != null) {
            binding.reviewWriteLoading.showError();
            binding.reviewWriteLoading.setRetryLoadingListener(() -> loadData());
        }

    }

    /**
     * Applies one recorded action by its code. 4 replays a stroke at x, y on the board at
     * bgImageIndex, 7 switches page, 5 and 6 show and hide the GIF, 2 and 3 add a like or a
     * trophy, and 1 undoes on the indexed board. Any other code is ignored.
     */
    @MVP_Itr
    public void onEvent(ClassActionInfo action) {
        switch (action.getAction()) {
            case 4:
                DrawboardView drawboard = (DrawboardView) drawboardAdapter.createView(binding.reviewWritePager, action.getBgImageIndex());
                drawboard.replayAction(action, action.getX(), action.getY());
                break;
            case 7:
                // Page switches are posted to the pager and made only when it already has
                // children.
                if (binding.reviewWritePager != null && binding.reviewWritePager.getChildCount() > 0) {
                    binding.reviewWritePager.post(() -> setPageFromAction(action));
                }

                break;
            case 5:
                //展示GIF
                showGifView(View.VISIBLE, action.getGifUrl());
                break;
            case 6:
                //隐藏GIF
                showGifView(View.GONE, "");
                break;
            case 2:
                showRewardAnimation(binding.reviewWriteParentZan, binding.reviewWriteZan,
                        R.raw.like, ++likeCount, false);
                break;
            case 3:
                showRewardAnimation(binding.reviewWriteParentCup, binding.reviewWriteCup,
                        R.raw.trophy, ++trophyCount, false);
                break;
            case 1:
                DrawboardView child = (DrawboardView) drawboardAdapter.createView(binding.reviewWritePager, action.getBgImageIndex());
                child.undo();
                break;
        }
    }

    /**
     * Returns null before setData and after releaseResources.
     */
    @MVP_Itr
    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    /**
     * Returns null before the first preview and after releaseResources.
     */
    @MVP_Itr
    public AudioPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Handles player messages, and the target handler says which player sent it. For what 0
     * (playback end), the title audio resets audioState, fills the ring to 360 and shows the start
     * icon, while the preview runs startReview again and plays the recording from the start. For
     * what 1, the title audio turns the position into a ring angle, so 15000 of a 60000 duration
     * gives 90, while the preview passes the position to the presenter. For what 2 from the
     * preview, the boards are cleared.
     */
    public void onHandlerMessage(Message msg) {
        Log.i("REVIEW : ", "what = " + msg.what + " content = " + msg.obj);
        switch (msg.what) {
            case 0: // 播放结束
                if (msg.getTarget() == audioHandler) {
                    audioState = 0;
                    binding.reviewWriteTitle.thumbProgress.setProgress(360);
                    binding.reviewWriteTitle.audioIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
                } else {
                    startReview();
                }
                break;
            case 1: // 进度
                if (msg.getTarget() == audioHandler) {
                    int progress = (int) (((float) (int) msg.obj / audioPlayer.getDuration()) * 360);
                    binding.reviewWriteTitle.thumbProgress.setProgress(progress);
                } else {
                    presenter.setProgress((Integer) msg.obj);
                }
                break;
            case 2:
                if (msg.getTarget() == videoHandler) {
                    clearDrawboards();
                }
                break;
        }
    }

    /**
     * EventBus delivers these on the main thread; each is passed unchanged to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(RecordTimeEvent event) {
        presenter.onReceiveEvent(event);
    }


    /**
     * Releases both players, drops pending messages on their handlers, and sets all four to null,
     * so startReview and setData create new ones. The inherited countdown handler is left alone.
     */
    public void releaseResources() {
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

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Leaving during a pending countdown cancels it and hides the number; onResume then sets mode
     * back to 3 and enables the control again, so the next press counts from 3. Leaving while
     * recording ends the review, which starts the preview, then pauses the preview and title
     * audio. A paused review is left as it is.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recordState == 0) {
            if (handler != null && handler.hasMessages(0)) {
                // Removes all pending messages and callbacks on the handler, not only what 0.
                handler.removeCallbacksAndMessages(null);
                binding.reviewWriteDelayTime.setVisibility(View.GONE);
            }
        } else if (recordState == 1) {
            endReview();
            if (videoPlayer != null) {
                videoPlayer.pause();
            }
            if (audioPlayer != null) {
                audioPlayer.pause();
                binding.reviewWriteTitle.audioIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (recordState == 0) {
            mode = 3;
            binding.reviewWriteTool.control.setClickable(true);
        }
    }

}
