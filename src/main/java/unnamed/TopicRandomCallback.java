package unnamed;

import android.widget.EditText;

import org.json.JSONObject;

import app.core.HttpClient;
import app.ui.BaseActivity;
import app.ui.TopicSelectActivity;

/**
 * Reply of room.getTopicRandom: the topic text it gives goes into the activity's input.
 */
public final class TopicRandomCallback implements HttpClient.RequestCallback {
    public final BaseActivity activity;
    public final EditText input;

    public TopicRandomCallback(TopicSelectActivity activity) {
        this(activity, activity.searchInput);
    }

    /** TextInputActivity's random topic button: the topic goes into its text field. */
    public TopicRandomCallback(BaseActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onResponse(Object result, int code, int requestCode, Object tag) {
        CacheManager.hideLoading();
        if (code != 200 || !activity.isActive()) {
            return;
        }
        try {
            JSONObject data = ResponseChecker.getResponseData(new JSONObject((String) result));
            if (data != null) {
                input.setText(data.optString("topic"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
