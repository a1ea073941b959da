/*
 * Runs a friend search by nickname when Enter is pressed down in a search box, for a
 * FriendListFragment or a FriendListActivity depending on which constructor was used. Both paths
 * trim the input, ignore it when empty, start a loading view, show the clear button and POST uid,
 * token, nick and the search.friendSearch action to UrlConfig.indexUrl. The fragment path hands
 * the response to ListLoadCallback. The activity path parses the response itself and swaps the
 * activity's filtered friend list for the results.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.ysl.talk.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.im.UserInfo2;
import app.ui.FriendListActivity;

/**
 * 键盘搜索监听器，监听回车键，搜索输入的内容
 */
public final class SearchKeyListener implements View.OnKeyListener {

    public final FriendListFragment searchFragment;
    /**
     * Each constructor sets one field and leaves the other null; onKey picks the path by whether
     * activity is set.
     */
    public final FriendListActivity activity;

    public SearchKeyListener(FriendListFragment searchFragment) {
        this.searchFragment = searchFragment;
        this.activity = null;
    }

    public SearchKeyListener(FriendListActivity activity) {
        this.searchFragment = null;
        this.activity = activity;
    }

    // 监听键盘的回车键
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only ACTION_DOWN triggers a search, so the matching key-up does not search again.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && activity != null) {
            searchFriends();
        } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // searchFragment is non-null here, because activity is null on this path.
            String content = searchFragment.searchInput.getText().toString().trim();
            if (content.length() != 0) {
                if (FriendListFragment.getLoadingView(searchFragment) != null) {
                    FriendListFragment.getLoadingView(searchFragment).start();
                }
                searchFragment.clearButton.setVisibility(View.VISIBLE);
                HashMap<String, Object> params = new HashMap<>();
                params.put("uid", RcApplication.getInstance().getUid());
                params.put("token", RcApplication.getInstance().getToken());
                params.put("nick", content);
                params.put("action", "search.friendSearch");
                HttpClient.request(UrlConfig.indexUrl, "search.friendSearch", HttpClient.HttpMethod.POST, params, new ListLoadCallback(searchFragment), 0, null);
            }
        }
        // Returns false even after searching, so the key event still reaches the view's default
        // handling.
        return false;
    }

    /**
     * The same search for the share picker: the shown friends are kept in allFriends (restored
     * when the box is emptied) and replaced by the matches, the word marked in each row.
     */
    public void searchFriends() {
        final String content = activity.searchInput.getText().toString().trim();
        if (content.length() == 0) {
            return;
        }
        // The loader is stopped on every response, including non-200 ones, before anything else.
        activity.loader.start();
        activity.clearButton.setVisibility(View.VISIBLE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", RcApplication.getInstance().getUid());
        params.put("token", RcApplication.getInstance().getToken());
        params.put("nick", content);
        params.put("action", "search.friendSearch");
        HttpClient.request(UrlConfig.indexUrl, "search.friendSearch", HttpClient.HttpMethod.POST, params, new HttpClient.RequestCallback() {
            @Override
            public void onResponse(Object response, int code, int requestId, Object tag) {
                activity.loader.stop();
                if (code != 200) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject((String) response);
                    // The filtered list is replaced only when ResponseChecker.isMissingCode
                    // returns true; otherwise the response is dropped with the list unchanged.
                    if (!ResponseChecker.isMissingCode(json)) {
                        return;
                    }
                    // allFriends is filled only on the first search, from the list shown then, so
                    // later searches never overwrite it with earlier results.
                    if (activity.allFriends.isEmpty()) {
                        activity.allFriends.addAll(activity.filteredFriends);
                    }
                    // Cleared only after the backup above, so the shown list is not lost.
                    activity.filteredFriends.clear();
                    JSONArray users = ResponseChecker.getResponseArray(json);
                    for (int i = 0; i < users.length(); i++) {
                        activity.filteredFriends.add(UserInfo2.fromJson(users.getJSONObject(i)));
                    }
                    // Search results are a single page, so load-more is turned off for them.
                    activity.friendAdapter.setHasMore(false);
                    activity.friendAdapter.setHighlight(content);
                    // An empty result shows the empty view with a message; any match hides it.
                    if (activity.filteredFriends.isEmpty()) {
                        activity.emptyView.show(0, R.string.a5g);
                    } else {
                        activity.emptyView.hide();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0, null);
    }
}
