package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorFade extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout, View startView, View endView, float f, Drawable drawable) {
        // The indicator snaps from the start tab's bounds to the end tab's bounds at the midpoint,
        // while it is fully transparent.
        RectF bounds = com.google.android.material.tabs.a_2.a(tabLayout, f < 0.5f ? startView : endView);
        // Fades out over the first half of the offset and back in over the second half.
        float alpha = f < 0.5f ? LerpUtils.lerp(1.0f, 0.0f, 0.0f, 0.5f, f) : LerpUtils.lerp(0.0f, 1.0f, 0.5f, 1.0f, f);
        // Only the horizontal extent follows the tab; the drawable keeps its current top and
        // bottom.
        drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
        // Alpha 0..1 maps to 0..255, e.g. offset 0.25 gives alpha 0.5 and 127 after truncation.
        drawable.setAlpha((int) (alpha * 255.0f));
    }
}
