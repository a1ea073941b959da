package app.ui;

/**
 * The full-screen web page that JumpUtils.openFullPage opens (its "base_webview_url"): the web page host whose title
 * bar hands its touches to the page, FragmentHostActivity.
 */
public class TouchFragmentActivity extends FragmentHostActivity {
}
