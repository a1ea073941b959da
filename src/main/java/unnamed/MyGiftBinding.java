package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ysl.talk.R;

import tabs.TabStrip;

/**
 * The views of version B's my items screen (layout ct): the tab strip over the pager of mall pages.
 */
public final class MyGiftBinding implements ViewBinding {
    public final View rootView;
    public final TabStrip tabLayout;
    public final ViewPager viewPager;

    private MyGiftBinding(View rootView) {
        this.rootView = rootView;
        tabLayout = rootView.findViewById(R.id.w6_tab_layout);
        viewPager = rootView.findViewById(R.id.w6_view_pager);
    }

    public static MyGiftBinding bind(View view) {
        return new MyGiftBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
