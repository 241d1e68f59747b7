/*
 * Models an animated point whose x and y come from two independently keyframed float values.
 * Creating the animation builds one animation per axis and joins them, and the point counts as
 * static only when both axes are static.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class SplitPointAnimatableValue implements AnimatableValue<PointF, PointF> {
	private final AnimatableFloatValue xValue;
	private final AnimatableFloatValue yValue;

	public SplitPointAnimatableValue(AnimatableFloatValue xValue, AnimatableFloatValue yValue) {
		this.xValue = xValue;
		this.yValue = yValue;
	}

	@Override public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
		return new SplitDimensionPathKeyframeAnimation(xValue.createAnimation(), yValue.createAnimation());
	}

	/**
	 * Throws because the point has no keyframes of its own; they live in the two axis values.
	 */
	@Override public List<Keyframe<PointF>> getKeyframes() {
		throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
	}

	@Override public boolean isStatic() {
		return xValue.isStatic() && yValue.isStatic();
	}
}
