/*
 * Drives playback of a recorded art review. initData fetches the review details, passes them to
 * the view and keeps the audio URL from commentContent. When otherCommentJson is set, it also
 * downloads and parses a JSON list of timed drawing actions. The view then reports audio time
 * through onEventPoint and onSeekPoint, which walk that list with the shared currentIndex and push
 * due actions to the view through onEvent and onDraw. currentIndex stays -1 until data arrives,
 * and initData must run first because it sets the context that downloadActions uses for its cache
 * path.
 */
package com.welravel.reviewed.ui.college;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ReviewInfoBean;
import com.welravel.reviewed.mvp.view.IRevealPreviewArtView;
import com.mvp.plugin.dependent.annotation.MVP_Itr;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import unnamed.RxNetClient;
import unnamed.SettingsManager;
import unnamed.AgeAndFileUtils;
import unnamed.NetApi;
import unnamed.RequestCallback;

import io.reactivex.disposables.Disposable;

public class RevealPreviewArtPresenterImpl {
    private IRevealPreviewArtView view;
    private List<ClassActionInfo> actions;//画板所有事件数据
    private Context context;
    private List<String> localCovers;
    /**
     * Index of the next action to fire; -1 until the review data arrives, and equal to
     * actions.size() once every action has fired.
     */
    private int currentIndex = -1;
    private String audioUrl;//录音url
    private boolean loaded = false;//数据是否已经加载完毕
    private int storedIndex = -1;

    public RevealPreviewArtPresenterImpl(IRevealPreviewArtView view) {
        this.view = view;
    }


    public void downloadActions(String url) {
        // The file always lands at point.json in the cache dir, so a later download overwrites it;
        // context is the one stored by initData.
        RxNetClient.getInstance().download(url, context.getCacheDir() + "/point.json", new NetApi.DownloadCallback<String>() {
            @Override
            public void complete() {

            }

            @Override
            public void onSuccess(String result) {
                // result is read as the downloaded file's path, and its text is parsed as a JSON
                // array of actions.
                String json = AgeAndFileUtils.readFileToString(result);
                Type listType = new TypeToken<List<ClassActionInfo>>() {
                }.getType();
                actions = new Gson().fromJson(json, listType);
                Log.e("ArtReview : ", "文件读取并解析成功 list ");
                // Restarting at 0 lets playback fire the new list from its first entry.
                currentIndex = 0;
                loaded = true;
            }

            @Override
            public void onError(String url, String msg) {
                view.onToast("文件下载失败！！！！！msg = " + msg);
            }

            @Override
            public void onProgress(long done, long total) {

            }

            @Override
            public void onStart(Disposable task) {

            }

        });
    }


    @MVP_Itr
    public void initData(Context context, String uid, String catalogId) {
        storedIndex = SettingsManager.getInstance(context).getUserType();
        // Emptying the old list keeps a previous review's actions from firing until the downloaded
        // list replaces it.
        if (actions != null) {
            actions.clear();
        }
        this.context = context;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", uid);
        RxNetClient.getInstance().postJson("https://vip.artreview.example/1v1k8s/shy/api/production/comment/commentDetails", params, ReviewInfoBean.class, new RequestCallback<ReviewInfoBean>() {

            @Override
            public void onSuccess(ReviewInfoBean reviewInfoDTO) {
                view.onUpdateData(reviewInfoDTO);
                // Only a non-empty commentContent sets the audio URL and marks the data loaded, so
                // loaded can be true while the action list is still downloading.
                if (!TextUtils.isEmpty(reviewInfoDTO.getCommentContent())) {
                    audioUrl = reviewInfoDTO.getCommentContent();
                    currentIndex = 0;
                    loaded = true;
                }
                // the strokes and rewards of the comment
                if (!TextUtils.isEmpty(reviewInfoDTO.getOtherCommentJson())) {
                    downloadActions(reviewInfoDTO.getOtherCommentJson());
                }
            }

            @Override
            public void onFailure(String url, String msg) {
                view.onToast("接口数据获取失败");
            }
        });
    }

