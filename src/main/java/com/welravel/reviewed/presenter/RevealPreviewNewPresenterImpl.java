/*
 * Runs a video-backed preview of a student's task. initData fetches the task details, keeps the
 * comment audio and video URLs, resolves a local cover path for each task image and, when a
 * content JSON address is present, downloads it and parses it into a list of timed actions. Player
 * progress reaches the view through onVideoProgress, while onEventPoint and onSeekPoint move a
 * shared cursor, currentIndex, over the actions: onEventPoint fires actions as their time points
 * pass, and onSeekPoint replays the state up to a new position. currentIndex stays -1 until a load
 * succeeds, so timeline calls made before that do nothing.
 */
package com.welravel.reviewed.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ClassPreviewBaseInfo;
import com.welravel.reviewed.bean.RecordClassBean;
import com.welravel.reviewed.mvp.view.IRevealPreviewNewView;
import com.mvp.plugin.dependent.annotation.MVP_Itr;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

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

import io.reactivex.disposables.Disposable;

public class RevealPreviewNewPresenterImpl
{
    //加载状态
    private boolean loaded = false;
    //音频地址
    private String audioUrl;
    //视频地址
    private String videoUrl;
    //时间轴数据
    private List<ClassActionInfo> actions;
    //指令时间点的数据下标
    private int currentIndex = -1;
    //作业图片的本地封面
    private List<String> covers;
    private IRevealPreviewNewView view;
    /**
     * Kept from initData; loadPointJson uses its cache directory, so it must not run before
     * initData.
     */
    private Context context;

    public RevealPreviewNewPresenterImpl(IRevealPreviewNewView view)
    {
        this.view = view;
    }

    /**
     * Receives each tick from the listener set in onVideoStart and forwards the position only
     * while it is below the duration; for example, 4990 of 5000 is passed on and 5000 of 5000 is
     * dropped.
     */
    private void onVideoProgress(int progress, int secProgress, int currentPosition, int duration)
    {
        Log.e("QING"," currentPosition " + currentPosition + " duration" + duration);
        if (currentPosition < duration)
        {
            view.updateSeekPosition(currentPosition, duration);
        }

    }

    @MVP_Itr
    public void initData(Context context , String taskId, String teacherId)
    {
        // Empties the actions from an earlier load; a new list replaces it only when a new point
        // file parses.
        if(actions!=null)
        {
            actions.clear();
        }
        this.context = context;
        Map<String, String> params = new HashMap<String, String>();
        params.put("taskId", taskId);
        params.put("teacherId", teacherId);
        // The request is asynchronous, so the state below is set later; until the first success,
        // isLoad is false and the timeline methods return early. A failure only shows a toast.
        RxNetClient.getInstance().getObjectStringParams("https://api.app.example/api/tm/v1/teacher/manager/task/getStudentTaskDetail", params, ClassPreviewBaseInfo.class, new RequestCallback<ClassPreviewBaseInfo>()
        {
            @Override
            public void onFailure(String code, String msg)
            {
                view.onToast("接口数据获取失败");
            }

            @Override
            public void onSuccess(ClassPreviewBaseInfo courseList)
            {
                // Marked as loaded before the point file arrives, so isLoad can be true while
                // actions is still empty, and onEventPoint then returns early.
                loaded = true;

                audioUrl = courseList.getTaskComment().getSoundComment();
                videoUrl = courseList.getTaskComment().getVideoUrl();
                view.onUpdateData(courseList);
                // Covers are rebuilt on every load, with one resolved local path per task image in
                // the same order.
                covers = new ArrayList<>();
                for (int i = 0; i < courseList.getTaskImages().size(); i++)
                {
                    String cover = ImageUtils.resolveImagePath(RevealPreviewNewPresenterImpl.this.context, courseList.getTaskImages().get(i).getTaskImage());
                    covers.add(cover);
                }
                // Without a content JSON, no actions are loaded and the timeline methods skip
                // their work.
                if (!TextUtils.isEmpty(courseList.getTaskComment().getContentJson()))
                {
                    loadPointJson(courseList.getTaskComment().getContentJson());
                }
                // Moving the cursor off -1 enables onEventPoint and onSeekPoint.
                currentIndex = 0;
            }
        });
    }

