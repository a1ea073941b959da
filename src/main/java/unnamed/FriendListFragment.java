/*
 * Fragment that shows the user's friend list with paging and a search box. onActivityCreated binds
 * the views, creates the lists and attaches the adapter. Showing the fragment reloads the first
 * page, and the adapter's load-more callback requests the next one. Each response fills friendList
 * with every parsed entry and friends, the list handed to the adapter, with entries whose state is
 * not 1. The placeholder view is shown whenever friends is empty. The search box's clear button
 * and afterTextChanged restore the full list from allFriends.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.ui.PrivateChatActivity;
import app.widget4.AutoPlayer;
import app.widget4.PlaceholderView;
import app.widget4.SafeLinearLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListFragment extends BaseFragment3 implements FriendAdapter.ItemClickListener, TextWatcher, View.OnClickListener, LoadMoreListener {
    /**
     * Static accessors expose private-looking fields to the anonymous response callback, which
     * reaches the fragment only through FriendListFragment.this.
     */
    public static AutoPlayer getLoadingView(FriendListFragment fragment) { return loadingViewOf(fragment); }

    public static AutoPlayer loadingViewOf(FriendListFragment fragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragment.loadingView;
    }

    public static PlaceholderView getStateView(FriendListFragment fragment) { return stateViewOf(fragment); }

    public static ArrayList getFriends(FriendListFragment fragment) { return friendsOf(fragment); }

    public static PlaceholderView stateViewOf(FriendListFragment fragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragment.stateView;
    }

    public static ArrayList friendsOf(FriendListFragment fragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragment.friends;
    }

    public static FriendAdapter adapterOf(FriendListFragment fragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragment.adapter;
    }

    /**
     * start is the paging offset sent to the server; 0 means a fresh first page.
     */
    public final void loadFriendList(int start) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", RcApplication.getInstance().getUid());
        hashMap.put("token", RcApplication.getInstance().getToken());
        hashMap.put("start", Integer.valueOf(start));
        hashMap.put("action", "user.getFriendList");
        hashMap.put("get_cp", 1);
        HttpClient.sendRequest(UrlConfig.indexUrl, "user.getFriendList", HttpClient.HttpMethod.POST, hashMap, new HttpClient.RequestCallback() {

            @Override
            public final void onResponse(Object result, int code, int tag, Object extra) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String response = (String) result;
                ReadTracker.readCount = ~(count / 13);
                // The loader is stopped before any parsing, so it stops whether the request
                // succeeded, failed or returned bad JSON.
                if (FriendListFragment.loadingViewOf(FriendListFragment.this) != null) {
                    FriendListFragment.loadingViewOf(FriendListFragment.this).stop();
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Both lists are created if missing so the code below can add to them without null
                // checks.
                if (FriendListFragment.this.friendList == null) {
                    FriendListFragment friendListFragment = FriendListFragment.this;
                    ArrayList arrayList = new ArrayList();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    friendListFragment.friendList = arrayList;
                }
                if (FriendListFragment.friendsOf(FriendListFragment.this) == null) {
                    ArrayList arrayList = new ArrayList();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    FriendListFragment.this.friends = arrayList;
                }
                if (code == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (ResponseChecker.isSuccess(jsonObject)) {
                            // A first-page response replaces rather than appends: both lists are
                            // emptied before the new entries are added.
                            if (start == 0) {
                                FriendListFragment.friendsOf(FriendListFragment.this).clear();
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                FriendListFragment.this.friendList.clear();
                            }
                            JSONArray items = ResponseChecker.getDataArray(jsonObject);
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                FriendInfo friend = (FriendInfo) JsonUtils.parseJsonClass(FriendInfo.class, item.toString());
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                // Every entry goes into friendList, but only those with state
                                // other than 1 go into friends. Example: a first page of 20
                                // entries, 3 with state 1, leaves friendList at 20 and friends at
                                // 17.
                                FriendListFragment.this.friendList.add(friend);
                                if (friend.state != 1) {
                                    FriendListFragment.friendsOf(FriendListFragment.this).add(friend);
                                }
                            }
                            if (FriendListFragment.adapterOf(FriendListFragment.this) != null) {
                                FriendListFragment.adapterOf(FriendListFragment.this).notifyDataSetChanged();
                            }
                            if (FriendListFragment.adapterOf(FriendListFragment.this) != null) {
                                // Any non-empty page keeps load-more on, so paging ends only after
                                // one extra request returns an empty page.
                                if (items.length() == 0) {
                                    FriendListFragment.adapterOf(FriendListFragment.this).setHasMore(false);
                                } else {
                                    FriendListFragment.adapterOf(FriendListFragment.this).setHasMore(true);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs for every response, including non-200 codes, so the placeholder always
                // reflects the current friends list.
                if (FriendListFragment.stateViewOf(FriendListFragment.this) != null && FriendListFragment.friendsOf(FriendListFragment.this) != null) {
                    if (FriendListFragment.friendsOf(FriendListFragment.this).isEmpty()) {
                        FriendListFragment.stateViewOf(FriendListFragment.this).show(0, R.string.a5g);
                    } else {
                        FriendListFragment.stateViewOf(FriendListFragment.this).hide();
                    }
                }
            }
        }, 0, null);
    }

    @Override
    public final void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The offset is friendList's size, not friends', because friendList counts every entry the
        // server returned, including state 1 ones. In the example above, the next request starts
        // at 20, not 17.
        List<FriendInfo> list = this.friendList;
        loadFriendList(list != null ? list.size() : 0);
    }

    @Override
    public final void onRefresh() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Surrounding spaces are trimmed, so a query of only spaces counts as empty.
        String trim = editable.toString().trim();
        // Clearing the query restores the list saved in allFriends by a search, if any, and
        // allFriends is then emptied.
        if (trim.length() == 0) {
            this.clearButton.setVisibility(View.INVISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.adapter.keyword = null;
            if (!this.allFriends.isEmpty()) {
                this.friends.clear();
                this.friends.addAll(this.allFriends);
                this.adapter.notifyDataSetChanged();
            }
            this.allFriends.clear();
            if (this.stateView != null && this.friends != null) {
                if (this.friends.isEmpty()) {
                    this.stateView.show(0, R.string.a5g);
                } else {
                    this.stateView.hide();
                }
            }
            this.searchInput.setHint(RcApplication.getStringRes(R.string.aea));
        } else {
            this.searchInput.setHint("");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The loader is shown only when there is nothing on screen yet. The first page is reloaded
        // every time the fragment becomes visible.
        if (visible) {
            if (this.friends == null || this.friends.size() == 0) {
                AutoPlayer player = this.loadingView;
                if (player != null) {
                    player.start();
                }
            }
            loadFriendList(0);
            return;
        }
        // On hide the loader stops and the keyboard is dismissed from the search box.
        AutoPlayer autoPlayer = this.loadingView;
        if (autoPlayer != null) {
            autoPlayer.stop();
        }
        KeyboardUtils.hideKeyboard(this.searchInput);
    }

    @Override
    public final void onLazyInit() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The super call must come first; the view lookups below need getView() from onCreateView.
        super.onActivityCreated(bundle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        EditText editText = (EditText) getView().findViewById(R.id.ag7);
        this.searchInput = editText;
        editText.setHint(RcApplication.getStringRes(R.string.aea));
        this.searchInput.addTextChangedListener(this);
        this.searchInput.setOnKeyListener(new SearchKeyListener(this));
        Button button = (Button) getView().findViewById(R.id.ju);
        this.clearButton = button;
        button.setOnClickListener(this);
        this.clearButton.setVisibility(View.INVISIBLE);
        this.recyclerView = (RecyclerView) getView().findViewById(R.id.a0u);
        this.stateView = (PlaceholderView) getView().findViewById(R.id.ls);
        this.stateView.setOnClickListener(new JoinPanelClickListener(this));
        this.loadingView = (AutoPlayer) getView().findViewById(R.id.a4m);
        // Both lists exist before the adapter is built, so the adapter never receives null.
        this.allFriends = new ArrayList<>();
        this.friends = new ArrayList<>();
        FriendAdapter friendAdapter = new FriendAdapter(this.friends, this);
        this.adapter = friendAdapter;
        friendAdapter.setOnItemClickListener(this);
        // Load-more is enabled from the start, which drives onLoadMore as the user scrolls.
        this.adapter.setLoadMoreEnabled(true);
        SafeLinearLayoutManager safeLinearLayoutManager = new SafeLinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(safeLinearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Emptying the text triggers afterTextChanged with an empty query, which restores the
        // saved list and hides this button.
        this.searchInput.setText("");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container.
        return layoutInflater.inflate(R.layout.fg, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // The lists are cleared and nulled after super.onDestroy(). A response arriving later
        // recreates friends in its callback.
        AutoPlayer autoPlayer = this.loadingView;
        if (autoPlayer != null) {
            autoPlayer.stop();
            this.loadingView = null;
        }
        ArrayList<FriendInfo> arrayList = this.friends;
        if (arrayList != null) {
            arrayList.clear();
            this.friends = null;
        }
        ArrayList<FriendInfo> arrayList2 = this.allFriends;
        if (arrayList2 != null) {
            arrayList2.clear();
            this.allFriends = null;
        }
    }

    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onItemClick(int type, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Positions past the end of friends are ignored.
        if (position >= this.friends.size()) {
            return;
        }
        FriendInfo friend = this.friends.get(position);
        if (friend != null) {
            Intent intent = new Intent(getActivity(), PrivateChatActivity.class);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The friend's uid is passed as the opposite_uid extra to PrivateChatActivity.
            intent.putExtra("opposite_uid", friend.uid);
            startActivity(intent);
        }
    }

    /**
     * The list shown through the adapter: friends with state other than 1, or the current search
     * result.
     */
    public ArrayList<FriendInfo> friends;
    /**
     * Copy of friends saved by a search, restored and emptied when the query is cleared.
     */
    public ArrayList<FriendInfo> allFriends;
    public EditText searchInput;
    public Button clearButton;
    public RecyclerView recyclerView;
    public PlaceholderView stateView;
    public FriendAdapter adapter;
    /**
     * Every entry received so far, including state 1; its size is the next paging offset.
     */
    public List<FriendInfo> friendList;
    public AutoPlayer loadingView;
}
