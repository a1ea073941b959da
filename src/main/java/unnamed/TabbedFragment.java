/*
 * Dialog fragment with an undimmed background that holds a two-page ViewPager2 linked to a
 * scrollable tab strip with two titles. It opens on the page given by the optional tab argument.
 */
package unnamed;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.ScrollableTabLayout;

public class TabbedFragment extends BaseDialogFragment {
    public ScrollableTabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A dim amount of 0 leaves the content behind the dialog at full brightness.
        dialog.getWindow().setDimAmount(0.0f);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        return View.inflate(getContext(), R.layout.q3, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        this.viewPager = (ViewPager2) view.findViewById(R.id.b7w);
        this.tabLayout = (ScrollableTabLayout) view.findViewById(R.id.ak7);
        this.viewPager.setAdapter(new TwoTabPagerAdapter(this));
        // One title per tab, in tab order.
        ArrayList titles = new ArrayList();
        titles.add(RcApplication.getStringRes(R.string.acm));
        titles.add(RcApplication.getStringRes(R.string.aa1));
        this.tabLayout.setupWithViewPagerTitles(this.viewPager, titles);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments or a missing tab key leave page 0; ViewPager2 clamps out-of-range
            // values to a valid page.
            this.viewPager.setCurrentItem(arguments.getInt("tab", 0));
        }
    }
}
