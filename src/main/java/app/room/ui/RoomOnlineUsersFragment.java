/*
 * Lists the users online in the current room with paged loading. It also updates each row's follow
 * state when follow or unfollow events arrive. onViewCreated builds the adapter, hooks up
 * load-more and item actions, reads the room id and subscribes to event types 3103 and 3203;
 * onDestroyView unsubscribes. loadUsers(start) posts the room id and an offset. The callback
 * treats its third argument as that offset: it replaces the list at 0, appends otherwise, and
 * drops a reply whose offset no longer matches the adapter's count. The header button sends one
 * batch-subscribe request for eligible users. Row actions request a user's status or profile, or
 * open user info in the hosting room fragment.
 */
package app.room.ui;

import android.os.Bundle;
import bpb.RoomFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.radio.RadioRoomPresenter;
import unnamed.Logger4;
import app.widget4.SafeLinearLayoutManager;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountState;
import unnamed.ApiParams;
import unnamed.BaseFragment3;
import unnamed.BatchSubscribeCallback;
import unnamed.DialogManager;
import unnamed.EventBus;
import unnamed.JsonUtils;
import unnamed.ListFragmentListener;
import unnamed.LoadMoreListener;
import unnamed.OnlineUsersAdapter;
import unnamed.ResponseChecker;
import unnamed.RoomMember;
import unnamed.ToastUtil;
import unnamed.UrlConfig;
import unnamed.UserRelationManager;

public class RoomOnlineUsersFragment extends BaseFragment3 implements View.OnClickListener, ListFragmentListener, LoadMoreListener, EventBus.EventSubscriber {

    public TextView actionButton;

    public RecyclerView recyclerView;

    /**
     * Zero blocks every load in loadUsers.
     */
    public long roomId;
    public OnlineUsersAdapter adapter;

