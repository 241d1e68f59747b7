/*
 * Shows a current/total page counter between a back button and a forward button and reports page
 * clicks. updatePages stores the state and then enables, images and labels both buttons. A button
 * click moves currentPage by one within the range and passes the new page to the listener as a
 * zero-based index. The images and the counter change only when updatePages is called again.
 */
package com.welravel.reviewed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.welravel.reviewed.R;

import unnamed.PageControlClickListener;

public class PageControlView extends LinearLayout implements View.OnClickListener {

    private ImageView reduceButton;
    private ImageView addButton;
    private TextView pageNumView;

    private PageControlClickListener pageClickListener;

    private int currentPage;

    private int totalPages;

    public PageControlView(Context context) {
        this(context, null);
    }

    public PageControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PageControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.control_page_bg);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.page_control_view, this);
        reduceButton = (ImageView) findViewById(R.id.btn_reduce);
        addButton = (ImageView) findViewById(R.id.btn_add);
        pageNumView = (TextView) findViewById(R.id.page_num);

        addButton.setOnClickListener(this);
        reduceButton.setOnClickListener(this);
    }

    public void updatePages(int page, int total) {
        currentPage = page;
        totalPages = total;
        // Pages count from 1: on page 1 or below, the back button shows its unpressed image and
        // ignores clicks.
        if (currentPage <= 1) {
            Glide.with(getContext()).load(R.drawable.reduce_btn_unpress).skipMemoryCache(true).centerCrop().into(reduceButton);
            reduceButton.setClickable(false);
        } else {
            Glide.with(getContext()).load(R.drawable.reduce_btn_press).skipMemoryCache(true).centerCrop().into(reduceButton);
            reduceButton.setClickable(true);
        }

        // Forward is enabled only when a later page exists; a total of 0 or 1, or a page such as 3
        // of 3, disables it.
        if (currentPage < totalPages && totalPages > 1) {
            Glide.with(getContext()).load(R.drawable.add_btn_press).skipMemoryCache(true).centerCrop().into(addButton);
            addButton.setClickable(true);
        } else {
            Glide.with(getContext()).load(R.drawable.add_btn_unpress).skipMemoryCache(true).centerCrop().into(addButton);
            addButton.setClickable(false);
        }

        if (pageNumView != null)
            pageNumView.setText(currentPage + "/" + totalPages);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_reduce) {
            // The page never drops below 1 here, yet the listener is still called, so a click on
            // page 1 reports index 0 again.
            if (currentPage > 1) {
                currentPage--;
            }

            if (pageClickListener != null) {
                pageClickListener.onPageClick(currentPage - 1);
            }

        }

        if (id == R.id.btn_add) {
            // Forward stops at totalPages, and the listener gets currentPage - 1, so moving from
            // page 2 to page 3 reports index 2.
            if (currentPage != totalPages) {
                currentPage++;
            }

            if (pageClickListener != null) {
                pageClickListener.onPageClick(currentPage - 1);
            }
        }
    }

    public void setPageControlClickListener(PageControlClickListener listener) {
        this.pageClickListener = listener;
    }

    /**
     * Overrides the clickable state that updatePages set on both buttons, without changing their
     * images.
     */
    public void setViewClickAble(boolean clickAble){
        addButton.setClickable(clickAble);
        reduceButton.setClickable(clickAble);
    }
}
