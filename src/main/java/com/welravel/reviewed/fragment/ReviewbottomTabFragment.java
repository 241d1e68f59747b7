/*
 * Shows one checkbox per level from the CommentBean given to setComment, with a RecyclerView below
 * listing the script entries of the checked level. Checking a level unchecks the other levels and
 * loads that level's scripts into the adapter. Clicking a script flips its select flag, clears the
 * flags of the other scripts in that level and of selected scripts in other levels, then reports
 * the comment, or null, to SelectListener. All selection state lives in the select flags of the
 * shared CommentBean. initEvents uses the comment and the views found by initViews, so setComment
 * and initViews must run before it.
 */
package com.welravel.reviewed.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welravel.component.base.BaseFragment;
import com.welravel.reviewed.R;
import com.welravel.reviewed.adapter.CommontAdapter;
import com.welravel.reviewed.bean.CommentBean;
import com.welravel.reviewed.view.CheckBoxDesView;
import com.talvirio.commonui.SmoothCheckBox;

import java.util.List;

import unnamed.LogUtils;

public class ReviewbottomTabFragment extends BaseFragment {
    private static final String TAG = "MSB Review : ReviewbottomTabFragment";
    private LinearLayout levelContainer;
    private int selectedLevelIndex = 0; //视频级别被选中的下标
    /**
     * On a script click this is compared with selectedLevelIndex to tell whether the previous
     * selection was in the level now shown; -1 means no script is selected.
     */
    private int selectedScriptIndex = -1; //点评被选中时所在视频级别的下标

    private CommentBean comment;
    private RecyclerView commentRecyclerView;

