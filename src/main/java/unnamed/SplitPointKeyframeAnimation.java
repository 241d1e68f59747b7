/*
 * Animates a point by driving two float animations with the same progress and copying their values
 * into one PointF.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

public class SplitPointKeyframeAnimation extends f1<PointF, PointF> {

	private final f1<Float, Float> xAnimation;
	private final f1<Float, Float> yAnimation;
	private final PointF point = new PointF();

	public SplitPointKeyframeAnimation(f1<Float, Float> xAnimation, f1<Float, Float> yAnimation) {
		super(Collections.<f6<PointF>>emptyList());
		this.xAnimation = xAnimation;
		this.yAnimation = yAnimation;
		// Runs l() once at construction, so the point already holds the axis values before any
		// later progress change.
		l(f());
	}

	/**
	 * Pushes the progress to both axes, copies their values into the shared point, then calls b()
	 * on every entry of the inherited list a.
	 */
	@Override public void l(float progress) {
		xAnimation.l(progress);
		yAnimation.l(progress);
		point.set(xAnimation.h(), yAnimation.h());
		for (int i = 0; i < a.size(); i++) {
			a.get(i).b();
		}
	}

	@Override public PointF h() {
		// Returns the same mutable PointF every time, so a caller that keeps it sees later
		// updates.
		return i(null, 0f);
	}

	@Override public PointF i(f6<PointF> keyframes, float keyframeProgress) {
		return point;
	}
}
