/*
 * Loads a student's task detail for review playback, then downloads and parses a timed list of
 * comment actions. It replays those actions through the view as the comment audio plays or is
 * seeked. initData must run first: it resets the cursor and loaded flag, and the network callback
 * later fills the sound comment, local cover paths and actions. The cursor currentIndex is shared
 * by onEventPoint, onSeekPoint and onAudioComplete. While it is -1 nothing is ready; otherwise
 * each playback step fires actions from the cursor onward while their time point has been reached.
 */
package com.welravel.reviewed.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ClassPreviewBaseInfo;
import com.welravel.reviewed.mvp.view.IRevealPreviewView;
import com.mvp.plugin.dependent.annotation.MVP_Itr;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AgeAndFileUtils;
import unnamed.ImageUtils;
import unnamed.NetApi;
import unnamed.RequestCallback;
import unnamed.RxNetClient;
import unnamed.SettingsManager;

import io.reactivex.disposables.Disposable;

public class RevealPreviewPresenterImpl {

    /**
     * Set by initData and used later to resolve cover paths and to place the downloaded action
     * file in the cache directory, so downloadActionFile only works after initData has run.
     */
    private Context context;

    //任务类型  -1 默认  3 毛笔字
    private int taskType = -1;
    /**
     * Audio of the review comment; onAudioStart plays it only when it is non-empty.
     */
    private String soundComment;

    /**
     * Index of the next action to fire: -1 until loading ends, then 0 to actions.size(), where
     * size means every action has fired.
     */
    private int currentIndex = -1;
    /**
     * Parsed action list, read by both playback paths as sorted by ascending timePoint; each
     * successful download replaces it with a new list.
     */
    private List<ClassActionInfo> actions;
    private IRevealPreviewView view;

    private List<String> coverImages;
    /**
     * Becomes true either when the task has no action file or after that file has been parsed.
     */
    private boolean loaded = false;

    public RevealPreviewPresenterImpl(IRevealPreviewView revealPreviewView) {
        this.view = revealPreviewView;
    }


    /**
     * 根据不同任务 taskId 和 teacherId 网络加载任务详情
     *
     * @param context
     * @param taskId
     * @param teacherId
     */
    @MVP_Itr
    public void initData(Context context, String taskId, String teacherId) {
        //获取 taskType
        taskType = SettingsManager.getInstance(context).getUserType();

        /**
         * 重置再次播放时需要清对象中的 内容
         */
        if (actions != null) {
            // Clearing the old list lets a replay start without the previous task's actions while
            // the new ones load.
            actions.clear();
        }
        // Until the new data arrives, the cursor at -1 makes onEventPoint and onSeekPoint return
        // at once.
        loaded = false;
        currentIndex = -1;
        this.context = context;

        /**
         * 根据不同任务 taskId 和 teacherId 网络加载任务详情
         */
        Map<String, String> params = new HashMap<>(8);
        params.put("taskId", taskId);
        params.put("teacherId", teacherId);

        // Only task type 3 sends the subject parameter.
        if (taskType == 3) {
            params.put("subject", "CALLIGRAPHY_APP");
        }

        String preViewUrl;
        // Type 0, type 3 and any other value each use a different endpoint.
        if (taskType == 0) {
            preViewUrl = "https://www.sketchhub.example/api/tm/v2/teacher/manager/task/getStudentTaskDetailForBzr?";
        } else if (taskType == 3) {
            preViewUrl = "https://www.sketchhub.example/api/tm/v2/teacher/manager/task/getStudentTaskDetail";
        } else {
            preViewUrl = "https://curriculum.paintschool.example/v1/teaching/getStudentTaskDetail";
        }

        RxNetClient.getInstance().getObjectStringParams(preViewUrl, params, ClassPreviewBaseInfo.class, new RequestCallback<ClassPreviewBaseInfo>() {

            @Override
            public void onFailure(String code, String msg) {
                view.onToast("接口数据获取失败");
            }

            @Override
            public void onSuccess(ClassPreviewBaseInfo classPreviewBaseInfo) {

                /**
                 * 赋值点评音频
                 */
                soundComment = classPreviewBaseInfo.getTaskComment().getSoundComment();

                view.onUpdateData(classPreviewBaseInfo);
                // Reset first so a response without task images leaves onLocalCover returning
                // null.
                coverImages = null;

                if (classPreviewBaseInfo.getTaskImages() != null) {
                    //创建本地地址
                    coverImages = new ArrayList<>();
                    for (int i = 0; i < classPreviewBaseInfo.getTaskImages().size(); i++) {
                        // Entries with a null image are skipped, so coverImages can be shorter
                        // than the task image list.
                        if (classPreviewBaseInfo.getTaskImages().get(i).getTaskImage() != null) {
                            String cover = ImageUtils.resolveImagePath(RevealPreviewPresenterImpl.this.context, classPreviewBaseInfo.getTaskImages().get(i).getTaskImage());
                            coverImages.add(cover);
                        }
                    }
                }


                /**
                 * 下载点评动作文件
                 */
                if (classPreviewBaseInfo.getOtherCommentJson() == null || "".equals(classPreviewBaseInfo.getOtherCommentJson())) {
                    // With no action file the preview is ready at once, with only the audio and
                    // covers.
                    currentIndex = 0;
                    loaded = true;
                    return;
                }

                // The preview becomes loaded once the action file is downloaded and parsed.
                downloadActionFile(classPreviewBaseInfo.getOtherCommentJson());
            }

        });
    }


