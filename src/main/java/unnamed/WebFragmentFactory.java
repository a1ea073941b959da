package unnamed;

import android.os.Bundle;

import app.widget3.WebContainerView;

import purchase.web.PurchaseFragment;

/**
 * Builds the web page fragment for a screen from its extras, reporting to the given host. Its host,
 * FragmentHostActivity, shows the pay page (UrlConfig.payUrl): the page is the recharge page, PurchaseFragment.
 */
public final class WebFragmentFactory {
    public static WebPageFragment create(Bundle args, WebContainerView.Host host) {
        WebPageFragment fragment = new PurchaseFragment();
        fragment.setArguments(args);
        fragment.listener = host;
        return fragment;
    }
}
