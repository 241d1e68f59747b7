/*
 * Runs a teacher's recorded review of a student's drawing. It loads the task, shows the artwork on
 * drawing boards, counts down, records voice and board actions, replays them in a preview and
 * submits the result through the presenter. The record state inherited from the base activity
 * moves from 0 (idle or counting down) to 1 (recording), 2 (paused), 3 (stopped) and 4 (preview),
 * and many methods check it before acting. A bottom sheet of tabbed comment templates collects one
 * choice per template into commentMap. That map becomes submit beans and the comment text shown in
 * the explain popup. Presenter callbacks marked MVP_Itr feed back data, replayed actions and
 * request outcomes, and handleMessage2 tells the two players' messages apart by handler.
 */
package com.welravel.reviewed.ui.college;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.welravel.reviewed.R;
import com.welravel.reviewed.adapter.DrawboardAdapter;
import com.welravel.reviewed.adapter.FragmentBottomAdapter;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ClassKnowLegerBean;
import com.welravel.reviewed.bean.ClassTaskImage;
import com.welravel.reviewed.bean.CommentBaseBean;
import com.welravel.reviewed.bean.CommentBean;
import com.welravel.reviewed.bean.CommentSubmitBean;
import com.welravel.reviewed.bean.RecordClassBean;
import com.welravel.reviewed.bean.RecordTimeEvent;
import com.welravel.reviewed.bean.ReviewInfoBean;
import com.welravel.reviewed.fragment.ReviewbottomTabFragment;
import com.welravel.reviewed.mvp.manager.RevealReviewArtManager;
import com.welravel.reviewed.mvp.presenter.IRevealReviewArtPresenterImpl;
import com.welravel.reviewed.ui.BaseReviewAct;
import com.welravel.reviewed.view.DrawboardView;
import com.welravel.reviewed.view.RecordLoadingView;
import com.welravel.reviewed.view.lazy.LazyViewPager;
import com.welravel.reviewed.view.review.CircleProgrossView;
import com.mvp.plugin.dependent.annotation.MVP_Itr;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mvp.plugin.dependent.annotation.MVP_V;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.ReviewDetailPopup;
import unnamed.RxBus;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;
import unnamed.WordAdapter;

/**
 * --教师点评界面--
 */
@SuppressLint("NonConstantResourceId")
@MVP_V(key = "RevealReviewArt", packaged = "com.welravel.reviewed.mvp", presenters = RevealReviewArtPresenterImpl.class)
public class RevealReviewArtActivity extends BaseReviewAct implements View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, ReviewbottomTabFragment.SelectListener {

    public LottieAnimationView lottieView; //奖励动画
    public View maskView; //蒙层
    public RelativeLayout bottomSheetLayout; //底部弹窗布局容器
    public AppCompatImageView bottomArrowIcon; //底部箭头图标
    /**
     * Template names the teacher has chosen a script for. Its size, compared with commentList's
     * size, decides whether saving is allowed; only onCommentSelected adds or removes names.
     */
    private final Set<String> selectedTemplates = new HashSet<>(); //已完成点评的模板名
    /**
     * Templates from the presenter in tab order, set by updateCommentScript. Its size is the
     * number of choices the save button waits for.
     */
    private List<CommentBean> commentList;
    /**
     * Last list handed to the presenter by saveCommentIfChanged, kept so unchanged choices are not
     * saved again.
     */
    private List<CommentSubmitBean> commentSubmitBeans;
    /**
     * Last list turned into commentWords, kept so buildCommentWords can skip rebuilding the text.
     */
    private List<CommentBaseBean> commentBaseBeans;
    /**
     * Index of the selected bottom tab. onCommentSelected and updateTabState use it to pick the
     * template name, and updateTabState advances it when autoAdvanceTab holds.
     */
    private int currentTabIndex;
    public AppCompatTextView saveButton; //保存按钮
    /**
     * True when the last tab selection moved zero or one step forward; only then does a finished
     * choice jump to the next tab.
     */
    private boolean autoAdvanceTab = true; //是否自动切换到下一个tab
    private BottomSheetBehavior bottomSheetBehavior;
    public ViewPager2 bottomViewPager; //底部多选视图切换器
    public TabLayout bottomTabLayout; //底部信息tab切换器
    private WordAdapter gifListAdapter; //gif素材适配器
    /**
     * Gif shown on the board during recording, empty when none. switchGif compares against it to
     * decide between showing a new gif and hiding the current one.
     */
    private String currentGifUrl = ""; //当前选择的gif
    private int selectedGifIndex = -1;
    private List<RecordClassBean.CourseTaskBean> courseTaskList = new ArrayList<>();
    /**
     * One entry per template name, in commentList order. Values start as empty beans from
     * initCommentMap until onCommentSelected stores the chosen bean or null.
     */
    private LinkedHashMap<String, CommentBean> commentMap = new LinkedHashMap<>();
    /**
     * Replays the recorded voice in preview; enterPreviewMode creates it with videoHandler and
     * releaseResources clears it.
     */
    private AudioPlayer videoPlayer;
    private Handlers.ActivityHandler videoHandler;
    /**
     * 0 means the teacher audio has not started or has finished, so the next tap plays from the
     * start; 1 means it was started, so a tap resumes it.
     */
    private int audioState = 0; //播放状态
    /**
     * Plays the teacher audio; setData creates it with audioHandler, which carries its progress
     * and end messages to handleMessage2.
     */
    private AudioPlayer audioPlayer;
    private Handlers.ActivityHandler audioHandler;
    private List<ClassTaskImage> classTaskImages = null;
    /**
     * Comment text from the presenter, either fetched or rebuilt from the chosen scripts. When it
     * is empty, updateCommentScript opens the bottom sheet.
     */
    private String commentWords;
    private ExplainDialog explainPopup;
    private RecordLoadingView recordLoadingView;
    private String batchTaskId;
    private String audioFilePath;
    /**
     * Board page currently shown, kept by onPageSelected and used by the undo tool.
     */
    private int currentPageIndex;
    /**
     * Built in setData; every method reaches a board by index through its createView(pager,
     * index).
     */
    private DrawboardAdapter drawboardAdapter;
    private ClassKnowLegerBean knowledgeBean;
    private IRevealReviewArtPresenterImpl presenter;
    public AppCompatTextView titleText;
    public AppCompatTextView titleName;
    public AppCompatTextView titleInfo;
    public CircleProgrossView titleThumb;
    public AppCompatImageView titleAudioButton;
    public RelativeLayout titleRightButton;
    public AppCompatImageView toolExplainButton;
    public AppCompatImageView toolUndoButton;
    public AppCompatImageView toolControlButton;
    public AppCompatImageView toolOverButton;
    public AppCompatImageView toolResetButton;
    public RelativeLayout recordClassLayout;
    public LazyViewPager designViewPager;
    public AppCompatTextView designDelayText;
    public AppCompatImageView designSubmitButton;
    public AppCompatImageView designResetButton;
    public RelativeLayout reviewToolLayout;
    public RelativeLayout submitWaitDialog;
    public AppCompatTextView designRecordTimeText;
    public ListView designListView;
    public AppCompatImageView designGifView;
    public AppCompatImageView designGifCloseButton;
    /**
     * Popup holding the comment text. toggleExplainPanel creates it on first use, and it is made
     * read-only while recording.
     */
    public ReviewDetailPopup explainDialog;

    /**
     * 显示第一页画板
     **/
    private void showFirstPage() {
        designViewPager.setCurrentItem(0);
    }

