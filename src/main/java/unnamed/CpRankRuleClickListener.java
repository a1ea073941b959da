package unnamed;

import android.view.View;

import app.ui.WebViewActivity;

/**
 * The CP ranking's "Rules" button opens the ranking rules page.
 */
public final class CpRankRuleClickListener implements View.OnClickListener {
    public final CpRankFragment fragment;

    public CpRankRuleClickListener(CpRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.launch(fragment.requireContext(), UrlConfig.rankRuleUrl);
    }
}
