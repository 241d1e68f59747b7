/*
 * Shows a splash screen whose skip button counts down once per second, then opens the main screen
 * for a logged-in user or the login screen otherwise, and closes itself. onCreate binds the views
 * and starts an RxJava interval. The interval's values are mapped to remaining seconds and
 * delivered on the main thread to updateCountdown. onDestroy disposes that subscription so no tick
 * reaches a destroyed activity.
 */
package com.welravel.review.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welravel.component.base.BaseActivity;
import com.welravel.review.R;

import java.util.concurrent.TimeUnit;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.UserManager;

/**
 * 描述：闪屏
 */
@Route(path = "/app/SplashActivity")
public class SplashActivity extends BaseActivity {

    public TextView jumpButton;
    public ImageView advImage;

    private Disposable countdownDisposable;

    @SuppressLint({"StringFormatMatches", "CheckResult"})
    private void startCountdown() {
        // The interval emits 0, 1, 2, 3 and the map turns each n into 4 - n - 1, so the button
        // shows 3, 2, 1, 0. The 0 arrives about three seconds after start and triggers navigation.
        // Ticks come off the main thread, hence observeOn before any view is touched.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                // 设置计数次数为４
                .take(4)
                // 返回剩余时间
                .map(aLong -> Math.abs(4 - aLong - 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> updateCountdown(aLong),
                        t -> t.printStackTrace());
    }

    /**
     * 更新倒数时，界面的变化
     */
    private void updateCountdown(Long aLong) throws Exception {
        jumpButton.setText(getString(R.string.jump, aLong));
        if (aLong == 0) {
            navigateToHome();
        }
    }

    /**
     * 取消倒计时
     */
    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    private void navigateToHome() {
        if (UserManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jumpButton = findViewById(R.id.btn_jump);
        advImage = findViewById(R.id.iv_adv);
        startCountdown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public View getLayoutView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }
}
