package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public abstract class InterpolatedValue<T> extends o6<T> {
  private final T startValue;
  private final T endValue;

  private final Interpolator interpolator;

  public InterpolatedValue(T startValue, T endValue) {
    this(startValue, endValue, new LinearInterpolator());
  }

  /**
   * The value from frameInfo.e() passes through the interpolator before interpolate sees it.
   * LinearInterpolator leaves it unchanged, so 0.25 stays 0.25.
   */
  @Override public T a(g6<T> frameInfo) {
    float interpolatedKeyframeProgress = interpolator.getInterpolation(frameInfo.e());
    return interpolate(startValue, endValue, interpolatedKeyframeProgress);
  }

  public abstract T interpolate(T startValue, T endValue, float progress);

  public InterpolatedValue(T startValue, T endValue, Interpolator interpolator) {
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
  }
}
