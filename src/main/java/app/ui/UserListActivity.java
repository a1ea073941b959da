/*
 * Lists users in a FollowListAdapter and keeps their follow state in step with StorageRepository.
 * While the screen is started it listens for event type 3103, which marks a matching user as
 * followed and stores that. On pause it writes every listed user's follow flag back, on the
 * DownloadExecutors executor. loadUserInfo sends the batch user-info request, whose reply goes to
 * UserInfoCallback.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.CacheManager;
import unnamed.DownloadExecutors;
import unnamed.EventBus;
import unnamed.StorageRepository;
import unnamed.FollowListAdapter;
import unnamed.NoticeInfo;
import unnamed.ReportRunnable;
import unnamed.ToolbarHelper;

import app.widget4.PlaceholderView;

public class UserListActivity extends BaseActivity implements EventBus.EventSubscriber {
    public static final int ZERO_INDEX = 0;
    public RecyclerView recyclerView;
    public FollowListAdapter userAdapter;
    public PlaceholderView toolbar5;

    @Override
    public final void onCreate(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(bundle);
        setContentView(R.layout.cj);
        ToolbarHelper.setup(getToolbar(), this, R.string.a4l, clickListener);
        this.recyclerView = (RecyclerView) findViewById(R.id.afa);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.userAdapter=new FollowListAdapter(this);
        this.recyclerView.setAdapter(this.userAdapter);
        this.toolbar5= (PlaceholderView) findViewById(R.id.a7w);
        this.toolbar5.setMessage(R.string.a5c);
    }

    @Override
    public final void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPause();
        // This work runs on the executor, after super.onPause has returned.
        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Copies the adapter items into a new list first, so the loop walks a snapshot
                // rather than the adapter's own list, which may change meanwhile.
                ArrayList arrayList = new ArrayList();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                arrayList.addAll(UserListActivity.this.userAdapter.getItems());
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    NoticeInfo noticeInfo = (NoticeInfo) it.next();
                    if (noticeInfo != null) {
                        RcApplication.getInstance();
                        // Stores 1 for followed and 0 otherwise, keyed by uid; null entries are
                        // skipped.
                        StorageRepository.getInstance().saveFollow(noticeInfo.uid, noticeInfo.followed ? 1 : 0);
                    }
                }
            }
        });
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.track(this);
        DownloadExecutors.getInstance().execute(new ReportRunnable(this));
        // The screen is registered for type 3103 only while it is started; onStop removes it.
        EventBus.getInstance().register(this, 3103);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The subscriber is unregistered in onStop, matching the registration in onStart.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int targetUid;
        try {
            if (event.type == 3103) {
                CacheManager.clear();
                // A null data value fails unboxing here; the catch below handles that like any
                // other exception.
                targetUid = (Integer) event.data;
                // A uid of 0 or an already consumed event leaves the list unchanged.
                if (targetUid == 0 || event.isConsumed()) {
                    return;
                }
                if (event.success) {
                    // Only the first item with the matching uid is updated, and the loop stops
                    // there; the adapter is refreshed even when no item matched. An event without
                    // success changes nothing.
                    for (int i = 0; i < this.userAdapter.getItemCount(); i++) {
                        NoticeInfo item = this.userAdapter.getItem(i);
                        if (item != null && targetUid == item.uid) {
                            item.followed=true;
                            RcApplication.getInstance();
                            StorageRepository.getInstance().saveFollow(item.uid, item.followed ? 1 : 0);
                            break;
                        }
                    }
                    this.userAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static; sends no request when str is null or empty. The request carries the current
     * session's uid and token with the action name and touid.
     */
    public static void loadUserInfo(UserListActivity activity, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!TextUtils.isEmpty(str)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", RcApplication.getInstance().getUid());
            map.put("token", RcApplication.getInstance().getToken());
            map.put("action", "user.batchGetUserinfoV2");
            map.put("touid", str);
            HttpClient.requestApi(map, new UserInfoCallback(activity));
        }
    }
}
