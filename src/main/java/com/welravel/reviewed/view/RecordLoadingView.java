/*
 * Switches an inflated frame between a loading image and an error layout that holds a retry text.
 * showLoading and showError each make one of the two visible and hide the other. Tapping retry
 * calls the listener, if one is set, and does not change visibility, so returning to the loading
 * state is up to the caller.
 */
package com.welravel.reviewed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welravel.reviewed.R;

import unnamed.RetryLoadingListener;

public class RecordLoadingView extends FrameLayout {

    private ImageView loadingImage;
    private LinearLayout errorLayout;

    private TextView retryView;

    private RetryLoadingListener retryListener;

    public RecordLoadingView(Context context) {
        this(context,null);
    }

    public RecordLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RecordLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.record_class_loading_view, this);
        errorLayout = (LinearLayout) findViewById(R.id.network_error);
        loadingImage = (ImageView) findViewById(R.id.nerwork_loading);

        retryView = (TextView) findViewById(R.id.record_loading_retry);
        // The tap is ignored when no listener has been set.
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryListener!=null) {
                    retryListener.onRetry();
                }
            }
        });

    }

    public void showError(){
        // The error state hides the loading image but does not remove it, so showLoading can bring
        // it back.
        loadingImage.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
    }

    public void showLoading(){
        loadingImage.setVisibility(VISIBLE);
        // Glide loads the image again on every call, each time loading is shown.
        Glide.with(getContext()).load(R.drawable.record_loading).into(loadingImage);
        errorLayout.setVisibility(GONE);
    }

    public void setRetryLoadingListener(RetryLoadingListener listener){
        this.retryListener = listener;
    }
}
