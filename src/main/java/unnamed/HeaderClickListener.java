package unnamed;

import android.content.Intent;
import android.view.View;

import app.ui.WebViewActivity;

/**
 * Tap on the "posts under review" notice above a user's posts: opens the service agreement, the tree's page
 * of content rules.
 */
public final class HeaderClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
        intent.putExtra("base_webview_url", UrlConfig.serviceUrl);
        JumpUtils.safeStartActivity(view.getContext(), intent);
    }
}
