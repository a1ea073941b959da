/*
 * Dialog fragment that shows a one-page ViewPager with a tab indicator and a close button. The
 * integer "type" argument picks the page: TYPE_DEFAULT, also used when there are no arguments,
 * shows ApplyMicListFragment, and any other value shows RoomOnlineUsersFragment. Each page gets an
 * empty Bundle, and the title list is filled in step with the fragment list so the indicator
 * labels line up with the pages.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.room.ui.ApplyMicListFragment;
import app.room.ui.RoomOnlineUsersFragment;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

import app.pager.PopupListener;

public class TabbedDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Type value that selects the ApplyMicListFragment page; it is also the fallback when no type
     * is given.
     */
    public static final int TYPE_DEFAULT;

    public ViewPager viewPager;
    public PopupListener tabIndicator;

    static {
        TYPE_DEFAULT = 0;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return layoutInflater.inflate(R.layout.lw, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        // Clicks on the close icon reach onClick in this class, which dismisses the dialog.
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        viewPager = (ViewPager) view.findViewById(R.id.b7w);
        tabIndicator = (PopupListener) view.findViewById(R.id.ak7);

        List<Fragment> fragments = new ArrayList<Fragment>();
        int type = TYPE_DEFAULT;
        // Without arguments, or without a "type" key in them, the default type is kept.
        if (getArguments() != null) {
            type = getArguments().getInt("type", TYPE_DEFAULT);
        }

        List<String> titles = new ArrayList<String>();
        Fragment fragment;
        if (type == TYPE_DEFAULT) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Bundle bundle = new Bundle();

            fragment = new ApplyMicListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(getString(R.string.ajb));
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Bundle bundle = new Bundle();

            fragment = new RoomOnlineUsersFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(getString(R.string.ad3));
        }

        Context context = getContext();
        tabIndicator.setIndicatorColor(ContextCompat.getColor(context, R.color.gn));
        // The adapter gets the child fragment manager, so the pages are managed within this
        // dialog's own fragment.
        viewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragments));
        // The indicator is linked only after the adapter is set, and the titles array has exactly
        // one entry per page.
        tabIndicator.setViewPager(viewPager, titles.toArray(new String[titles.size()]));
        viewPager.setCurrentItem(type);
    }
}
