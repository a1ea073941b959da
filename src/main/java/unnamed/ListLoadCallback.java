/*
 * HTTP callback for a friend list page. It first stops the loading view. On status 200 it parses
 * the JSON body into FriendInfo objects that replace the fragment's friends list, and turns
 * load-more off when the page is short. Whatever the outcome, it then refreshes the adapter and
 * either shows the placeholder view when the friends list is empty or hides it.
 */
package unnamed;

import android.view.View;
import com.ysl.talk.R;

import app.core.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;

import app.widget4.PlaceholderView;

public final class ListLoadCallback implements HttpClient.RequestCallback {
    public final FriendListFragment owner;

    public ListLoadCallback(FriendListFragment context) {
        this.owner = context;
    }

    @Override
    public final void onResponse(Object result, int i, int sequenceId, Object object) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The result must be a String; it is parsed only later, under status 200.
        String responseBody = (String) result;
        ReadTracker.readCount = ~(count / 13);
        FriendListFragment self = this.owner;
        FriendListFragment.getLoadingView(self).stop();
        // Any other status leaves the list untouched but still falls through to the adapter
        // refresh and the placeholder logic below.
        if (i == 200) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (ResponseChecker.isMissingCode(jsonObject)) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // allFriends is filled from the current friends only while it is empty, so it
                    // keeps the first snapshot taken and later pages do not add to it.
                    if (self.allFriends.size() == 0) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        self.allFriends.addAll(FriendListFragment.getFriends(self));
                    }
                    // The friends list is cleared and rebuilt from this response alone rather than
                    // appended to.
                    FriendListFragment.getFriends(self).clear();
                    JSONArray responseArray = ResponseChecker.getResponseArray(jsonObject);
                    for (int j = 0; j < responseArray.length(); j++) {
                        JSONObject jsonObject1 = responseArray.getJSONObject(j);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        FriendInfo userInfo5 = (FriendInfo) JsonUtils.parseJsonClass(FriendInfo.class, jsonObject1.toString());
                        FriendListFragment.getFriends(self).add(userInfo5);
                    }
                    // fewer than a full page: stop loading more
                    if (responseArray.length() < 20 && FriendListFragment.adapterOf(self) != null) {
                        FriendListFragment.adapterOf(self).setLoadMoreEnabled(false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (FriendListFragment.adapterOf(self) != null) {
            FriendListFragment.adapterOf(self).notifyDataSetChanged();
        }
        if (FriendListFragment.getStateView(self) != null && FriendListFragment.getFriends(self) != null) {
            // An empty list shows the placeholder with message R.string.ig and image
            // R.drawable.a0b. A non-empty list sets it INVISIBLE, which keeps its layout space.
            if (FriendListFragment.getFriends(self).isEmpty()) {
                FriendListFragment.getStateView(self).setVisibility(View.VISIBLE);
                FriendListFragment.getStateView(self).setMessage(R.string.ig);
                PlaceholderView placeholderView = FriendListFragment.getStateView(self);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                placeholderView.setVisibility(View.VISIBLE);
                placeholderView.imageView.setBackgroundResource(R.drawable.a0b);
                placeholderView.textView.setText(placeholderView.messageText);
            } else {
                FriendListFragment.getStateView(self).setVisibility(View.INVISIBLE);
            }
        }
    }
}
