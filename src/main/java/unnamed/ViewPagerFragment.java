/*
 * Shows three ContributeRankFragment pages, created with arguments 0, 1 and 2, in a ViewPager2
 * under a ScrollableTabLayout. The tab titles come from three string resources, and the pager
 * opens on the first page.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.room.ui.ContributeRankFragment;
import app.widget3.ScrollableTabLayout;

import com.ysl.talk.R;

import java.util.ArrayList;

public class ViewPagerFragment extends BaseFragment3 {
    public ScrollableTabLayout tabLayout;

    @Override
    public final void onVisibilityChanged(boolean z) {
        int i = ReadTracker.readCount;
        ReadTracker.readCount = ~(i / 13);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int i = ReadTracker.readCount;
        ReadTracker.readCount = ~(i / 13);
        // Inflated with no parent, so the root's layout attributes are not applied at inflation.
        return View.inflate(getContext(), R.layout.go, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        int i = ReadTracker.readCount;
        ReadTracker.readCount = ~(i / 13);
        super.onViewCreated(view, bundle);
        ViewPager2 viewPager2 = (ViewPager2) view.findViewById(R.id.b7w);
        this.tabLayout = (ScrollableTabLayout) view.findViewById(R.id.ak7);
        ArrayList arrayList = new ArrayList();
        arrayList.add(ContributeRankFragment.newInstance(0));
        arrayList.add(ContributeRankFragment.newInstance(1));
        arrayList.add(ContributeRankFragment.newInstance(2));
        // The adapter hands out these exact instances by position.
        viewPager2.setAdapter(new TabPagerAdapter(this, arrayList));
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(RcApplication.getStringRes(R.string.a_y));
        arrayList2.add(RcApplication.getStringRes(R.string.aa7));
        arrayList2.add(RcApplication.getStringRes(R.string.aa2));
        // Titles pair with pages by index, so their order must match the fragment list above.
        this.tabLayout.setupWithViewPagerTitles(viewPager2, arrayList2);
        // Opens on the first page, the one created with argument 0.
        viewPager2.setCurrentItem(0);
    }
}
