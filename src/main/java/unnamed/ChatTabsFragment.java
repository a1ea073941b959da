/*
 * Hosts a two-page chat screen: a message list and a friend list in a lockable ViewPager, with a
 * ScalePagerView tab strip and a search icon. onViewCreated wires everything up after onCreateView
 * has inflated the layout. The fragment then listens to its own pager, sends a JSON report when
 * either tab is selected, and flushes pending reports when the tab is hidden. Most other lifecycle
 * and pager callbacks only update the static ReadTracker.readCount counter, which the other
 * callbacks in this package also change.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.bottle.LockableViewPager;
import app.bottle.ReportManager;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.moment2.MessageListFragment;
import app.widget4.ScalePagerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import androidx.collection.ArrayMap;

public class ChatTabsFragment extends ItemSelector implements ViewPager.OnPageChangeListener {
    @Override
    public final void onVisibilityChanged(boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onTabHidden() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Hiding the tab is the point at which queued reports are pushed out through
        // ReportManager.
        ReportManager.flushPendingReports();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.g4, viewGroup, false);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        int count = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = count;
        // Page 0 (messages) and page 1 (friends) take identical reporting paths, and any other
        // index sends nothing.
        if (i != 0) {
            if (i == 1) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(count / 13)) / 13);
                ArrayMap eventParams = new ArrayMap<>();
                try {
                    eventParams.put("message_tabID", "");
                } catch (Exception unused) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ViewHelpers.sendJsonReport(eventParams);
            }
        } else {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(count / 13)) / 13);
            ArrayMap eventParams = new ArrayMap<>();
            try {
                eventParams.put("message_tabID", "");
            } catch (Exception unused) {
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ViewHelpers.sendJsonReport(eventParams);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        MessageListFragment messageListFragment = new MessageListFragment();
        FriendListFragment friendListFragment = new FriendListFragment();
        ArrayList<BaseFragment3> arrayList = this.children;
        // Clearing first keeps the list at exactly two pages if the view is recreated while the
        // fragment instance survives; the order of the adds decides which page is 0 and which is
        // 1.
        arrayList.clear();
        arrayList.add(messageListFragment);
        arrayList.add(friendListFragment);
        viewPager = (LockableViewPager) getView().findViewById(R.id.a6e);
        BasePagerAdapter myPagerAdapter = new BasePagerAdapter(getChildFragmentManager(), arrayList);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        ScalePagerView scalePagerView = (ScalePagerView) getView().findViewById(R.id.ak7);
        scalePagerView.applyScale(19.33f, 17.33f);
        scalePagerView.setIndicatorColor(RcApplication.getAppValue(R.color.h_));
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(RcApplication.getStringRes(R.string.a4o));
        arrayList2.add(RcApplication.getStringRes(R.string.rv));
        scalePagerView.setup();
        // Titles are added in the same order as the fragments, so title i labels page i.
        scalePagerView.setTitles(viewPager, (String[]) arrayList2.toArray(new String[arrayList2.size()]));
        select(0);
        // Reads the pager's actual current item rather than a constant, so the indicator matches
        // the page shown after select(0).
        scalePagerView.setCurrent(viewPager.getCurrentItem());
        getView().findViewById(R.id.yp).setVisibility(View.VISIBLE);
        ((ImageView) getView().findViewById(R.id.yp)).setImageResource(R.drawable.a54);
        getView().findViewById(R.id.yp).setOnClickListener(new MessageSearchClickListener());
    }
}