    /**
     * Holds the scripts of the level currently shown. The item click handler edits the flags of
     * these items, and the level listener passes this list to setNewData.
     */
    private List<CommentBean.LevelScriptListBean.ScriptListBean> scriptList;
    private CommontAdapter commentAdapter;
    /**
     * The item click handler calls this without a null check, so a listener must be set before any
     * script is clicked.
     */
    private SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void onCommentSelected(CommentBean comment);
    }

    /**
     * Only stores the bean and builds or refreshes no views, so it must be called before
     * initEvents, which uses comment directly.
     */
    public void setComment(CommentBean comment) {
        LogUtils.d(TAG, "setData()---start");
        this.comment = comment;

    }


    @Override
    public int getLayoutId() {
        LogUtils.d(TAG, "getLayoutID()---start");
        return R.layout.fragment_bottom_tab;
    }

    @Override
    public void initEvents() {
        LogUtils.d(TAG, "initData()---start");
        List<CommentBean.LevelScriptListBean> levelScriptList = comment.getLevelScriptList();
        for (int i = 0; i < levelScriptList.size(); i++) {
            final CommentBean.LevelScriptListBean levelScriptListBean = levelScriptList.get(i);

            CheckBoxDesView checkBoxDesView = new CheckBoxDesView(getActivity());
            // Levels are added in list order, so the tag, the child index in levelContainer and
            // the index in levelScriptList all match, as long as the container starts empty.
            checkBoxDesView.setTag(i);
            // Width 0 with weight 1 shares the row equally: with 4 levels, each box takes a
            // quarter of the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            checkBoxDesView.setLayoutParams(layoutParams);
            checkBoxDesView.setTextDes(levelScriptListBean.getLevelName());
            checkBoxDesView.setOnCheckedChangeListener(new CheckBoxDesView.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CheckBoxDesView checkBoxStar, boolean isChecked) {
                    LogUtils.d(TAG, "onCheckedChanged()----isChecked:" + isChecked);
                    if (isChecked) {
                        //当前点击的按钮处于选中状态
                        CommentBean.LevelScriptListBean levelScriptListBean = levelScriptList.get((Integer) checkBoxStar.getTag());
                        // The checked level's scripts become the list the adapter is given at the
                        // end of this callback.
                        scriptList = levelScriptListBean.getScriptList();

                        //将非当前选中的其他CheckBoxDesView恢复为未选中状态
                        for (int j = 0; j < levelContainer.getChildCount(); j++) {
                            //如果不是当前被选中的星级视图，其他几个是没有被选中的
                            if ((Integer) checkBoxStar.getTag() != j) {
                                CheckBoxDesView childAt = (CheckBoxDesView) levelContainer.getChildAt(j);
                                childAt.getCheckBox().setChecked(false);
                                CommentBean.LevelScriptListBean levelScriptListBean1 = levelScriptList.get(j);
                                levelScriptListBean1.setSelect(false);
                            }
                        }
                        //记录当前被选中的星级下标
                        selectedLevelIndex = (Integer) checkBoxStar.getTag();
                    }

                    // This also runs on uncheck. In that case scriptList keeps its old value, so
                    // the adapter goes on showing the same scripts and only this level's flag
                    // turns false.
                    CommentBean.LevelScriptListBean levelScriptListBean1 = levelScriptList.get((Integer) checkBoxStar.getTag());
                    //记录当前的视频点评数据是否是选中状态
                    levelScriptListBean1.setSelect(isChecked);

                    comment.setLevelScriptList(levelScriptList);

                    //提供视频点评信息数据
                    commentAdapter.setNewData(scriptList);
                }
            });
            // If several levels are flagged, the last one wins. Flags [false, true, true] give a
            // default index of 2, and with none flagged it stays 0.
            if (levelScriptListBean.isSelect()) { //该子列表是否是被选中的
                selectedLevelIndex = i;
            }
            levelContainer.addView(checkBoxDesView);
        }

        // With no levels there is no adapter, no item click handling and no default check, so the
        // list area stays empty.
        if (levelScriptList.size() != 0) {
            scriptList = levelScriptList.get(selectedLevelIndex).getScriptList();
            // The level listeners use commentAdapter, which exists only from here on, so no level
            // box may change state before this assignment.
            commentAdapter = new CommontAdapter(scriptList, getContext());
            //处理点评条目的点击
            commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The box still shows its state from before this click. The handler sets the
                    // data flag to the opposite of that state and lets the redraw update the box.
                    SmoothCheckBox smoothCheckBox = (SmoothCheckBox) view.findViewById(R.id.rg_comment_content);

                    //设计当点击某一个点评后，如果被选中，则对应设置其他点评信息为不选中状态
                    for (int i = 0; i < scriptList.size(); i++) {
                        if (i == position) {
                            //处理被点击的点评内容
                            if (smoothCheckBox.isChecked()) {
                                // Clicking the script that is already checked deselects it,
                                // leaving no script selected anywhere.
                                selectedScriptIndex = -1;
                            }
                            CommentBean.LevelScriptListBean.ScriptListBean scriptListBean = scriptList.get(position);
                            boolean select = smoothCheckBox.isChecked();
                            // A checked box sets the flag to false, and an unchecked box sets it
                            // to true.
                            scriptListBean.setSelect(!select);
                        } else {
                            //处理当前级别中其他的点评内容
                            CommentBean.LevelScriptListBean.ScriptListBean scriptListBean = scriptList.get(i);
                            scriptListBean.setSelect(false);
                        }
                    }

                    //当前级别的点评信息是否被选中
                    if (scriptList.get(position).isSelect()) {
                        //如果之前已在当前级别中选中过点评，先通知取消
                        if (selectedScriptIndex == selectedLevelIndex) {
                            // If the previous selection was in this same level, the listener gets
                            // null first and the new comment afterwards.
                            selectListener.onCommentSelected(null);
                        }

                        //标记下当前被选中的级别，用于比对后，取消掉其他级别的选中状态
                        selectedScriptIndex = selectedLevelIndex;

                        //取消其他级别中已选中的点评
                        for (int i = 0; i < levelContainer.getChildCount(); i++) {
                            // The child count equals the number of levels, so i can index
                            // levelScriptList. The inner scriptList hides the field of the same
                            // name.
                            if (i != selectedScriptIndex) {
                                CommentBean.LevelScriptListBean levelScriptListBean = levelScriptList.get(i);
                                List<CommentBean.LevelScriptListBean.ScriptListBean> scriptList = levelScriptListBean.getScriptList();
                                for (int j = 0; j < scriptList.size(); j++) {
                                    if (scriptList.get(j).isSelect()) {
                                        //如果该级别的点评信息被选中，将被选中的点评信息改为未选中状态
                                        scriptList.get(j).setSelect(false);
                                        // Sent once for each cleared script, before the final
                                        // callback that carries the comment.
                                        selectListener.onCommentSelected(null);
                                    }
                                }
                                levelScriptListBean.setScriptList(scriptList);
                            }
                        }
                        // The whole bean is passed on, and the chosen script is recorded only in
                        // the select flags of its nested items.
                        comment.setSelect(true);
                        selectListener.onCommentSelected(comment);
                    } else {
                        //通知当前没有选中的点评
                        selectListener.onCommentSelected(null);
                    }

                    // Writes the edited list back to the level at selectedLevelIndex.
                    CommentBean.LevelScriptListBean levelScriptListBean = levelScriptList.get(selectedLevelIndex);
                    levelScriptListBean.setScriptList(scriptList);

                    // Redraws every row so that each box matches its item's flag after the changes
                    // above.
                    adapter.notifyDataSetChanged();
                }
            });
            commentRecyclerView.setAdapter(commentAdapter);

            //恢复默认视频级别数据为选中状态
            CheckBoxDesView checkBoxDesView = (CheckBoxDesView) levelContainer.getChildAt(selectedLevelIndex);
            SmoothCheckBox checkBox = checkBoxDesView.getCheckBox();
            // Checks the default level's box so it matches the level whose scripts the adapter was
            // built with.
            checkBox.setChecked(true);
        }
    }

    @Override
    public void initViews(View v) {
        LogUtils.d(TAG, "initView()---start");
        // With a null view no fields are set, yet initEvents needs both of them.
        if (v != null) {
            levelContainer = (LinearLayout) v.findViewById(R.id.rbGroup);

            commentRecyclerView = (RecyclerView) v.findViewById(R.id.rv_commont);
            commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView()---start");
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }
}
