/*
 * Supplies a Lottie value that moves from a fixed start to a fixed end as the keyframe progresses.
 * getValue reshapes the frame's progress with the interpolator, and the subclass's interpolate
 * maps that fraction to a value.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public abstract class InterpolatedValue<T> extends LottieValueCallback<T> {
  private final T startValue;
  private final T endValue;

  private final Interpolator interpolator;

  public InterpolatedValue(T startValue, T endValue) {
    // Without an explicit interpolator, a LinearInterpolator passes progress through unchanged.
    this(startValue, endValue, new LinearInterpolator());
  }

  /**
   * The value from frameInfo.getInterpolatedKeyframeProgress() passes through the interpolator before interpolate sees it.
   * LinearInterpolator leaves it unchanged, so 0.25 stays 0.25.
   */
  @Override public T getValue(LottieFrameInfo<T> frameInfo) {
    float interpolatedKeyframeProgress = interpolator.getInterpolation(frameInfo.getInterpolatedKeyframeProgress());
    return interpolate(startValue, endValue, interpolatedKeyframeProgress);
  }

  /**
   * Receives the reshaped progress; an interpolator that overshoots can hand it values outside 0
   * to 1.
   */
  public abstract T interpolate(T startValue, T endValue, float progress);

  public InterpolatedValue(T startValue, T endValue, Interpolator interpolator) {
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
  }
}
