/*
 * Shows conversation rows (ChatMessageInfo) in a RecyclerView and keeps them current from three
 * kinds of input: a reload from ConversationStore on every resume, incoming IM messages that
 * update or prepend rows, and event-bus events that flip a row's blacklist flag. LoadTask and
 * onMessagesReceived write the shared items list under a lock on MessageListFragment.class, and
 * the adapter is built over that same list. After a reload, blank or stale nick and avatar data is
 * filled from UserCache and then requested from the server in batches; updateUserInfo copies the
 * replies back onto matching rows on the RecyclerView's queue. A long press opens a menu to report
 * a user, block or unblock them, or delete the conversation.
 */
package unnamed;

import com.lxj.xpopup.core.FullScreenDialog;
import okhttp3.Response;
import com.google.gson.stream.JsonReader;

import com.google.gson.reflect.TypeToken;

import app.core.HttpClient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.ysl.talk.R;

import app.runtime.AppRuntime;

import app.ui.WebViewActivity;

import app.ui2.EmptyStateView;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import app.bottle.StringUtils;
import app.im.UserInfo2;
import app.moment2.MessageListFragment;

/**
 * Acts as its own event-bus, IM and adapter click listener. The adapter listeners are wired in
 * initViews. The event-bus and IM registrations made in onCreateView are undone in onDestroyView.
 */