    @MVP_Itr
    public boolean isLoad() {
        return loaded;
    }

    @MVP_Itr
    public void onAudioComplete() {
        // Back to the first action, so the next play fires the list again from its start.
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
        // Plays only when loaded is set and a URL was received; otherwise the view shows a toast.
        if (loaded && !TextUtils.isEmpty(audioUrl))
            view.getAudioPlayer().play(audioUrl);
        else view.onToast("数据还未加载完成");
    }

    @MVP_Itr
    public void onEventPoint(int time) {
        // Fires, in order, every action whose timePoint time has reached. With timePoints 100,
        // 200 and 300, a call at 250 fires the 100 and 200 entries. Exceptions are logged and
        // swallowed, so a bad tick changes nothing.
        try {
            if (currentIndex == -1) return;
            if (currentIndex >= actions.size()) return;
            // Ticks while the player is paused or stopped fire nothing and leave the index where
            // it is.
            if (!view.getAudioPlayer().isPlaying()) return;
            if (actions != null && actions.size() > 0) {
                final ClassActionInfo info = actions.get(currentIndex);
                Log.e("PLAYBACK", "总数据量 = " + actions.size() + " 执行到的数据下标 = " + currentIndex);
                if (time >= info.getTimePoint()) {
                    view.onEvent(info);
                    currentIndex++;
                    // A page turn (7) that carries a page index redraws, through onDraw, every
                    // action on that page whose timePoint has been reached, so the new page shows
                    // its strokes so far.
                    if (info.getAction() == 7) {
                        if (info.getBgImageIndex() == -1) {
                            Log.e("PLAYBACK", "切换画板失败 , 未获得画板下标");
                            return;
                        }
                        for (int i = 0; i < actions.size(); i++) {
                            if (actions.get(i).getBgImageIndex() == info.getBgImageIndex() && time >= actions.get(i).getTimePoint()) {
                                view.onDraw(actions.get(i));
                            }
                        }
                    }
                    // Each call fires at most one entry, so the recursion repeats until the next
                    // entry lies after time or the list ends.
                    onEventPoint(time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MVP_Itr
    public List<String> onLocalCover() {
        // An unset or empty cover list is returned as null, so callers see a single value for
        // having no covers.
        if (localCovers != null && localCovers.size() > 0) return localCovers;
        else return null;
    }

    @MVP_Itr
    public void onSeekPoint(int time) {

        Log.e("PLAYBACK", "Seek = " + time + " 执行到的数据下标 = " + currentIndex);
        try {
            if (currentIndex == -1) return;
            if (actions == null || actions.size() == 0) return;
            // Seeking to 0 only rewinds the index and replays nothing on the view.
            if (time == 0) {
                currentIndex = 0;
                return;
            }
            // The index moves to the first action at or after time. With timePoints 100 (action 4),
            // 200 and 300, seeking to 150 replays the 100 entry and sets the index to 1. A time past
            // every entry moves the index past the end, so nothing fires again.
            ClassActionInfo page = null;
            currentIndex = actions.size();
            for (int i = 0; i < actions.size(); i++) {
                if (time <= actions.get(i).getTimePoint()) {
                    currentIndex = i;
                    break;
                } else if (actions.get(i).getAction() == 7) {
                    page = actions.get(i);
                }
            }
            // The last page turn (7) before time shows its picture (without one, the view shows the
            // first page). Its page's strokes and undos before time are replayed, and the rewards
            // (2, 3) before it counted again.
            if (page != null) view.onEvent(page);
            for (int i = 0; i < currentIndex; i++) {
                ClassActionInfo info = actions.get(i);
                int action = info.getAction();
                // && binds before ||, so strokes (4) and undos (1) are filtered by the current
                // page while rewards 2 and 3 always pass.
                if ((action == 4 || action == 1) && (page == null || info.getBgImageIndex() == page.getBgImageIndex())
                        || action == 2 || action == 3) {
                    view.onEvent(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
