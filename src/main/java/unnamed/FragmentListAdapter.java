/*
 * ViewPager2 adapter for a user profile activity. It serves pages from a list of fragment
 * instances given at construction: page i is the list's i-th entry, and the page count is the
 * list's size.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.visitor.UserProfileActivity;

import java.util.ArrayList;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentListAdapter extends FragmentStateAdapter {
    public final ArrayList<BaseFragment3> fragments;

    public FragmentListAdapter(UserProfileActivity userProfileActivity, ArrayList<BaseFragment3> arrayList) {
        super(userProfileActivity);
        this.fragments = arrayList;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns the stored instance instead of building a new one. An index outside the list
        // throws IndexOutOfBoundsException, and a null entry fails the check below.
        BaseFragment3 baseFragment3 = this.fragments.get(i);
        Intrinsics.checkNotNullExpressionValue(baseFragment3, "loadFragments[position]");
        return baseFragment3;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The size is read from the list on each call.
        return this.fragments.size();
    }
}
