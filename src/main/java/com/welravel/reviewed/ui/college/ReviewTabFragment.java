/*
 * Shows a row of equal-width level toggles above a list of scripts. The list shows the scripts of
 * the toggled level, and script choices are reported upward through ScriptSelectListener.
 * setCommentBean must supply the data, and initViews must find levelGroup and recyclerView, before
 * initEvents builds the toggles and the adapter. Toggling a level rewrites the select flags inside
 * commentBean's level list. A script tap leaves at most one script selected across all levels,
 * then sends either the whole commentBean or null to the listener.
 */
package com.welravel.reviewed.ui.college;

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

public class ReviewTabFragment extends BaseFragment {
    private static final String TAG = "MSB Review : ReviewbottomTabFragment";
    private RecyclerView recyclerView;
    private CommontAdapter adapter;
    /**
     * Script list of the level whose toggle was last checked; the adapter displays it and the item
     * click handler edits its select flags.
     */
    private List<CommentBean.LevelScriptListBean.ScriptListBean> scriptList;
    private CommentBean commentBean;
    private LinearLayout levelGroup;
    /**
     * Despite its name it holds a level index: the level that owns the currently selected script,
     * compared with selectedLevelIndex to detect a reselection within the same level.
     */
    private int selectedScriptIndex = -1; // 初始没有选中任何项
    /**
     * Index of the level whose scripts are shown; stays 0 unless a level arrives marked selected
     * or a toggle is checked.
     */
    private int selectedLevelIndex = 0;

    // 接口用于向上反馈数据
    public interface ScriptSelectListener {
        void onScriptSelected(CommentBean commentBean);
    }
    private ScriptSelectListener listener;
    // 提供setter方法来设置监听器
    public void setListener(ScriptSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before initEvents, which reads the level list from this bean without a null
     * check.
     */
    public void setCommentBean(CommentBean commentBean){
        LogUtils.d(TAG,"setData()---start");
        this.commentBean = commentBean;
    }

    @Override
    public int getLayoutId(){
        LogUtils.d(TAG,"getLayoutID()---start");
        return R.layout.fragment_bottom_tab;
    }
    @Override
    public void initEvents(){
        LogUtils.d(TAG,"initData()---start");
        List<CommentBean.LevelScriptListBean> levelScriptList = this.commentBean.getLevelScriptList();
        for (int i = 0; i < levelScriptList.size(); i++) {
            CommentBean.LevelScriptListBean levelScriptListBean = levelScriptList.get(i);
            CheckBoxDesView checkBox = new CheckBoxDesView(getActivity());
            checkBox.setTag(i);
            // 设置每个CheckBoxDesView的布局参数，确保它们等宽
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, // 宽度设置为0dp，使用权重填充
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1.0f // 权重为1，表示每个CheckBoxDesView将占据相同的屏幕宽度
            );
            checkBox.setLayoutParams(params);
            checkBox.setTextDes(levelScriptListBean.getLevelName()); // Use getLevelName() to set the text
            checkBox.setOnCheckedChangeListener(new CheckBoxDesView.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CheckBoxDesView checkBoxDesView, boolean isChecked) {
                    LogUtils.d(TAG,"onCheckedChanged()----isChecked:"+isChecked);
                    if (isChecked) {
                        // Only a checked toggle switches the displayed list, so unchecking a level
                        // leaves its scripts on screen.
                        scriptList = levelScriptList.get((Integer) checkBoxDesView.getTag()).getScriptList();
                        // Unchecks every other toggle and clears its level's flag, so at most one
                        // level stays selected.
                        for (int i = 0; i < levelGroup.getChildCount(); i++) {
                            if((Integer) checkBoxDesView.getTag()!= i)
                            {
                                ((CheckBoxDesView) ReviewTabFragment.this.levelGroup.getChildAt(i)).getCheckBox().setChecked(false);
                                levelScriptList.get(i).setSelect(false);
                            }
                        }
                        selectedLevelIndex = (Integer) checkBoxDesView.getTag();
                    }
                    // Runs for both check and uncheck, so the level's flag mirrors its toggle; the
                    // level list is then written back into commentBean and the adapter refreshed
                    // with scriptList.
                    levelScriptList.get((Integer) checkBoxDesView.getTag()).setSelect(isChecked);
                    commentBean.setLevelScriptList(levelScriptList);
                    adapter.setNewData(scriptList);
                }
            });

            // If several levels arrive selected the last one wins; with none, level 0 is shown.
            // For levels [A, B(selected), C] the index becomes 1.
            if (levelScriptListBean.isSelect()){
                selectedLevelIndex = i;
            }
            levelGroup.addView(checkBox);
        }
        // With no levels no adapter is created and no toggle is checked.
        if (levelScriptList.size() != 0) {
            scriptList = levelScriptList.get(selectedLevelIndex).getScriptList();
            adapter = new CommontAdapter(scriptList, getContext());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row's checkbox still shows the state before this tap, so its negation
                    // becomes the tapped script's new flag while every other script in the level
                    // is cleared.
                    SmoothCheckBox checkBox = view.findViewById(R.id.rg_comment_content);
                    for (int i = 0; i < scriptList.size(); i++) {
                        if (i == position){
                            if (checkBox.isChecked()){
                                // Tapping an already selected script deselects it, so no level
                                // owns a selection any more.
                                selectedScriptIndex = -1;
                            }
                            scriptList.get(position).setSelect(!checkBox.isChecked());
                        }else {
                            scriptList.get(i).setSelect(false);
                        }
                    }
                    // The listener must be set before any row is tapped, since every branch below
                    // calls it.
                    if (scriptList.get(position).isSelect()){
                        // A selection already owned by this level is being replaced, so the
                        // listener first receives null for the old choice.
                        if (selectedScriptIndex == selectedLevelIndex){
                            listener.onScriptSelected(null);
                        }
                        selectedScriptIndex = selectedLevelIndex;
                        // Clears any selected script in every other level, sending null for each
                        // one cleared. Example: with level 0's first script selected, tapping a
                        // script in level 1 clears level 0's, sends null, then sends commentBean.
                        for (int i = 0; i < levelGroup.getChildCount(); i++) {
                            if (i != selectedScriptIndex){
                                List<CommentBean.LevelScriptListBean.ScriptListBean> otherScripts = levelScriptList.get(i).getScriptList();
                                for (int j = 0; j < otherScripts.size(); j++) {
                                    if (otherScripts.get(j).isSelect()){
                                        otherScripts.get(j).setSelect(false);
                                        listener.onScriptSelected(null);
                                    }
                                }
                                levelScriptList.get(i).setScriptList(otherScripts);
                            }
                        }
                        commentBean.setSelect(true);
                        listener.onScriptSelected(commentBean);
                    }else {
                        listener.onScriptSelected(null);
                    }
                    // Writes the edited list back into the shown level and redraws every row so
                    // the checkboxes match the flags.
                    levelScriptList.get(selectedLevelIndex).setScriptList(scriptList);
                    adapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(adapter);
            ((CheckBoxDesView) levelGroup.getChildAt(selectedLevelIndex)).getCheckBox().setChecked(true);
        }
    }

    @Override
    public void initViews(View view){
        LogUtils.d(TAG,"initView()---start");
        // Caches the level container and the script list view; initEvents depends on both.
        if (view != null){
            levelGroup = view.findViewById(R.id.rbGroup);
            recyclerView = view.findViewById(R.id.rv_commont);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG,"onCreateView()---start");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
