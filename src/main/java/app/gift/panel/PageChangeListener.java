package app.gift.panel;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Loads the section a gift pager turns to. On the panel's own pager it also sets the pager's
 * height: a section holding a nested pager (view type 2) takes the expanded height.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final GiftPanelDialog panel;
    public final SectionAdapter adapter;

    public PageChangeListener(GiftPanelDialog panel) {
        this.panel = panel;
        this.adapter = panel.pagerAdapter;
    }

    public PageChangeListener(SectionAdapter adapter) {
        this.panel = null;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        if (panel != null) {
            panel.setPagerHeight(adapter.getItemViewType(position) == 2 ? panel.expandedHeight : panel.collapsedHeight);
        }
        adapter.onSectionClick(position);
    }
}