    @Override
    public void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The current row count is the next offset. For example, with 20 rows loaded, the next
        // page is requested with start=20.
        loadUsers(adapter.getDataCount());
    }

    @Override
    public void onLoadStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (event.type) {
            //关注
            case 3103:
                // The event data is the uid of the user whose follow state changed.
                int id = (int) event.data;
                // Cancelled events, a zero uid, an empty list and unsuccessful events all leave
                // the rows untouched.
                if (id == 0 || event.isCanceled()) return;
                List<RoomMember> items = adapter.getItems();
                if (items == null || items.isEmpty()) return;
                if (!event.success) return;
                // Only the first row with a matching uid is updated, and only that row is redrawn.
                for (int i = 0, size = items.size(); i < size; i++) {
                    RoomMember u = items.get(i);
                    if (u.getUid() == id) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        u.subscribed = "1";
                        u.relation = "1";
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            //取消关注
            case 3203:
                int id2 = (int) event.data;
                if (id2 == 0 || event.isCanceled()) return;
                List<RoomMember> items2 = adapter.getItems();
                if (items2 == null || items2.isEmpty()) return;
                if (!event.success) return;
                for (int i = 0, size = items2.size(); i < size; i++) {
                    RoomMember u = items2.get(i);
                    if (u.getUid() == id2) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The reverse of the 3103 case: both flags go back to "0".
                        u.subscribed = "0";
                        u.relation = "0";
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!isVisible) return;
        // The first page loads only when the list is empty, so showing the tab again keeps rows
        // that are already loaded.
        if (adapter.getDataCount() < 1) {
            ReportManager.noop();
            loadUsers(0);
        }
    }

    public void loadUsers(int start) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (roomId == 0) return;
        Logger4.logInfo("BIK", "loadUsers mRoomId=" + roomId + ",index=" + start);
        long id = roomId;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("room.getUserOnlineListV2");
        params.put("rid", id);
        params.put("start", start);
        // start is passed in the body params and also as the argument after the callback.
        HttpClient.request(UrlConfig.indexUrl, null, HttpClient.HttpMethod.POST, params, new HttpClient.RequestCallback() {
            @Override
            public void onResponse(Object o, int i, int i2, Object o1) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String res = (String) o;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Drops stale pages. For example, if a reply for offset 20 arrives while 30 rows
                // are present, it is ignored. A reply for offset 0 is always accepted and replaces
                // the list.
                if (adapter.getDataCount() != i2 && i2 != 0) {
                    return;
                }
                if (i == 200) {
                    try {
                        JSONObject json = new JSONObject(res);
                        if (ResponseChecker.isSuccess(json)) {
                            JSONObject data = ResponseChecker.getResponseData(json);
                            List<RoomMember> users = (List<RoomMember>) JsonUtils.parseJsonType(data.optString("users"), new ListTypeToken().getType());
                            // Paging stops only on an empty or null page. Any non-empty page,
                            // however short, keeps load-more enabled.
                            if (users == null || users.size() == 0) {
                                adapter.setHasMore(false);
                            } else {
                                adapter.setHasMore(true);
                            }
                            if (i2 == 0) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                adapter.setItems(users);
                            } else {
                                adapter.appendItems(users);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure shows the same error toast as a non-200 status.
                        ToastUtil.show(getContext(), RcApplication.getStringRes(R.string.a5n));
                    }
                } else {
                    ToastUtil.show(getContext(), RcApplication.getStringRes(R.string.a5n));
                }
            }
        }, start, null);
    }

    @Override
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (v.getId()) {
            case R.id.arx:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (adapter.getItems() == null || adapter.getItems().isEmpty()) return;
                // The rows are copied before the loop builds the id string from them.
                ArrayList<RoomMember> users = new ArrayList<>(adapter.getItems());
                StringBuffer buffer = new StringBuffer();
                for (int i = 0, size = users.size(); i < size; i++) {
                    RoomMember u = users.get(i);
                    // A user is skipped when their level is positive or their relation parses to a
                    // positive number. Only users with neither are sent.
                    if (u.getLevel() > 0 || StringUtils.parseIntOrZero(u.relation) > 0) continue;
                    // The ids are comma-separated. For example, eligible uids 5 and 9 give "5,9".
                    if (buffer.length() > 0) buffer.append(",");
                    buffer.append(u.getUid());
                }
                // If no user is eligible, no request is sent.
                if (buffer.length() > 0) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    HashMap<String, Object> params = ApiParams.buildActionParams("user.batchSubcribe");
                    params.put("ids", buffer.toString());
                    ReportManager.noop();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // BatchSubscribeCallback receives this fragment and handles the outcome.
                    HttpClient.send(UrlConfig.indexUrl, params, 0, new BatchSubscribeCallback(RoomOnlineUsersFragment.this));
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.gr, container, false);
    }

    @Override
    public void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (adapter != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
        // Pairs with the register call in onViewCreated, so follow events stop reaching this
        // adapter once its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.aa5);
        actionButton = view.findViewById(R.id.arx);
        actionButton.setOnClickListener(this);
        actionButton.setText(RcApplication.getStringRes(R.string.f6));
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(view.getContext()));
        adapter = new OnlineUsersAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.setItemActionListener(this);
        roomId = RadioRoomPresenter.getInstance().getRoomInfo().getId();
        // Subscribes to the two event types handled in onEvent.
        EventBus.getDefault().register(this, 3103, 3203);
    }

    @Override
    public void onItemAction(int actionId, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomMember user = adapter.getItem(position);
        // An action on a position with no item is ignored.
        if (user == null) return;
        switch (actionId) {
            case R.id.tvAction:
                // A relation of "1" or "2" requests the user's status. Any other value, including
                // null, requests the profile.
                if ("1".equals(user.relation) || "2".equals(user.relation)) {
                    UserRelationManager.getInstance().requestUserStatus(user.getUid());
                } else {
                    UserRelationManager.getInstance().requestUserProfile(user.getUid());
                    ReportManager.noop();
                }
                break;
            // Any other action id closes the type sheet. If a host exists, it is cast to
            // RoomFragment and receives an AccountState that has only the uid set.
            default:
                DialogManager.getInstance().dismissTypeSheet();
                if (DialogManager.getInstance().getHost() != null) {
                    AccountState accountState = new AccountState();
                    accountState.setUid(user.getUid());
                    RoomFragment roomFragment = (RoomFragment) DialogManager.getInstance().getHost();
                    roomFragment.getRoomFragment();
                    roomFragment.onUserInfo(accountState);
                }
                break;
        }
    }
}
