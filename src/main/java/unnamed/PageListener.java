package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import app.common.ReadTracker;
import app.gift.panel.GiftTagView;

public final class PageListener extends ViewPager2.OnPageChangeCallback {
    public final GiftTagView handler;

    public PageListener(GiftTagView handler) {
        this.handler = handler;
    }

    @Override
    public final void onPageSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPageSelected(position);
        // Runs after the base callback and passes the stored host with the new position.
        GiftTagView.updateSelection(handler, position);
    }
}
