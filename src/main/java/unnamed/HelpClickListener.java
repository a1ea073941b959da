package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.bottle.StringUtils;
import common.ReadCounter;
import app.common.RcApplication;
import app.ui.WebViewActivity;

import com.ysl.talk.R;

public final class HelpClickListener implements View.OnClickListener {
    public final PromptFragment fragment;
    public final Activity activity;

    public HelpClickListener(PromptFragment promptFragment) {
        this.fragment = promptFragment;
        this.activity = null;
    }

    /** TextInputActivity's help link: the same help page, read from PromptFragment's use of this listener. */
    public HelpClickListener(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        PromptFragment host = this.fragment;
        Context context = host != null ? host.getActivity() : activity;
        Intent i = new Intent(context, WebViewActivity.class);
        String t1 = RcApplication.getStringRes(R.string.a_2);
        String t2 = RcApplication.getStringRes(R.string.fl);
        i.putExtra("actionbar_title", StringUtils.join(t1, t2));
        i.putExtra("base_webview_url", UrlConfig.privacyUrl);
        // The value 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
        i.putExtra("isJump2FirstPage", true);
        i.addFlags(0x10000000);
        context.startActivity(i);
    }
}
