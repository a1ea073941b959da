/*
 * Draws a horizontally scrolling row of page titles that stays in step with a ViewPager.
 * setupWithPager stores the titles and the pager, registers this strip as the pager's page
 * listener, and refreshTabs builds one title-plus-badge tab per page. When the pager selects a
 * page, onPageSelected calls setCurrentTab, which recolours the titles, scrolls the chosen tab to
 * the middle and then tells the OnTabChangeListener. onPageScrolled stores the page and fraction
 * in scrollPosition and scrollOffset, and onDraw reads them to slide the indicator between tabs.
 * Tab lookups by position need refreshTabs to have run, because they read built child views.
 */
package app.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ysl.talk.R;

import app.bottle.StringUtils;
import app.widget2.BorderTextView;

import unnamed.OnTabChangeListener;

/**
 * Tab strip that follows a ViewPager: one title per page, the selected title in the indicator colour
 * with a line under it, a badge per tab.
 */
public class PopupListener extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Its children are the tab frames in on-screen order, which is mirrored in right-to-left
     * layouts.
     */
    public final LinearLayout tabContainer;
    public ViewPager viewPager;
    public OnTabChangeListener listener;
    public String[] titles;
    /**
     * itemCount is the adapter's page count and is used only to wrap positions, while visibleCount
     * is the number of tabs actually built.
     */
    public int itemCount;
    public int visibleCount;
    /**
     * The last selected position exactly as the pager gave it, before any wrapping.
     */
    public int currentIndex;
    /**
     * Title text size in pixels, 15sp converted at construction.
     */
    public float itemSize;
    public int indicatorColor = Color.WHITE;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * scrollPosition is the page on the left of a drag and scrollOffset the fraction from 0 to 1
     * toward the next one; only onDraw reads them.
     */
    public int scrollPosition;
    public float scrollOffset;

    public PopupListener(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PopupListener(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Fill-viewport lets the tab container stretch to the strip's width. setWillNotDraw(false)
        // is required because onDraw paints the indicator, and without it a ViewGroup skips
        // onDraw.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        // The container is pinned left-to-right so that refreshTabs and tabIndex alone decide the
        // mirrored order.
        tabContainer.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        addView(tabContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        itemSize = convertSize(15.0f);
        indicatorPaint.setColor(indicatorColor);
    }

    /**
     * Converts with the display's text scale, e.g. 15sp at a scale of 2 gives 30px.
     */
    public final float convertSize(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public final void setIndicatorColor(int color) {
        indicatorColor = color;
        indicatorPaint.setColor(color);
        updateTabSelection(currentIndex);
        invalidate();
    }

    // Drops the tabs and the pager of an earlier setup.
    public final void setup() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        tabContainer.removeAllViews();
        // With the counts at 0, the loops in updateTabSelection and refreshLayout do nothing until
        // tabs are built again.
        visibleCount = 0;
        itemCount = 0;
        currentIndex = 0;
    }

    public final void reset() { setup(); }

    public final void init() { setup(); }

    public final void initView() { setup(); }

    public final void setTitles(ViewPager pager, String[] titles) { setupWithPager(pager, titles); }

    public final void bindPager(ViewPager pager, String[] titles) { setupWithPager(pager, titles); }

    public final void bindViewPager(ViewPager pager, String[] titles) { setupWithPager(pager, titles); }

    public final void setViewPager(ViewPager pager, String[] titles) { setupWithPager(pager, titles); }

    /**
     * Removing the listener before adding it keeps a single registration when the same pager is
     * bound twice. currentIndex is not reset here, so the earlier selection carries over to the
     * new tabs.
     */
    public final void setupWithPager(ViewPager pager, String[] titles) {
        this.titles = titles;
        viewPager = pager;
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        refreshTabs();
    }

    public final void setupWithViewPager(ViewPager pager, String[] titles) { setupWithPager(pager, titles); }

    public final void setupWithTitles(ViewPager pager, String[] titles) { setupWithPager(pager, titles); }

    // Builds one tab per title (the adapter's page titles when none were given).
    public final void refreshTabs() {
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        itemCount = adapter == null ? 0 : adapter.getCount();
        // Given titles take precedence over the adapter. With no titles and no adapter the count
        // is 0, so getPageTitle is never called on a null adapter.
        visibleCount = titles != null ? titles.length : itemCount;
        for (int i = 0; i < visibleCount; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles != null ? titles[i] : adapter.getPageTitle(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemSize);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            int padding = (int) convertSize(12.0f);
            title.setPadding(padding, 0, padding, 0);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            // The badge starts hidden and is found again later by the id R.id.aej in setTabBadge
            // and hideBadge.
            BorderTextView badge = new BorderTextView(getContext());
            badge.setId(R.id.aej);
            badge.setGravity(Gravity.CENTER);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            badge.setBackgroundColor(Color.RED);
            badge.setVisibility(View.GONE);
            tab.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            // A final copy of the loop index for the click handler to capture.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The strip does not change its own selection here; the pager's onPageSelected
                    // callback does that.
                    viewPager.setCurrentItem(position);
                }
            });
            // In right-to-left layouts each tab is inserted at the front, so the first title ends
            // up rightmost; tabIndex applies the same mirroring when reading.
            if (StringUtils.isRtlLayout()) {
                tabContainer.addView(tab, 0);
            } else {
                tabContainer.addView(tab);
            }
        }
        updateTabSelection(currentIndex);
    }

    // Child index of the tab at position: tabs stand mirrored in right-to-left layouts.
    public final int tabIndex(int position) {
        // With 4 tabs in right-to-left order, position 0 maps to child 3.
        return StringUtils.isRtlLayout() ? visibleCount - 1 - position : position;
    }

    public final int toRealPosition(int position) {
        // Wraps positions past the page count, e.g. with itemCount 3, position 7 gives 1. With no
        // pages the position is returned as is.
        return itemCount > 0 ? position % itemCount : position;
    }

    public final View getPageView(int position) {
        return tabContainer.getChildAt(tabIndex(position));
    }

    public final TextView getTabView(int position) {
        // The title is the first view added to each tab frame and the badge the second, so index 0
        // is the title.
        return (TextView) ((ViewGroup) getPageView(position)).getChildAt(0);
    }

    // Applies itemSize to every title.
    public final void refreshLayout() {
        for (int i = 0; i < visibleCount; i++) {
            getTabView(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, itemSize);
        }
        requestLayout();
    }

    public final void setCurrent(int position) { setCurrentTab(position); }

    /**
     * The scroll target puts the tab in the centre. For a tab at left 300 and width 100 in a 400px
     * strip, the target is 300 - 150 = 150, and the scroll view clamps it to its range.
     */
    public final void setCurrentTab(int position) {
        currentIndex = position;
        scrollPosition = position;
        scrollOffset = 0.0f;
        updateTabSelection(position);
        View tab = getPageView(toRealPosition(position));
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    public final void updateTabSelection(int position) {
        int selected = toRealPosition(position);
        for (int i = 0; i < visibleCount; i++) {
            TextView title = getTabView(i);
            title.setSelected(i == selected);
            // Unselected titles keep the indicator's RGB with alpha 0x99, so white 0xFFFFFFFF
            // becomes 0x99FFFFFF.
            title.setTextColor(i == selected ? indicatorColor : (indicatorColor & 0xFFFFFF) | 0x99000000);
            title.setTypeface(i == selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public final void setTabBadge(int position, int count) {
        // The position is not wrapped; getPageView still mirrors it for right-to-left layouts.
        TextView badge = (TextView) getPageView(position).findViewById(R.id.aej);
        badge.setText(count > 0 ? String.valueOf(count) : "");
        // A count above 0 shows the number with a 16sp minimum size. A count of 0 or less shows
        // empty text at 8sp, which gives a plain dot.
        int size = (int) convertSize(count > 0 ? 16.0f : 8.0f);
        badge.setMinWidth(size);
        badge.setMinHeight(size);
        // The badge is shown in both cases; only hideBadge hides it again.
        badge.setVisibility(View.VISIBLE);
    }

    public final void hideBadge(int position) {
        getPageView(position).findViewById(R.id.aej).setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Read before setCurrentTab overwrites currentIndex, so the listener gets the unselected
        // tab before the selected one.
        int previous = currentIndex;
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabUnselected(toRealPosition(previous));
            listener.onTabSelected(toRealPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // The line under the selected tab slides toward the next tab while the pager scrolls.
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getPageView(toRealPosition(scrollPosition));
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = scrollPosition + 1 < visibleCount ? getPageView(scrollPosition + 1) : null;
        if (next != null && scrollOffset > 0.0f) {
            // Linear interpolation toward the next tab, e.g. left 0, next left 200 and offset 0.25
            // give 50.
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        // A bar 16sp wide and 3sp tall, centred under the interpolated tab and resting on the
        // strip's bottom edge.
        float width = convertSize(16.0f);
        float center = (left + right) / 2;
        float height = convertSize(3.0f);
        canvas.drawRect(center - width / 2, getHeight() - height, center + width / 2, getHeight(), indicatorPaint);
    }
}
