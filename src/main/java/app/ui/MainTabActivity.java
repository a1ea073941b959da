/*
 * Builds a seven-tab screen: a view pager holds one MallProductFragment and six
 * ProductListFragment pages, and an icon tab strip shows a title, a selected icon and an
 * unselected icon for each. Titles, icons and fragments sit in four parallel sequences matched by
 * index, optionally reversed together, and are then combined into TabEntity objects used by both
 * the strip and TabPagerAdapter. Two listeners keep pager and strip on the same position, and a
 * header image is fitted to its view by a posted BitmapFitRunnable.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.bottle.LockableViewPager;
import app.bottle.ReportManager;
import app.tabs.IconTabLayout;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.Collections;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ITabEntity;
import unnamed.MallProductFragment;
import unnamed.OnTabSelectListener;
import unnamed.ProductListFragment;
import unnamed.ToolbarHelper;
import unnamed.UrlConfig;

public class MainTabActivity extends BaseActivity
{
    public LockableViewPager viewPager;
    public IconTabLayout tabLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.de);

        tabLayout = findViewById(R.id.ak7);
        tabLayout.setDividerColor(getColor(R.color.hv));

        viewPager = findViewById(R.id.b7w);

        ReportManager.noop();

        ToolbarHelper.initToolbarWithIcon(getToolbar(), this, RcApplication.getStringRes(R.string.a44), getResources().getDrawable(R.drawable.f3), clickListener);
        ToolbarHelper.setupDefaults(getToolbar());

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        Bundle homeParams = new Bundle();
        fragments.add(MallProductFragment.newInstance(homeParams));

        fragments.add(ProductListFragment.newInstance(0));
        fragments.add(ProductListFragment.newInstance(1));
        fragments.add(ProductListFragment.newInstance(5));
        fragments.add(ProductListFragment.newInstance(4));
        fragments.add(ProductListFragment.newInstance(8));
        fragments.add(ProductListFragment.newInstance(6));

        // These two arrays, the titles and the fragments must hold the same count in the same
        // order; the loop below runs over photoNormalIds.length, so fewer titles would throw
        // IndexOutOfBoundsException.
        final int[] photoNormalIds  = { R.drawable.a1k,  R.drawable.a1e,  R.drawable.a1o,  R.drawable.a1m, R.drawable.a1c, R.drawable.a1i,    R.drawable.a1g  };
        final int[] photoPressedIds = { R.drawable.a1j,  R.drawable.a1d,  R.drawable.a1n,  R.drawable.a1l, R.drawable.a1b, R.drawable.a1h,    R.drawable.a1f  };

        ArrayList<String> strings = new ArrayList<String>();

        strings.add(RcApplication.getStringRes(R.string.ac6));
        strings.add(RcApplication.getStringRes(R.string.a88));
        strings.add(RcApplication.getStringRes(R.string.a8_));
        strings.add(RcApplication.getStringRes(R.string.a89));
        strings.add(RcApplication.getStringRes(R.string.e3));
        strings.add(RcApplication.getStringRes(R.string.vc));
        strings.add(RcApplication.getStringRes(R.string.hf));

        // Reversing flips titles, icons and fragments together, so each title stays with its page.
        if(UrlConfig.isFeatureEnabled())
        {
            Collections.reverse(strings);
            Collections.reverse(fragments);
            // The int arrays are reversed in place by reverseIds, since Collections.reverse takes
            // only lists.
            reverseIds(photoNormalIds);
            reverseIds(photoPressedIds);
        }

        ArrayList<ITabEntity> list = new ArrayList<ITabEntity>();

        for(int i=0; i<photoNormalIds.length; i++)
        {
            String string = strings.get(i);
            int normal = photoNormalIds[i];
            int pressed = photoPressedIds[i];

            // The pressed drawable is passed as the selected icon and the normal one as the
            // unselected icon, matching the TabEntity constructor order.
            list.add(new TabEntity(string, pressed, normal));
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, list);

        viewPager.setAdapter(adapter);

        // Swiping the pager moves the strip to the same tab; the strip's listener below does the
        // reverse.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onPageSelected(int position)
            {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                tabLayout.setCurrentTab(position);
            }

            @Override
            public final void onPageScrollStateChanged(int state)
            {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public final void onTabSelect(int position)
            {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewPager.setCurrentItem(position);
            }

            @Override
            public final void onTabReselect(int position)
            {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });

        tabLayout.setTabData(list);

        // The index counts positions in the final, possibly reversed, order; without the extra the
        // first tab is chosen.
        int tabIndex = getIntent().getIntExtra("index_for_type", 0);
        tabLayout.setCurrentTab(tabIndex);

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.aiu);;
        ImageView imageView = findViewById(R.id.rv);

        // post runs the fit later on the UI thread instead of during onCreate; if the view is
        // still unmeasured then, the bitmap is set without scaling.
        imageView.post(new BitmapFitRunnable(bmp, imageView));
    }

    @Override
    public final boolean isStatusBarLight()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    /**
     * Swaps elements from both ends toward the middle in place; for seven ids it swaps pairs
     * (0,6), (1,5) and (2,4) and leaves index 3, and an empty array is left unchanged.
     */
    private static void reverseIds(int[] ids)
    {
        for(int i=0, j=ids.length-1; i<j; i++, j--)
        {
            int tmp = ids[i];
            ids[i] = ids[j];
            ids[j] = tmp;
        }
    }
}
