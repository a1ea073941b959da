/*
 * Click listener with two modes set by the constructor. Built from a TextInputActivity, a click
 * shows a loading indicator and sends a room.getTopicRandom GET request. TopicRandomCallback
 * receives the response along with the activity and its edit text. Built from a PromptFragment, a
 * click opens WebViewActivity on UrlConfig.privacyUrl, with a title joined from two string
 * resources.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import app.bottle.StringUtils;
import app.core.HttpClient;
import common.ReadCounter;
import app.common.RcApplication;
import app.ui.TextInputActivity;
import app.ui.WebViewActivity;

import com.ysl.talk.R;

public final class HelpClickListener implements View.OnClickListener {
    public final PromptFragment fragment;
    public final Activity activity;
    public final TextInputActivity input;

    /**
     * Fragment mode leaves input and activity null, so onClick takes the web-page branch and uses
     * the fragment's activity as context.
     */
    public HelpClickListener(PromptFragment promptFragment) {
        this.fragment = promptFragment;
        this.activity = null;
        this.input = null;
    }

    /**
     * TextInputActivity's random topic button (a_w): asks room.getTopicRandom for the room's game type
     * and puts the topic into the input, as TopicSelectActivity's button does.
     */
    public HelpClickListener(TextInputActivity activity) {
        this.fragment = null;
        this.activity = activity;
        this.input = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        // input is non-null only when built from a TextInputActivity, so this test picks the mode.
        if (input != null) {
            CacheManager.showLoading(RcApplication.getInstance());
            HashMap<String, Object> map = new HashMap<>();
            map.put("action", "room.getTopicRandom");
            // The game type values are read from the activity at click time, not when the listener
            // was built.
            map.put("game_type", input.gameType);
            map.put("little_game_type", input.littleGameType);
            map.put("token", RcApplication.getInstance().getToken());
            HttpClient.request(UrlConfig.indexUrl, "room.getTopicRandom", HttpClient.HttpMethod.GET, map, new TopicRandomCallback(input, input.editText), 0, null);
            return;
        }
        PromptFragment host = this.fragment;
        // activity is set only together with input, and that case has already returned, so in
        // practice the context here comes from the fragment.
        Context context = host != null ? host.getActivity() : activity;
        Intent i = new Intent(context, WebViewActivity.class);
        String t1 = RcApplication.getStringRes(R.string.a_2);
        String t2 = RcApplication.getStringRes(R.string.fl);
        i.putExtra("actionbar_title", StringUtils.join(t1, t2));
        i.putExtra("base_webview_url", UrlConfig.privacyUrl);
        i.putExtra("isJump2FirstPage", true);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
