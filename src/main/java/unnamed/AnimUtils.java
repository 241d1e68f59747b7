package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.airbnb.lottie.LottieAnimationView;

/** Lottie reward view set-up and the pulse of a button. */
public class AnimUtils {

    /** Hides the Lottie view once its animation ends, so the next reward can play. */
    public static void setupLottie(final LottieAnimationView lottieView) {
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieView.setVisibility(View.GONE);
            }
        });
    }

    /** Endless gentle pulse of a view (e.g. the end-recording button). */
    public static void startAnimation(View view) {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        view.startAnimation(pulse);
    }
}
