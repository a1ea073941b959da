/*
 * Shows a vertical list of rooms, filled by one moment.recomV3 request from offset 0. The adapter
 * is created empty and attached before the request, so the list stays blank until the response
 * arrives. onSuccess then scans the returned items for those flagged as voice sweetheart and hands
 * their lists to the adapter. Nothing is shown if the response carries no data or no items.
 */
package app.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.HashMap;

import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.MomentPage;
import unnamed.RoomListAdapter2;
import unnamed.SongRoomInfo;

/**
 * The voice sweethearts, opened by "See all" on the moment feed's recommend card: the users of the recommend feed's
 * (moment.recomV3) sweetheart item (is_vioce_sweetheart 1), in the card's rows; a row opens the user's room.
 */
public class SweetheartActivity extends BaseActivity {
    public RoomListAdapter2 adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sweethearts);
        setToolbarMenu(R.string.sweethearts_title);
        RecyclerView list = (RecyclerView) findViewById(R.id.sweethearts_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoomListAdapter2();
        list.setAdapter(adapter);
        HashMap<String, Object> params = ApiParams.buildActionParams("moment.recomV3");
        // Only the first page is asked for; no later request reads further offsets.
        params.put("start", 0);
        HttpClient.request(params, new ResponseParser<ApiResponse<MomentPage>>() {
            @Override
            public void onSuccess(ApiResponse<MomentPage> response, int code, int requestCode, Object tag) {
                // A missing page or item list leaves the list empty, with no error shown.
                if (response.data == null || response.data.getItems() == null) {
                    return;
                }
                for (SongRoomInfo item : response.data.getItems()) {
                    // Every item flagged 1 is passed in turn, so with more than one match the
                    // adapter receives the last match's list last.
                    if (item.getVoiceSweetheart() == 1) {
                        adapter.setData(item.getList());
                    }
                }
            }
        });
    }
}
