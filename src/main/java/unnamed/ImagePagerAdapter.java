package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.common.ReadTracker;

/**
 * ViewPager2 adapter with one page per string in images; each page is a new PhotoViewerFragment
 * that receives its string in its arguments Bundle under extra_image_data.
 */
public final class ImagePagerAdapter extends FragmentStateAdapter {
    /**
     * Held by reference, not copied, so changes to the list must be followed by an adapter
     * notification to keep the page count and the pages in step.
     */
    public final ArrayList<String> images;

    public ImagePagerAdapter(final FragmentActivity activity, final ArrayList<String> images) {
        super(activity);
        this.images = images;
    }

    @Override
    public final Fragment createFragment(final int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // ViewPager2 only asks for positions below getItemCount(), so get() stays in range as long
        // as the list is not changed without notifying the adapter.
        String image = images.get(position);
        int value = PhotoViewerFragment.DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Fragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("extra_image_data", image);
        // The string is passed as fragment arguments rather than through a constructor, so it
        // survives when the framework re-creates the fragment.
        fragment.setArguments(args);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return images.size();
    }

}