    /**
     * True after task details load or a point file parses; nothing sets it back to false.
     */
    @MVP_Itr
    public boolean isLoad()
    {
        return loaded;
    }

    //打点
    public void loadPointJson(String pointJsonUrl)
    {
        // Each download writes to the same path in the cache directory, replacing the earlier
        // file.
        RxNetClient.getInstance().download(pointJsonUrl, context.getCacheDir() + "/point.json", new NetApi.DownloadCallback<String>()
        {
            @Override
            public void onStart(Disposable handle)
            {

            }

            @Override
            public void onProgress(long progress, long max)
            {

            }

            @Override
            public void onError(String code, String msg)
            {
                // A failed download leaves actions, the cursor and loaded as they were.
                view.onToast("文件下载失败！！！！！msg = " + msg);
            }

            @Override
            public void onSuccess(String t)
            {
                // Reads the file as a JSON array of ClassActionInfo, replaces the whole list and
                // starts the cursor at the first action.
                String json = AgeAndFileUtils.readFileToString(t);
                Type type = new TypeToken<List<ClassActionInfo>>()
                {
                }.getType();
                Gson gson = new Gson();
                actions = gson.fromJson(json, type);
                Log.e("QING", "文件读取并解析成功 list " + actions);
                currentIndex = 0;
                loaded = true;
            }

            @Override
            public void complete()
            {

            }
        });

    }

    @MVP_Itr
    public void onAudioComplete()
    {
        // Only the cursor rewinds, so a replay fires the actions again from the first.
        currentIndex = 0;
    }

    @MVP_Itr
    public void onEventPoint(int currentPosition)
    {
        try
        {
            //数据未初始化，跳过
            if (currentIndex == -1) return;
            //当前行为队列为空
            if (actions == null || actions.size() == 0) return;
            //当前行为队列已全部执行，跳过
            if (currentIndex >= actions.size()) return;
            //当前行为队列有效
            if (actions != null && actions.size() > 0)
            {
                //取当前下标的视图内容
                ClassActionInfo current = actions.get(currentIndex);
                Log.i("QING", "总数据量 = " + actions.size() + " 执行到的数据下标 = " + currentIndex);
                //到达指令时间点
                if (currentPosition >= current.getTimePoint())
                {
                    // The action goes to the view before the cursor moves on. The method then
                    // calls itself with the same position, so several actions due at once all fire
                    // in one tick: actions at 1000 and 1200 both fire at position 1500, one level
                    // of recursion per due action.
                    view.onEvent(current);
                    currentIndex++;
                    // For action 7 with a valid board index, every action on the same board whose
                    // time has passed goes to onDraw, this 7 included. At position 12000, a 7 on
                    // board 2 redraws the board-2 actions at 3000, 11000 and 12000, but not one at
                    // 15000.
                    if (current.getAction() == 7)
                    {
                        //检测bgImageIndex是否有效
                        if (current.getBgImageIndex() == -1)
                        {
                            Log.e("QING", "切换画板失败 , 未获得画板下标");
                            // Returning here also skips the recursive call, so any further due
                            // actions wait for the next position tick.
                            return;
                        }
                        //循环检测整团list 画板下标一致且时间超出的 绘画
                        for (int i = 0; i < actions.size(); i++)
                        {
                            if (actions.get(i).getBgImageIndex() == current.getBgImageIndex() && currentPosition >= actions.get(i).getTimePoint())
                            {
                                view.onDraw(actions.get(i));
                            }
                        }
                    }
                    // the next action may be due too
                    onEventPoint(currentPosition);
                }
            }
        } catch (Exception e)
        {
            // An exception from the data or from a view callback is printed and swallowed, and the
            // cursor stays wherever it had got to.
            e.printStackTrace();
        }

    }

    @MVP_Itr
    public List<String> onLocalCover()
    {
        // Call this only after a successful load, since covers is assigned there; with no task
        // images it returns null, not an empty list.
        if (covers.size() > 0)
        {
            return covers;
        }
        return null;
    }