    /**
     * 设置TabItem
     *
     * @param commentList
     * @param tab
     * @param position
     */
    private void setupTabView(List commentList, TabLayout.Tab tab, int position) {
        // TabLayoutMediator calls this once per page. The tag stores the page position as an
        // Integer, which onTabSelected reads back to track currentTabIndex.
        RelativeLayout tabItem = (RelativeLayout) View.inflate(this, R.layout.reviewed_tab_item_layout, null);
        TextView des = tabItem.findViewById(R.id.tab_item_des);
        CommentBean comment = (CommentBean) commentList.get(position);
        des.setText(comment.getTemplateName());
        tab.setCustomView(tabItem);
        tab.setTag(position);
    }

    private static final String TAG = "BaseReview";

    /**
     * 关闭点评弹窗，显示底部点评面板
     *
     * @param v
     */
    private void onExplainConfirm(View v) {
        // Listener used when the popup is first opened from the explain tool. It reopens the mask
        // and comment sheet, then toggleBottomSheet expands the sheet unless it is already
        // expanded.
        explainDialog.dismiss();
        maskView.setVisibility(View.VISIBLE);
        bottomSheetLayout.setVisibility(View.VISIBLE);
        toggleBottomSheet();
    }

    /**
     * 关闭点评弹窗，隐藏底部点评面板
     *
     * @param v
     */
    private void onExplainCancel(View v) {
        // Listener used when the popup is first opened after saving comments. It hides the mask
        // and sheet; toggleBottomSheet then collapses an expanded sheet, or else shows the mask
        // again and expands it.
        explainDialog.dismiss();
        ViewUtils.hide(maskView, bottomSheetLayout);
        toggleBottomSheet();
    }

    /**
     * 跳转到指定角标的画板
     *
     * @param classActionInfo
     */
    private void transferGotoPage(ClassActionInfo classActionInfo) {
        // The page index is the replayed action's bgImageIndex, the same index createDrawboards
        // gave each board.
        designViewPager.setCurrentItem(classActionInfo.getBgImageIndex());
    }

    /**
     * 跳转到首页
     */
    private void scrollToFirstPage() {
        designViewPager.setCurrentItem(0);
    }

    /**
     * 重新加载数据
     */
    private void reloadData() {
        // Retry hook that resetData gives to the loading view's error state.
        loadRecordData();
    }

    /**
     * 改变选中状态
     *
     * @param parent
     * @param view
     * @param position
     */
    private void onGifItemClick(AdapterView parent, View view, int position, long id) {
        Log.e(TAG, parent + " View " + view + " position " + position);
        // Taps are ignored while paused (state 2), so the gif and the action log stay as they were
        // at the pause.
        if (recordState == 2) {
            return;
        }
        switchGif(position);
        // The highlight follows the tap even when switchGif hid the gif because the same item was
        // tapped again.
        gifListAdapter.setSelectedPosition(position);
    }

    /**
     * 结束点评，上传操作记录并进入预览
     */
    private void stopRecordAndSubmit() {
        // Only a running or paused review can be stopped. From states 0, 3 and 4 the call does
        // nothing, so onBackPressed and onPause can call it in any state.
        if (recordState == 1 || recordState == 2) {
            setRecordState(3);
            // A gif still on screen is hidden and a hide action (code 6) is logged, so the replay
            // ends with the board as it was left.
            if (designGifView.getVisibility() == View.VISIBLE) {
                showGifView(View.GONE, "");
                presenter.onSaveRecord(6, -1, null, null);
            }
            stopTimer();
            toolControlButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_status_start, null));
            setDrawboardsCanDraw(false);
            designRecordTimeText.setText(getResources().getString(R.string.time));
            designRecordTimeText.setVisibility(View.GONE);

            //上传操作数据
            Gson gson = new Gson();
            // All logged board actions are stored as one JSON array before preview starts.
            // resetReviewState, onDestroy and a successful submit clear this store.
            ActionFileStore.getInstance().save(this, gson.toJson(ClassActionRecorder.getInstance().getActions()));

