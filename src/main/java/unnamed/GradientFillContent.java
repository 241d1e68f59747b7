/*
 * Fills the combined shape of the path contents that follow it with a linear or radial gradient
 * built from animated colors, start point, end point and opacity. The constructor passes itself to
 * each of those four f1 values through a() and hands each to the layer through j(), and b()
 * invalidates the drawable. Drawing rebuilds the path under the parent matrix, takes a shader from
 * a cache keyed by rounded progress, and paints it with the scaled opacity. Callbacks set through
 * h() can replace the opacity, add a color filter or override the gradient colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent implements o0, f1.b,
        u0 {
    private final Path path = new Path();
    private final Paint paint = new j0(1);
    private final RectF boundsRect = new RectF();
    private final List<x0> contents = new ArrayList<>();

    private final d3 gradientType;
    private final f1<a3, a3> gradientColorAnimation;
    private final f1<PointF, PointF> startPointAnimation;
    private final f1<PointF, PointF> endPointAnimation;
    private final w drawable;
    private final f1<Integer, Integer> opacityAnimation;
    @Nullable
    private f1<ColorFilter, ColorFilter> colorFilterAnimation;
    /**
     * Number of progress buckets per animation used for shader caching; it is fixed in the
     * constructor from a drawable value divided by 32.
     */
    private final int cacheSteps;

    private static final int CACHE_SIZE_DIVISOR = 32;
    @Nullable
    private u1 colorsCallbackAnimation;

    private final boolean hidden;

    @NonNull
    private final String name;
    private final q3 layer;
    /**
     * Shaders keyed by computeGradientHash, so frames whose rounded progress matches reuse one
     * shader instead of allocating a new one for each draw.
     */
    private final LongSparseArray<LinearGradient> gradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();

    public GradientFillContent(w drawable, q3 layer, b3 fill) {

        this.layer = layer;
        name = fill.h();
        hidden = fill.k();
        this.drawable = drawable;
        gradientType = fill.e();
        path.setFillType(fill.c());
        // Example: a value of 320 gives 10 steps, so progress is bucketed in tenths; a value under
        // 32 gives 0 steps, every hash is then 17, and a single shader is reused.
        cacheSteps =
                (int) (drawable.q().d() / (float) CACHE_SIZE_DIVISOR);

        gradientColorAnimation = fill.d().a();
        gradientColorAnimation.a(this);
        layer.j(gradientColorAnimation);

        opacityAnimation = fill.i().a();
        opacityAnimation.a(this);
        layer.j(opacityAnimation);

        startPointAnimation = fill.j().a();
        startPointAnimation.a(this);
        layer.j(startPointAnimation);

        endPointAnimation = fill.b().a();
        endPointAnimation.a(this);
        layer.j(endPointAnimation);
    }


    /**
     * Overrides the gradient colors with the colors callback's value when one is set. The given
     * array is overwritten in place when the lengths match; otherwise a new array of the
     * callback's length is filled. Without a callback the input comes back unchanged.
     */
    private int[] resolveColors(int[] colors) {
        if (colorsCallbackAnimation != null) {
            Integer[] callbackColors = (Integer[]) colorsCallbackAnimation.h();
            if (colors.length == callbackColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                colors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }
        return colors;
    }


    /**
     * Multiplies 17 by 31 and by the bucket of each nonzero progress among start, end and colors.
     * Example: with 10 steps, a start progress of 0.5 and the others at 0 give 17 * 31 * 5 = 2635.
     */
    private int computeGradientHash() {
        int startPointProgress = Math.round(startPointAnimation.f() * cacheSteps);
        int endPointProgress = Math.round(endPointAnimation.f() * cacheSteps);
        int colorProgress = Math.round(gradientColorAnimation.f() * cacheSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    /**
     * Returns the cached linear shader for the current hash, or builds one from the current start
     * and end points, colors and stop positions and caches it.
     */
    private LinearGradient createLinearGradient() {
        int hash = computeGradientHash();
        LinearGradient gradient = gradientCache.get(hash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.h();
        PointF endPoint = endPointAnimation.h();
        a3 gradientColor = gradientColorAnimation.h();

        int[] colors = resolveColors(gradientColor.a());
        float[] positions = gradientColor.b();

        LinearGradient linearGradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x,
                endPoint.y, colors, positions, Shader.TileMode.CLAMP);

        gradientCache.put(hash, linearGradient);
        return linearGradient;
    }

    private RadialGradient createRadialGradient() {
        int hash = computeGradientHash();
        RadialGradient gradient = radialGradientCache.get(hash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.h();
        PointF endPoint = endPointAnimation.h();
        a3 gradientColor = gradientColorAnimation.h();

        int[] colors = resolveColors(gradientColor.a());
        float[] positions = gradientColor.b();

        // The radius is the distance from the start point, which is the centre, to the end point;
        // the points (0,0) and (3,4) give 5.
        float r = (float) Math.hypot(endPoint.x - startPoint.x, endPoint.y - startPoint.y);

        // RadialGradient needs a positive radius.
        if (r <= 0) {
            r = 0.001f;
        }

        RadialGradient radialGradient =
                new RadialGradient(startPoint.x, startPoint.y, r, colors, positions, Shader.TileMode.CLAMP);

        radialGradientCache.put(hash, radialGradient);

        return radialGradient;
    }


    /**
     * Reports the bounds of the combined path after the parent transform, rebuilding the shared
     * path on each call.
     */
    @Override
    public void a(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).g(), parentMatrix);
        }

        path.computeBounds(outBounds, false);

        // Pad the bounds by one unit on every side.
        outBounds.set(outBounds.left - 1,
                outBounds.top - 1,
                outBounds.right + 1,
                outBounds.bottom + 1);
    }

    @Override
    public void b() {
        drawable.invalidateSelf();
    }

    /**
     * Keeps only the x0 contents that come after this fill; the contents before it are ignored.
     */
    @Override
    public void c(List<m0> contentsBefore, List<m0> contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); i++) {
            m0 content = contentsAfter.get(i);
            if (content instanceof x0) {
                contents.add((x0) content);
            }
        }
    }


    @Override
    public void e(
            e2 keyPath, int depth,
            List<e2> accumulator, e2 currentPartialKeyPath) {
        c6.l(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }


    /**
     * Nothing is drawn while the fill is hidden.
     */
    @Override
    public void f(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        t.a("GradientFillContent#draw");
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).g(), parentMatrix);
        }

        path.computeBounds(boundsRect, false);

        Shader shader;
        if (gradientType == d3.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }

        // The gradient points share the local space of the paths, so the shader gets the same
        // parent matrix the paths were transformed with.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.h());
        }

        // Opacity is a 0 to 100 value scaled by the parent's 0 to 255 alpha; a parent alpha of 255
        // with opacity 50 gives 127.
        int alpha = (int) ((parentAlpha / 255f * opacityAnimation.h() / 100f) * 255);
        paint.setAlpha(c6.c(alpha, 0, 255));
        canvas.drawPath(path, paint);

        t.b("GradientFillContent#draw");
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Installs or removes a value callback. The first property goes to the opacity animation, the
     * second replaces the color filter animation and the third replaces the colors override. A
     * null callback removes the override, and any previous animation is removed from the layer
     * first.
     */
    @Override
    public <T> void h(T property, @Nullable o6<T> callback) {
        if (property == b0.d) {
            opacityAnimation.m((o6<Integer>) callback);
        } else if (property == b0.C) {
            if (colorFilterAnimation != null) {
                layer.D(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new u1<ColorFilter, ColorFilter>((o6<ColorFilter>) callback);
                colorFilterAnimation.a(this);
                layer.j(colorFilterAnimation);
            }
        } else if (property == b0.D) {
            if (colorsCallbackAnimation != null) {
                layer.D(colorsCallbackAnimation);
            }
            // Cached shaders hold the old colors, so both caches are emptied whenever the colors
            // override changes; the color filter is set on the paint and needs no such reset.
            gradientCache.clear();
            radialGradientCache.clear();

            if (callback == null) {
                colorsCallbackAnimation = null;
            } else {
                colorsCallbackAnimation = new u1<Integer[], Integer[]>((o6<Integer[]>) callback);
                colorsCallbackAnimation.a(this);
                layer.j(colorsCallbackAnimation);
            }
        }
    }
}
