/*
 * Horizontally scrolling tab strip built entirely in code. A HorizontalScrollView aligned to the
 * top holds a LinearLayout, and that layout holds the tab items. Selecting an index marks that
 * child selected, restyles every child through setSelectedState, and scrolls so the selected tab
 * sits at the strip's left edge. The static helpers take the strip as an argument and are what the
 * click handler in the constructor calls. Every child of tabContainer must be a TabItemView,
 * because selection casts each one.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import app.badge.TextView2;

import app.runtime.CallCounter;

import unnamed.DimenUtils;

public class TabStripView extends RelativeLayout {
    public final HorizontalScrollView scrollView;
    public final LinearLayout tabContainer;
  
    /**
     * Index last passed to applySelection. It is not range-checked, so an index with no matching
     * child deselects every tab and leaves the scroll position unchanged.
     */
    public int selectedIndex;

    
    public interface TabSelectionListener {
    }

    
    public TabStripView(Context context) {
        this(context, null);
    }

    public static int getSelectedIndex(TabStripView view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return view.selectedIndex;
    }

    public static void selectTab(TabStripView view, int index) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        view.applySelection(index);
    }

    public static TabSelectionListener getSelectionListener(TabStripView view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return null;
    }

    private void applySelection(int index) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        selectedIndex = index;
        ViewGroup container = tabContainer;
        int childCount = container.getChildCount();
        View selectedView = null;
        // Every child is visited, so exactly one tab ends up selected when the index is in range,
        // and every other tab is reset.
        for (int i = 0; i < childCount; i++) {
            View childAt = container.getChildAt(i);
            boolean isSelected = i == index;
            childAt.setSelected(isSelected);
            if (isSelected) {
                ((TabItemView) childAt).setSelectedState(true);
                selectedView = childAt;
            } else {
                ((TabItemView) childAt).setSelectedState(false);
            }
        }
        if (selectedView != null) {
            // The start margin is subtracted so the tab's margin stays visible. A tab at left 240
            // with a 10 px start margin scrolls to 230.
            scrollView.scrollTo(selectedView.getLeft() - ((LinearLayout.LayoutParams) selectedView.getLayoutParams()).getMarginStart(), 0);
        }
    }

    public TabStripView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                TabItemView tabItemView = (TabItemView) view;
                TabStripView tabStripView = TabStripView.this;
                getSelectedIndex(tabStripView);
                selectTab(tabStripView, tabItemView.getIndex());
                getSelectionListener(tabStripView);
                // No listener is ever set, so a click always ends here with a NullPointerException.
                throw null;
            }
        };
        Resources resources = context.getResources();
        // The tab row height comes from a dimension resource and becomes the container's height.
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.g5);
        scrollView = new HorizontalScrollView(context);
        scrollView.setId(R.id.nm);
        // fillViewport stretches the container to at least the strip's width when the tabs are
        // narrower than the strip.
        scrollView.setFillViewport(true);
        scrollView.setHorizontalScrollBarEnabled(false);
        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rule 10 is ALIGN_PARENT_TOP.
        layoutParams2.addRule(10);
        addView(scrollView, layoutParams2);
        tabContainer = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize);
        // Five dp of padding on each side keeps the tabs off the container's edges.
        tabContainer.setPadding(DimenUtils.dpToPx(5.0F), DimenUtils.dpToPx(5.0F), DimenUtils.dpToPx(5.0F), DimenUtils.dpToPx(5.0F));
        scrollView.addView(tabContainer, layoutParams);
    }


    
    /**
     * A single tab, made of a centered title and a 7dp dot at the end side that starts hidden.
     * Selection shows only through the title color and the tab background.
     */
    public static final class TabItemView extends RelativeLayout {
        public TextView2 titleView;
        public View indicatorView;


        public TabItemView(Context context) {
            super(context);
            initViews();
        }

        public int getIndex() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return 0;
        }

        
        public void initViews() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);

            TextView2 titleView2 = new TextView2(getContext());
            LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Rule 13 is CENTER_IN_PARENT, so the title is centered in the tab.
            layoutParams2.addRule(13);
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.ds);
            titleView2.setCompoundDrawablePadding(dimensionPixelSize);
            titleView2.setGravity(Gravity.CENTER);
            titleView2.setTextColor(Color.parseColor("#8C8995"));
            titleView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            titleView = titleView2;
            addView(titleView2, layoutParams2);

            indicatorView = new View(getContext());
            LayoutParams layoutParams3 = new LayoutParams(DimenUtils.dpToPx(7.0F), DimenUtils.dpToPx(7.0F));
            // Rule 21 is ALIGN_PARENT_END, which puts the dot on the end side of the tab, 4dp from
            // the top.
            layoutParams3.addRule(21);
            layoutParams3.setMarginEnd(DimenUtils.dpToPx(13.0F));
            layoutParams3.setMargins(0, DimenUtils.dpToPx(4.0F), 0, 0);
            indicatorView.setBackgroundResource(R.drawable.agu);
            addView(indicatorView, layoutParams3);
            indicatorView.setVisibility(GONE);
        }

        public void setSelectedState(boolean isSelected) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // A selected tab gets one text color and a background drawable. An unselected tab gets
            // another color and background resource 0, which removes any background.
            if (isSelected) {
                titleView.setTextColor(getResources().getColor(R.color.hw));
                setBackgroundResource(R.drawable.aer);
                return;
            }
            titleView.setTextColor(getResources().getColor(R.color.hk));
            setBackgroundResource(0);
        }
    }
}
