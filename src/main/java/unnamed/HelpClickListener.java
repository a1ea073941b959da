package unnamed;

import android.content.Intent;
import android.view.View;

import app.bottle.StringUtils;
import common.ReadCounter;
import app.common.RcApplication;
import app.ui.WebViewActivity;

import com.ysl.talk.R;

public final class HelpClickListener implements View.OnClickListener {
    public final PromptFragment fragment;

    public HelpClickListener(PromptFragment promptFragment) {
        this.fragment = promptFragment;
    }

    @Override
    public final void onClick(View view) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        PromptFragment host = this.fragment;
        Intent i = new Intent(host.getActivity(), WebViewActivity.class);
        String t1 = RcApplication.getStringRes(R.string.a_2);
        String t2 = RcApplication.getStringRes(R.string.fl);
        i.putExtra("actionbar_title", StringUtils.concat(t1, t2));
        i.putExtra("base_webview_url", UrlConfig.privacyUrl);
        // The value 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
        i.putExtra("isJump2FirstPage", true);
        i.addFlags(0x10000000);
        host.startActivity(i);
    }
}
