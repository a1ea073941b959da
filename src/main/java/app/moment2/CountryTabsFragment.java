/*
 * Shows country tabs above a ViewPager2 of per-country room pages, plus a search panel with a
 * three-column grid of the same countries. On becoming visible, or on starting while visible, it
 * fetches the country list once from room.getCountryList. It then builds the pager and attaches
 * the TabLayoutMediator once. Whether the mediator is attached is the guard against building the
 * pager twice. The status field of each item (1 means selected) follows the current page. Picking
 * a country in the grid moves the pager. Clicking overlayButton closes the search panel, and that
 * click is also triggered from code when the fragment is hidden or stopped, or after a pick.
 */
package app.moment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.ui.MainActivity;
import app.widget4.SpanGridLayoutManager;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseFragment3;
import unnamed.CountryList;
import unnamed.CountryTabAdapter;
import unnamed.ListSpaceDecoration;
import unnamed.RecyclerAdapter;
import unnamed.TabConfigStrategy;
import unnamed.UrlConfig;
import unnamed.ViewFinder;

public class CountryTabsFragment extends BaseFragment3 implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public TabLayoutMediator tabMediator;
    public final CountryTabAdapter tabAdapter = new CountryTabAdapter();
    /**
     * Its click handler closes the search panel, and several paths call callOnClick on it to do
     * the same.
     */
    public View overlayButton;
    public RecyclerView countryList;
    public LinearLayout contentLayout;
    public LinearLayout searchLayout;
    /**
     * Last visibility reported. onStart reloads only when it is true.
     */
    public boolean isUserVisible;
    /**
     * Cached countries. While the cache is non-empty, the list is not fetched again.
     */
    public final ArrayList<CountryList.CountryItem> countries = new ArrayList<>();

    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.isUserVisible = visible;
        if (visible) {
            loadCountries();
        } else {
            // Hiding closes the search panel through the same click path as the overlay button.
            overlayButton.callOnClick();
        }
    }

    public final void loadCountries() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only an empty cache triggers a request. Otherwise the cached countries are used, and the
        // pager is built only if the mediator is still detached.
        if (countries.isEmpty()) {
            HashMap<String, Object> params = ApiParams.buildActionParams("room.getCountryList");
            HttpClient.post(UrlConfig.indexUrl, params, new ResponseParser<ApiResponse<CountryList>>() {
                @Override
                public void onResponse(ApiResponse<CountryList> response, int seq, int tag, Object ctx) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // A failed reply, or one without data, leaves everything unchanged. Nothing is
                    // retried until loadCountries runs again.
                    if (!response.isSuccess() || response.data == null || response.data.getCountries() == null) {
                        return;
                    }

                    // Skips the update if the mediator is already attached or the fragment is no
                    // longer active.
                    if (tabMediator.isAttached() || !isActive()) {
                        return;
                    }

                    List<CountryList.CountryItem> countryItems = response.data.getCountries();
                    // An empty country list leaves the cache unchanged, but showCountries still
                    // runs with whatever is cached.
                    if (countryItems != null && !countryItems.isEmpty()) {
                        countries.clear();
                        countries.addAll(countryItems);
                    }

                    showCountries();
                }

                @Override
                public void onError(int errorCode, int seq, Object ctx, String message) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }
            });
        } else {
            if (!tabMediator.isAttached()) {
                showCountries();
            }
        }
    }

    public final void showCountries() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tabAdapter.setData(countries);
        // The pager gets its own copy, so later changes to countries do not change its pages.
        ArrayList<CountryList.CountryItem> items = new ArrayList<>(countries);
        // TabLayoutMediator throws if attach is called while it is already attached. This guard
        // prevents that and also stops the work once the fragment is inactive.
        if (tabMediator.isAttached() || !isActive()) {
            return;
        }

        // Turns off the pager's own saved state, so after recreation the pages come from the new
        // adapter rather than a restored one.
        viewPager.setSaveEnabled(false);

        CountryPagerAdapter pagerAdapter = new CountryPagerAdapter(CountryTabsFragment.this, items);
        viewPager.setAdapter(pagerAdapter);
        tabMediator.attach();

        // Picks the first item with status 1, otherwise page 0; for statuses 0, 0, 1, 1 it selects
        // index 2.
        int selectedPosition = 0;
        // 选中状态为 1 的项，默认第一项
        for (int i = 0; i < tabAdapter.getDataCount(); i++) {
            CountryList.CountryItem item = tabAdapter.getItem(i);
            if (item.getStatus() == 1) {
                selectedPosition = i;
                break;
            }
        }

        viewPager.setCurrentItem(selectedPosition);
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();
        if (isUserVisible) {
            loadCountries();
        }
    }

    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
        overlayButton.callOnClick();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);

        overlayButton = view.findViewById(R.id.b7p);
        overlayButton.setOnClickListener(this);

        tabLayout = view.findViewById(R.id.ak8);
        viewPager = view.findViewById(R.id.b7x);
        // The mediator is created here but attached only in showCountries, once countries are
        // known.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, new TabConfigStrategy(this));

        ImageView searchButton = view.findViewById(R.id.xq);
        searchButton.setOnClickListener(this);

        contentLayout = view.findViewById(R.id.a2q);
        searchLayout = view.findViewById(R.id.a2p);

        TextView cancelButton = view.findViewById(R.id.av5);
        ImageView keyboardDownButton = (ImageView) ViewFinder.bindButton(R.string.aaq, cancelButton, view, R.id.w0);
        keyboardDownButton.setOnClickListener(this);

        // 搜索国家
        countryList = view.findViewById(R.id.af0);
        // The search grid uses tabAdapter, whose item statuses also mark the selected country.
        countryList.setLayoutManager(new SpanGridLayoutManager(getActivity(), 3));
        countryList.addItemDecoration(new ListSpaceDecoration());
        tabAdapter.setOnItemClickListener(this);
        countryList.setAdapter(tabAdapter);

        // Tab
        viewPager.registerOnPageChangeCallback(pageListener);
    }

    /**
     * Keeps exactly one item at status 1, the one at the selected page, and redraws the grid. This
     * relies on tabAdapter and the pager holding countries in the same order, since both come from
     * countries.
     */
    public final ViewPager2.OnPageChangeCallback pageListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.onPageSelected(position);
            for (int i = 0; i < tabAdapter.getDataCount(); i++) {
                CountryList.CountryItem item = tabAdapter.getItem(i);
                if (position == i) {
                    item.setStatus(1);
                } else {
                    item.setStatus(0);
                }
            }
            tabAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // Detaching in both onDestroy and onDestroyView lets a recreated view attach its new
        // mediator through loadCountries with the cached countries. The null check covers a view
        // that was never created.
        if (tabMediator != null) {
            tabMediator.detach();
        }
    }

    @Override
    public final void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroyView();
        if (tabMediator != null) {
            tabMediator.detach();
        }
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = v.getId();
        // The search icon shows the search panel, hides the tab content and shows a view in the
        // host activity. The cast requires the host to be MainActivity.
        if (id == R.id.xq) {
            searchLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
            MainActivity activity = (MainActivity) getActivity();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            activity.findViewById(R.id.b8s).setVisibility(View.VISIBLE);
        } else if (id == R.id.w0 || id == R.id.b7p) {
            searchLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            MainActivity activity = (MainActivity) getActivity();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            activity.findViewById(R.id.b8s).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Moves to the tapped country, sets the statuses directly, then closes the search panel
        // through overlayButton.
        viewPager.setCurrentItem(position);
        for (int i = 0; i < tabAdapter.getDataCount(); i++) {
            CountryList.CountryItem item = tabAdapter.getItem(i);
            if (position == i) {
                item.setStatus(1);
            } else {
                item.setStatus(0);
            }
        }
        tabAdapter.notifyDataSetChanged();
        overlayButton.callOnClick();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.fh, container, false);
    }

}
