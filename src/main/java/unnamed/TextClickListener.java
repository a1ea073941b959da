/*
 * When the prompt's link is tapped, opens the in-app web page at UrlConfig.serviceUrl, titled by
 * two string resources joined together.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.ui.WebViewActivity;

import com.ysl.talk.R;

/**
 * The prompt's second link: opens the service agreement page, beside the privacy page that
 * HelpClickListener opens.
 */
public final class TextClickListener implements View.OnClickListener {
    public final PromptFragment fragment;

    public TextClickListener(PromptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The intent is built from the fragment's activity, so the fragment must be attached when
        // the tap arrives.
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("actionbar_title", StringUtils.join(RcApplication.getStringRes(R.string.a_2), RcApplication.getStringRes(R.string.fl)));
        intent.putExtra("base_webview_url", UrlConfig.serviceUrl);
        intent.putExtra("isJump2FirstPage", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
