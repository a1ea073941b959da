/*
 * Keeps a row of dot images in step with a ViewPager of GridView pages. onPageSelected turns the
 * pager position into currentPage and repaints the dots, so the dot at that index gets the
 * selected drawable and every other dot gets the unselected one. The inner GridPagerAdapter serves
 * the pages list to the pager. The pages list and dotsContainer are dereferenced directly, so both
 * have to be set before the pager or the dots are used.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;

import unnamed.ColorLongFactory;
import androidx.viewpager.widget.PagerAdapter;

public class PageIndicatorLayout extends RelativeLayout implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener{

    public final int selectedDotRes = R.drawable.ac7;
    public final int unselectedDotRes = R.drawable.ac3;
    public LinearLayout dotsContainer;
    public int currentPage = 0;
    public int pageCount = 0;
    public ViewPager pager;
    public ArrayList<GridView> pages;

    public PageIndicatorLayout(Context context) {
        super(context);
    }

    public PageIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateDots() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Each child of dotsContainer is cast to ImageView, so the container can hold only
        // ImageViews, one per dot.
        int dotCount = dotsContainer.getChildCount();
        for (int i = 0; i < dotCount; i++) {
            ImageView dot = (ImageView) dotsContainer.getChildAt(i);
            if (i == currentPage) {
                dot.setBackgroundResource(selectedDotRes);
            } else {
                dot.setBackgroundResource(unselectedDotRes);
            }
        }
    }

    public final void refreshIndicators() { updateDots(); }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

    }

    @Override
    public final void onPageSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // currentPage comes from ColorLongFactory.wrapIndex applied to the pager position and
        // pageCount, not from the raw position.
        currentPage = ColorLongFactory.wrapIndex(position, pageCount);
        updateDots();
    }

    public final class GridPagerAdapter extends PagerAdapter {

        @Override
        public final int getCount() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return pages.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (view == obj);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // The position goes through wrapIndex with the page count before it indexes pages. The
            // same GridView is both added to the container and returned as the key object, which
            // isViewFromObject relies on by comparing identity.
            int page = ColorLongFactory.wrapIndex(position, getCount());
            container.addView(pages.get(page), 0);
            return pages.get(page);
        }

        @Override
        public final void destroyItem(ViewGroup view, int position, Object obj) {
            // The container is cast to ViewPager, so this adapter works only when attached to one;
            // the removed view is the object returned by instantiateItem.
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            ((ViewPager) view).removeView((View) obj);
        }

        @Override
        public final int getItemPosition(Object obj) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager destroys
            // and re-creates every page instead of keeping the old positions.
            return -2;
        }

    }

}
