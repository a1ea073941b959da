/*
 * Builds a horizontal strip of equal-width tabs from a list of ITabEntity items, each a vertical
 * cell with an ImageView above a TextView title. setTabData rebuilds every cell from the list and
 * then reapplies the current selection. setCurrentTab swaps each cell's icon and marks its title
 * selected. A tap on a cell either reports a reselect or moves the selection and reports it, so
 * currentTab is state shared between the click handlers and setCurrentTab.
 */
package app.tabs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ITabEntity;
import unnamed.OnTabSelectListener;

/**
 * A row of equal tabs, each an icon over a title; the current tab shows its selected icon, the others
 * their unselected one. Taps go to the OnTabSelectListener.
 */
public class IconTabLayout extends LinearLayout {
    /**
     * Index i here must match child view i, because setCurrentTab pairs getChildAt(i) with
     * tabs.get(i); setTabData rebuilds both together.
     */
    public final ArrayList<ITabEntity> tabs = new ArrayList<>();
    /**
     * Not range-checked: a value outside the tab indices leaves every tab showing its unselected
     * icon.
     */
    public int currentTab;
    public OnTabSelectListener listener;

    public IconTabLayout(Context context) {
        this(context, null);
    }

    public IconTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDividerColor(int color) {
        // A plain ColorDrawable reports no intrinsic size, so overriding the width to 1 gives each
        // middle divider a 1-pixel width.
        ColorDrawable divider = new ColorDrawable(color) {
            @Override
            public int getIntrinsicWidth() {
                return 1;
            }
        };
        setDividerDrawable(divider);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabData(ArrayList<? extends ITabEntity> data) {
        tabs.clear();
        tabs.addAll(data);
        // Old cells are removed first so that their views and click listeners don't stay alongside
        // the rebuilt ones.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            tab.addView(title);
            // Each listener captures its own copy of the index; the loop variable itself can't be
            // captured.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab already current skips setCurrentTab and only reports
                    // onTabReselect.
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                        return;
                    }
                    // The selection is applied before the listener is told, so the listener
                    // already sees the new currentTab.
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            // A width of 0 with weight 1 splits the strip evenly, e.g. 4 tabs in 400 px get 100 px
            // each, less any divider width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The previous currentTab is kept across new data, e.g. 2 with only 2 new tabs (indices 0
        // and 1) leaves no tab selected.
        setCurrentTab(currentTab);
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ITabEntity entity = tabs.get(i);
            boolean selected = i == position;
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getSelectedIcon() : entity.getUnselectedIcon());
            // Child 1 is the title added second in setTabData; marking it selected lets any
            // selected-state styling on it apply.
            tab.getChildAt(1).setSelected(selected);
        }
    }
}
