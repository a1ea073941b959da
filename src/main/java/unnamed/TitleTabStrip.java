/*
 * A horizontal row of text titles kept in step with a ViewPager. setViewPager builds one title per
 * string and listens to the pager. A tap on a title moves the pager; the pager's page change calls
 * showTab, which records the index and calls restyle. restyle colours, sizes and bolds every title
 * by whether it is current. The style setters restyle at once, but before setViewPager there are
 * no titles to style.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * The tab strip of version B's home tabs (HomeTabsBinding): the selected title's colour, the selected and other
 * titles' sizes (sp), a bold selected title, the pager and its titles (a tap on a title shows its page), the tab shown.
 */
public class TitleTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {
    public ViewPager pager;
    public int selectedColor = 0xFFFFFFFF;
    /**
     * Unselected titles default to white at alpha 0x99.
     */
    public int otherColor = 0x99FFFFFF;
    public float selectedSize = 16;
    public float otherSize = 14;
    public boolean boldSelected;
    public int current;

    public TitleTabStrip(Context context) {
        super(context);
    }

    public TitleTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedTitleColor(int color) {
        selectedColor = color;
        restyle();
    }

    public void setTitleSizes(float selected, float other) {
        selectedSize = selected;
        otherSize = other;
        restyle();
    }

    public void setSelectedTitleBold(boolean bold) {
        boldSelected = bold;
        restyle();
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        pager = viewPager;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            // These padding values are raw pixels, not dp.
            title.setPadding(24, 8, 24, 8);
            final int index = i;
            title.setOnClickListener(view -> pager.setCurrentItem(index));
            addView(title);
        }
        viewPager.addOnPageChangeListener(this);
        showTab(viewPager.getCurrentItem());
    }

    public void showTab(int index) {
        current = index;
        // The pager is moved only when it shows another page. After a page change the pager
        // already shows index, so the call from onPageSelected does not set the page again.
        if (pager != null && pager.getCurrentItem() != index) {
            pager.setCurrentItem(index);
        }
        restyle();
    }

    private void restyle() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so only the titles made in setViewPager may be
            // added to this strip.
            TextView title = (TextView) getChildAt(i);
            boolean selected = i == current;
            title.setTextColor(selected ? selectedColor : otherColor);
            // Sizes are in sp. For example, with the defaults and current 1 of three titles, title
            // 1 gets selectedSize 16 and titles 0 and 2 get otherSize 14.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedSize : otherSize);
            title.setTypeface(null, selected && boldSelected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlight on the page the pager settled on, whether a swipe or a title tap
        // moved it.
        showTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
