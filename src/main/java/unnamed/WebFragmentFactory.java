package unnamed;

import android.os.Bundle;

import app.widget3.WebContainerView;

/**
 * Builds the web page fragment for a screen from its extras, reporting to the given host.
 */
public final class WebFragmentFactory {
    public static WebPageFragment create(Bundle args, WebContainerView.Host host) {
        WebPageFragment fragment = new WebPageFragment();
        fragment.setArguments(args);
        fragment.listener = host;
        return fragment;
    }
}
