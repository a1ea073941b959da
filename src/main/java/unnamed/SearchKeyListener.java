package unnamed;

import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

/**
 * 键盘搜索监听器，监听回车键，搜索输入的内容
 */
public final class SearchKeyListener implements View.OnKeyListener {

    public final FriendListFragment searchFragment;

    public SearchKeyListener(FriendListFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    // 监听键盘的回车键
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns false in all cases, so the key event continues to other handlers.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (FriendListFragment.loadingViewOf(searchFragment) != null) {
                FriendListFragment.loadingViewOf(searchFragment).start();
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String content = searchFragment.searchInput.getText().toString().trim();
            // Input is trimmed; blank or whitespace-only text sends no request.
            if (content.length() != 0) {
                searchFragment.clearButton.setVisibility(View.VISIBLE);
                HashMap<String, Object> params = new HashMap<>();
                params.put("uid", RcApplication.getInstance().getUid());
                params.put("token", RcApplication.getInstance().getToken());
                params.put("nick", content);
                params.put("action", "search.friendSearch");
                HttpClient.request(UrlConfig.indexUrl, "search.friendSearch", HttpClient.HttpMethod.POST, params, new ListLoadCallback(searchFragment), 0, null);
            }
        }
        return false;
    }
}
