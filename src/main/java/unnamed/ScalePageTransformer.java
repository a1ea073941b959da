/*
 * Page transformer for the banner library that scales pages by scroll position. The centred page
 * is full size, and its neighbours shrink linearly down to minScale. Each page pivots on the edge
 * facing the centre, optionally anchored to its top.
 */
package unnamed;

import android.view.View;

import com.youth.banner.transformer.BasePageTransformer;

public final class ScalePageTransformer extends BasePageTransformer {
    public boolean alignTop;
    public float minScale;

    public ScalePageTransformer(float minScale) {
        this.minScale = 0.85f;
        this.alignTop = false;
        this.minScale = minScale;
    }

    public ScalePageTransformer(float minScale, boolean alignTop) {
        this.minScale = 0.85f;
        this.alignTop = false;
        this.minScale = minScale;
        this.alignTop = alignTop;
    }

    @Override // com.youth.banner.transformer.BasePageTransformer
    public void transformPage(View view, float f) {
        int width = view.getWidth();
        view.setPivotY(view.getHeight() / 2);
        view.setPivotX(width / 2);
        // Negating the position mirrors the effect for right-to-left layouts.
        if (LocaleUtils.isRtlLayout()) {
            f = -f;
        }
        if (this.alignTop) {
            view.setPivotY(0.0f);
        }
        float min = this.minScale;
        // Page fully off to the left: it stays at minScale, pivoting on its right edge.
        if (f < -1.0f) {
            view.setScaleX(min);
            view.setScaleY(min);
            view.setPivotX(width);
            return;
        }
        // Also taken when the position is NaN
        if (!(f <= 1.0f)) {
            view.setPivotX(0.0f);
            view.setScaleX(min);
            view.setScaleY(min);
        } else if (f < 0.0f) {
            // Example: minScale 0.85 and f -0.5 give scale 0.15*0.5+0.85 = 0.925, with pivotX at
            // 0.75 of the width.
            float scale = ((1.0f - min) * (f + 1.0f)) + min;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setPivotX((-f * 0.5f + 0.5f) * width);
        } else {
            // Example: f 0.5 gives offset 0.5, scale 0.925 and pivotX at 0.25 of the width. At f 1
            // the pivot reaches the left edge.
            float offset = 1.0f - f;
            float scale = ((1.0f - min) * offset) + min;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setPivotX(offset * 0.5f * width);
        }
    }
}