    @MVP_Itr
    public void onSeekPoint(int currentPosition)
    {
        Log.e("QING", "Seek = " + currentPosition + " 执行到的数据下标 = " + currentIndex);
        try
        {
            if (currentIndex == -1) return;
            //当前行为队列为空
            if (actions == null || actions.size() == 0) return;
            // A seek to 0 only rewinds the cursor and replays nothing.
            if (currentPosition == 0)
            {
                currentIndex = 0;
                return;
            }
            // The cursor goes to the first action at or after the position, past the end when
            // every action lies before it, so nothing fires again.
            ClassActionInfo page = null;
            currentIndex = actions.size();
            // Take actions at 1000 (1, board 0), 2000 (7, board 1), 3000 (4, board 1) and 5000
            // (1). A seek to 4000 records the 7 as the page and stops at index 3. An action timed
            // exactly at the seek position stays pending, because the comparison uses <=, and it
            // fires on the next onEventPoint.
            for (int i = 0; i < actions.size(); i++)
            {
                if (currentPosition <= actions.get(i).getTimePoint())
                {
                    currentIndex = i;
                    break;
                } else if (actions.get(i).getAction() == 7)
                {
                    page = actions.get(i);
                }
            }
            // The last page turn (7) before the position shows its picture (without one, the view
            // shows the first page). Its page's strokes and undos before the position are replayed,
            // and the rewards (2, 3) before it counted again.
            if (page != null) view.onEvent(page);
            for (int i = 0; i < currentIndex; i++)
            {
                ClassActionInfo info = actions.get(i);
                int action = info.getAction();
                // Because && binds tighter than ||, actions 2 and 3 pass whatever their board,
                // while 4 and 1 pass only on the page's board, or on any board when there is no
                // page. In the example above, only the 3000 action is replayed; the 7 itself is
                // not sent twice.
                if ((action == 4 || action == 1) && (page == null || info.getBgImageIndex() == page.getBgImageIndex())
                        || action == 2 || action == 3)
                {
                    view.onEvent(info);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @MVP_Itr
    public void onVideoResume()
    {
        // Does nothing without a video container; otherwise it resumes playback and asks the view
        // to start its executor service.
        if (null == view.videoContainer())
        {
            return;
        }
        view.videoContainer().onVideoResume();
        view.startExecutorService();
    }

    @MVP_Itr
    public void onVideoStart()
    {
        // Playback starts only when a video URL was loaded, the view has a container and the URL
        // ends in .mp4; any other URL is ignored without a message.
        if (TextUtils.isEmpty(videoUrl))
        {
            return;
        }
        if (null == view.videoContainer())
        {
            return;
        }
        if (videoUrl.endsWith(".mp4"))
        {
            // setShowType is a static GSYVideoType call, so it affects every GSY player in the
            // process and is set before setUp.
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
            view.videoContainer().setUp(videoUrl, true, "");
            view.videoContainer().startPlayLogic();
            // Progress ticks go through onVideoProgress to the view's updateSeekPosition.
            GSYVideoProgressListener listener = (int progress, int secProgress, int currentPosition, int duration) -> onVideoProgress(progress, secProgress, currentPosition, duration);
            view.videoContainer().setGSYVideoProgressListener(listener);
            // When playback ends by itself, the view's onComplete is called; the action cursor is
            // not touched here.
            view.videoContainer().setVideoAllCallBack(new GSYSampleCallBack()
            {
                @Override
                public void onAutoComplete(String url, Object... objects)
                {
                    super.onAutoComplete(url, objects);
                    Log.e("QING", "onAutoComplete  ");
                    view.onComplete();
                }
            });
            // The executor service starts only on the .mp4 path, after the progress and completion
            // callbacks are attached.
            view.startExecutorService();
        }

    }

    /**
     * Pausing changes no presenter state: the cursor, the actions and the loaded data stay as they
     * are.
     */
    @MVP_Itr
    public void onVideoPause()
    {
    }
}
