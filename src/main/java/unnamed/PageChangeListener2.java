/*
 * Keeps a RankActivity's tab strip in step with its ViewPager. While the pager scrolls,
 * onPageScrolled slides the strip's indicator view by the fraction of the window width the page
 * has moved. When a page is selected, onPageSelected moves the strip's highlight unless the
 * activity's ItemsHolder has its selected flag set, then clears that flag and updates the rank
 * icon for the page's tab index. Positions are mirrored when the strip is reversed or the layout
 * is right-to-left. Reading a viewBinding or slideView that was never set throws through
 * Intrinsics.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.feed.RankActivity;
import app.widget2.TabStripView;
import kotlin.jvm.internal.Intrinsics;

public final class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    public final RankActivity fragment;

    public PageChangeListener2(RankActivity rankActivity) {
        this.fragment = rankActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
        int i2 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i2 / 13);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        RankActivity rankActivity = this.fragment;
        Window window = rankActivity.getWindow();
        int width = window.getDecorView().getWidth();
        int i4 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i4 / 13);
        // Turns the page's pixel offset into a fraction of the window width; for example, 540 px
        // on a 1080 px window gives 0.5.
        float f2 = (i2 * 1.0f) / width;
        ActivityRankBinding rankBinding = rankActivity.viewBinding;
        if (rankBinding != null) {
            TabStripView slideIndicator = rankBinding.tabView;
            slideIndicator.getClass();
            int i5 = ReadTracker.readCount;
            ReadTracker.readCount = ~(i5 / 13);
            if (slideIndicator.slideVisible) {
                View view = slideIndicator.slideView;
                if (view != null) {
                    // Indicator offset in pixels: with position 1, fraction 0.5 and itemWidth 200,
                    // it is (1 + 0.5) * 200 = 300.
                    int i6 = (int) ((i + f2) * slideIndicator.itemWidth);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Only margin-aware layout params can carry the offset; with any other type
                    // the indicator stays where it is.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        if (slideIndicator.reversed) {
                            // Reversed strips measure from the last item, so with 3 items the 300
                            // above becomes 2 * 200 - 300 = 100.
                            i6 = ((slideIndicator.items.size() - 1) * slideIndicator.itemWidth) - i6;
                        }
                        marginLayoutParams.setMarginStart(i6);
                        View view2 = slideIndicator.slideView;
                        if (view2 != null) {
                            // Setting the params again makes the view pick up the new margin.
                            view2.setLayoutParams(layoutParams);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("slideView");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("slideView");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        int tab;
        int i2 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i2 / 13);
        boolean isRtlLayout = StringUtils.isRtlLayout();
        RankActivity rankActivity = this.fragment;
        if (isRtlLayout) {
            int i3 = ReadTracker.readCount;
            ReadTracker.readCount = ~(i3 / 13);
            // Right-to-left layouts count tabs from the other end, so with 5 items page 0 maps to
            // tab 4.
            tab = ((ItemsHolder) rankActivity.viewModel).items.size() - 1 - i;
        } else {
            tab = i;
        }
        int i4 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i4 / 13);
        ItemsHolder itemsHolder = (ItemsHolder) rankActivity.viewModel;
        // When selected is set, the strip's highlight is left unchanged for this one selection.
        if (!itemsHolder.selected) {
            int i5 = RankActivity.selectedTab;
            int i6 = ReadTracker.readCount;
            ReadTracker.readCount = ~(i6 / 13);
            ActivityRankBinding rankBinding = rankActivity.viewBinding;
            if (rankBinding != null) {
                TabStripView slideIndicator = rankBinding.tabView;
                int i9 = ReadTracker.readCount;
                ReadTracker.readCount = ~(i9 / 13);
                slideIndicator.selectedIndex = i;
                if (slideIndicator.reversed) {
                    // Mirrors the highlighted index for reversed strips; for example, page 0 of 4
                    // items highlights index 3.
                    slideIndicator.selectedIndex = slideIndicator.items.size() - i - 1;
                }
                RecyclerView.Adapter adapter = slideIndicator.itemsAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemsAdapter");
                    throw null;
                }
                int i10 = ReadTracker.readCount;
                ReadTracker.readCount = ~(i10 / 13);
                // Redraws every strip item so that both the old and the new highlight update.
                adapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
        }
        ItemsHolder itemsHolder2 = (ItemsHolder) rankActivity.viewModel;
        int i11 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i11 / 13);
        // The flag is cleared on every selection, so it suppresses the strip update only once.
        itemsHolder2.selected = false;
        int i7 = RankActivity.selectedTab;
        int i8 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i8 / 13);
        // Receives the tab index adjusted for right-to-left layouts, not the raw page.
        rankActivity.updateRankIcon(tab);
    }
}
