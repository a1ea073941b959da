/*
 * Shows a tab bar above a pager of PrettyUidFragment pages, one page per category, and loads the
 * categories from the server. onViewCreated must run first: it binds viewPager and tabLayout,
 * turns off swiping, and reads the pid filter from the "key_type" argument. Each time the fragment
 * becomes visible, onVisibilityChanged either posts a category-list request, handing this fragment
 * to ListLoadCallback, or rebuilds the pages from the cached categories with showCategories. Tab
 * taps and pager changes are wired both ways so the tab bar and the pager stay in step.
 */
package app.moment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.bottle.LockableViewPager;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

import app.common.ReadTracker;

import unnamed.UrlConfig;
import unnamed.TextProvider;
import unnamed.BasePagerAdapter;
import unnamed.CategoryResponse;
import unnamed.ApiParams;
import unnamed.BaseFragment3;

import app.widget4.TabBar;

public class PrettyCategoryFragment extends BaseFragment3 {

    public static final int DEFAULT_TYPE = 0;

    public TabBar tabLayout;
    public LockableViewPager viewPager;

    /**
     * The pid sent with the category request; it is read from the "key_type" argument, which
     * Bundle.getInt returns as 0 when absent.
     */
    public int type;
    public List<CategoryResponse.Category> categories;
    public ArrayList<BaseFragment3> fragments;
    public ArrayList<String> titles;

    /**
     * Kept so a later showCategories call can detach the previous listener; otherwise each rebuild
     * would stack one more listener calling selectTabForLocale.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public final void onVisibilityChanged(boolean isVisibleToUser) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (isVisibleToUser) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // A null or empty list triggers a request, so an empty server reply leads to a new
            // request on every visibility change.
            if (this.categories == null || this.categories.size() == 0) {
                HashMap<String, Object> paramsMap = ApiParams.buildActionParams("Action/PrettyUid.getCategoryList");
                paramsMap.put("pid", type);
                HttpClient.post(UrlConfig.indexUrl, paramsMap, new ListLoadCallback(this));
            } else {
                showCategories(categories);
            }
        }
    }

    public final void showCategories(List<CategoryResponse.Category> categories) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // When isActive() is false, nothing is built and the existing pages and tabs stay as they
        // were.
        if (!isActive()) {
            return;
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (titles == null) {
            titles = new ArrayList<>();
        }
        // Clearing both lists makes a repeated call replace the pages instead of appending to
        // them, and keeps titles index-aligned with fragments.
        fragments.clear();
        titles.clear();
        for (int i = 0; i < categories.size(); i++) {
            String name = categories.get(i).getName();
            // Each category id is parsed to an int and passed to its page as "key_type".
            int type = StringUtils.parseIntOrZero(categories.get(i).getId());
            titles.add(name);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Fragment fragment = new PrettyUidFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", type);
            fragment.setArguments(bundle);
            ((ArrayList) fragments).add(fragment);
        }
        // A new adapter is created on every rebuild, so pages from the previous call are not
        // reused.
        viewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragments));
        // The provider reads titles at call time, so tab labels follow the list that was just
        // rebuilt.
        tabLayout.setTextProvider(new TextProvider() {
            @Override
            public final CharSequence getText(int index) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return titles.get(index);
            }

            @Override
            public final int getCount() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return titles.size();
            }
        });
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tabLayout.onTabSelectedListener = new TabBar.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(int index) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Passing false jumps straight to the page without a scroll animation.
                viewPager.setCurrentItem(index, false);
            }
        };
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onPageSelected(int position) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                tabLayout.selectTabForLocale(position);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(0);
        // In right-to-left layouts the last tab is selected, otherwise DEFAULT_TYPE; with 4
        // titles, RTL passes 3. The pager itself is set to item 0 on the line before.
        tabLayout.selectTabForLocale(StringUtils.isRtl() ? titles.size() - 1 : DEFAULT_TYPE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.fx, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.b7w);
        // 靓号不允许滑动了
        viewPager.disableSwipe();
        tabLayout = view.findViewById(R.id.ak7);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tabLayout.mode = 10;

        // getArguments() must be non-null here, or this line throws.
        type = getArguments().getInt("key_type");
    }
}
