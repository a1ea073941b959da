package unnamed;

import org.json.JSONObject;

import app.core.HttpClient;
import app.ui.TopicSelectActivity;

/**
 * Reply of room.getTopicRandom: the topic text it gives goes into the activity's input.
 */
public final class TopicRandomCallback implements HttpClient.RequestCallback {
    public final TopicSelectActivity activity;

    public TopicRandomCallback(TopicSelectActivity activity) {
        this.activity = activity;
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
                activity.searchInput.setText(data.optString("topic"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
