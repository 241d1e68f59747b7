/*
 * Binds each script entry to one row of the reviewed_layout_commont_item layout, and the base
 * adapter calls convert for every row it shows. The entry's select flag alone sets the row's
 * checkbox, text color and background, so changing that flag and rebinding the row is what updates
 * its look.
 */
package com.welravel.reviewed.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.CommentBean;
import com.talvirio.commonui.SmoothCheckBox;

import java.util.List;


public class CommontAdapter extends BaseQuickAdapter<CommentBean.LevelScriptListBean.ScriptListBean, BaseViewHolder> {

    private final Context context;

    public CommontAdapter(List<CommentBean.LevelScriptListBean.ScriptListBean> list, Context context) {
        super(R.layout.reviewed_layout_commont_item, list);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommentBean.LevelScriptListBean.ScriptListBean item) {
        // Rows are numbered from the holder's adapter position plus one, so the first row shows
        // the label, then 1 and a colon, then the script text on a new line; the number follows
        // the row's place in the list, not the script id.
        helper.setText(R.id.tv_comment_content, "话术" + (helper.getAdapterPosition() + 1) + ":\n" + item.getScriptContent());
        ((SmoothCheckBox) helper.getView(R.id.rg_comment_content)).setChecked(item.isSelect());
        ((TextView) helper.getView(R.id.tv_comment_content)).setTextColor(helper.itemView.getContext().getResources().getColor(item.isSelect() ? R.color.color_FF6555 : R.color.color_666666));
        helper.getView(R.id.rl_comment_content).setBackgroundResource(item.isSelect() ? R.drawable.reviewed_comment_words_select_bg : R.drawable.reviewed_comment_words_unselect_bg);
    }
}
