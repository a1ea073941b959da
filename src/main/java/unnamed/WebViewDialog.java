/*
 * Dialog that hosts a WebPageFragment in its R.id.b_d container and can size that container from a
 * height-to-width ratio. onCreateView inflates the layout and applies the ratio. onViewCreated
 * creates the page fragment from a copy of the dialog's arguments, makes this dialog its listener
 * and keeps it in webFragment, and onActivityResult forwards results to it. Back presses and close
 * requests dismiss the dialog and return true. The remaining host callbacks only update
 * ReadTracker.readCount, and createJsInterface returns null.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.widget3.WebContainerView;

public class WebViewDialog extends BaseDialogFragment implements WebContainerView.Host {

    public static final int DEFAULT_CODE;
    /**
     * Set in onViewCreated and null before the view exists, which is why onActivityResult checks
     * it.
     */
    public WebPageFragment webFragment;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void onPageUrlChanged(String url) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPageLoaded(String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onProgressChanged(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final WebContainerView.WebJSInterface createJsInterface(WebContainerView webContainerView) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return null;
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(i, i2, intent);
        WebPageFragment webPageFragment = this.webFragment;
        if (webPageFragment != null) {
            webPageFragment.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View inflate = layoutInflater.inflate(R.layout.fb, viewGroup, false);
        // getArguments() must be non-null here. A ratio of 0 or less, including a missing key,
        // keeps the layout's own size.
        float f = getArguments().getFloat("height_width_ration", 0.0f);
        if (f > 0.0f) {
            FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.b_d);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            int screenWidth = Dimens.getScreenWidth();
            layoutParams.width = screenWidth;
            // Example: a 1080 px wide screen with ratio 0.55 gives about 594.0, stored as 594; the
            // cast truncates any fraction.
            layoutParams.height = (int) (screenWidth * f);
            frameLayout.setLayoutParams(layoutParams);
        }
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        FragmentManager childFragmentManager2 = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction beginTransaction = childFragmentManager2.beginTransaction();
        Bundle arguments = getArguments();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The page fragment gets its own copy of the arguments bundle, so the dialog's bundle is
        // not the one it holds.
        Bundle bundle = new Bundle(arguments);
        WebPageFragment webPageFragment = new WebPageFragment();
        webPageFragment.setArguments(bundle);
        webPageFragment.listener = this;
        this.webFragment = webPageFragment;
        // replace removes whatever fragment the container already holds before adding the new one.
        beginTransaction.replace(R.id.b_d, webPageFragment, null);
        beginTransaction.commit();
    }

    @Override
    public final boolean onBackPressed2() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // dismissAllowingStateLoss commits the dismissal even if the fragment state was already
        // saved.
        dismissAllowingStateLoss();
        return true;
    }

    @Override
    public final void setTitle(String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final boolean onCloseRequested() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dismissAllowingStateLoss();
        return true;
    }
}
