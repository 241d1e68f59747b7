/*
 * Shows a title and a list filled from a ClassKnowLegerBean, stacked vertically from an inflated
 * layout. setBean fills both parts, and each call builds a new ClassKnowledgeAdapter over the
 * bean's classKnowLegerContent and sets it on the ListView.
 */
package com.welravel.reviewed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.ClassKnowLegerBean;

import unnamed.ClassKnowledgeAdapter;

public class ClassKnowgerView extends LinearLayout {

    private TextView titleView;
    private ListView contentList;

    private ClassKnowledgeAdapter adapter;

    public ClassKnowgerView(Context context) {
        this(context, null);
    }

    public ClassKnowgerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClassKnowgerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.class_knowleger_view, this);
        titleView = (TextView) findViewById(R.id.class_knowleger_title);
        contentList = (ListView) findViewById(R.id.class_knowleger_content);
    }


    public void setBean(ClassKnowLegerBean bean){
        // A null bean leaves the title and the list as they were, without error.
        if (titleView!=null&&bean!=null) {
            titleView.setText(bean.classKnowLegerTitle);
        }
        if (contentList!=null&&bean!=null) {
            // A fresh adapter replaces the previous one on every call instead of updating it, so
            // the list is rebuilt from the new content.
            adapter = new ClassKnowledgeAdapter(getContext(),bean.classKnowLegerContent);
            contentList.setAdapter(adapter);
        }
    }
}
