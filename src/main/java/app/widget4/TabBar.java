/*
 * Lays out a tab strip: a LinearLayout of tab items inside a HorizontalScrollView pinned to the
 * top. setTextProvider rebuilds the tabs from the provider's count and texts. It picks the TabItem
 * subclass from mode, sizes the tabs, pulls currentIndex into range, requests layout and posts a
 * TabBarLayoutTask. A tap runs selectTab and then onTabSelectedListener. selectTab makes exactly
 * one item active and scrolls it to the left edge, except in modes 10 and 11. mode is read only
 * while building and selecting, so it must be set before setTextProvider.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.ReadTracker;

import unnamed.UrlConfig;
import unnamed.TextProvider;
import unnamed.Dimens;
import unnamed.TabBarLayoutTask;

public class TabBar extends RelativeLayout {
    public static final int DEFAULT_MODE;
    public int mode;
    public int currentIndex;
    public TextProvider textProvider;
    public OnTabSelectedListener onTabSelectedListener;
    /**
     * One listener is shared by every tab, and the clicked view's index field says which tab was
     * tapped. onTabSelectedListener must be set before any tab can be tapped.
     */
    public final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TabItem tabItem = (TabItem) view;
            int defaultMode = TabBar.DEFAULT_MODE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TabBar tabBar = TabBar.this;
            int previousIndex = tabBar.currentIndex;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int index = tabItem.index;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            tabBar.selectTab(index);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            tabBar.onTabSelectedListener.onTabSelected(index);
        }
    };
    public final HorizontalScrollView scrollView;
    public final LinearLayout tabContainer;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Mode 10 item: 25 dp side padding with no font padding. When active, its text turns colour h5
     * and bold; when inactive, grey and normal weight.
     */
    public static final class PaddedTabItem extends TabItem {
        public PaddedTabItem(Context context) {
            super(context);
            this.textView.setIncludeFontPadding(false);
            this.textView.setPadding(Dimens.dp(25.0f), 0, Dimens.dp(25.0f), 0);
        }

        @Override
        public final void setActive(boolean z) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (z) {
                this.textView.setTextColor(getResources().getColor(R.color.h5));
                TextView textView = this.textView;
                // Typeface.create with style 0 drops the current style, and style 1 then asks for
                // bold.
                textView.setTypeface(Typeface.create(textView.getTypeface(), 0), 1);
                return;
            }
            this.textView.setTextColor(Color.parseColor("#8C8995"));
            TextView textView = this.textView;
            textView.setTypeface(Typeface.create(textView.getTypeface(), 0), 0);
        }
    }

    /**
     * Base item with centred 13 dp grey text and a 7 dp dot at the end edge that starts hidden.
     * initViews runs inside the constructor, so an override runs before the subclass's own fields
     * are set.
     */
    public static class TabItem extends RelativeLayout {
        public int index;
        public TextView textView;
        public View dotView;

        public TabItem(Context context) {
            super(context);
            initViews();
        }

        public void initViews() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.textView = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 13 is RelativeLayout.CENTER_IN_PARENT.
            layoutParams.addRule(13);
            this.textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.du));
            this.textView.setGravity(Gravity.CENTER);
            this.textView.setTextColor(Color.parseColor("#8C8995"));
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            addView(this.textView, layoutParams);
            this.dotView = new View(getContext());
            layoutParams = new LayoutParams(Dimens.dp(7.0f), Dimens.dp(7.0f));
            // 21 is RelativeLayout.ALIGN_PARENT_END, which places the dot at the end side, 4 dp
            // from the top.
            layoutParams.addRule(21);
            layoutParams.setMarginEnd(Dimens.dp(13.0f));
            layoutParams.setMargins(0, Dimens.dp(4.0f), 0, 0);
            this.dotView.setBackgroundResource(R.drawable.adm);
            addView(this.dotView, layoutParams);
            this.dotView.setVisibility(View.GONE);
        }

        /**
         * Active items show colour h_ on background ab5. Inactive items show colour gy with no
         * background.
         */
        public void setActive(boolean z) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (z) {
                this.textView.setTextColor(getResources().getColor(R.color.h_));
                setBackgroundResource(R.drawable.ab5);
                return;
            }
            this.textView.setTextColor(getResources().getColor(R.color.gy));
            setBackgroundResource(0);
        }
    }

    /**
     * Mode 11 item: same padding as the mode 10 item, but active means white text on background
     * agp.
     */
    public static final class WideTabItem extends TabItem {
        public WideTabItem(Context context) {
            super(context);
            this.textView.setIncludeFontPadding(false);
            this.textView.setPadding(Dimens.dp(25.0f), 0, Dimens.dp(25.0f), 0);
        }

        @Override
        public final void setActive(boolean z) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (z) {
                this.textView.setTextColor(Color.parseColor("#FFFFFF"));
                setBackgroundResource(R.drawable.agp);
                return;
            }
            this.textView.setTextColor(Color.parseColor("#8C8995"));
            setBackgroundResource(0);
        }
    }

    /**
     * Mode 4 item, an inner class because setTextProvider builds it with this bar in scope. Its
     * initViews makes no dot, so dotView stays null here.
     */
    public final class TextTabItem extends TabItem {
        public TextTabItem(Context context) {
            super(context);
        }

        @Override
        public final void initViews() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.textView = new TextView(getContext());
            this.textView.setSingleLine(true);
            this.textView.setGravity(Gravity.CENTER);
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.67f);
            // Colour and background both follow a selected-state colour list and drawable, so
            // setActive only has to toggle selection.
            this.textView.setTextColor(getResources().getColorStateList(R.color.ix));
            this.textView.setBackgroundResource(R.drawable.a7z);
            addView(this.textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public final void setActive(boolean z) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.textView.setSelected(z);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int i);
    }

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The g7 dimension sets the height of the tab row.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.g7);
        this.scrollView = new HorizontalScrollView(context);
        HorizontalScrollView horizontalScrollView = this.scrollView;
        horizontalScrollView.setId(R.id.pn);
        // fillViewport lets weighted tabs stretch to the full width when they fit. 10 below is
        // ALIGN_PARENT_TOP.
        horizontalScrollView.setFillViewport(true);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(10);
        addView(this.scrollView, layoutParams);
        this.tabContainer = new LinearLayout(context);
        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize);
        this.tabContainer.setPadding(Dimens.dp(5.0f), Dimens.dp(5.0f), Dimens.dp(5.0f), Dimens.dp(5.0f));
        this.scrollView.addView(this.tabContainer, containerParams);
    }

    public final void selectTab(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The index is stored even when it is out of range. In that case no child is marked and
        // nothing scrolls.
        this.currentIndex = i;
        ViewGroup viewGroup = this.tabContainer;
        int childCount = viewGroup.getChildCount();
        View view = null;
        for (int i3 = 0; i3 < childCount; i3++) {
            View childAt = viewGroup.getChildAt(i3);
            boolean z = i3 == i;
            childAt.setSelected(z);
            if (z) {
                view = childAt;
            }
            if (z) {
                ((TabItem) childAt).setActive(true);
            } else {
                ((TabItem) childAt).setActive(false);
            }
        }
        // The scroll puts the tab's left edge, less its start margin, at the origin. For example,
        // left 300 with a margin of 8 scrolls to 292.
        if (view != null && this.mode != 11 && this.mode != 10) {
            this.scrollView.scrollTo((view.getLeft() - ((LinearLayout.LayoutParams) view.getLayoutParams()).getMarginStart()) - 0, 0);
        }
    }

    /**
     * Removes every old tab, so selection state and listeners are rebuilt from scratch for the new
     * count.
     */
    public final void setTextProvider(TextProvider provider) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.textProvider = provider;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LinearLayout container = this.tabContainer;
        container.removeAllViews();
        TextProvider textProvider = this.textProvider;
        int count = textProvider.getCount();
        for (int i3 = 0; i3 < count; i3++) {
            CharSequence text = textProvider.getText(i3);
            // A null text becomes an empty label.
            if (text == null) {
                text = "";
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TabItem tabItem;
            switch (this.mode) {
                case 4:
                    tabItem = new TextTabItem(getContext());
                    break;
                case 10:
                    tabItem = new PaddedTabItem(getContext());
                    break;
                case 11:
                    tabItem = new WideTabItem(getContext());
                    break;
                default:
                    tabItem = new TabItem(getContext());
                    break;
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            tabItem.index = i3;
            tabItem.setFocusable(true);
            tabItem.setOnClickListener(this.tabClickListener);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            tabItem.textView.setText(text);
            // By default each tab gets weight 1, so they split the width equally. Modes 4, 10 and
            // 11 override the size below.
            container.addView(tabItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        // An index at or beyond count is pulled back to count - 1.
        if (this.currentIndex >= count) {
            // An empty provider leaves currentIndex at -1.
            this.currentIndex = count - 1;
        }
        // In the compact modes the scroll view wraps its content, tabs after the first get an 8 dp
        // gap, each tab is 26 dp tall, and the bar loses its background and padding.
        if (this.mode == 4 || this.mode == 10 || this.mode == 11) {
            this.scrollView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            for (int i5 = 0; i5 < container.getChildCount(); i5++) {
                View child = container.getChildAt(i5);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (i5 > 0) {
                    layoutParams.setMarginStart(Dimens.dp(8.0f));
                }
                if (this.mode == 4) {
                    // Four tabs share the screen width minus the gaps between them
                    layoutParams.width = ((Dimens.getScreenWidth() - Dimens.dp(26.0f)) - Dimens.dp(8.0f) * (container.getChildCount() - 1)) / 4;
                }
                layoutParams.height = Dimens.dp(26.0f);
                child.setLayoutParams(layoutParams);
            }
            setBackgroundColor(0);
            setGravity(Gravity.CENTER_VERTICAL);
            container.setPadding(0, 0, 0, 0);
            container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        requestLayout();
        // TabBarLayoutTask is posted, so it runs on the UI thread after the layout requested
        // above.
        post(new TabBarLayoutTask(this));
    }

    public final void setCurrentTab(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // When UrlConfig.isFeatureEnabled() is true, the index is mirrored to count - 1 - i. With
        // 5 tabs, i = 1 selects tab 3.
        selectTab(UrlConfig.isFeatureEnabled() ? (this.textProvider.getCount() - 1) - i : i);
    }

    public final void selectTabForLocale(int i) { setCurrentTab(i); }
}
