package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * Builds a point animation from separate x and y values.
 */
public class SplitPointAnimatableValue implements v2<PointF, PointF> {
	private final k2 xValue;
	private final k2 yValue;

	public SplitPointAnimatableValue(k2 xValue, k2 yValue) {
		this.xValue = xValue;
		this.yValue = yValue;
	}

	@Override public f1<PointF, PointF> a() {
		return new SplitPointKeyframeAnimation(xValue.a(), yValue.a());
	}

	/**
	 * There is no keyframe list for split values, so this always throws.
	 */
	@Override public List<f6<PointF>> b() {
		throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
	}

	/**
	 * Static only when both axes are static.
	 */
	@Override public boolean isStatic() {
		return xValue.isStatic() && yValue.isStatic();
	}
}
