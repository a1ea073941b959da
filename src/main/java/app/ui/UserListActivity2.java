/*
 * Lists users from locally stored records and keeps their follow state in step with storage.
 * onStart loads the records queried with code 3 on a background executor and marks them read. It
 * flags each non-null entry as followed, requests user details in batches of up to 20 ids and
 * passes the list to showList; it also subscribes to event 3103. A 3103 event reporting success
 * for a listed uid marks that entry followed and stores it. onPause writes every entry's followed
 * flag back to storage, and onStop ends the subscription.
 */
package app.ui;

import unnamed.CacheManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui2.EmptyStateView;

import unnamed.EventBus3;
import unnamed.DownloadExecutors;
import unnamed.NoticeInfo;
import unnamed.StorageRepository;
import app.core.HttpClient;
import unnamed.ThreadUtils;
import unnamed.TitleBarHelper;
import unnamed.FollowListAdapter;
import unnamed.ApplyItem;
import unnamed.Dialog3;

// 用户列表页面：读取本地记录并分批拉取用户信息
public class UserListActivity2 extends BaseActivity implements EventBus3.Listener {
    public RecyclerView recyclerView;
    public FollowListAdapter adapter;
    public EmptyStateView emptyView;
    public static int marker;
    public static final int DEFAULT_MODE = 0;
    /** The next page of apply requests to load. */
    public int page;

    public static final class ApplyItemType {
        /**
         * The anonymous TypeToken subclass keeps the full ApplyItem type available at runtime for
         * Gson.
         */
        public final Type type = new TypeToken<ApplyItem>() {}.getType();
    }

    /** The page's dialog: built, then titled and given its buttons, then shown. */
    public static final class LayoutHolder extends Dialog3 {
        public LayoutHolder(UserListActivity2 activity) {
            super(activity);
        }

        /**
         * Builds the dialog's views through initViews.
         */
        public final void init() {
            initViews();
        }
    }

    /**
     * Static helpers like this one let other classes reach the activity's private methods and
     * fields.
     */
    public static void requestUserInfo(UserListActivity2 activity, String uids) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        activity.loadUserInfo(uids);
    }

    public static void postList(UserListActivity2 activity, List<NoticeInfo> items) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        activity.showList(items);
    }

    public static EmptyStateView getEmptyView(UserListActivity2 activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return activity.emptyView;
    }

    // 批量查询用户信息，uids 为逗号分隔的用户 id
    private void loadUserInfo(String uids) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null or empty id list sends no request.
        if (TextUtils.isEmpty(uids)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The request carries the current user's uid and token, the action name, and the
        // comma-joined target ids in touid; the response goes to UserInfoCallback.
        params.put("uid", AppRuntime.getInstance().getUid());
        params.put("token", AppRuntime.getInstance().getToken());
        params.put("action", "user.batchGetUserinfoV2");
        params.put("touid", uids);
        HttpClient.post(params, new UserInfoCallback(this));
    }

    private void loadFollowers() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.showLoading(this);
        DownloadExecutors.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                List<NoticeInfo> list;
                ArrayList<Integer> uids;
                int size;
                try {
                    // Reads the stored records, marks them read and posts event -210; if any of
                    // these steps throws, the task ends here and no list is shown.
                    list = StorageRepository.getInstance(AppRuntime.getInstance()).query(3);
                    StorageRepository.getInstance(AppRuntime.getInstance()).markRead(3);
                    EventBus3.getInstance().post(new EventBus3.Event(-210));
                    uids = new ArrayList<>();
                    for (NoticeInfo entry : list) {
                        if (entry != null) {
                            // Each non-null entry is shown as followed; null entries stay in the
                            // list but add no id.
                            entry.followed = true;
                            uids.add(Integer.valueOf(entry.uid));
                        }
                    }
                    size = uids.size();
                } catch (Exception e) {
                    return;
                }
                try {
                    if (size > 0) {
                        // 每 20 个用户 id 请求一次
                        StringBuilder builder = new StringBuilder();
                        // A batch is sent each time 20 ids have built up, just before the 21st is
                        // appended, and the rest go after the loop; 45 ids give requests of 20, 20
                        // and 5.
                        for (int i = 0; i < uids.size(); i++) {
                            if (i % 20 == 0 && builder.length() > 0) {
                                loadUserInfo(builder.toString());
                                builder.setLength(0);
                            }
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(uids.get(i));
                        }
                        if (builder.length() > 0) {
                            loadUserInfo(builder.toString());
                        }
                    }
                    // The list is shown right away; the user info requests answer later through
                    // their own callback.
                    showList(list);
                } catch (Exception e) {
                }
            }
        });
    }

    private void showList(List<NoticeInfo> items) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // showList is called from the background task in loadFollowers, so the adapter and empty
        // view are changed inside the runnable given to ThreadUtils.postOrRun.
        ThreadUtils.postOrRun(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                try {
                    CacheManager.hideLoading();
                    adapter.setItems(items);
                    // The empty state depends on the adapter's count after setItems, not on the
                    // size of items.
                    if (adapter.getDataCount() > 0) {
                        emptyView.hide();
                    } else {
                        emptyView.showEmpty();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public static FollowListAdapter getAdapter(UserListActivity2 activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc);
        TitleBarHelper.setTitleRes(W0(), this, R.string.xp, f);
        recyclerView = (RecyclerView) findViewById(R.id.aad);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowListAdapter(this);
        recyclerView.setAdapter(adapter);
        emptyView = (EmptyStateView) findViewById(R.id.a4f);
        // Only the views are set up here; data loads in onStart, so the list reloads each time the
        // page becomes visible again.
        emptyView.setEmptyText(R.string.followers_empty);
    }

    @Override
    public void onPause() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onPause();
        // 将列表中的关注状态写回本地
        DownloadExecutors.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                ArrayList<NoticeInfo> items = new ArrayList<>();
                // Copies the adapter's items first so the background loop walks its own list; each
                // non-null entry stores followed as 1 or 0 under its uid.
                items.addAll(adapter.getItems());
                for (NoticeInfo entry : items) {
                    if (entry != null) {
                        StorageRepository.getInstance(AppRuntime.getInstance()).updateFollowed(entry.uid, entry.followed ? 1 : 0);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onStart();
        loadFollowers();
        // Registered in onStart and removed in onStop, so 3103 events are received only while the
        // page is visible.
        EventBus3.getInstance().register(this, 3103);
    }

    @Override
    public void onStop() {
        EventBus3.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    public void onEvent(EventBus3.Event event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            // Only event 3103 is handled; its data must be an Integer uid, otherwise the cast
            // throws and the catch below logs it.
            if (event.id == 3103) {
                CacheManager.hideLoading();
                int uid = (Integer) event.data;
                // A zero uid, a consumed event or a failed action changes nothing beyond hiding
                // the indicator. Otherwise the first entry with that uid is marked followed and
                // stored as 1, and the whole list is redrawn even if no entry matched.
                if (uid != 0 && !event.isConsumed() && event.success) {
                    for (int i = 0; i < adapter.getDataCount(); i++) {
                        NoticeInfo entry = adapter.getItem(i);
                        if (entry != null && uid == entry.uid) {
                            entry.followed = true;
                            StorageRepository.getInstance(AppRuntime.getInstance()).updateFollowed(entry.uid, entry.followed ? 1 : 0);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
