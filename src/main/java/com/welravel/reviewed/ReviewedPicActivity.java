/*
 * Runs the screen where a teacher views one student's task image, then records and submits a voice
 * review. onCreate takes the task, teacher, student and user ids from the intent and binds views
 * and listeners in initViews. Only then does it call fetchRecord, whose loading state touches
 * those views. A successful fetch fills the title, the student info and the task image. Tapping
 * begin starts a three-second countdown driven by delayed handler messages, after which the button
 * view records. Submitting sends the recorded duration with the ids; on success it posts a refresh
 * and closes.
 */
package com.welravel.reviewed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.component.base.BaseActivity;
import com.welravel.reviewed.bean.RecordClassBean;
import com.welravel.reviewed.view.RecordLoadingView;
import com.welravel.reviewed.view.ReviewedSubBtnView;
import com.welravel.reviewed.view.StuHeadPortraitView;
import com.talvirio.commonui.ReviewedTitle;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.EventBus;

import unnamed.AudioRecorder;
import unnamed.BackListener;
import unnamed.DensityUtils;
import unnamed.NetworkUtils;
import unnamed.RecordClassCallback;
import unnamed.RecordClassRequest;
import unnamed.RxBus;
import unnamed.RetryLoadingListener;
import unnamed.ReviewedBtnClickListener;
import unnamed.SubmitCallback;
import unnamed.SubmitReviewRequest;
import unnamed.UiThreadHelper;
import unnamed.VoicePlayer;

public class ReviewedPicActivity extends BaseActivity {
    /**
     * Code used when queuing countdown ticks; handleMessage treats every message it gets as a tick
     * and never checks the code.
     */
    private static final int WHAT_COUNTDOWN = 0;
    private ReviewedTitle title;
    private StuHeadPortraitView headPortraitView;
    private ReviewedSubBtnView subBtnView;
    private ImageView drawboardImage;
    private String taskId;
    private String teacherId;
    private String studentId;

    private String userId;

    private TextView recordTimeText;

    private RelativeLayout submitWaitDialog;

    private RelativeLayout recordClassLayout;
    private RecordLoadingView recordLoadingView;

    /**
     * Seconds left before recording starts. It is set back to 3 only by onRetry, so onBeginClick
     * continues from whatever value a pause left behind.
     */
    private int countdown = 3;