            enterPreviewMode();
        }
    }

    /**
     * 点击右上角播放老师录音
     */
    private void toggleAudioPlayback() {
        // Until the presenter reports its data loaded, a tap only shows a toast.
        if (!presenter.isLoad()) {
            onToast("信息正在加载,请稍等");
            return;
        }
        // Nothing happens without a player or a file path; setData creates audioPlayer and
        // releaseResources clears it.
        if (audioPlayer != null && !TextUtils.isEmpty(audioFilePath)) {
            if (!audioPlayer.isPlaying()) {
                // audioState 0 means nothing was started or the last play ended (handleMessage2
                // case 0), so playback restarts from the beginning; otherwise the paused playback
                // resumes.
                if (audioState == 0) {
                    startAudioRecording();
                } else {
                    audioPlayer.resume();
                }
                titleAudioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_pause, null));
            } else {
                titleAudioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
                audioPlayer.pause();
            }
        }
    }

    /**
     * 暂停点评
     */
    private void pauseReview() {
        // Only a running review (state 1) can be paused.
        if (recordState != 1) {
            return;
        }
        setRecordState(2);
        // Voice recording pauses together with drawing, so recorded audio and logged actions stay
        // in step. The reset and finish tools are turned on only here, while paused.
        AudioRecorder.getInstance().pause();
        toolUndoButton.setClickable(false);
        toolControlButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_status_start, null));
        setDrawboardsCanDraw(false);
        toolResetButton.setClickable(true);
        toolResetButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_reset, null));
        toolOverButton.setClickable(true);
        toolOverButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_over, null));
        onToast("点评已暂停");
    }

    /**
     * 进行预览
     */
    private void enterPreviewMode() {
        // Preview (state 4) replays the voice, and through onEvent the logged actions, on cleared
        // read-only boards.
        setRecordState(4);
        ViewUtils.hide(reviewToolLayout, designListView, designGifView, designGifCloseButton);
        ViewUtils.show(designSubmitButton, designResetButton);
        presenter.onPreview(0);
        //加载录音用于回放
        if (videoPlayer == null) {
            videoHandler = new Handlers.ActivityHandler(this);
            videoPlayer = new AudioPlayer(this, videoHandler);
        }
        videoPlayer.play(AudioRecorder.getInstance().getFilePath());
        // Boards are cleared so replayed strokes start from empty boards.
        resetAllDrawboards();
        setDrawboardsCanDraw(false);
        if (designViewPager != null && designViewPager.getChildCount() > 0) {
            // post runs the jump on a later pass of the main loop, after the pager's current work.
            designViewPager.post(() -> scrollToFirstPage());
        }
    }

    /**
     * 请求开始点评
     */
    private void finishReview() {
        // Starts a new review. State is reset, then the presenter is asked to open the review;
        // onSuccess for that request posts the first countdown tick.
        resetReviewState();
        presenter.onReview(taskId, UserManager.getInstance().getTeacher().getId());
        if (explainDialog != null) {
            explainDialog.dismiss();
        }
    }

    /**
     * 提交评论
     */
    private void submitRecordedComment() {
        // The recording length is sent in whole seconds: 75500 ms of recording gives "75". The
        // false flag goes to the presenter with the params.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", taskId);
        params.put("teacherId", UserManager.getInstance().getTeacher().getId());
        params.put("commentLength", String.valueOf(recordTimeMs / 1000L));
        params.put("filePath", AudioRecorder.getInstance().getFilePath());
        params.put("suffix", ".mp3");
        presenter.onSubmit(params, false);
    }

    /**
     * 保存并检查评论
     */
    private void saveCommentIfChanged() {
        // Saves only when no earlier list exists or the new list holds a bean the earlier one
        // lacks, as judged by containsAll and the beans' equals. A list that only lost entries is
        // not saved again.
        List<CommentSubmitBean> commentSubmitBeans = buildSubmitBeans();
        if (this.commentSubmitBeans == null || !this.commentSubmitBeans.containsAll(commentSubmitBeans)) {
            presenter.saveComment(getBaseContext(), commentSubmitBeans);
            this.commentSubmitBeans = commentSubmitBeans;
        }
    }

    /**
     * 构建评论字符串
     */
    private void buildCommentWords() {
        // Each template contributes the first selected script within its first selected level. A
        // template with nothing selected yields a bean carrying only its name.
        final List<CommentBean> commentList = new ArrayList<>(commentMap.values());
        List<CommentBaseBean> commentBaseBeans = new ArrayList<>();
        for (CommentBean bean : commentList) {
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
            commentBaseBeans.add(baseBean);
        }
        // Same containsAll check as saveCommentIfChanged: unchanged choices keep the earlier
        // commentWords without another presenter call.
        if (this.commentBaseBeans != null && this.commentBaseBeans.containsAll(commentBaseBeans)) {
            return;
        }
        this.commentBaseBeans = commentBaseBeans;
        commentWords = presenter.handleCommentWords(commentBaseBeans);
    }

    /**
     * 重置所有画板
     */
    private void resetAllDrawboards() {
        // Boards are fetched from the adapter by index, from 0 up to the pager's current child
        // count, and cleared one by one.
        if (designViewPager != null && designViewPager.getChildCount() > 0) {
            final int childCount = designViewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                DrawboardView drawboardView = (DrawboardView) drawboardAdapter.createView(designViewPager, i);
                drawboardView.clear();
            }
        }
    }

    /**
     * 遍历所有画板，设置其绘制状态
     *
     * @param isCanDrawLine 是否可以绘制线条
     */
    private void setDrawboardsCanDraw(boolean isCanDrawLine) {
        if (designViewPager != null && designViewPager.getChildCount() > 0) {
            final int childCount = designViewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                DrawboardView drawboardView = (DrawboardView) drawboardAdapter.createView(designViewPager, i);
                drawboardView.setIsCanDrawLine(isCanDrawLine);
            }
        }
    }

    /**
     * 加载背景图片
     *
     * @param drawboardView 需要设置背景图的画板
     * @param url           背景图的url地址
     */
    private void loadBackgroundImage(DrawboardView drawboardView, String url) {
        // A new board stays read-only until recording begins.
        drawboardView.setIsCanDrawLine(false);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).fitCenter().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    int intrinsicWidth = resource.getIntrinsicWidth();
                    // The image's intrinsic width is treated as dp and compared with the screen
                    // width in pixels. A 300 wide image on a density-3 screen 1080 px wide gives
                    // 900 < 1080, so the board wraps its content; wider images make it match the
                    // parent.
                    if (DensityUtils.getScreenWidth(RevealReviewArtActivity.this) > DensityUtils.dip2px(RevealReviewArtActivity.this, intrinsicWidth)) {
                        ViewGroup.LayoutParams layoutParams = drawboardView.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        drawboardView.setLayoutParams(layoutParams);
                    } else {
                        ViewGroup.LayoutParams layoutParams = drawboardView.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        drawboardView.setLayoutParams(layoutParams);
                    }
                    // Returning false lets Glide still place the image into the board itself.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false keeps Glide's own failure handling for the target.
                    return false;
                }
            }).into(drawboardView);
        }
    }

    /**
     * 根据当前adapter 的数量，设置ListView显示高度的控制
     */
    private void updateListViewHeight() {
        if (designListView != null && gifListAdapter != null) {
            ViewGroup.LayoutParams layoutParams = designListView.getLayoutParams();
            // Under 8 items the height is 50 dp per item plus 2 dp, so 3 items give 152 dp; from 8
            // items on it is fixed at 400 dp.
            layoutParams.height = DensityUtils.dip2px(this, (gifListAdapter.getCount() >= 8 ? 400.0F : (gifListAdapter.getCount()) * 50 + 2));
            designListView.setLayoutParams(layoutParams);
            // Adapter and click listener are attached here, so this must run after gifListAdapter
            // has been set.
            designListView.setAdapter(gifListAdapter);
            designListView.setOnItemClickListener((parent, view, position, id) -> onGifItemClick(parent, view, position, id));
        }
    }

    /**
     * 结束点评
     *
     * @param activity
     */
    public static void stopFromDialog(RevealReviewArtActivity activity) {
        // Static entry that the short-recording dialog in onClick uses to stop the review.
        activity.stopRecordAndSubmit();
    }

    /**
     * 切换点评说明弹窗
     *
     * @param listener
     */
    private void toggleExplainPanel(View.OnClickListener listener) {
        // The listener is used only when the popup is first built. Later calls reuse the existing
        // popup with whichever listener it was built with.
        if (explainDialog == null) {
            initExplainDialog(listener);
        }

        // Each call flips the popup between shown and hidden and keeps the tool icon in step.
        if (explainDialog.isShowing()) {
            toolExplainButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_explain, null));
            explainDialog.dismiss();
        } else {
            toolExplainButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_selected_explain, null));
            explainDialog.showAtLocation(recordClassLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 直接提交评论
     *
     * @param activity
     */
    public static void submitFromDialog(RevealReviewArtActivity activity) {
        // Static entry used by confirmAndSubmit's dialog when a submit option is chosen.
        activity.submitRecordedComment();
    }

    /**
     * 控制素材显示
     *
     * @param visibility
     * @param filePath
     */
    private void showGifView(int visibility, String filePath) {
        // The VISIBLE case shows only the gif, not its close button, so gifs shown during replay
        // have no close button. Hiding removes both.
        if (visibility == View.VISIBLE) {
            designGifView.setVisibility(View.VISIBLE);
            // A copy in the GifManager cache with the same file name is loaded first; otherwise
            // the given path or URL is loaded directly.
            File gifFile = new File(GifManager.getInstance(this).getCachePath() + "/" + AgeAndFileUtils.getFileName(filePath));
            if (gifFile.exists()) {
                Glide.with(this).load(new StringBuilder("file://").append(GifManager.getInstance(this).getCachePath()).append("/").append(AgeAndFileUtils.getFileName(filePath)).toString())
                        .placeholder(R.drawable.gif_place_img)
                        .error(R.drawable.gif_place_img)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(designGifView);
            } else {
                Glide.with(this).load(filePath)
                        .placeholder(R.drawable.gif_place_img)
                        .error(R.drawable.gif_place_img)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(designGifView);
            }
        } else {
            designGifView.setVisibility(View.GONE);
            designGifCloseButton.setVisibility(View.GONE);
        }
    }

    /**
     * 重新开始点评
     *
     * @param activity
     */

    public static void startFromDialog(RevealReviewArtActivity activity) {
        // Static entry used by confirmAndSubmit's dialog for any option other than submit.
        activity.startReview();
    }

    /**
     * 重置后重新开始点评倒计时
     */
    private void startReview() {
        // Needs a review that has left state 0. It returns to state 0 and starts a fresh countdown
        // at once, without the presenter request that finishReview makes.
        if (recordState == 0) {
            onToast("点评还未开始！！！");
            return;
        }
        setRecordState(0);
        resetReviewState();
        stopTimer();
        toolUndoButton.setClickable(true);
        setDrawboardsCanDraw(true);
        if (audioPlayer != null) {
            audioPlayer.pause();
            titleRightButton.setClickable(false);
            titleAudioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
        }
        AudioRecorder.getInstance().reset();
        showGifView(View.GONE, "");
        // The first tick comes one second later, and onHandleMessage then counts mode down.
        handler.sendEmptyMessageDelayed(0, 1000L);
        // Releasing the players here clears audioPlayer, so teacher audio cannot play again until
        // setData builds a new player.
        releaseResources();
    }

    /**
     * 暂停状态下开始恢复点评的倒计时
     */
    private void startCountdown() {
        // Only a paused review (state 2) counts down to resume; the digits start from the current
        // value of mode.
        if (recordState != 2) {
            return;
        }
        designDelayText.setVisibility(View.VISIBLE);
        designDelayText.setText(String.valueOf(mode));
        handler.sendEmptyMessageDelayed(0, 1000L);
    }

    /**
     * 切换当前Gif
     *
     * @param position 当前选中的位置
     */
    private void switchGif(int position) {

        // Ignored while paused, matching onGifItemClick.
        if (recordState == 2) {
            return;
        }
        // Tapping the item already shown hides it (else branch); tapping a different item replaces
        // the shown gif.
        if (!TextUtils.equals(currentGifUrl, gifListAdapter.getItem(position).gifUrl)) {
            if (!TextUtils.isEmpty(currentGifUrl)) {
                // The previous gif's hide action (6) is logged before the new gif's show action
                // (5), so a replay swaps them in the same order.
                presenter.onSaveRecord(6, -1, "", currentGifUrl);
            }
            currentGifUrl = gifListAdapter.getItem(position).gifUrl;
            //切换素材，并显示页面
            if (!TextUtils.isEmpty(currentGifUrl)) {
                designGifView.setVisibility(View.VISIBLE);
                designGifCloseButton.setVisibility(View.VISIBLE);
                //用路径去显示素材，优先于网络请求的优先级
                File gifFile = new File(GifManager.getInstance(this).getCachePath() + "/" + AgeAndFileUtils.getFileName(gifListAdapter.getItem(position).gifUrl));
                if (gifFile.exists()) {
                    Glide.with(this).load(new StringBuilder("file://").append(GifManager.getInstance(this).getCachePath()).append("/").append(AgeAndFileUtils.getFileName(gifListAdapter.getItem(position).gifUrl)).toString())
                            .placeholder(R.drawable.gif_place_img)
                            .error(R.drawable.gif_place_img)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(designGifView);
                } else {
                    Glide.with(this).load(gifListAdapter.getItem(position).gifUrl).placeholder(R.drawable.gif_place_img)
                            .error(R.drawable.gif_place_img)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(designGifView);
                }
                presenter.onSaveRecord(5, -1, "", gifListAdapter.getItem(position).gifUrl);
            } else {
                // An item without a URL only raises a toast. currentGifUrl is then empty, so no
                // gif counts as shown.
                onToast("未找到素材");
            }
        } else {
            designGifView.setVisibility(View.GONE);
            designGifCloseButton.setVisibility(View.GONE);
            currentGifUrl = "";
            // Logs the hide action (6) for the gif just closed, which onEvent replays as
            // showGifView(GONE).
            presenter.onSaveRecord(6, -1, "", gifListAdapter.getItem(position).gifUrl);
        }
    }

    /**
     * 判断是否Comment完成
     */
    private boolean isAllCommentsDone() {
        // With an empty list this is true from the start, since no template is chosen yet.
        return selectedTemplates.size() == commentList.size();
    }

    /**
     * 开始播放老师录音
     */
    private void startAudioRecording() {
        // Plays the teacher audio from the start and resets the progress ring to zero, starting at
        // 270 degrees; handleMessage2 then fills it as progress messages arrive.
        audioPlayer.play(audioFilePath);
        audioState = 1;
        titleThumb.setAngle(270);
        titleThumb.setProgress(0);
        titleThumb.setIsprogress(true);
        titleThumb.setBorderWidth(6);
        titleThumb.setRadiusScale(1.5f);
        titleThumb.setBorderColor(R.color.transparent);
        titleAudioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_pause, null));
    }

    /**
     * 类型 1：重置，2：提交
     */
    private void confirmAndSubmit(int type) {
        // Type 1 resets and type 2 submits, and both need a review that has left state 0.
        if (recordState == 0) {
            onToast("点评还未开始！！！");
            return;
        }
        int tempType = type;
        // A recording of at most 60000 ms (one minute) swaps the submit dialog for scene 4: 45000
        // ms gives 4, while 90000 ms keeps 2.
        if (type == 2 && recordTimeMs <= 60000) {
            tempType = 4;
        }
        DialogPopupHelper.showSceneDialog(this, tempType, new DialogPopupHelper.ItemSelectListener() {
            @Override
            public void onItemSelected(int option) {
                // Options 2 and 4 submit; any other option restarts the review through
                // startReview.
                if (option == 2 || option == 4) {
                    RevealReviewArtActivity.submitFromDialog(RevealReviewArtActivity.this);
                } else {
                    RevealReviewArtActivity.startFromDialog(RevealReviewArtActivity.this);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 撤销操作
     *
     * @param currentIndex
     */
    private void undoDrawboard(int currentIndex) {
        if (designViewPager != null && designViewPager.getChildCount() > 0) {
            // The index is the page last reported by onPageSelected.
            DrawboardView targetView = (DrawboardView) drawboardAdapter.createView(designViewPager, currentIndex);
            targetView.undo();
        }
    }

    /**
     * 点评体popup
     */
    private void initExplainDialog(View.OnClickListener listener) {
        // The popup is filled with commentWords as they stand when it is first created.
        explainDialog = DialogPopupHelper.createRealReviewPopup(this, commentWords, listener);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_review_college;
    }


    /**
     * 根据状态和操作位置，更新tab底部状态
     */
    @SuppressLint("ResourceAsColor")
    private void updateTabState() {
        // Any non-null map entry counts as chosen; onCommentSelected stores null when a choice is
        // cleared.
        String tabName = commentList.get(currentTabIndex).getTemplateName();
        CommentBean bean = commentMap.get(tabName);
        //当前选择
        boolean selected = bean != null;
        //更新tab条目
        TabLayout.Tab tab = bottomTabLayout.getTabAt(currentTabIndex);
        TextView text = tab.getCustomView().findViewById(R.id.tab_item_des);
        // Chosen and unchosen tabs get different text colours and backgrounds.
        text.setTextColor(getResources().getColor(selected ? R.color.color_ffffffff : R.color.color_999999));
        tab.getCustomView().setBackgroundResource(selected ? R.color.color_FF6555 : R.color.color_F2F2F2);
        //自动切换
        if (autoAdvanceTab && selected && currentTabIndex < bottomTabLayout.getTabCount() - 1) {
            ++currentTabIndex;
            bottomTabLayout.getTabAt(currentTabIndex).select();
        }
    }

    /**
     * 加载画板图片
     *
     * @param downSketchPath downSketchPath
     * @return List
     */
    private List<DrawboardView> createDrawboards(String downSketchPath) {
        // Only one path is passed in, so one board with background index 0 is built; replayed
        // actions refer to boards by that index.
        List<DrawboardView> drawboards = new ArrayList<>();
        ArrayList<String> downSketchPathList = new ArrayList<>();
        downSketchPathList.add(downSketchPath);
        int bgImageIndex = 0;
        for (String path : downSketchPathList) {
            DrawboardView target = new DrawboardView(this);
            target.setBgImage(bgImageIndex++, path);
            loadBackgroundImage(target, path);
            drawboards.add(target);
        }
        return drawboards;
    }

    private void updateSaveButton() {
        // Saving is possible only when every template has a choice.
        saveButton.setClickable(isAllCommentsDone());
        saveButton.setBackgroundResource(isAllCommentsDone() ? R.drawable.reviewed_class_bottom_save_bg : R.drawable.reviewed_class_bottom_unsave_bg);
    }

    /**
     * 构建评论提交bean
     *
     * @return List
     */
    private List<CommentSubmitBean> buildSubmitBeans() {
        // One submit bean per commentMap entry. Each bean carries the first selected level number
        // and, within that level, the first selected script id. Teacher and student ids come from
        // the base activity.
        final List<CommentBean> commentList = new ArrayList<>(commentMap.values());
        List<CommentSubmitBean> commentSubmitBeans = new ArrayList<>();
        for (CommentBean bean : commentList) {
            CommentSubmitBean submitBean = new CommentSubmitBean();
            submitBean.setCourseId(Integer.valueOf(bean.getCourseId()));
            submitBean.setTemplateId(Integer.valueOf(bean.getTemplateId()));
            submitBean.setTeacherId(teacherId);
            submitBean.setStudentId(studentId);
            for (CommentBean.LevelScriptListBean levelBean : bean.getLevelScriptList()) {
                if (levelBean.isSelect()) {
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
            commentSubmitBeans.add(submitBean);
        }
        return commentSubmitBeans;
    }

    /**
     * 获取点评数据
     */
    private void loadRecordData() {
        // Content stays hidden behind the loading view until setData or resetData answers.
        recordClassLayout.setVisibility(View.GONE);
        recordLoadingView.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(this)) {
            recordLoadingView.showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", taskId);
            // The "return" intent extra must be present, or equals throws NullPointerException.
            // Its value "1" is passed to the presenter as a flag, and "0" also locks the task with
            // status "3".
            presenter.initData(this, params, getIntent().getStringExtra("return").equals("1"));
            if (getIntent().getStringExtra("return").equals("0")) {
                params.put("teacherId", UserManager.getInstance().getTeacher().getId());
                params.put("status", "3");
                presenter.onLock(params);
            }
            HashMap<String, String> commentParams = new HashMap<>();
            commentParams.put("taskId", taskId);
            commentParams.put("studentId", studentId);
            presenter.fetchCommentData(this, commentParams);
        } else {
            // Offline, the error view with a retry action is shown instead of a request.
            resetData();
        }
        // The explain and undo tools stay off until data arrives; setData turns the explain tool
        // back on.
        toolExplainButton.setClickable(false);
        toolUndoButton.setClickable(false);
    }

    /**
     * 初始化Lottie动画
     */
    private void initLottieAndDialog() {
        AnimUtils.setupLottie(lottieView);
        // Dismissing the explain dialog resets the tool icon. This must run after initViews, which
        // creates explainPopup.
        explainPopup.setOnDismissListener(dialog ->
                onExplainDismissed(dialog));
    }

    /**
     * 初始化评论map
     *
     * @param commentList
     */
    private void initCommentMap(List<CommentBean> commentList) {
        if (commentList == null) {
            return;
        }
        for (int index = 0; index < commentList.size(); index++) {
            // Duplicate template names collapse into one entry, and each value starts as an empty
            // bean rather than null.
            commentMap.put(commentList.get(index).getTemplateName(), new CommentBean());
        }
    }

    /**
     * 设置底部tab
     */
    private void setupTabLayout() {
        bottomTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        bottomTabLayout.addOnTabSelectedListener(this);
    }

    /**
     * 重置点评状态
     */
    private void resetReviewState() {
        // Shared by finishReview and startReview. It clears boards, shows the toolbar and
        // countdown digits, disables reset and finish, and pauses teacher audio.
        resetAllDrawboards();
        ViewUtils.show(reviewToolLayout, designDelayText);
        ViewUtils.hide(designSubmitButton, designResetButton);
        toolResetButton.setClickable(false);
        toolResetButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_reset_off, null));
        toolOverButton.setClickable(false);
        toolOverButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_over_off, null));
        designDelayText.setText(String.valueOf(mode));
        if (audioPlayer != null) {
            audioPlayer.pause();
            titleRightButton.setClickable(false);
            titleAudioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
        }
        if (designViewPager != null && designViewPager.getChildCount() > 0) {
            // Jumping back to the first board is posted so it runs after the pager's current work.
            designViewPager.post(() -> showFirstPage());
        }
        // The action log and its stored file are emptied so a new recording does not replay
        // actions from an earlier one.
        ClassActionRecorder.getInstance().clear();
        ActionFileStore.getInstance().clear();
    }

    /**
     * 初始化全部控件
     */
    private void initViews() {
        // Every view used later is bound here, so this must run before any method that touches
        // them.
        findViewById(R.id.include_review_title_back).setOnClickListener(this);
        recordClassLayout = findViewById(R.id.record_class_layout);
        titleText = findViewById(R.id.include_review_title_text);
        titleName = findViewById(R.id.include_review_title_name);
        titleInfo = findViewById(R.id.include_review_title_info);
        titleThumb = findViewById(R.id.include_review_title_thumb);
        titleAudioButton = findViewById(R.id.include_review_title_audio);
        titleRightButton = findViewById(R.id.include_review_title_right);
        titleRightButton.setOnClickListener(this);
        toolExplainButton = findViewById(R.id.include_review_tool_explain);
        toolExplainButton.setOnClickListener(this);
        toolUndoButton = findViewById(R.id.include_review_tool_undo);
        toolUndoButton.setOnClickListener(this);
        toolOverButton = findViewById(R.id.include_review_tool_over);
        toolOverButton.setOnClickListener(this);
        toolControlButton = findViewById(R.id.include_review_tool_control);
        toolControlButton.setOnClickListener(this);
        toolResetButton = findViewById(R.id.include_review_tool_reset);
        toolResetButton.setOnClickListener(this);
        lottieView = findViewById(R.id.lottie);
        designViewPager = findViewById(R.id.class_review_design_viewpager);
        designDelayText = findViewById(R.id.class_review_design_delay_time);
        designSubmitButton = findViewById(R.id.class_review_design_submit);
        designSubmitButton.setOnClickListener(this);
        designResetButton = findViewById(R.id.class_review_design_reset);
        designResetButton.setOnClickListener(this);
        reviewToolLayout = findViewById(R.id.class_review_tool);
        submitWaitDialog = findViewById(R.id.submit_wait_dialog);
        designRecordTimeText = findViewById(R.id.class_review_design_record_time);
        designListView = findViewById(R.id.class_review_design_list);
        designGifCloseButton = findViewById(R.id.class_review_design_gif_close);
        designGifCloseButton.setOnClickListener(this);
        designGifView = findViewById(R.id.class_review_design_gif);
        recordLoadingView = findViewById(R.id.record_class_loading);
        bottomViewPager = findViewById(R.id.vp_reviewed_bear_bottom_viewPager2);
        bottomTabLayout = findViewById(R.id.tl_reviewed_bear_bottom_title);
        maskView = findViewById(R.id.tb_mengceng);
        saveButton = findViewById(R.id.iv_reviewed_bear_bottom_save);
        saveButton.setOnClickListener(this);
        bottomArrowIcon = findViewById(R.id.iv_reviewed_bear_bottom_tip_arrow);
        bottomSheetLayout = findViewById(R.id.college_bottom_sheet);
        explainPopup = new ExplainDialog(this);
        // Reset and finish become clickable only once a review is paused.
        toolResetButton.setClickable(false);
        toolOverButton.setClickable(false);
        bottomArrowIcon.setImageResource(R.drawable.reviewed_commont_bottom_up_icon);
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.college_bottom_sheet));
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                LogUtils.d(TAG, "newState:" + newState);
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomArrowIcon.setImageResource(R.drawable.reviewed_commont_bottom_down_icon);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomArrowIcon.setImageResource(R.drawable.reviewed_commont_bottom_up_icon);
                }
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                // Caps the sheet at two thirds of the screen height on every state change: on a
                // 2400 px screen, a sheet taller than 1600 px is set back to 1600 px.
                if (bottomSheet.getHeight() > DensityUtils.getScreenHeight(RevealReviewArtActivity.this) * 2 / 3) {
                    params.height = DensityUtils.getScreenHeight(RevealReviewArtActivity.this) * 2 / 3;
                    bottomSheet.setLayoutParams(params);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                LogUtils.d(TAG, "onSlide()---slideOffset:" + slideOffset);
            }
        });
        //设置底部弹窗的高度
        ViewGroup.LayoutParams params = bottomSheetLayout.getLayoutParams();
        // The same two-thirds height is applied once up front, before any state change.
        params.height = DensityUtils.getScreenHeight(this) * 2 / 3;
        bottomSheetLayout.setLayoutParams(params);
    }

    /**
     * 设置底部多选器
     */
    private void setupBottomPager(List<CommentBean> commentList) {
        FragmentBottomAdapter bottomAdapter = new FragmentBottomAdapter(this);
        bottomAdapter.setComments(commentList);
        bottomAdapter.setTabListener(this);
        //禁止手动滑动页面
        bottomViewPager.setUserInputEnabled(false);
        // Every page is kept alive, so each template's page stays created while switching tabs. An
        // empty list would pass 0, which ViewPager2 rejects with IllegalArgumentException.
        bottomViewPager.setOffscreenPageLimit(commentList.size());
        bottomViewPager.setAdapter(bottomAdapter);
        // The mediator builds one tab per adapter page, keeps tab and page selection in step, and
        // has setupTabView dress each tab.
        new TabLayoutMediator(bottomTabLayout, bottomViewPager, (tab, position) -> setupTabView(commentList, tab, position)).attach();
    }

    @Override
    public View getLayoutView() {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Kept for the undo tool, which acts on the board currently shown.
        currentPageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving during the countdown cancels it while the state stays 0. onResume then sets mode
        // back to 3 and re-enables the start control, so the countdown starts over on the next
        // tap.
        if (recordState == 0) {
            if (handler != null && handler.hasMessages(0)) {
                handler.removeCallbacksAndMessages(null);
                designDelayText.setVisibility(View.GONE);
                titleAudioButton.setClickable(true);
            }
        } else if (recordState == 1) {
            // A running review is stopped, which enters preview and starts the replay player; that
            // player is then paused. A paused review (state 2) is left as it is.
            stopRecordAndSubmit();
            if (videoPlayer != null) {
                videoPlayer.pause();
            }
            if (audioPlayer != null) {
                audioPlayer.pause();
                titleAudioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
            }
        }
    }

    @Override
    public void onRecordStart() {
        // Runs the start control's action for the current state; states 3 and 4 have no case and
        // do nothing.
        switch (recordState) {
            //开始点评
            case 0:
                finishReview();
                // The control stays disabled until the countdown reaches zero in onHandleMessage.
                toolControlButton.setClickable(false);
                break;
            //暂停点评
            case 1:
                pauseReview();
                break;
            //倒计时后恢复点评
            case 2:
                startCountdown();
                toolControlButton.setClickable(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An explain popup left open is closed on return, and the tool icon reset to match.
        if (explainDialog != null && explainDialog.isShowing()) {
            explainDialog.dismiss();
            toolExplainButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_explain, null));
        }
        if (recordState == 0) {
            // Only before recording: the countdown length goes back to three one-second ticks.
            mode = 3;
            toolControlButton.setClickable(true);
        }
    }

    /**
     * 弹窗关闭时恢复说明按钮图标
     */
    private void onExplainDismissed(DialogInterface dialog) {
        toolExplainButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_explain, null));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //判断是否按顺序切换
        autoAdvanceTab = (((Integer) tab.getTag() - currentTabIndex) == 1) || (((Integer) tab.getTag() - currentTabIndex) == 0);
        currentTabIndex = (Integer) tab.getTag();
        // Each tab's custom view carries its own indicator, shown here and hidden in
        // onTabUnselected.
        tab.getCustomView().findViewById(R.id.im_tabIndicator).setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.im_tabIndicator).setVisibility(View.GONE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    /**
     * Plays the given Lottie animation and shows the count as "x 3" for number 3.
     */
    public void showRewardAnimation(View rewardView, TextView textView, int animationRes, int number, boolean isloop) {
        lottieView.setVisibility(View.VISIBLE);
        lottieView.setAnimation(animationRes);
        lottieView.playAnimation();
        rewardView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.format("%s %s", "x", number));
    }

    //0:播放结束 1:播放进度 2:回放重置画板
    public void handleMessage2(Message msg) {
        // Messages are routed by target handler: audioHandler belongs to the teacher audio,
        // videoHandler to the replay player.
        Log.i("BaseReview", "what = " + msg.what + " content = " + msg.obj);
        switch (msg.what) {
            case 0:
                if (msg.getTarget() == audioHandler) {
                    audioState = 0;
                    titleThumb.setProgress(360);
                    titleAudioButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_teacher_start, null));
                } else {
                    // When the replay ends, preview is entered again, which clears the boards and
                    // plays the recording from the start.
                    enterPreviewMode();
                }
                break;
            case 1:
                if (msg.getTarget() == audioHandler) {
                    float duration = audioPlayer.getDuration();
                    // Progress is the played position in msg.obj as a share of the duration, in
                    // degrees: position 15000 of a 60000 duration gives 90.
                    int percent = (int) ((((float) (Integer) msg.obj) / duration) * 360);
                    Log.e(TAG, "percent " + percent);
                    titleThumb.setProgress(percent);
                } else {
                    // Replay progress goes to the presenter.
                    presenter.setProgress((int) msg.obj);
                }
                break;
            case 2:
                if (msg.getTarget() == videoHandler) {
                    // Case 2 from the replay player clears the boards.
                    resetAllDrawboards();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordTimeEvent(RecordTimeEvent event) {
        // EventBus delivers this on the main thread between registration in onCreate and
        // unregistration in onDestroy; the presenter handles the event.
        presenter.onReceiveEvent(event);
    }

    /**
     * A null bean means the current tab's choice was cleared. Each template counts once as chosen,
     * and the save button unlocks only when every template of commentList is. The entry is keyed by
     * the current tab's template name.
     */
    @Override
    public void onCommentSelected(CommentBean commentBean) {
        String templateName = commentList.get(currentTabIndex).getTemplateName();
        if (commentBean == null) {
            selectedTemplates.remove(templateName);
        } else {
            selectedTemplates.add(templateName);
        }
        commentMap.put(templateName, commentBean);
        //更新保存按钮
        updateSaveButton();
        //更新tab底部状态
        updateTabState();
        LogUtils.d(TAG, "commentSaveMap:" + new Gson().toJson(commentMap));
    }

    /**
     * 展开或收起底部点评面板
     */
    public void toggleBottomSheet() {
        // Expanding also shows the mask and sets a 115.5 dp peek height, so a later collapse
        // leaves that strip visible. Tapping the mask sets the peek to 0 instead.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            maskView.setVisibility(View.VISIBLE);
            bottomSheetBehavior.setPeekHeight(DensityUtils.dp2px(115.5f));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Each field is nulled after release, so the lazy checks in setData and enterPreviewMode build
     * fresh objects. Pending messages on both handlers are dropped so none arrives afterwards.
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
    public void onHandleMessage(Message msg) {
        // Each call shows the next lower digit. Starting from mode 3, calls show 2, 1 and 0, and
        // the review starts on the third call.
        designDelayText.setText(String.valueOf(--mode));
        Log.e(TAG, "倒计时 = " + mode);
        if (mode == 0) {
            designDelayText.setVisibility(View.GONE);
            toolControlButton.setClickable(true);
            toolControlButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_status_pause, null));
            // From state 0 a new recording begins: the timer, cleared boards, elapsed-time display
            // and voice recorder all start here.
            if (recordState == 0) {
                startTimer();
                resetAllDrawboards();
                designRecordTimeText.setVisibility(View.VISIBLE);
                AudioRecorder.getInstance().start(this);
                Map<String, Object> params = getRequestParams();
                if (!TextUtils.isEmpty(batchTaskId)) {
                    params.put("batchTaskId", batchTaskId);
                }
                params.put("subject", "CALLIGRAPHY_APP");
                if (explainDialog != null) {
                    explainDialog.setEditable(false);
                }
            } else {
                // From a pause, recording resumes and mode is set back to 3 for the next resume
                // countdown.
                AudioRecorder.getInstance().resume();
                mode = 3;
                toolUndoButton.setClickable(true);
                toolResetButton.setClickable(false);
                toolResetButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_reset_off, null));
                toolOverButton.setClickable(false);
                toolOverButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.class_review_tool_over_off, null));
                onToast("点评已恢复");
            }
            // Both branches end in recording state 1, with drawing and undo on. Any pending tick is
            // removed so the countdown cannot fire a second time.
            setDrawboardsCanDraw(true);
            toolUndoButton.setClickable(true);
            setRecordState(1);
            handler.removeMessages(0);
        } else {
            // Until zero, each call posts the next tick one second later.
            handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    @Override
    public void onRecordTimeChanged(String time) {
        // Shows the elapsed recording time passed in as text.
        designRecordTimeText.setText(time);
    }

    @MVP_Itr
    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    @MVP_Itr
    public AudioPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public void onBackPressed() {
        // Stops a running or paused review and releases the task lock before the activity closes.
        stopRecordAndSubmit();
        unlockTask();
        super.onBackPressed();
    }

    /** For "return" = "0", releases the lock sent in loadRecordData (status "1"). */
    private void unlockTask() {
        // Sends status "1", while loadRecordData sends status "3" when taking the lock.
        if (getIntent().getStringExtra("return").equals("0")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", taskId);
            params.put("teacherId", UserManager.getInstance().getTeacher().getId());
            params.put("status", "1");
            presenter.onLock(params);
        }
    }

    @MVP_Itr
    public void onCheckSuccess() {
        // Unlike submitRecordedComment, the length goes out in raw milliseconds: 75500 ms is sent
        // as "75500". The wait overlay stays up until onSubmitStatus or onSuccess hides it.
        Map<String, Object> params = getRequestParams();
        params.put("userId", userId);
        params.put("soundCommentSecond", String.valueOf(recordTimeMs));
        params.put("suffix", ".mp3");
        params.put("filePath", AudioRecorder.getInstance().getFilePath());
        presenter.onSubmit(params, getIntent().getStringExtra("return").equals("1"));
        submitWaitDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Unlike the system back button, this path does not stop a running review first. It drops
        // countdown messages, releases the recorder and players, unlocks and closes.
        if (v.getId() == R.id.include_review_title_back) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            AudioRecorder.getInstance().release();
            releaseResources();
            unlockTask();
            finish();
        } else if (v.getId() == R.id.include_review_title_right) {
            toggleAudioPlayback();
        } else if (v.getId() == R.id.include_review_tool_explain) {
            // Opening from this tool uses onExplainConfirm as the listener, and while recording
            // the text cannot be edited.
            toggleExplainPanel(v1 -> onExplainConfirm(v1));
            if (recordState == 1) {
                explainDialog.setEditable(false);
            }
        } else if (v.getId() == R.id.include_review_tool_undo) {
            undoDrawboard(currentPageIndex);
        } else if (v.getId() == R.id.include_review_tool_control) {
            // Start, pause and resume all go through the recording-permission request with code 1.
            requestRecordPermission(1);
        } else if (v.getId() == R.id.include_review_tool_over) {
            // Recordings of at most one minute are paused first and need confirmation in scene 3;
            // any option stops them, while cancelling leaves the review paused. Longer recordings
            // stop at once.
            if (recordTimeMs <= 60000) {
                pauseReview();
                DialogPopupHelper.showSceneDialog(this, 3, new DialogPopupHelper.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        RevealReviewArtActivity.stopFromDialog(RevealReviewArtActivity.this);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                stopRecordAndSubmit();
            }
        } else if (v.getId() == R.id.class_review_design_submit) {
            confirmAndSubmit(2);
        } else if (v.getId() == R.id.class_review_design_reset) {
            // The preview reset button and the toolbar reset button both use confirmAndSubmit type
            // 1.
            confirmAndSubmit(1);
        } else if (v.getId() == R.id.include_review_tool_reset) {
            confirmAndSubmit(1);
        } else if (v.getId() == R.id.class_review_design_gif_close) {
            // Closing is ignored while paused, matching the gif list.
            if (recordState == 2) {
                return;
            }
            showGifView(View.GONE, "");
            if (gifListAdapter != null) {
                gifListAdapter.notifyDataSetChanged();
            }
            selectedGifIndex = -1;
            currentGifUrl = "";
            // Logs a hide action (6) with no URL, as stopRecordAndSubmit does.
            presenter.onSaveRecord(6, -1, null, null);
        } else if (v.getId() == R.id.iv_reviewed_bear_bottom_save) {
            // Saving closes the sheet, stores changed choices, rebuilds the comment text and opens
            // the explain popup with it, editable. If the popup is new, onExplainCancel becomes
            // its listener.
            ViewUtils.hide(maskView, bottomSheetLayout);
            ViewUtils.show(reviewToolLayout);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            saveCommentIfChanged();
            buildCommentWords();
            toggleExplainPanel(v1 -> onExplainCancel(v1));
            explainDialog.setContent(commentWords);
            explainDialog.setEditable(true);
        } else if (v.getId() == R.id.tb_mengceng) {
            // Tapping the mask hides the sheet fully by dropping its peek height to 0 before
            // collapsing.
            maskView.setVisibility(View.GONE);
            ViewUtils.show(reviewToolLayout);
            bottomSheetBehavior.setPeekHeight(0);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before loadRecordData runs, and initViews must bind the views
        // before anything touches them.
        presenter = RevealReviewArtManager.createRevealReviewArtPresenterDelegate(this);
        initViews();
        initLottieAndDialog();
        loadRecordData();
        // Registered last and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lottieView != null) {
            lottieView.cancelAnimation();
            lottieView.removeAllAnimatorListeners();
            lottieView = null;
        }

        // Besides the players, the shared recorder, action recorder and action store reached
        // through getInstance are reset, released or cleared.
        releaseResources();
        AudioRecorder.getInstance().reset();
        ClassActionRecorder.getInstance().release();
        ActionFileStore.getInstance().clear();
        EventBus.getDefault().unregister(this);
    }

    @MVP_Itr
    public void onEvent(ClassActionInfo classActionInfo) {
        // Replays one logged action during preview. Code 4 draws on the board at the action's
        // background index, 5 and 6 show and hide a gif, 7 turns the page and 1 undoes; other
        // codes are ignored.
        switch (classActionInfo.getAction()) {
            //画板回放绘制动作
            case 4:
                DrawboardView targetView = (DrawboardView) drawboardAdapter.createView(designViewPager, classActionInfo.getBgImageIndex());
                targetView.replayAction(classActionInfo, classActionInfo.getX(), classActionInfo.getY());
                break;
            //教室画板加载GIF
            case 5:
                showGifView(View.VISIBLE, classActionInfo.getGifUrl());
                break;
            case 6:
                //教室画板隐藏GIF
                showGifView(View.GONE, "");
                break;
            //教室画板一键翻页
            case 7:
                if (designViewPager != null && designViewPager.getChildCount() > 0) {
                    // Posted like the other page jumps, so it runs after the pager's current work.
                    designViewPager.post(() -> transferGotoPage(classActionInfo));
                }
                break;
            //教室画板撤销操作
            case 1:
                DrawboardView drawboard = (DrawboardView) drawboardAdapter.createView(designViewPager, classActionInfo.getBgImageIndex());
                drawboard.undo();
                break;
        }
    }

    /**
     * 接口请求失败
     *
     * @param transType
     */
    @MVP_Itr
    public void onFailed(String transType, String code, String detail) {
        Log.e("APP Review : ", "接口 = " + transType + " 错误码 = " + code + " 错误信息 = " + detail);
        ToastUtils.show(detail);
        // Only a failure of the first request key, whose success starts the countdown, hides the
        // digits and closes the screen. The second key gets only the toast.
        if (transType.equals("https://portal.example/1v1k8s/shy/api/production/comment/commentClick")) {
            designDelayText.setVisibility(View.GONE);
            finish();
        } else if (transType.equals("https://portal.example/1v1k8s/shy/api/production/comment/updateCommentContent")) {
        }
    }

    @MVP_Itr
    public void onFinish() {
        // Asks the main list to refresh before closing.
        RxBus.getDefault().post("REFRESH_MAIN", "refresh");
        finish();
    }

    @MVP_Itr
    public void onSubmitStatus(boolean status) {
        // Success clears the action log and its store, asks the main list to refresh and closes.
        // Failure only hides the wait overlay and leaves the screen as it is.
        if (status) {
            submitWaitDialog.setVisibility(View.GONE);
            ClassActionRecorder.getInstance().release();
            ActionFileStore.getInstance().clear();
            RxBus.getDefault().post("REFRESH_MAIN", "refresh");
            finish();
        } else {
            submitWaitDialog.setVisibility(View.GONE);
            if (recordState == 4) {
            }
        }
    }

    /**
     * 接口请求成功
     *
     * @param transType
     */
    @MVP_Itr
    public void onSuccess(String transType, Object object) {
        // Success of the review-start request begins the countdown. Success of the content-update
        // request cleans up like onSubmitStatus but posts REFRESH_FRAGMENT instead of
        // REFRESH_MAIN.
        if (transType.equals("https://portal.example/1v1k8s/shy/api/production/comment/commentClick")) {
            handler.sendEmptyMessageDelayed(0, 1000L);
        } else if (transType.equals("https://portal.example/1v1k8s/shy/api/production/comment/updateCommentContent")) {
            Log.e("APP Review : ", "接口 = " + transType + "提交成功");
            submitWaitDialog.setVisibility(View.GONE);
            ClassActionRecorder.getInstance().release();
            ActionFileStore.getInstance().clear();
            RxBus.getDefault().post("REFRESH_FRAGMENT", "refresh");
            finish();
        }
    }

    @MVP_Itr
    public void onToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @MVP_Itr
    public void resetData() {
        if (recordLoadingView != null) {
            recordLoadingView.showError();
            // Retry reloads through loadRecordData.
            recordLoadingView.setRetryLoadingListener(() -> reloadData());
        }
    }

    @MVP_Itr
    public void setData(Object data) {
        recordClassLayout.setVisibility(View.VISIBLE);
        reviewToolLayout.setVisibility(View.VISIBLE);
        recordLoadingView.setVisibility(View.GONE);

        ReviewInfoBean reviewBean = (ReviewInfoBean) data;
        toolExplainButton.setClickable(true);
        // The teacher-audio player is built only when absent, so releaseResources clearing it lets
        // a later call here build it again.
        if (audioPlayer == null) {
            audioHandler = new Handlers.ActivityHandler(this);
            audioPlayer = new AudioPlayer(this, audioHandler);
        }

        titleText.setText(reviewBean.getProductionName());
        titleName.setText(reviewBean.getStuName());
        // Birth arrives in seconds and is converted to milliseconds.
        long stampIn = Long.parseLong(String.valueOf(reviewBean.getBirth() * 1000L));
        Date date = new Date(stampIn);
        // Shows 男 for sex 1 and 女 for any other value, followed by a space from the empty second
        // argument.
        titleInfo.setText(String.format("%s %s", String.valueOf(reviewBean.getSex() == 1 ? "男" : "女"), ""));

        Glide.with(this).load(reviewBean.getHeadPic()).into(titleThumb.getBigCircleImageView());

        // Boards and their adapter are rebuilt on every call, replacing earlier pager content.
        List<DrawboardView> drawboardViews = createDrawboards(reviewBean.getUrl());
        drawboardAdapter = new DrawboardAdapter(drawboardViews);
        designViewPager.setAdapter(drawboardAdapter);
        designViewPager.setOnPageChangeListener(this);
    }

    @MVP_Itr
    public void updateData(Object data) {
    }

    @MVP_Itr
    public void updateCommentScript(List<CommentBean> data) {
        // commentList must be set before any tab event, since onCommentSelected, updateTabState
        // and isAllCommentsDone read it.
        commentList = data;
        setupTabLayout();
        setupBottomPager(commentList);
        initCommentMap(data);
        // Only clickability is set here; the save button's background changes later, in
        // updateSaveButton.
        saveButton.setClickable(isAllCommentsDone());
        //尚无点评话术时显示底部点评面板，否则显示点评工具条
        if (TextUtils.isEmpty(commentWords)) {
            // Whichever of this callback and updatefetchCommentWords comes later decides whether
            // the sheet stays visible.
            ViewUtils.show(maskView, bottomSheetLayout);
            ViewUtils.hide(reviewToolLayout);
        } else {
            ViewUtils.hide(maskView, bottomSheetLayout);
            ViewUtils.show(reviewToolLayout);
        }
    }

    @MVP_Itr
    public void updateHasNotcommentScript() {
        // Without templates the sheet stays hidden and the toolbar is shown.
        ViewUtils.hide(maskView, bottomSheetLayout);
        ViewUtils.show(reviewToolLayout);
    }

    @MVP_Itr
    public void updatefetchCommentWords(String words) {
        // Hides the sheet but leaves the toolbar's visibility as it was.
        commentWords = words;
        ViewUtils.hide(maskView, bottomSheetLayout);
    }

}
