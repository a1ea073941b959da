/*
 * Lets the user pick a friend to share a ChatRoom, SongInfo or WebParams payload with, showing a
 * paged friend list that a nickname search can replace. onCreate builds the views and reads the
 * payloads from the intent, then onStart and onLoadMore call fetchFriends, which merges pages into
 * results. searchFriends swaps results for the search hits after copying the current list into
 * allFriends, and clearing the input makes onTextChanged copy it back. A row tap in onItemClick
 * sends the payload through the first branch whose fields are set.
 */
package app.share;

import unnamed.UrlConfig;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.BaseActivity;

import app.ui2.EmptyStateView;
import app.widget4.SafeLinearLayoutManager;
import app.ui2.LoadingView;

import unnamed.ChatRoom;
import app.core.HttpClient;
import unnamed.FriendListAdapter;
import unnamed.ShareContract;
import unnamed.ShareHelper;
import unnamed.IMManager;
import unnamed.Logger;
import unnamed.MediaRecord;
import unnamed.KeyboardUtils;
import unnamed.ResponseChecker;
import unnamed.ResourceHelper;
import unnamed.SongInfo;
import unnamed.TaskStore;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;
import unnamed.UserInfo3;
import unnamed.WebParams;
import unnamed.RoomShareDialog;

public class ShareTargetActivity extends BaseActivity implements FriendListAdapter.Listener, TextWatcher, View.OnClickListener, ShareContract {
    public Button clearButton;
    public RoomShareDialog roomShareDialog;
    public FriendListAdapter resultAdapter;
    public EmptyStateView emptyView;
    /**
     * The list the adapter was built on, so it is cleared and refilled in place and never
     * replaced; each change must be followed by notifyDataSetChanged.
     */
    public ArrayList<UserInfo3> results;
    public LoadingView loadingView;
    /**
     * Holds the friend list saved by the first successful search and stays non-empty until the
     * input is cleared; onStart and onTextChanged both test it.
     */
    public ArrayList<UserInfo3> allFriends;
    public EditText searchInput;
    public RecyclerView resultList;
    /**
     * Payload fields read from the intent in onCreate; any of them may be null, and onItemClick
     * tests them in a fixed order.
     */
    public ChatRoom room;
    public WebParams webShare;
    public ShareHelper shareHelper;
    public SongInfo song;

    /**
     * Offset of the first page, which fetchFriends treats as a full reload; it is also passed as a
     * plain zero to shareHelper.share and insertOrUpdate.
     */
    public static final int INITIAL_START = 0;

