/*
 * Handles the HTTP reply for one page of apply items. On a 200 status with a successful body it
 * parses the data array, keeps the items whose status is 0, moves the fragment's page counter
 * forward and gives the kept items to the fragment's adapter. The page field and adapter belong to
 * the fragment, so this callback changes state that the fragment also reads.
 */
package app.ui;

import java.util.ArrayList;

import app.core.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;

import unnamed.JsonUtils;
import unnamed.ResponseChecker;
import unnamed.ApplyItem;

public final class ApplyListCallback implements HttpClient.RequestCallback {
    public final UserListActivity2 fragment;

    public ApplyListCallback(UserListActivity2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object data, int statusCode, int subCode, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String result = (String) data;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int marker = UserListActivity2.marker;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Any non-200 status returns before parsing, so neither the page counter nor the adapter
        // changes.
        if (statusCode != 200) return;

        try {
            JSONObject obj = new JSONObject(result);
            boolean success = ResponseChecker.isSuccess(obj);

            // A body that ResponseChecker does not accept is dropped the same way, with the page
            // counter unchanged.
            if (!success) {
                return;
            }

            JSONArray jsonArray = ResponseChecker.getDataArray(obj);
            ArrayList<ApplyItem> users = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                String jstr = jsonArray.get(i).toString();

                // Each element is turned back into a JSON string and then parsed into an
                // ApplyItem, using the type token from UserListActivity2.ApplyItemType.
                ApplyItem user = (ApplyItem) JsonUtils.parseJsonType(jstr, new UserListActivity2.ApplyItemType().type);

                // Only status 0 passes. For example, statuses 0, 1, 0 keep the first and third
                // items.
                boolean matched = false;
                if (user.getStatus() == 0)
                    matched = true;

                if (matched) {
                    users.add(user);
                }
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The page number advances only with a page read, so a failed or rejected one is asked
            // for again. Items are appended even when none matched, so an empty list is possible.
            fragment.page++;
            fragment.adapter.addItems(users);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
