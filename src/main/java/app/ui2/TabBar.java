/*
 * Shows a row of equally wide tab cells inside a 62dp horizontal container; each cell is a
 * TabItemView with a title, an animated icon and a badge. setAdapter stores the adapter, and
 * populate rebuilds the cells from it. Both casts the adapter to HomeActivity.TabConfig, so any
 * other TabAdapter implementation fails with ClassCastException. A click on a different cell goes
 * through setSelectedIndex, checks the cell and calls the listener. selectedIndex is also read by
 * each cell's icon-state callback and by badge updates, which are posted to the container.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.ysl.talk.R;

import app.badge.TextView2;
import app.country.HomeActivity;
import app.runtime.CallCounter;
import app.widget2.GiftEntryView;
import unnamed.DimenUtils;

public class TabBar extends RelativeLayout {
    /** The tabs' count, icons and titles (HomeActivity.TabConfig), and whether selecting one checks it. */
    public static interface TabAdapter {
        int getCount();

        String getIconPath(int position);

        CharSequence getPageTitle(int position);

        boolean isTabEnabled();
    }

    public static interface OnTabSelectedListener {
        public abstract void onTabSelected(int i);
    }

    /**
     * One tab cell inflated from R.layout.home_tab_item (h3 is the medal slots' layout); index is its position in container and is assigned
     * by addTab after construction.
     */
    public final class TabItemView extends RelativeLayout {
        public int index;
        public final TextView2 titleView;
        public final GiftEntryView iconView;
        public final TextView2 badgeView;

        public TabItemView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.home_tab_item, this, true);
            this.titleView = findViewById(R.id.ato);
            this.iconView = findViewById(R.id.uu);
            this.badgeView = findViewById(R.id.ar8);
        }

        public int getIndex() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return this.index;
        }

        /**
         * The label set on the icon is the adapter's icon path, passed in by addTab. The state
         * listener recomputes the checked look whenever the icon reports a change: the cell is
         * checked only if it is the container's child at selectedIndex. When selectedIndex is -1,
         * getChildAt returns null and the cell is unchecked; an index past the last child leaves
         * the look untouched.
         */
        public void bindTitle(String str) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            GiftEntryView temp = this.iconView;
            temp.setLabel(str);
            temp.setStyle(1);
            temp.setUnderlined(false);
            temp.setBold(false);
            temp.setOnStateChangeListener(new GiftEntryView.OnStateChangeListener() {
                @Override
                public void onStateChanged() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    TabItemView tabItemView = TabItemView.this;
                    if (tabItemView.getTabBar().container != null && tabItemView.getTabBar().container.getChildCount() > tabItemView.getTabBar().selectedIndex) {
                        tabItemView.setChecked(tabItemView.getTabBar().container.getChildAt(tabItemView.getTabBar().selectedIndex) == tabItemView);
                    }
                }
            });
        }

        /**
         * A checked cell gets the highlight title color and plays its icon animation. An unchecked
         * cell gets the muted color, and its animation is moved back to the first frame without
         * playing.
         */
        public void setChecked(boolean z) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            int color;
            if (z) {
                color = Color.parseColor("#FF45DDCA");
            } else {
                color = Color.parseColor("#BFC4D4");
            }
            this.titleView.setTextColor(color);
            SVGAImageView sVGAImageView = this.iconView;
            if (z) {
                sVGAImageView.startAnimation();
            } else {
                sVGAImageView.stepToPercentage(0.0d, false);
            }
        }

        public void setTitleText(CharSequence charSequence) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            this.titleView.setText(charSequence);
        }

        /**
         * i is the count. Above 99 it shows 99+, and 1 to 99 shows the number; the badge is then
         * VISIBLE only when index is not the selected tab, and GONE otherwise. 0 clears the text
         * and makes the badge INVISIBLE, keeping its space. A negative count turns the badge into
         * a 10.67dp dot and shows it even on the selected tab. Example: updateBadge(150, 2) with
         * tab 0 selected shows a visible 99+.
         */
        public void updateBadge(int i, int index) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            TextView2 textView;
            int i2;
            TextView2 textView2 = this.badgeView;
            if (i > 0) {
                StringBuilder sb = new StringBuilder();
                if (i > 99) {
                    sb.append("99+");
                } else {
                    sb.append(i);
                }
                textView2.setText(sb.toString());
                if (index != TabBar.this.selectedIndex) {
                    textView = this.badgeView;
                    i2 = 0;
                } else {
                    textView = this.badgeView;
                    i2 = 8;
                }
            } else if (i < 0) {
                // Rules 19 and 6 are RelativeLayout.ALIGN_END and ALIGN_TOP against R.id.nl. No
                // branch restores the earlier layout params, so they stay in effect for later
                // counts.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPx(10.67f), DimenUtils.dpToPx(10.67f));
                layoutParams.addRule(19, R.id.nl);
                layoutParams.addRule(6, R.id.nl);
                layoutParams.setMargins(0, DimenUtils.dpToPx(23.67f), DimenUtils.dpToPx(19.67f), 0);
                textView2.setLayoutParams(layoutParams);
                this.badgeView.setVisibility(View.VISIBLE);
                return;
            } else {
                textView2.setText("");
                textView = this.badgeView;
                i2 = 4;
            }
            textView.setVisibility(i2);
        }

        final TabBar getTabBar() {
            return TabBar.this;
        }
    }

    public final LinearLayout container;
    public TabAdapter adapter;
    /**
     * Starts at 0 before any cell is checked, so a first click on tab 0 is ignored until
     * setSelectedIndex has been called. It becomes -1 whenever tabs are disabled.
     */
    public int selectedIndex;
    /**
     * Must be set before the first click that changes the tab, because onClick calls it without a
     * null check.
     */
    public OnTabSelectedListener listener;
    public final View.OnClickListener onTabClickListener;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Acts only when the clicked cell differs from selectedIndex. setChecked(true) runs after
        // setSelectedIndex, so the cell looks checked even when tabs are disabled and the index
        // was set to -1. In that case every click reports a selection again.
        this.onTabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                TabItemView tabItemView = (TabItemView) v;
                int selectedIndex = TabBar.this.selectedIndex;
                int index = tabItemView.getIndex();
                if (selectedIndex != index) {
                    TabBar.this.setSelectedIndex(index);
                    tabItemView.setChecked(true);
                    TabBar.this.listener.onTabSelected(index);
                }
            }
        };
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        this.container.setId(R.id.nm);
        // The width fills the bar and the height is fixed at 62dp. Turning off clip-children lets
        // the container draw outside its own bounds within the bar.
        addView(this.container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(62.0f)));
        setClipChildren(false);
    }

    private void addTab(int index, CharSequence charSequence, String str) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TabItemView tabItemView = new TabItemView(getContext());
        tabItemView.index = index;
        tabItemView.setFocusable(true);
        tabItemView.setOnClickListener(this.onTabClickListener);
        tabItemView.setTitleText(charSequence);
        tabItemView.bindTitle(str);
        // Zero width with weight 1 gives every cell an equal share of the row.
        this.container.addView(tabItemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
    }

    public View getTabView(int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.container.getChildAt(i);
    }

    /** Version B's names of getTabView and setSelectedIndex (its home screen's tab jumps). */
    public View getTabAt(int i) {
        return getTabView(i);
    }

    /**
     * Unlike a click, this does not notify the listener.
     */
    public void setCurrentTab(int index) {
        setSelectedIndex(index);
    }

    /**
     * The adapter must be set first, and null titles become empty strings. Rebuilding does not
     * change selectedIndex or check any cell.
     */
    public void populate() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.container.removeAllViews();
        int count = ((HomeActivity.TabConfig) this.adapter).getCount();
        for (int i = 0; i < count; i++) {
            CharSequence pageTitle = ((HomeActivity.TabConfig) this.adapter).getPageTitle(i);
            if (pageTitle == null) {
                pageTitle = "";
            }
            addTab(i, pageTitle, ((HomeActivity.TabConfig) this.adapter).getIconPath(i));
        }
        requestLayout();
    }

    public void setAdapter(TabAdapter adapter) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.adapter = adapter;
        populate();
    }

    /**
     * When tabs are enabled, unchecks the old cell and checks the new one, skipping indexes with
     * no child; it stores the index even if no cell exists there. When tabs are disabled, it
     * stores -1 whatever the argument, with no visual change.
     */
    public void setSelectedIndex(int index) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (((HomeActivity.TabConfig) this.adapter).isTabEnabled()) {
            LinearLayout linearLayout = this.container;
            View childAt = linearLayout.getChildAt(this.selectedIndex);
            View childAt2 = linearLayout.getChildAt(index);
            if (childAt != null && (childAt instanceof TabItemView)) {
                ((TabItemView) childAt).setChecked(false);
            }
            if (childAt2 != null && (childAt2 instanceof TabItemView)) {
                ((TabItemView) childAt2).setChecked(true);
            }
            this.selectedIndex = index;
        } else {
            this.selectedIndex = -1;
        }
    }

    public void setListener(OnTabSelectedListener onTabSelectedListener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.listener = onTabSelectedListener;
    }

    public void updateBadge(final int i, final int index) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Posting defers the update until the container's message queue runs it, so the cell is
        // looked up and compared with selectedIndex then, not at call time. A missing cell is
        // skipped, and other failures are only printed.
        this.container.post(new Runnable() {
            @Override
            public void run() {
                int i2 = index;
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                try {
                    TabItemView tabItemView = (TabItemView) TabBar.this.container.getChildAt(i2);
                    if (tabItemView != null) {
                        tabItemView.updateBadge(i, i2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