    /**
     * Must run after setContentView, or findViewById returns null, and before onStart calls
     * fetchFriends, which needs loadingView, resultAdapter and results.
     */
    private void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.loadingView = (LoadingView) findViewById(R.id.a1a);
        this.searchInput = (EditText) findViewById(R.id.ab2);
        this.searchInput.setHint(ResourceHelper.getInstance().getString(R.string.a6j));
        this.clearButton = (Button) findViewById(R.id.j0);
        this.resultList = (RecyclerView) findViewById(R.id.lz);
        this.resultList.setHasFixedSize(true);
        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(this);
        this.resultList.setLayoutManager(layoutManager);
        this.emptyView = (EmptyStateView) findViewById(R.id.lv);
        this.emptyView.setText2(ResourceHelper.getInstance().getString(R.string.share_retry));
        // Tapping the empty view retries: it hides itself, shows the spinner and reloads the first
        // page.
        this.emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                emptyView.setVisibility(View.INVISIBLE);
                loadingView.show();
                fetchFriends(INITIAL_START);
            }
        });
        this.allFriends = new ArrayList<>();
        this.results = new ArrayList<>();
        this.resultAdapter = new FriendListAdapter(this.results);
        this.resultAdapter.setItemListener(ShareTargetActivity.this);
        this.resultList.setAdapter(this.resultAdapter);
        // The activity receives onLoadMore, which asks for the next page at offset results.size().
        this.resultAdapter.setLoadMoreListener(this);
        // Only onTextChanged does work, reacting when the input becomes blank.
        this.searchInput.addTextChangedListener(this);
        this.clearButton.setOnClickListener(this);
        this.searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The listener returns false, so the key is not consumed. The search runs on key
                // down only.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (loadingView != null)
                        loadingView.show();

                    searchFriends();
                }

                return false;
            }
        });
    }

    /**
     * Posts user.getFriendList at offset start and merges the reply into results: start 0 replaces
     * the list, any other start appends. A bad HTTP code or a parse error yields an empty page,
     * which on a first-page load still empties results.
     */
    private void fetchFriends(final int start) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        String url = UrlConfig.indexUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", AppRuntime.getInstance().getUid());
        params.put("token", AppRuntime.getInstance().getToken());
        params.put("start", start);
        params.put("action", "user.getFriendList");
        HttpClient.request(url, "user.getFriendList", HttpClient.HttpMethod.POST, params, new HttpClient.RequestCallback() {
            public void handleResponse(int code, String body, int requestType, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                loadingView.hide();
                ArrayList<UserInfo3> friendList = new ArrayList<>();
                if (code == 200) {
                    try {
                        JSONObject response = new JSONObject(body);
                        if (ResponseChecker.isSuccess(response)) {
                            JSONArray userList = ResponseChecker.getDataArray(response);
                            for (int i = 0; i < userList.length(); i++) {
                                UserInfo3 audience = UserInfo3.fromJson(userList.getJSONObject(i));
                                friendList.add(audience);
                            }

                            // An empty page turns load more off and a non-empty one keeps it on,
                            // so paging stops only after a request that returns nothing. On
                            // failure hasMore is left as it was.
                            if (friendList.size() == 0)
                                resultAdapter.setHasMore(false);
                            else
                                resultAdapter.setHasMore(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Clearing here rather than before the request keeps the old rows on screen until
                // the reply arrives.
                if (start == INITIAL_START)
                    results.clear();

                results.addAll(friendList);
                resultAdapter.notifyDataSetChanged();
                if (results.isEmpty())
                    emptyView.showWithIcon(0, R.string.share_no_friends);
                else
                    emptyView.hide();

            }

            @Override
            public void onResponse(Object body, int code, int seqId, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The body is cast to String before it is handed to handleResponse.
                handleResponse(code, (String) body, seqId, tag);
            }
        }, 0, null);
    }

    /**
     * Posts search.friendSearch with the trimmed input as nick and replaces the shown rows with
     * the hits.
     */
    private void searchFriends() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A blank query does nothing beyond hiding the loading indicator.
        String searchWord = searchInput.getText().toString().trim();
        if (searchWord.length() == 0) {
            loadingView.hide();
            return;
        }

        // The clear button appears once a search starts and is hidden again by onTextChanged when
        // the input turns blank.
        clearButton.setVisibility(View.VISIBLE);
        String url = UrlConfig.indexUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", AppRuntime.getInstance().getUid());
        params.put("token", AppRuntime.getInstance().getToken());
        params.put("nick", searchWord);
        params.put("action", "search.friendSearch");
        HttpClient.request(url, "search.friendSearch", HttpClient.HttpMethod.POST, params, new HttpClient.RequestCallback() {
            public void handleResponse(int code, String body, int requestType, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                loadingView.hide();
                if (code == 200) {
                    int i;
                    JSONArray audienceList;
                    try {

                        JSONObject response = new JSONObject(body);
                        if (ResponseChecker.isSuccess(response)) {
                            // Saves the list only when nothing is saved yet, so a second search
                            // keeps the first saved friend list rather than saving the earlier
                            // hits.
                            if (allFriends.size() == 0)
                                allFriends.addAll(results);

                            // results is cleared only on success, so a failed search leaves the
                            // previous rows visible.
                            results.clear();
                            audienceList = ResponseChecker.getDataArray(response);
                            for (i = 0; i < audienceList.length(); i++) {
                                UserInfo3 audience = UserInfo3.fromJson(audienceList.getJSONObject(i));
                                results.add(audience);
                            }

                            // Search results have no further page, so load more stays off while
                            // they are shown.
                            resultAdapter.setHasMore(false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                resultAdapter.notifyDataSetChanged();
                if (results.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setTextResource(R.string.hv);
                    emptyView.showBlank();
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onResponse(Object body, int code, int requestType, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                handleResponse(code, (String) body, requestType, tag);
            }
        }, 0, null);
    }

    /**
     * position indexes results, so while a search is shown it picks from the search hits. When no
     * payload branch matches, the tap does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        UserInfo3 audience = results.get(position);
        // roomShareDialog is created in onCreate, so this branch in practice depends on whether a
        // room came with the intent.
        if (roomShareDialog != null && room != null) {
            Logger.info("BBKKAS", "分享房间");
            roomShareDialog.shareTo(audience, room);
            roomShareDialog.show(getSupportFragmentManager(), "shareRoomDialog");
        } else if (song != null && shareHelper != null) {
            Logger.info("BBKKAS", "分享动态");
            shareHelper.share(getWindow().getDecorView(), 17, INITIAL_START, INITIAL_START, audience, song);
        } else if (webShare != null) {
            // Sends the web payload as a custom message to the friend's uid.
            IMManager.getInstance().sendCustomObjectMessage(webShare, audience.getUidAsInt(), new V2TIMSendCallback() {
                public void onSent(V2TIMMessage v2TIMMessage) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Stores a record with the friend's uid, the current time and the share text.
                    // A uid of 0 skips the store write but still shows the toast and closes the
                    // activity.
                    MediaRecord conversation = new MediaRecord();
                    conversation.uid = audience.getUidAsInt();
                    conversation.timestamp = System.currentTimeMillis();
                    conversation.content = ShareTargetActivity.this.webShare.shareText;
                    if (conversation.uid != 0)
                        TaskStore.getOrCreateInstance(AppRuntime.getInstance()).insertOrUpdate(conversation, INITIAL_START);

                    ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.a87));
                    finish();
                }

                @Override
                public void onError(int i, String s) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // On failure only a toast is shown and the activity stays open, so the user
                    // can tap again.
                    ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.a7z));
                }

                @Override
                public void onProgress(int i) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }

                @Override
                public void onSuccess(Object o) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Routes onSuccess to onSent, so the record, toast and finish run for either
                    // callback.
                    onSent((V2TIMMessage) o);
                }
            });
        }

    }

    @Override
    public void onLoadMore() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // For example, with 20 rows shown the next request uses start 20 and its rows are appended
        // after them.
        int offset = results != null ? results.size() : 0;
        fetchFriends(offset);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Clearing the input restores the friend list saved by a search, if any, and then empties
        // allFriends, so the next search will save the list again.
        if (charSequence.toString().trim().length() == 0) {
            clearButton.setVisibility(View.INVISIBLE);
            resultAdapter.setKeyword(null);
            if (!allFriends.isEmpty()) {
                results.clear();
                results.addAll(allFriends);
                // Search had turned load more off, so it is turned back on with the restored list.
                resultAdapter.setHasMore(true);
                resultAdapter.notifyDataSetChanged();
                allFriends.clear();
            }
            if (results.isEmpty())
                emptyView.showWithIcon(0, R.string.share_no_friends);
            else
                emptyView.hide();

            // The hint is set back here and emptied while text is present, so it never shows
            // behind typed text.
            searchInput.setHint(ResourceHelper.getInstance().getString(R.string.a6j));
        } else {
            searchInput.setHint("");
        }

    }

    @Override
    public void onClick(View v) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Emptying the text triggers onTextChanged, which hides this button and restores the saved
        // friend list.
        if (v.getId() == R.id.j0)
            searchInput.setText("");

    }

    /**
     * initViews needs the content view, and the payload fields and helpers are set here, before
     * onStart fetches and before any row tap reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cs);
        this.initViews();
        // A missing extra leaves the field null, which turns off its branch in onItemClick.
        this.room = (ChatRoom) this.getIntent().getSerializableExtra("extra_room");
        this.song = (SongInfo) this.getIntent().getParcelableExtra("extra_song");
        this.webShare = (WebParams) getIntent().getSerializableExtra("extra_web");
        TitleBarHelper.setLeftButtonRes(getTitleBar(), this, R.string.share_title, leftAction);
        this.shareHelper = new ShareHelper(this);
        this.roomShareDialog = new RoomShareDialog();
    }

    @Override
    public void onDestroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDestroy();
        if (this.roomShareDialog != null)
            this.roomShareDialog = null;

    }

    @Override
    public void onStart() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onStart();
        if (allFriends != null && !allFriends.isEmpty())
            return;

        // The spinner is shown only when the list is empty; otherwise the existing rows stay
        // visible while the first page reloads.
        if (results == null || results.size() == 0)
            if (loadingView != null)
                loadingView.show();

        // Runs on every onStart unless search results are on screen, and reloads the first page.
        fetchFriends(INITIAL_START);
    }

    @Override
    public void onStop() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onStop();
        if (loadingView != null)
            loadingView.hide();

        // Hides the soft keyboard so it does not stay open over the next screen.
        KeyboardUtils.hide(this.searchInput);
    }

}
