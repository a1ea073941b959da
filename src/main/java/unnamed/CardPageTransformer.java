package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows the pager's pages as cards: the page in the middle at full size, its neighbours a little smaller.
 */
public final class CardPageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        float scale = Math.max(0.9f, 1f - 0.1f * Math.abs(position));
        page.setScaleY(scale);
    }
}
