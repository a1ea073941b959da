/*
 * Animates a view over one second: it slides horizontally into its rest position while fading in,
 * holds, then fades out while growing around its centre. The pivot comes from initialize, so the
 * framework must call initialize before applyTransformation; the slide direction is fixed from the
 * layout direction when the instance is built.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ScaleFadeAnimation extends Animation {
    /**
     * Negated in right-to-left layouts so the view enters from the other side.
     */
    public final int slideOffset = StringUtils.isRtlLayout() ?
            -Dimens.slideDistance : Dimens.slideDistance;
    public float pivotX;
    public float pivotY;
    /**
     * Reused on every frame and cleared before each use, so the scale step does not carry over the
     * translation and alpha composed before it.
     */
    public final Transformation tempTransformation = new Transformation();

    public ScaleFadeAnimation() {
        // setFillAfter keeps the final frame, fully faded and at double size, applied after the
        // animation ends.
        setFillAfter(true);
        setDuration(1000L);
        setInterpolator(new LinearInterpolator());
    }

    // Slides and fades in during the first 20%, fades out while scaling up during the last 20%.
    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(t, "t");
        super.applyTransformation(interpolatedTime, t);
        int offset = slideOffset;
        float translateX = 0f;
        if (interpolatedTime <= 0.2f) {
            translateX = 0 - offset;
            // Moves linearly from offset to 0: with offset 100 and time 0.1 this is 100 + (-100 *
            // 0.1 / 0.2) = 50; after 0.2 it stays 0.
            translateX = offset + translateX * interpolatedTime / 0.2f;
        }
        Transformation childTransformation1 = tempTransformation;
        childTransformation1.clear();
        Matrix transformationMatrix = childTransformation1.getMatrix();
        transformationMatrix.setTranslate(translateX, 0f);
        if (interpolatedTime <= 0.2f) {
            childTransformation1.setAlpha(interpolatedTime / 0.2f);
        } else if (interpolatedTime > 0.8f) {
            // Falls from 1 to 0 over the last 20%: time 0.9 gives 1 - 0.1 / 0.2 = 0.5.
            childTransformation1.setAlpha(1f - (interpolatedTime - 0.8f) / 0.2f);
        } else {
            childTransformation1.setAlpha(1f);
        }

        t.compose(childTransformation1);

        float scaleX = getScaleFactor();
        float scaleY = scaleX;
        float scale = 1f;
        if (interpolatedTime > 0.8f) {
            // Grows from 1 to 2: time 0.9 gives 1.5 and time 1 gives 2.
            scale += 1f * (interpolatedTime - 0.8f) / 0.2f;
        }
        childTransformation1.clear();
        Matrix transformationMatrix1 = childTransformation1.getMatrix();
        // The pivot is the centre found in initialize, multiplied by the framework's scale factor.
        transformationMatrix1.setScale(scale, scale, scaleX * pivotX, scaleY * pivotY);
        t.compose(childTransformation1);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.initialize(width, height, parentWidth, parentHeight);
        // Half of the view's own size: a 200-pixel-wide view gets pivotX 100.
        pivotX = this.resolveSize(RELATIVE_TO_SELF, 0.5f, width, parentWidth);
        pivotY = resolveSize(RELATIVE_TO_SELF, 0.5f, height, parentHeight);
    }

}