public class ConversationFragment extends BaseFragment3
        implements EventBus3.EventListener,
        IMManager.MessageListener,
        RecyclerAdapter.OnItemClickListener,
        RecyclerAdapter.OnItemLongClickListener {

    /**
     * Holds ChatMessageInfo rows despite the raw type, so every read casts. The same instance is
     * passed to ConversationAdapter. Bulk replacement, in-place row updates and inserts all lock
     * on MessageListFragment.class.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * These view references are set in initViews, which runs from onViewCreated. Callbacks that
     * touch them expect that to have happened.
     */
    public RecyclerView recyclerView;

    public EmptyStateView emptyView;
    public ConversationAdapter adapter;

    /**
     * Optional receiver of row taps. While it is null, taps do nothing.
     */
    public ConversationListener listener;
    /**
     * Block confirmation dialog, created on first use in showAddToBlackList and reused after that.
     */
    public TipDialog dialog;

    /**
     * The long-press menu currently shown, if any. A new long press or onDestroyView dismisses it
     * and clears the field, so at most one menu is tracked.
     */
    public FullScreenDialog popup;


    /**
     * Set through setListener. It receives the row that was tapped.
     */
    public interface ConversationListener {
        void onConversationClick(ChatMessageInfo mediaRecord);
    }

    /**
     * Posts one batch profile request for a comma-separated list of user ids, together with the
     * current uid and token, and passes any returned list to updateUserInfo. Failures are ignored,
     * so rows keep their current nick and avatar until a later call succeeds. loadMissingUserInfo
     * calls it with up to 20 ids, and onMessagesReceived calls it with a single id.
     */
    private void requestUserInfo(String uids) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", AppRuntime.getInstance().getUid());
        hashMap.put("token", AppRuntime.getInstance().getToken());
        hashMap.put("action", "user.batchGetUserinfoV2");
        hashMap.put("touid", uids);
        HttpClient.post(hashMap, new GameCallback<ApiResponse<List<ChatMessageInfo>>>() {
            // A failed request is neither retried nor reported.
            @Override
            public void onFailure(int code, String msg, int requestId, Object extra) {

            }

            @Override
            public void onResponse(int code, ApiResponse<List<ChatMessageInfo>> apiResult, int requestId, Object extra) {
                // A failed response reaches this point with whatever data the parser found, which
                // may be none; updateUserInfo iterates it, so a null list is skipped.
                List<ChatMessageInfo> list = apiResult.data;
                if (list != null) {
                    updateUserInfo(list);
                }
            }

            @Override
            public ApiResponse<List<ChatMessageInfo>> parseResponse(Response response) throws Throwable {
                // Reads the body stream directly into ApiResponse. The TypeToken keeps the generic
                // List<ChatMessageInfo> element type available to Gson.
                ApiResponse<List<ChatMessageInfo>> apiResult = (ApiResponse) JsonUtils.getGson().fromJson(new JsonReader(response.body().charStream()), new TypeToken<ApiResponse<List<ChatMessageInfo>>>() {
                }.getType());
                // Only a successful response has its list walked. Any other response is returned
                // as parsed and reaches onResponse unchanged.
                if (apiResult.isSuccess()) {
                    List<ChatMessageInfo> list = apiResult.data;
                    if (list != null) {
                        // touches every element, so a wrongly typed entry fails here
                        for (ChatMessageInfo mediaRecord : list) {
                        }
                    }
                }
                // The response is closed only after the reader has been consumed by Gson.
                response.close();
                return apiResult;
            }
        });
    }

    /**
     * Looks up the empty-state view and the list, then builds the adapter over the shared items
     * list with this fragment as both click and long-click handler. It must run before onResume
     * posts its delayed load, because that load uses recyclerView, adapter and emptyView.
     */
    private void initViews() {
        this.emptyView = (EmptyStateView) getView().findViewById(R.id.ki);
        this.recyclerView = (RecyclerView) getView().findViewById(R.id.yp);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new ConversationAdapter(getActivity(), items);
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnItemLongClickListener(this);
        this.recyclerView.setAdapter(this.adapter);
        ((RelativeLayout.LayoutParams) getView().findViewById(R.id.kj).getLayoutParams()).topMargin = DimenUtils.dpToPx(44.0f);
    }

    @Override
    public void onDataReady() {
    }

    /**
     * Reloads rows from ConversationStore, swaps them into the fragment's list, and then refreshes
     * the UI on the main thread. It holds the fragment only weakly, so a queued task does not keep
     * it alive. The result is dropped when the fragment is gone or detached, or when its activity
     * is finishing.
     */
    public static class LoadTask implements Runnable {

        private final WeakReference<ConversationFragment> weakFragment;

        public LoadTask(ConversationFragment fragment) {
            this.weakFragment = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            // The store is queried before the checks below. A fragment that goes away during the
            // read only causes the result to be discarded.
            List<ChatMessageInfo> records = ConversationStore.getOrCreateInstance(AppRuntime.getInstance()).getListByType(2);
            final ConversationFragment fragment = weakFragment.get();
            // A cleared weak reference means the fragment was already collected, so there is
            // nothing to update.
            if (fragment == null) return;
            if (!fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            // Clear and refill happen under the same class lock that onMessagesReceived holds
            // while editing rows, so a message update cannot land between the two steps.
            synchronized (MessageListFragment.class) {
                fragment.items.clear();
                fragment.items.addAll(records);
            }
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter refresh, profile fill-in and empty-state toggle run on the UI
                    // thread after the swap. loadMissingUserInfo then hands its own scan to
                    // BackgroundRunner.
                    fragment.adapter.refreshData();
                    fragment.loadMissingUserInfo();
                    if (fragment.items.size() == 0) {
                        fragment.emptyView.showWithIcon(R.drawable.a3_, R.string.yd);
                    } else {
                        fragment.emptyView.hide();
                    }
                }
            });
        }
    }

    /**
     * Scans the adapter's rows through BackgroundRunner and collects user ids whose profile is
     * due. An id qualifies if it is not 10000, 10001 or 10002, is not already collected, and its
     * row was never updated or was last updated more than 60000 ms ago. For such rows, a blank
     * nick or avatar is first filled from UserCache. All collected ids are then requested from the
     * server in groups of 20.
     */
    private void loadMissingUserInfo() {
        BackgroundRunner.execute(new Runnable() {
            @Override
            public void run() {
                List<Integer> missingList = new ArrayList<>();
                int index;
                try {
                    // bails out while the list has no linear layout manager
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // The scan always starts at row 0, not at the first visible position.
                    index = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The size is read again on each pass, so rows removed during the scan end the
                // loop early instead of running past the end.
                for (; index < adapter.getItems().size() && adapter.getItems().size() > index; index++) {
                    ChatMessageInfo mediaRecord;
                    // A failed read, for example when the list shrank between the size check and
                    // get, stops the whole scan and sends no request at all.
                    try {
                        mediaRecord = (ChatMessageInfo) adapter.getItems().get(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (mediaRecord != null) {
                        int uid = mediaRecord.userId;
                        if (uid != 10000 && uid != 10001 && uid != 10002 && !missingList.contains(uid)) {
                            // Example: a row updated 30000 ms ago is skipped, while a row updated
                            // 90000 ms ago, or never (updateTime 0), is queued.
                            if (mediaRecord.updateTime == 0 || System.currentTimeMillis() - mediaRecord.updateTime > 60000) {
                                if (TextUtils.isEmpty(mediaRecord.nick) || TextUtils.isEmpty(mediaRecord.avatar)) {
                                    // Cached values fill only the empty fields. The id is added to
                                    // the request list below whether or not the cache had an
                                    // entry.
                                    UserInfo2 userInfo = UserCache.getInstance().getUserInfo(mediaRecord.userId, null, null, false, false);
                                    if (userInfo != null && TextUtils.isEmpty(mediaRecord.nick)) {
                                        mediaRecord.nick = userInfo.nick;
                                    }
                                    if (userInfo != null && TextUtils.isEmpty(mediaRecord.avatar)) {
                                        mediaRecord.avatar = userInfo.avatar;
                                    }
                                }
                                missingList.add(mediaRecord.userId);
                            }
                        }
                    }
                }
                if (missingList.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    // Example with 45 ids: at i = 20 the first 20 are sent, at i = 40 the next 20
                    // are sent, and the last 5 go out after the loop. At i = 0 the builder is
                    // still empty, so no empty request is sent.
                    for (int i = 0; i < missingList.size(); i++) {
                        if (i % 20 == 0 && builder.length() > 0) {
                            requestUserInfo(builder.toString());
                            builder.setLength(0);
                        }
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(missingList.get(i));
                    }
                    if (builder.length() > 0) {
                        requestUserInfo(builder.toString());
                    }
                }
            }
        });
    }

    private void startLoad() {
        BackgroundRunner.execute(new LoadTask(this));
    }

    /**
     * Applies server profile data on the RecyclerView's message queue. Each returned record is
     * matched to a row, that row's display fields are overwritten, and updateTime is set to now.
     * The new updateTime keeps loadMissingUserInfo from queuing that user again for the next 60
     * seconds.
     */
    private void updateUserInfo(List<ChatMessageInfo> mediaRecordList) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mediaRecordList.size(); i++) {
                    ChatMessageInfo mediaRecord = mediaRecordList.get(i);
                    // The server result is matched to an existing row with indexOf, so it depends
                    // on how ChatMessageInfo defines equality. Rows that are not found are skipped.
                    int indexOf = adapter.getItems().indexOf(mediaRecord);
                    // The index must also be below the adapter's data count before the row is
                    // read.
                    if (indexOf < 0 || adapter.getDataCount() <= indexOf) {
                        continue;
                    }
                    ChatMessageInfo current = (ChatMessageInfo) adapter.getItems().get(indexOf);
                    if (current != null) {
                        current.nick = mediaRecord.nick;
                        current.avatar = mediaRecord.avatar;
                        current.medal = mediaRecord.medal;
                        current.level = mediaRecord.level;
                        current.remarkName = mediaRecord.remarkName;
                        current.remarkAvatar = mediaRecord.remarkAvatar;
                        current.updateTime = System.currentTimeMillis();
                        current.extra = mediaRecord.extra;
                    }
                }
                // One full notify covers the whole reply rather than one notify per row.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setListener(ConversationListener conversationListener) {
        this.listener = conversationListener;
    }

    /**
     * Looks the row up in items by adapter position, so it relies on the adapter showing items in
     * the same order as the list.
     */
    @Override
    public void onItemClick(RecyclerAdapter baseRecyclerAdapter, View view, int position) {
        ChatMessageInfo mediaRecord = (ChatMessageInfo) items.get(position);
        ConversationListener conversationListener = this.listener;
        if (conversationListener != null) {
            conversationListener.onConversationClick(mediaRecord);
        }
    }

    /**
     * Builds and shows the action menu for a row. Rows with msgType 2000 or 2456, and the row for
     * user 10000, get no menu, but the press is still reported as handled. The last constructor
     * argument of each item, 0 to 3, matches the codes the click handler branches on.
     */
    @Override
    public boolean onItemLongClick(RecyclerAdapter baseRecyclerAdapter, View view, final int position) {
        // Any menu still open from an earlier press is closed first.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        final ChatMessageInfo mediaRecord = (ChatMessageInfo) items.get(position);
        if (mediaRecord.msgType == 2000 || mediaRecord.userId == 10000 || mediaRecord.msgType == 2456) {
            return true;
        }
        final ArrayList<ActionDialog.Item> actions = new ArrayList<>();
        actions.add(new ActionDialog.Item(AppRuntime.getStringById(R.string.message_menu_report), false, 0, 0));
        // The label for item 1 follows the current blacklist flag, matching the branch the handler
        // takes for that item.
        if (mediaRecord.isBlack) {
            actions.add(new ActionDialog.Item(AppRuntime.getStringById(R.string.a__), false, 0, 1));
        } else {
            actions.add(new ActionDialog.Item(AppRuntime.getStringById(R.string.a_7), false, 0, 1));
        }
        actions.add(new ActionDialog.Item(AppRuntime.getStringById(R.string.l0), false, 0, 2));
        actions.add(new ActionDialog.Item(AppRuntime.getStringById(R.string.hi), false, 0, 3));
        popup = ActionDialog.create(getContext(), actions, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int itemPosition, long id) {
                if (popup != null) {
                    popup.dismiss();
                }
                // Dispatch on the item id: 0 reports the user, 1 toggles the blacklist, and 2
                // deletes the conversation. Any other id only dismisses the menu and returns.
                int action = (int) id;
                if (action != 0) {
                    if (action != 1) {
                        if (action != 2) {
                            return;
                        }
                        // Removes the IM SDK conversation whose id is built from the "c2c_%s"
                        // pattern and the user id. Both callbacks are empty, so the local removal
                        // below runs whether or not this succeeds.
                        V2TIMManager.getConversationManager().deleteConversation(StringUtils.format("c2c_%s", StringUtils.appendAll(new StringBuilder(), mediaRecord.userId, "")), new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                        // Resets a per-pair setting whose key is the own uid, then addInfoCard,
                        // then the peer id. For example, own uid 5 and peer 123 give
                        // "5addInfoCard123".
                        Settings2.getInstance().putInt(AppRuntime.getInstance().getUid() + "addInfoCard" + mediaRecord.userId, 0);
                        // The stored record is passed to deleteAsync, while the in-memory row is
                        // removed right away so the list changes at once.
                        ConversationStore.getOrCreateInstance(AppRuntime.getInstance()).deleteAsync(mediaRecord.userId);
                        items.remove(mediaRecord);
                        adapter.refreshData();
                        // The empty state follows the adapter's list after the removal.
                        if (adapter.getItems().size() == 0) {
                            emptyView.showWithIcon(R.drawable.a3_, R.string.yd);
                            return;
                        } else {
                            emptyView.hide();
                            return;
                        }
                    }
                    // Unblocking is applied directly, while blocking first asks for confirmation.
                    if (mediaRecord.isBlack) {
                        UserRelationManager.getInstance().delBlackList(mediaRecord.userId);
                        return;
                    } else {
                        showAddToBlackList(mediaRecord.userId);
                        return;
                    }
                }
                // Reporting requires a positive user id. The id is appended directly to
                // UrlConfig.reportUrl, followed by &source=2, and the page opens in
                // WebViewActivity.
                if (mediaRecord.userId > 0) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("actionbar_title", R.string.message_menu_report);
                    intent.putExtra("base_webview_url", UrlConfig.reportUrl + mediaRecord.userId + "&source=2");
                    startActivity(intent);
                }
            }
        });
        this.popup.show();
        return true;
    }

    /**
     * Shows the block confirmation for uid. The title, message and cancel button are set only when
     * the dialog is first created.
     */
    public void showAddToBlackList(final int uid) {
        if (this.dialog == null) {
            this.dialog = new TipDialog(getActivity());
            this.dialog.setTitle(AppRuntime.getStringById(R.string.kn));
            this.dialog.setMessage(AppRuntime.getStringById(R.string.eh));
            this.dialog.setNegativeButton(AppRuntime.getStringById(R.string.hi), new OnSelectionListener() {
                @Override
                public void onSelected(Dialog3 baseDialog, int which) {
                    baseDialog.cancel();
                }
            });
        }
        // The confirm listener is replaced on every call, so it captures the uid of the row just
        // pressed rather than the uid from the first call.
        this.dialog.setPositiveButton(AppRuntime.getStringById(R.string.zf), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 baseDialog, int which) {
                UserRelationManager.getInstance().addToBlackList(uid);
            }
        });
        dialog.show();
    }

    /**
     * Registers for event types 3301, 3302 and -210 and for IM messages before inflating the
     * layout. onEvent acts only on 3301 and 3302. Both registrations are removed in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        EventBus3.getInstance().subscribe(this, 3301, 3302, -210);
        IMManager.getInstance().addListener(this);
        return layoutInflater.inflate(R.layout.fm, viewGroup, false);
    }

    /**
     * Also dismisses an open action menu so it does not outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus3.getInstance().unsubscribe(this);
        IMManager.getInstance().removeListener(this);
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * Reloads on every resume. startLoad runs 200 ms later from the RecyclerView's message queue
     * rather than inside onResume itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoad();
            }
        }, 200L);
    }

    /**
     * initViews runs here because it calls getView(), which returns the inflated view only once
     * onCreateView has returned.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews();
    }

    @Override
    public void onMessageRevoked(String msgId) {
    }

    /**
     * Folds a batch of incoming IM messages into the list. For each message it derives a peer user
     * id and a preview text from the message type. It then updates the first row with that id
     * (time, body, unread count) or builds a new row, and new rows are prepended. After the batch
     * it refreshes the adapter and requests the profile stored in lastUid.
     */
    @Override
    public void onMessagesReceived(List<V2TIMMessage> list, boolean flag) {
        String text;
        // The batch is handled only when the fragment is resumed or getUserVisibleHint() returns
        // false. Otherwise nothing in this method changes.
        if (isResumed() || !getUserVisibleHint()) {
            Iterator<V2TIMMessage> it = list.iterator();
            // uid whose profile is refreshed after the batch
            int lastUid = 0;
            while (it.hasNext()) {
                V2TIMMessage message = it.next();
                // mediaRecord is reset for each message, so only a row built from this message can
                // be prepended.
                ChatMessageInfo mediaRecord = null;
                try {
                    V2TIMCustomElem customElem = message.getCustomElem();
                    if (customElem != null) {
                        // Custom messages carry their type in the JSON description. Most types
                        // carry their payload as UTF-8 JSON in the data bytes, while type 500
                        // reads its text from the description itself.
                        JSONObject description = new JSONObject(message.getCustomElem().getDescription());
                        // Each case searches for the first row whose userId matches and updates it
                        // in place, or builds a new row that the code after the switch prepends.
                        switch (description.getInt("type")) {
                            // Type 500 goes to the row for id 10000 and does not touch lastUid. A
                            // batch ending with it therefore still requests the previous message's
                            // peer.
                            case 500: {
                                String content = description.getString("text");
                                Iterator<ChatMessageInfo> iterator = items.listIterator();
                                boolean isFound = false;
                                synchronized (MessageListFragment.class) {
                                    while (true) {
                                        if (iterator.hasNext()) {
                                            ChatMessageInfo existing = iterator.next();
                                            if (existing.userId == 10000) {
                                                existing.time = message.getTimestamp();
                                                existing.unreadNum++;
                                                existing.body = content;
                                                isFound = true;
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                                if (!isFound) {
                                    mediaRecord = new ChatMessageInfo();
                                    mediaRecord.time = message.getTimestamp();
                                    mediaRecord.userId = 10000;
                                    mediaRecord.unreadNum++;
                                    mediaRecord.body = content;
                                }
                                break;
                            }
                            // Type 1600 is filed under the touid from the payload, not under the
                            // sender.
                            case 1600: {
                                JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                                int toUid = data.getInt("touid");
                                lastUid = toUid;
                                String content = data.getString("text");
                                Iterator<ChatMessageInfo> iterator = items.listIterator();
                                synchronized (MessageListFragment.class) {
                                    while (true) {
                                        if (iterator.hasNext()) {
                                            ChatMessageInfo existing = iterator.next();
                                            if (existing.userId == toUid) {
                                                existing.time = message.getTimestamp();
                                                existing.unreadNum++;
                                                existing.body = content;
                                                break;
                                            }
                                        } else {
                                            mediaRecord = new ChatMessageInfo();
                                            mediaRecord.time = message.getTimestamp();
                                            mediaRecord.userId = toUid;

                                            mediaRecord.unreadNum++;
                                            mediaRecord.body = content;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            // Type 602 is filed under id 10000 and uses the msg_content field as
                            // its body.
                            case 602: {
                                JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                                lastUid = 10000;
                                String content = data.getString("msg_content");
                                Iterator<ChatMessageInfo> iterator = items.listIterator();
                                synchronized (MessageListFragment.class) {
                                    while (true) {
                                        if (iterator.hasNext()) {
                                            ChatMessageInfo existing = iterator.next();
                                            if (existing.userId == 10000) {
                                                existing.time = message.getTimestamp();
                                                existing.userId = 10000;
                                                existing.unreadNum++;
                                                existing.body = content;
                                                break;
                                            }
                                        } else {
                                            mediaRecord = new ChatMessageInfo();
                                            mediaRecord.time = message.getTimestamp();
                                            mediaRecord.userId = 10000;
                                            mediaRecord.unreadNum++;
                                            mediaRecord.body = content;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            // Type 603 is filed under the sender. Its body is a fixed resource
                            // text, msgType becomes 4000 and flag becomes 1.
                            case 603: {
                                String giftText = AppRuntime.getStringById(R.string.conversation_gift);
                                // Integer.valueOf throws NumberFormatException for a non-numeric
                                // sender. The catch below turns that into a skipped message.
                                int senderUid = Integer.valueOf(message.getSender());
                                lastUid = senderUid;
                                boolean isFound = false;
                                Iterator<ChatMessageInfo> iterator = items.listIterator();
                                synchronized (MessageListFragment.class) {
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            break;
                                        }
                                        ChatMessageInfo existing = iterator.next();
                                        if (existing.userId == senderUid) {
                                            existing.time = message.getTimestamp();
                                            existing.userId = senderUid;

                                            // An existing row takes its unread count from the
                                            // store's count for type 4000 instead of adding one,
                                            // while a new row starts at 1.
                                            existing.unreadNum = ConversationStore.getOrCreateInstance(AppRuntime.getInstance()).countByType(4000);
                                            existing.flag = 1;
                                            existing.body = giftText;
                                            existing.msgType = 4000;
                                            isFound = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isFound) {
                                    ChatMessageInfo giftRecord = new ChatMessageInfo();
                                    giftRecord.time = message.getTimestamp();
                                    giftRecord.userId = senderUid;
                                    giftRecord.unreadNum++;
                                    giftRecord.flag = 1;
                                    giftRecord.msgType = 4000;
                                    giftRecord.body = giftText;
                                    mediaRecord = giftRecord;
                                    break;
                                }
                                break;
                            }
                            // Type 700 uses shareText for both updated and new rows, with a
                            // resource text in its place when shareText is empty.
                            case 700: {
                                String shareText = new JSONObject(new String(message.getCustomElem().getData(), "utf-8")).getString("shareText");
                                int senderUid = Integer.valueOf(message.getSender());
                                lastUid = senderUid;
                                Iterator<ChatMessageInfo> iterator = items.listIterator();
                                synchronized (MessageListFragment.class) {
                                    while (true) {
                                        if (iterator.hasNext()) {
                                            ChatMessageInfo existing = iterator.next();
                                            if (existing.userId == senderUid) {
                                                existing.time = message.getTimestamp();
                                                existing.userId = senderUid;
                                                existing.unreadNum++;
                                                existing.body = TextUtils.isEmpty(shareText) ? AppRuntime.getStringById(R.string.a81) : shareText;
                                                break;
                                            }
                                        } else {
                                            mediaRecord = new ChatMessageInfo();
                                            mediaRecord.time = message.getTimestamp();
                                            mediaRecord.userId = senderUid;
                                            mediaRecord.unreadNum++;
                                            if (TextUtils.isEmpty(shareText)) {
                                                shareText = AppRuntime.getStringById(R.string.a81);
                                            }

                                            mediaRecord.body = shareText;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            // Type 1200 reads fromUid with optInt, so a missing field gives 0. In
                            // that case no row is touched and lastUid becomes 0, which suppresses
                            // the profile request unless a later message sets lastUid again.
                            case 1200: {
                                JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                                int fromUid = data.optInt("fromUid");
                                lastUid = fromUid;
                                String content = data.optString("msg");
                                if (fromUid != 0) {
                                    Iterator<ChatMessageInfo> iterator = items.listIterator();
                                    synchronized (MessageListFragment.class) {
                                        while (true) {
                                            if (iterator.hasNext()) {
                                                ChatMessageInfo existing = iterator.next();
                                                if (existing.userId == fromUid) {
                                                    existing.time = message.getTimestamp();
                                                    existing.unreadNum++;
                                                    existing.body = content;
                                                    break;
                                                }
                                            } else {
                                                mediaRecord = new ChatMessageInfo();
                                                mediaRecord.time = message.getTimestamp();
                                                mediaRecord.userId = fromUid;
                                                mediaRecord.unreadNum++;
                                                mediaRecord.body = content;
                                                break;
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                            // Type 1500 parses the data with Gson and files it under the message's
                            // user id as converted by StringUtils.toUid.
                            case 1500: {
                                CustomMessageData customMessage = (CustomMessageData) JsonUtils.getGson().fromJson(new String(message.getCustomElem().getData(), Charset.forName("UTF-8")), new TypeToken<CustomMessageData>() {
                                }.getType());
                                int uid = StringUtils.toUid(message.getUserID());
                                lastUid = uid;
                                String content = customMessage.text;
                                Iterator<ChatMessageInfo> iterator = items.listIterator();
                                synchronized (MessageListFragment.class) {
                                    while (true) {
                                        if (iterator.hasNext()) {
                                            ChatMessageInfo existing = iterator.next();
                                            if (existing.userId == uid) {
                                                existing.time = message.getTimestamp();
                                                existing.unreadNum++;
                                                existing.body = content;
                                                break;
                                            }
                                        } else {
                                            mediaRecord = new ChatMessageInfo();
                                            mediaRecord.time = message.getTimestamp();
                                            mediaRecord.userId = uid;
                                            mediaRecord.unreadNum++;
                                            mediaRecord.body = content;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            // Type 201 picks the other party. If the current user is fromUid, the
                            // row belongs to toUid and the text depends on whether status is 0;
                            // otherwise the row belongs to fromUid. Name and value are formatted
                            // into the chosen string, and a null parse result skips the message.
                            case 201: {
                                NoticeData notice = JsonUtils.getGson().fromJson(new JSONObject(new String(message.getCustomElem().getData(), Charset.forName("UTF-8"))).toString(), NoticeData.class);
                                if (notice != null) {
                                    String content;
                                    if (notice.getFromUid() == AppRuntime.getInstance().getUid()) {
                                        lastUid = notice.getToUid();
                                        content = StringUtils.format(AppRuntime.getStringById(notice.getStatus() == 0 ? R.string.a7j : R.string.a7k), notice.getName(), notice.getValue());
                                    } else {
                                        lastUid = notice.getFromUid();
                                        content = StringUtils.format(AppRuntime.getStringById(R.string.a7i), notice.getName(), notice.getValue());
                                    }
                                    Iterator<ChatMessageInfo> iterator = items.listIterator();
                                    synchronized (MessageListFragment.class) {
                                        while (true) {
                                            if (iterator.hasNext()) {
                                                ChatMessageInfo existing = iterator.next();
                                                if (existing.userId == lastUid) {
                                                    existing.time = message.getTimestamp();
                                                    existing.userId = lastUid;
                                                    existing.unreadNum++;
                                                    existing.body = content;
                                                    break;
                                                }
                                            } else {
                                                mediaRecord = new ChatMessageInfo();
                                                mediaRecord.time = message.getTimestamp();
                                                mediaRecord.userId = lastUid;
                                                mediaRecord.unreadNum++;
                                                mediaRecord.body = content;
                                                break;
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                            // Unknown types change no row and add none.
                            default:
                                break;
                        }
                    } else {
                        // Messages without a custom element are keyed by the sender id parsed as
                        // an integer.
                        lastUid = Integer.valueOf(message.getSender());
                        // For id 10000, the message text becomes the preview. A resource text
                        // replaces an empty text only when a new row is created.
                        if (lastUid == 10000) {
                            String systemText = message.getTextElem().getText();
                            boolean isFound = false;
                            Iterator<ChatMessageInfo> iterator = items.listIterator();
                            synchronized (MessageListFragment.class) {
                                while (true) {
                                    if (iterator.hasNext()) {
                                        ChatMessageInfo existing = iterator.next();
                                        if (existing.userId == 10000) {
                                            existing.time = message.getTimestamp();
                                            existing.unreadNum++;
                                            existing.body = systemText;
                                            isFound = true;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            if (!isFound) {
                                ChatMessageInfo systemRecord = new ChatMessageInfo();
                                systemRecord.time = message.getTimestamp();
                                systemRecord.userId = lastUid;
                                systemRecord.unreadNum++;
                                if (TextUtils.isEmpty(systemText)) {
                                    systemText = AppRuntime.getStringById(R.string.a81);
                                }

                                systemRecord.body = systemText;
                                mediaRecord = systemRecord;
                            }
                        } else {
                            // For other senders the preview is the text, or a resource label when
                            // the message has an image or sound, or else an empty string.
                            if (message.getTextElem() != null) {
                                text = message.getTextElem().getText();
                            } else {
                                text = message.getImageElem() != null ? AppRuntime.getStringById(R.string.xi) : message.getSoundElem() != null ? AppRuntime.getStringById(R.string.a42) : "";
                            }
                            boolean isFound = false;
                            Iterator<ChatMessageInfo> iterator = items.listIterator();
                            synchronized (MessageListFragment.class) {
                                while (true) {
                                    if (iterator.hasNext()) {
                                        ChatMessageInfo existing = iterator.next();
                                        if (existing.userId == lastUid) {
                                            existing.time = message.getTimestamp();
                                            existing.unreadNum++;
                                            existing.body = text;
                                            isFound = true;

                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            if (!isFound) {
                                ChatMessageInfo chatRecord = new ChatMessageInfo();
                                chatRecord.userId = lastUid;
                                chatRecord.time = message.getTimestamp();
                                chatRecord.unreadNum++;
                                chatRecord.body = text;
                                mediaRecord = chatRecord;
                            }
                        }
                    }
                } catch (Exception e) {
                    // An error skips only this message and the loop moves on. lastUid keeps
                    // whatever the failed message had already set.
                    e.printStackTrace();
                }
                // New conversations go to the top of the list, so within one batch the last new
                // sender ends up first. The insert happens under the same lock the updates above use.
                if (mediaRecord != null) {
                    synchronized (MessageListFragment.class) {
                        items.add(0, mediaRecord);
                    }
                }
            }
            // One adapter refresh covers the whole batch.
            adapter.refreshData();
            // Only one profile is requested per batch, for the last id stored in lastUid. For
            // example, messages from 42 and then 57 request only 57.
            if (lastUid > 0) {
                requestUserInfo("" + lastUid);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }

    /**
     * For event types 3301 and 3302, the event data is read as an Integer user id, and the first
     * row with that id has its blacklist flag toggled. Other event types are ignored, and an id
     * with no row changes nothing.
     */
    @Override
    public void onEvent(final EventBus3.Event event) {
        int type = event.type;
        if (type == 3301 || type == 3302) {
            ThreadUtils.postOrRun(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < items.size(); i++) {
                        ChatMessageInfo mediaRecord = (ChatMessageInfo) items.get(i);
                        if (mediaRecord != null && mediaRecord.userId == ((Integer) event.data).intValue()) {
                            // Only the first matching row is flipped. The adapter is refreshed
                            // once and the scan stops there.
                            mediaRecord.isBlack = !mediaRecord.isBlack;
                            adapter.refreshData();
                            return;
                        }
                    }
                }
            });
        }
    }
}
