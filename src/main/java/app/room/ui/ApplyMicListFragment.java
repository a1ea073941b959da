/*
 * Shows the current room's mic applications in a list and lets the user act on each entry.
 * onViewCreated wires the button, placeholder, list and adapter, and reads the room id from
 * RadioRoomPresenter. onVisibleChanged then fetches only while the adapter is empty, so later
 * visibility changes do not refetch. The request callback replaces the adapter's items with the
 * parsed "list" array and shows or hides the placeholder. An item action opens a profile and
 * reloads the list 500 ms later.
 */
package app.room.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.widget4.PlaceholderView;
import app.widget4.SafeLinearLayoutManager;

import com.ysl.talk.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.radio.RadioRoomPresenter;

import unnamed.ApiParams;
import unnamed.ApplyMicAdapter;
import unnamed.ApplyMicItem;
import unnamed.BaseFragment3;
import unnamed.ListFragmentListener;
import unnamed.JsonUtils;
import unnamed.PackedMath;
import unnamed.ResponseChecker;
import unnamed.ToastUtil;
import unnamed.UrlConfig;

public class ApplyMicListFragment extends BaseFragment3 implements View.OnClickListener, ListFragmentListener {

    /**
     * Placeholder shown when a fetched list has no items and hidden otherwise. It is assigned in
     * onViewCreated.
     */
    public PlaceholderView emptyView;
    public RecyclerView recyclerView;

    /**
     * Created in onViewCreated. onVisibleChanged and the request callback use it without a null
     * check, so they expect the view to exist already.
     */
    public ApplyMicAdapter adapter;

    @Override
    public void onLoadStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * Zero means no room is known, and loadApplyMicList then returns without sending a request.
     */
    public long roomId;

    @Override
    public void onVisibleChanged(boolean isVisible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!isVisible) return;
        // Once items exist, becoming visible again does not reload. Reloads after that point come
        // only from the delayed call in onItemAction.
        if (adapter.getDataCount() < 1)
            loadApplyMicList();
    }

    public void loadApplyMicList() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (roomId == 0) return;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String url = UrlConfig.indexUrl;
        // The request carries the action name plus the room id as "rid".
        HashMap<String, Object> params = ApiParams.buildActionParams("room.getApplyMicList");
        params.put("rid", roomId);
        HttpClient.request(url, params, new HttpClient.RequestCallback() {
            @Override
            public void onResponse(Object o, int i, int i1, Object o1) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String res = (String) o;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Only HTTP 200 is parsed; any other status shows the error toast. A 200 reply
                // that fails ResponseChecker.isSuccess, or a JSON error, leaves the current items
                // and the placeholder as they were.
                if (i == 200) {
                    try {
                        JSONObject json = new JSONObject(res);
                        if (ResponseChecker.isSuccess(json)) {
                            json = ResponseChecker.getResponseData(json);
                            // getJSONArray throws JSONException when "list" is absent, and the
                            // catch below handles that.
                            List<ApplyMicItem> items = (List<ApplyMicItem>) JsonUtils.parseJsonType(json.getJSONArray("list").toString(), new BulletinListTypeToken().getType());
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            adapter.setItems(items);
                            // The placeholder follows the count after replacement. For example, an
                            // empty "list" gives a count of 0, so the placeholder is shown over
                            // the emptied list.
                            if (adapter.getDataCount() > 0) {
                                emptyView.hide();
                            } else {
                                emptyView.show(R.drawable.a0e, R.string.a5p);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(getContext(), RcApplication.getStringRes(R.string.a5n));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (v.getId()) {
            // The only handled id is the header button, which opens the profile for the logged-in
            // uid.
            case R.id.arx:
                PackedMath.openProfile(RcApplication.getInstance().getUid(), -1, 0, 0);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.gl, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        TextView actionButton = view.findViewById(R.id.arx);

        // The button's label is set here, and its clicks are routed to onClick.
        actionButton.setText(RcApplication.getStringRes(R.string.a7f));
        actionButton.setOnClickListener(this);
        emptyView = view.findViewById(R.id.a7r);
        recyclerView = view.findViewById(R.id.aa5);
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(view.getContext()));
        adapter = new ApplyMicAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemActionListener(this);
        // Read once per view creation. If the presenter's room changes later, this fragment keeps
        // using the old id.
        roomId = RadioRoomPresenter.getInstance().getRoomInfo().getId();
    }

    @Override
    public void onItemAction(int actionId, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (actionId) {
            case R.id.tvAction:
                try {
                    ApplyMicItem item = adapter.getItem(position);
                    // targetId is cast to int, so only its low 32 bits reach openProfile.
                    PackedMath.openProfile((int) item.targetId, item.type, 0, 0);
                    // Any exception thrown while reading the item or opening the profile is caught
                    // below. In that case no reload is scheduled.
                    getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            loadApplyMicList();
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