    @MVP_Itr
    public boolean isLoad(){
        return this.loaded;
    }

    /**
     * 下载点评动作文件
     *
     * @param url
     */
    public void downloadActionFile(String url) {
        // Every download goes to the same cache file, so a later download overwrites the earlier
        // one.
        RxNetClient.getInstance().download(url, context.getCacheDir() + "/point.json", new NetApi.DownloadCallback<String>() {

            @Override
            public void onProgress(long bytesWritten, long contentLength) {

            }

            @Override
            public void onError(String code, String msg) {
                view.onToast("文件下载失败！！！！！msg = " + msg);
            }

            @Override
            public void onSuccess(String json) {

                // The string passed to onSuccess is read as a file and parsed as a JSON array of
                // actions.
                String fileStr = AgeAndFileUtils.readFileToString(json);
                Type type = new TypeToken<List<ClassActionInfo>>() {
                }.getType();
                Gson gosn = new Gson();
                actions = gosn.fromJson(fileStr, type);
                Log.e("HUA", "文件读取并解析成功 list " + actions);
                // Only now does playback have actions; cursor 0 starts from the first one.
                currentIndex = 0;
                loaded = true;
            }

            @Override
            public void complete() {

            }

            @Override
            public void onStart(Disposable d) {

            }
        });
    }


    /**
     * 本地封面图片的地址
     */
    @MVP_Itr
    public List<String> onLocalCover() {
        // An empty list is reported as null, the same as no images.
        if (coverImages != null && coverImages.size() > 0) {
            return coverImages;
        }
        return null;
    }


