/*
 * Handles the reply to a message-list request. On HTTP 200 with an active fragment, it parses the
 * JSON body. When the login parser reports success, it pushes the count, latest content and
 * creation time into the fragment's system item and asks the activity to refresh its notice count.
 * Other outcomes are dropped silently, and malformed JSON only prints a stack trace.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import app.common.ReadTracker;

import app.core.HttpClient;

import app.moment2.MessageListFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.MainActivity;

import app.bottle.StringUtils;

public final class ChatFetchCallback implements HttpClient.RequestCallback {
    public final MessageListFragment fragment;

    public ChatFetchCallback(MessageListFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public final void onResponse(Object response, int statusCode, int requestCode, Object tag) {
        int code = statusCode;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String responseValue = (String) response;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (code == 200) {
            MessageListFragment messageListFragment = fragment;
            // Skips all parsing when the fragment reports itself inactive.
            if (!messageListFragment.isActive()) {
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject(responseValue);
                if (LoginParser.isSuccess(jSONObject)) {
                    JSONObject responseEnvelope = LoginParser.getResponseData(jSONObject);
                    // getInt throws JSONException when num is missing, which lands in the handler
                    // below and skips the update.
                    int countValue = responseEnvelope.getInt("num");
                    JSONObject imDetailsObj = responseEnvelope.optJSONObject("im");
                    // A missing im object becomes empty, so content and create_time fall back to
                    // optString's empty default.
                    if (imDetailsObj == null) {
                        imDetailsObj = new JSONObject();
                    }
                    String contentValue = imDetailsObj.optString("content");
                    long timestampValue = StringUtils.parseLongOrZero(imDetailsObj.optString("create_time"));
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    messageListFragment.updateSystemItem(countValue, contentValue, timestampValue);
                    FragmentActivity activityObj = messageListFragment.getActivity();
                    if (activityObj != null) {
                        ((MainActivity) activityObj).refreshNoticeCount();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