    /**
     * Drives the countdown: each tick queues the next one a second later until the count reaches
     * zero.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The count is decremented before it is shown, so starting from 3 the text reads 2,
            // then 1, and recording begins at 0, three seconds after the first tick was queued.
            countdown--;
            recordTimeText.setText(String.valueOf(countdown));
            if (countdown == 0) {
                setSubmitEnabled(true);
                VoicePlayer.getInstance().stop();
                if (subBtnView != null) {
                    subBtnView.startRecording();
                    subBtnView.showRetryButton();
                    subBtnView.setRecordingStatus();
                }
                // Removing any other queued tick stops a second chain, started by a repeated tap,
                // from pushing the count below zero.
                countdownHandler.removeMessages(WHAT_COUNTDOWN);
                recordTimeText.setVisibility(View.GONE);
            } else {
                countdownHandler.sendEmptyMessageDelayed(WHAT_COUNTDOWN, 1000);
            }
        }
    };

    @Override
    public View getLayoutView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.reviewed_pic_main;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        teacherId = intent.getStringExtra("teacherId");
        studentId = intent.getStringExtra("studentId");
        userId = intent.getStringExtra("userId");

        initViews();
        fetchRecord(taskId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subBtnView.getAudioPlayer() != null) {
            subBtnView.releasePlayer();
        }
        AudioRecorder.getInstance().reset();
        // Dropping queued ticks keeps the handler from touching views after the activity is
        // destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(WHAT_COUNTDOWN);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subBtnView.getCurrentStatus() == 1) {
            subBtnView.setCurrentStatus(2);
        }
        if (subBtnView.getAudioPlayer() != null) {
            subBtnView.pausePlayer();
        }
        // Pending ticks are removed, so the countdown freezes at its current value while the
        // activity is paused; the record button is freed so a tap resumes it.
        if (countdownHandler != null && countdownHandler.hasMessages(WHAT_COUNTDOWN)) {
            setSubmitEnabled(true);
        }
        if (countdownHandler != null) {
            countdownHandler.removeMessages(WHAT_COUNTDOWN);
        }
    }

    /**
     * Returns the text after the last slash, so "a/b/c.aac" becomes "c.aac". A path with no slash
     * comes back unchanged, and a null or empty path yields a fixed placeholder string.
     */
    private String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "path-is-empty";
        }
        int index = path.lastIndexOf("/");
        if (index >= 0) {
            path = path.substring(index + 1, path.length());
        }
        return path;
    }

    /**
     * Shows the loading state, then requests the record for this task and the stored teacher id.
     * Failure shows the error view with a retry that repeats this call with the same task id.
     * Success swaps the loading view for the content and binds the result.
     */
    private void fetchRecord(final String taskId) {
        showLoading();
        RecordClassRequest review = new RecordClassRequest();
        review.setCallback(new RecordClassCallback() {
            @Override
            public void onSuccess(RecordClassBean bean) {
                recordClassLayout.setVisibility(View.VISIBLE);
                recordLoadingView.setVisibility(View.GONE);
                bindRecord(bean);
            }

            @Override
            public void onFailure() {
                if (recordLoadingView != null) {
                    recordLoadingView.showError();
                    recordLoadingView.setRetryLoadingListener(new RetryLoadingListener() {
                        @Override
                        public void onRetry() {
                            fetchRecord(taskId);
                        }
                    });
                }
            }
        });
        review.request(taskId, this.teacherId);
    }


    /**
     * Must run before fetchRecord, because showLoading and the fetch callbacks use the layout
     * references looked up here.
     */
    private void initViews() {

        recordClassLayout = findViewById(R.id.record_class_layout);
        recordLoadingView = findViewById(R.id.record_class_loading);

        title = findViewById(R.id.reviewed_title);
        headPortraitView = findViewById(R.id.stuInfo);
        subBtnView = findViewById(R.id.submit_btn);
        drawboardImage = findViewById(R.id.reviewes_drawboard_img);
        recordTimeText = findViewById(R.id.record_time_txt);

        submitWaitDialog = findViewById(R.id.submit_wait_dialog);

        title.setBackListener(new BackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        title.setRightVisible(false);

        subBtnView.setReviewedBtnClickListener(new ReviewedBtnClickListener() {
            @Override
            public void onSubmit(long time) {
                // The wait overlay is shown only if it is currently hidden, and either submit
                // result hides it again.
                if (submitWaitDialog != null && submitWaitDialog.getVisibility() == View.GONE) {
                    submitWaitDialog.setVisibility(View.VISIBLE);
                }
                SubmitReviewRequest submit = new SubmitReviewRequest();
                submit.setCallback(new SubmitCallback() {
                    @Override
                    public void onFailure() {
                        // Both submit results hop to the UI thread before touching views or
                        // showing a toast.
                        UiThreadHelper.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (submitWaitDialog != null) {
                                    submitWaitDialog.setVisibility(View.GONE);
                                }
                                Toast.makeText(ReviewedPicActivity.this, R.string.submit_failed_content, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        UiThreadHelper.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (submitWaitDialog != null) {
                                    submitWaitDialog.setVisibility(View.GONE);
                                }
                                // On success the recording is cleared, a "REFRESH_MAIN" event is
                                // posted on RxBus for other screens, and this screen closes.
                                AudioRecorder.getInstance().reset();
                                Toast.makeText(ReviewedPicActivity.this, R.string.submit_success_content, Toast.LENGTH_SHORT).show();
                                RxBus.getDefault().post("REFRESH_MAIN", "refresh");
                                ReviewedPicActivity.this.finish();
                            }
                        });
                    }
                });
                // The duration handed over by the button view is sent as a decimal string.
                submit.submit(taskId, teacherId, studentId, userId, String.valueOf(time));
            }

            @Override
            public void onRetry() {
                // Taps stay blocked until the countdown reaches zero, as after onBeginClick.
                setSubmitEnabled(false);
                // The count returns to 3 and the recorder is cleared before the first new tick is
                // queued. The number is written here only if the text was hidden; otherwise the
                // old number stays until the first tick.
                countdown = 3;
                AudioRecorder.getInstance().reset();
                if (recordTimeText.getVisibility() == View.GONE) {
                    recordTimeText.setVisibility(View.VISIBLE);
                    recordTimeText.setText(String.valueOf(countdown));
                }
                countdownHandler.sendEmptyMessageDelayed(WHAT_COUNTDOWN, 1000);
            }

            @Override
            public void onRecordFinish() {
                // Once recording finishes, the button view accepts taps again, so the user can
                // submit or retry.
                setSubmitEnabled(true);
            }

            @Override
            public void onPreviewClick() {
            }

            @Override
            public void onBeginClick() {
                if (recordTimeText.getVisibility() == View.GONE) {
                    recordTimeText.setVisibility(View.VISIBLE);
                }
                setSubmitEnabled(false);
                // The count is not reset here, so after a pause the countdown picks up from the
                // frozen value.
                recordTimeText.setText(String.valueOf(countdown));
                countdownHandler.sendEmptyMessageDelayed(WHAT_COUNTDOWN, 1000);
            }
        });

    }

    /**
     * Turns taps on the record and submit button view on or off; the countdown keeps them off
     * until it reaches zero.
     */
    private void setSubmitEnabled(boolean isEnabled) {
        if (subBtnView != null) {
            subBtnView.setClickEnabled(isEnabled);
        }
    }

    /**
     * Each part is guarded against a null bean, and no image request is made without one.
     */
    private void bindRecord(RecordClassBean bean) {

        if (title != null && bean != null) {
            title.setTitleText(bean.getCourseName(), null);
        }

        if (headPortraitView != null && bean != null) {
            headPortraitView.setStuInfoBean(bean.convetStudentBean());
        }

        if (bean != null) {
            // skipMemoryCache keeps this bitmap out of Glide's memory cache, so each bind decodes
            // the image again.
            RequestOptions options = new RequestOptions().skipMemoryCache(true);
            Glide.with(this).asBitmap().load(bean.getTaskImage()).apply(options).fitCenter().into(new CustomTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int originBmpWidth = resource.getWidth();
                    int originBmpHeight = resource.getHeight();
                    ViewGroup.LayoutParams params = drawboardImage.getLayoutParams();
                    // For a wide or square image the view fills the width and its height keeps the
                    // aspect ratio: 1200x800 on a 1080 px wide screen gives 1080*800/1200 = 720.
                    // For a tall image the view fills the height: 600x900 on a 1920 px high screen
                    // gives width 1920*600/900 = 1280. Multiplying before dividing keeps the
                    // integer result exact.
                    if (originBmpWidth >= originBmpHeight) {
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = DensityUtils.getScreenWidth(ReviewedPicActivity.this) * originBmpHeight / originBmpWidth;
                    } else {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.width = DensityUtils.getScreenHeight(ReviewedPicActivity.this) * originBmpWidth / originBmpHeight;
                    }
                    drawboardImage.setLayoutParams(params);
                    drawboardImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Hides the content and shows the loading view. When offline it shows the error state with a
     * retry right away, yet fetchRecord still sends its request after this returns.
     */
    private void showLoading() {
        recordClassLayout.setVisibility(View.GONE);
        recordLoadingView.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isConnected(this)) {
            recordLoadingView.showError();
            recordLoadingView.setRetryLoadingListener(new RetryLoadingListener() {
                @Override
                public void onRetry() {
                    fetchRecord(taskId);
                }
            });
        } else {
            recordLoadingView.showLoading();
        }
    }

    /**
     * Relays messages to the button view by code. Codes 1 and 2 must carry an Integer in obj, for
     * progress and duration. Codes 0 and 4 both switch to previewing, and any other code is
     * ignored.
     */
    public void handleSubBtnMessage(Message msg) {
        switch (msg.what) {
            case 1:
                subBtnView.setProgress((Integer) msg.obj);
                break;
            case 0:
                subBtnView.setPreviewingStatus();
                break;
            case 4:
                subBtnView.setPreviewingStatus();
                break;
            case 2:
                subBtnView.setDuration((Integer) msg.obj);
                break;
        }
    }
}