    /***
     * Seek
     * @param point
     */
    @MVP_Itr
    public void onSeekPoint(int point) {

        Log.e("PREVIEW : ", "Seek = " + point + " 执行到的数据下标 = " + currentIndex);
        try {
            // Seeking before loading has finished does nothing.
            if (currentIndex == -1) {
                return;
            }

            if (actions == null || actions.size() == 0) {
                return;
            }

            // Seeking to 0 only moves the cursor back; no action is redrawn.
            if (point == 0) {
                currentIndex = 0;
                return;
            }

            // This assumes actions are sorted by timePoint. The first action at or after the seek
            // point becomes the cursor. For example, with timePoints 1000, 3000 and 5000 and a seek
            // to 3500, the cursor goes to 2. If every timePoint is below the seek point, the cursor
            // goes past the end, so nothing fires again.
            ClassActionInfo page = null;
            // Starts past the end, which is the result when no action lies at or after the seek
            // point.
            currentIndex = actions.size();
            for (int i = 0; i < actions.size(); i++) {
                if (point <= actions.get(i).getTimePoint()) {
                    currentIndex = i;
                    break;
                } else if (actions.get(i).getAction() == 7) {
                    page = actions.get(i);
                }
            }
            // The last page turn (7) before the seek point shows its picture (without one, the view
            // shows the first page). Its page's strokes and undos before the point are replayed, and
            // the rewards (2, 3, 11) before it counted again.
            if (page != null) {
                view.onEvent(page);
            }
            // Everything before the new cursor is replayed at once; actions at or after it fire
            // later through onEventPoint.
            for (int i = 0; i < currentIndex; i++) {
                ClassActionInfo info = actions.get(i);
                int action = info.getAction();
                if ((action == 4 || action == 1) && (page == null || info.getBgImageIndex() == page.getBgImageIndex())
                        || action == 2 || action == 3 || action == 11) {
                    view.onEvent(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 播放完成
     */
    @MVP_Itr
    public void onAudioComplete() {
        // The cursor goes back to the first action so a replay fires every action again; the
        // view's drawing is not reset here.
        currentIndex = 0;
    }

    @MVP_Itr
    public void onAudioPause() {
        view.getAudioPlayer().pause();
    }

    @MVP_Itr
    public void onAudioResume() {
        view.getAudioPlayer().resume();
    }

    @MVP_Itr
    public void onAudioStart() {
        // Playing needs both the loaded flag and a non-empty sound comment; otherwise the user is
        // told loading is not done.
        if (loaded && !TextUtils.isEmpty(soundComment)) {
            view.getAudioPlayer().play(soundComment);
        } else {
            view.onToast("数据还未加载完成");
        }
    }


    /**
     * 按播放进度依次执行已到时间点的点评动作
     */
    @MVP_Itr
    public void onEventPoint(int curPosition) {

        try {
            if (currentIndex == -1) {
                return;
            }

            // Once every action has fired, nothing more happens until a seek or audio completion
            // moves the cursor back.
            if (currentIndex >= actions.size()) {
                return;
            }


            /**
             * 非播放状态不执行
             */
            if (!view.getAudioPlayer().isPlaying()) {
                // Actions are not fired while the audio is paused or stopped, even if the position
                // passes their time.
                return;
            }

            ClassActionInfo info;

            if (actions != null && actions.size() > 0) {
                info = actions.get(currentIndex);
                Log.e("PREVIEW : ", "总数据量 = " + actions.size() + " 执行到的数据下标 = " + currentIndex);
            } else {
                return;
            }

            // Every action whose time has come fires, in list order.
            if (curPosition >= info.getTimePoint()) {

                view.onEvent(info);
                // The cursor moves before the page-turn redraw and the recursive call, so each
                // action fires once.
                currentIndex++;

                /**
                 *当前动作为换画板需画对应的画
                 */
                if (info.getAction() == 7) {
                    // A page turn without a board index fires but redraws nothing and ends this
                    // pass; later due actions wait for the next position update.
                    if (info.getBgImageIndex() == -1) {
                        Log.e("PREVIEW : ", "切换画板失败 , 未获得画板下标");
                        return;
                    }

                    // 重绘该画板上已到时间点的所有动作
                    for (int i = 0; i < actions.size(); i++) {
                        // This scans the whole list, not just up to the cursor, and the page-turn
                        // action itself matches too.
                        if (actions.get(i).getBgImageIndex() == info.getBgImageIndex() && curPosition >= actions.get(i).getTimePoint()) {
                            view.onDraw(actions.get(i));
                        }
                    }
                }
                onEventPoint(curPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
