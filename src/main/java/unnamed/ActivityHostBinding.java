/*
 * Holds the inflated activity_host layout. inflate makes the FrameLayout root with no parent, and
 * the private constructor finds the back button by id. Because that constructor is private,
 * inflate is the only way to get a binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.ysl.talk.R;

/** The views of app/chat2/HostActivity.java (layout activity_host): its back button over the page's container m5. */
public final class ActivityHostBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView backButton;

    private ActivityHostBinding(FrameLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.host_back);
    }

    public static ActivityHostBinding inflate(LayoutInflater inflater) {
        return new ActivityHostBinding((FrameLayout) inflater.inflate(R.layout.activity_host, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
