/*
 * Material TabLayout with configurable tab margins, a resizable selected-tab indicator and
 * optional bold or resized text for the selected tab. The constructor reads all settings from
 * styled attributes and registers a listener. That listener reaches each tab's text view by
 * reflection, through a field looked up once and cached in a lazy. Every indicator drawable set on
 * the layout is wrapped in one SelectDrawable, whose draw narrows and shifts the bounds TabLayout
 * gives it. At most one TabLayoutMediator is kept, and attaching a new pager detaches the old one
 * first.
 */
package app.widget3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.ArrayList;

import app.common.ReadTracker;

import com.ysl.talk.R;
import com.google.android.material.tabs.TabLayoutMediator;
import unnamed.TitleTabConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ScrollableTabLayout extends TabLayout {
    /**
     * Holds the reflected text view field of TabLayout.TabView; it is computed on first use by
     * TextViewFieldLookup and reused by every instance.
     */
    public static final Lazy textFieldLazy;
    public int indicatorHeight;
    /**
     * Indicator width in pixels. A value from 1 up to just below the tab width centres an
     * indicator of that width; any other value switches to the insets.
     */
    public int indicatorWidth;
    /**
     * Insets applied to the indicator's start and end when no fixed width applies; in RTL they
     * swap sides.
     */
    public final int indicatorInsetStart;
    public final int indicatorInsetEnd;
    public final int tabMarginStart;
    public final int tabMarginEnd;
    public final int tabMarginTop;
    public final int tabMarginBottom;
    /**
     * Pixel sizes applied to the tab text on select and unselect; zero or less leaves the size
     * alone.
     */
    public final float selectedTextSize;
    public final float unselectedTextSize;
    /**
     * Mediator linking the tabs to the current pager; each attach call detaches and replaces it.
     */
    public TabLayoutMediator mediator;
    /**
     * Single wrapper handed to TabLayout as the indicator, created on the first
     * setSelectedTabIndicator call.
     */
    public ScrollableTabLayout.SelectDrawable selectDrawable;
    public boolean boldSelected;

    @Override
    public final void addTab(TabLayout.Tab tab, int position, boolean selected) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Margins are set after super.addTab so they land on the layout params the tab view
        // received when added; params that are not MarginLayoutParams are left untouched.
        super.addTab(tab, position, selected);
        ViewGroup.LayoutParams layoutParams = tab.view.getLayoutParams();
        ViewGroup.MarginLayoutParams params;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            params = null;
        }
        if (params != null) {
            params.setMarginStart(this.tabMarginStart);
            params.setMarginEnd(this.tabMarginEnd);
            params.topMargin = this.tabMarginTop;
            params.bottomMargin = this.tabMarginBottom;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDraw(canvas);
    }

    public final int getIndicatorWidth() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.indicatorWidth;
    }

    public final int getIndicatorInsetStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.indicatorInsetStart;
    }

    public final int getIndicatorInsetEnd() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.indicatorInsetEnd;
    }

    public final void setIndicatorDrawable(Drawable indicator) { setSelectedTabIndicator(indicator); }

    public final void setSelectDrawable(Drawable indicator) { setSelectedTabIndicator(indicator); }

    @Override
    public final void setSelectedTabIndicator(Drawable indicator) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The wrapper is built once. Later calls only swap its inner drawable, so TabLayout always
        // holds the same SelectDrawable and its draw keeps control of the geometry.
        if (this.selectDrawable == null) {
            this.selectDrawable = new ScrollableTabLayout.SelectDrawable();
        }

        ScrollableTabLayout.SelectDrawable current = this.selectDrawable;
        if (current != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // A null indicator is stored as is, and draw then paints nothing.
            current.drawable = indicator;
        }

        super.setSelectedTabIndicator(current);
    }

    public final boolean isRtl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The pager's adapter must be set before this call, because TabLayoutMediator.attach requires
     * one.
     */
    public final void attachViewPager(ViewPager2 pager, TabLayoutMediator.TabConfigurationStrategy strategy) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Detaching first stops the old mediator from still syncing this layout with the previous
        // pager.
        TabLayoutMediator current = this.mediator;
        if (current != null) {
            current.detach();
        }
        (this.mediator = new TabLayoutMediator(this, pager, strategy)).attach();
    }

    public final void setupWithViewPagerTitles(ViewPager2 pager, ArrayList titles) { attachViewPagerWithTitles(pager, titles); }

    /**
     * Same replacement as attachViewPager, with a TitleTabConfig built from the given titles as
     * the strategy.
     */
    public final void attachViewPagerWithTitles(ViewPager2 pager, ArrayList titles) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TabLayoutMediator current = this.mediator;
        if (current != null) {
            current.detach();
        }
        (this.mediator = new TabLayoutMediator(this, pager, new TitleTabConfig(titles))).attach();
    }

    /**
     * A List that is not an ArrayList is copied into a new one before delegating.
     */
    public final void setupWithViewPagerTitles(ViewPager2 pager, java.util.List titles) { attachViewPagerWithTitles(pager, titles instanceof ArrayList ? (ArrayList) titles : new ArrayList(titles)); }

    // Default-argument bridge: bit 2 of the mask means the attribute set was left out.
    public ScrollableTabLayout(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public ScrollableTabLayout(Context context, AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.hel_tab_layout, defStyle, 0);

        // Index 5 is a shared default margin, and each side's own attribute overrides it; e.g.
        // only index 5 at 8px gives 8px on all four sides.
        int defaultMargin = array.getDimensionPixelSize(5, 0);
        this.tabMarginStart = array.getDimensionPixelSize(8, defaultMargin);
        this.tabMarginEnd = array.getDimensionPixelSize(7, defaultMargin);
        this.tabMarginBottom = array.getDimensionPixelSize(6, defaultMargin);
        this.tabMarginTop = array.getDimensionPixelSize(9, defaultMargin);
        // Indicator width, height and bold fall back to their current field values.
        this.indicatorWidth = array.getDimensionPixelSize(4, this.indicatorWidth);
        this.indicatorInsetStart = array.getDimensionPixelSize(2, 0);
        this.indicatorInsetEnd = array.getDimensionPixelSize(1, 0);
        this.indicatorHeight = array.getDimensionPixelSize(0, this.indicatorHeight);
        this.boldSelected = array.getBoolean(10, this.boldSelected);
        // Text sizes are pixel dimensions, later applied with COMPLEX_UNIT_PX so no further
        // scaling happens.
        this.selectedTextSize = (float) array.getDimensionPixelSize(11, 0);
        this.unselectedTextSize = (float) array.getDimensionPixelSize(0, 0);
        array.recycle();

        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                try {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ScrollableTabLayout layout = ScrollableTabLayout.this;
                    int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    boolean bold = layout.boldSelected;
                    float selectedSize = layout.selectedTextSize;
                    // There is nothing to do when bold is off and no positive selected size is
                    // set. With bold on, the reflective lookup runs even for a zero size.
                    if (!bold) {
                        ReadTracker.readCount = ~(count / 13);
                        if (!(selectedSize > 0.0F)) {
                            return;
                        }
                    }
                    if (tab != null) {
                        TabLayout.TabView tabView = tab.view;
                        if (tabView != null) {
                            // setAccessible must run before Field.get, which otherwise throws
                            // IllegalAccessException on a non-public field.
                            AccessibleObject accessible = ScrollableTabLayout.Companion.getTextField();
                            if (accessible != null) {
                                accessible.setAccessible(true);
                            }
                            Field textField = ScrollableTabLayout.Companion.getTextField();
                            TextView textView = null;
                            Object value;
                            if (textField != null) {
                                value = textField.get(tabView);
                            } else {
                                value = null;
                            }
                            // Anything other than a TextView, including null, leaves the tab
                            // unchanged.
                            if (value instanceof TextView) {
                                textView = (TextView) value;
                            }
                            if (textView != null) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                if (layout.boldSelected) {
                                    // Fake bold thickens strokes through the Paint without
                                    // changing the typeface; onTabUnselected undoes it.
                                    Paint paint = textView.getPaint();
                                    if (paint != null) {
                                        paint.setFakeBoldText(true);
                                    }
                                }
                                int next = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                if (selectedSize > 0.0F) {
                                    ReadTracker.readCount = ~(next / 13);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
                                }
                            }
                        }
                    }
                } catch (Throwable thrown) {
                    // Checked reflection exceptions such as IllegalAccessException pass out of the
                    // callback unwrapped.
                    throw rethrow(thrown);
                }
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
                try {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ScrollableTabLayout layout = ScrollableTabLayout.this;
                    int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    boolean bold = layout.boldSelected;
                    float selectedSize = layout.selectedTextSize;
                    // This guard tests the selected size, so with bold off and no selected size, a
                    // positive unselected size is never applied either.
                    if (!bold) {
                        ReadTracker.readCount = ~(count / 13);
                        if (!(selectedSize > 0.0F)) {
                            return;
                        }
                    }
                    TabLayout.TabView tabView = tab.view;
                    if (tabView != null) {
                        AccessibleObject accessible = ScrollableTabLayout.Companion.getTextField();
                        if (accessible != null) {
                            accessible.setAccessible(true);
                        }
                        Field textField = ScrollableTabLayout.Companion.getTextField();
                        TextView textView = null;
                        Object value;
                        if (textField != null) {
                            value = textField.get(tabView);
                        } else {
                            value = null;
                        }
                        if (value instanceof TextView) {
                            textView = (TextView) value;
                        }
                        if (textView != null) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            if (layout.boldSelected) {
                                Paint paint = textView.getPaint();
                                if (paint != null) {
                                    // Clears the fake bold that was set when the tab was selected.
                                    paint.setFakeBoldText(false);
                                }
                            }
                            int next = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            float unselectedSize = layout.unselectedTextSize;
                            // The unselected size is applied only when it is positive.
                            ReadTracker.readCount = ~(next / 13);
                            if (!(unselectedSize > 0.0F)) {
                                return;
                            }
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedSize);
                        }
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Rethrows checked reflection exceptions without wrapping them.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The unchecked cast to T lets the checked throwable escape without a throws
                // clause; the declared return is never reached.
                throw (T) thrown;
            }
        };

        // The listener is registered once per instance, so text styling follows every later
        // selection change.
        addOnTabSelectedListener(listener);
    }

    public ScrollableTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public ScrollableTabLayout(Context context) {
        this(context, (AttributeSet) null, 6, 0);
    }

    static {
        // The lazy defers the reflective lookup until a tab is first selected or unselected with
        // styling enabled.
        textFieldLazy = LazyKt.lazy(TextViewFieldLookup.INSTANCE);
    }

    public static final class Companion {
        public static Field getTextField() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Lazy.getValue runs TextViewFieldLookup on the first call and returns the cached
            // Field afterwards.
            return (Field) ScrollableTabLayout.textFieldLazy.getValue();
        }
    }

    public final class SelectDrawable extends GradientDrawable {
        /**
         * Starts as an empty GradientDrawable; each setSelectedTabIndicator call replaces it.
         */
        public Drawable drawable = new GradientDrawable();

        @Override
        public final void draw(Canvas canvas) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Drawable current = this.drawable;
            if (current != null) {
                // These are the bounds TabLayout assigned to this wrapper; they are reshaped here
                // and copied onto the inner drawable.
                Rect bounds = getBounds();
                int width = bounds.width();
                int height = bounds.height();
                // With a zero width or height the inner drawable is drawn with whatever bounds it
                // already had.
                if (width > 0 && height > 0) {
                    int top = bounds.top;
                    int bottom = bounds.bottom;
                    int left = bounds.left;
                    int right = bounds.right;
                    ScrollableTabLayout layout = ScrollableTabLayout.this;
                    // Gravity values follow TabLayout: 0 bottom, 1 center, 2 top, 3 stretch.
                    switch (layout.getTabIndicatorGravity()) {
                        case 0: {
                            int targetWidth = layout.getIndicatorWidth();
                            // Centring example: tab width 100 and indicatorWidth 40 move left in
                            // by 30 and right in by 30, leaving 40. Otherwise the insets apply,
                            // with start and end swapped in RTL.
                            if (targetWidth >= 1 && targetWidth < width) {
                                left = (width - layout.getIndicatorWidth()) / 2 + left;
                                right -= (width - layout.getIndicatorWidth()) / 2;
                            } else {
                                int inset;
                                if (layout.isRtl()) {
                                    left = layout.getIndicatorInsetEnd() + left;
                                    inset = layout.getIndicatorInsetStart();
                                } else {
                                    left = layout.getIndicatorInsetStart() + left;
                                    inset = layout.getIndicatorInsetEnd();
                                }
                                right -= inset;
                            }
                            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            int indicatorHeight = layout.indicatorHeight;
                            // For gravity 0, a positive indicatorHeight moves the whole rectangle
                            // up by that amount and keeps its height.
                            if (indicatorHeight > 0) {
                                int next = ReadTracker.readCount = ~(count / 13);
                                top -= indicatorHeight;
                                ReadTracker.readCount = ~(next / 13);
                                bottom -= indicatorHeight;
                            }
                            break;
                        }
                        case 1:
                        case 3: {
                            int targetWidth = layout.getIndicatorWidth();
                            if (targetWidth >= 1 && targetWidth < width) {
                                left = (width - layout.getIndicatorWidth()) / 2 + left;
                                right -= (width - layout.getIndicatorWidth()) / 2;
                            } else {
                                int inset;
                                if (layout.isRtl()) {
                                    left = layout.getIndicatorInsetEnd() + left;
                                    inset = layout.getIndicatorInsetStart();
                                } else {
                                    left = layout.getIndicatorInsetStart() + left;
                                    inset = layout.getIndicatorInsetEnd();
                                }
                                right -= inset;
                            }
                            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            top += 0;
                            ReadTracker.readCount = ~(count / 13);
                            // For gravity 1 and 3 the bottom edge rises by indicatorHeight,
                            // shortening the rectangle from below.
                            bottom -= layout.indicatorHeight;
                            break;
                        }
                        // Gravity 2 gets only the horizontal adjustment.
                        case 2: {
                            int targetWidth = layout.getIndicatorWidth();
                            if (targetWidth >= 1 && targetWidth < width) {
                                left = (width - layout.getIndicatorWidth()) / 2 + left;
                                right -= (width - layout.getIndicatorWidth()) / 2;
                            } else {
                                int inset;
                                if (layout.isRtl()) {
                                    left = layout.getIndicatorInsetEnd() + left;
                                    inset = layout.getIndicatorInsetStart();
                                } else {
                                    left = layout.getIndicatorInsetStart() + left;
                                    inset = layout.getIndicatorInsetEnd();
                                }
                                right -= inset;
                            }
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            break;
                        }
                        default:
                            // Other gravities keep the original bounds.
                            break;
                    }

                    current.setBounds(left, top, right, bottom);
                }
                current.draw(canvas);
            }
        }

    }

    /**
     * Shorthand for getTabAt, which returns null for an index out of range.
     */
    public final TabLayout.Tab getTab(int index) { return getTabAt(index); }
}
