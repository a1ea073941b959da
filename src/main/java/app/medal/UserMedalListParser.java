/*
 * Parses the user's medal list with the base parser. On success it splits the medals into two
 * per-kind lists: type 5 under kind 2, every other type under kind 1. It also builds a
 * slot-to-medal map of worn medals. All three are posted to the owner. The callbacks only report
 * the outcome through userMedalListLoaded.
 */
package app.medal;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.core.ResponseParser;

import org.json.JSONException;

import unnamed.ApiResponse;
import okhttp3.Response;
import unnamed.MedalItem;

public final class UserMedalListParser extends ResponseParser<ApiResponse<List<MedalItem>>> {

    public final UserMedalViewModel owner;

    public UserMedalListParser(UserMedalViewModel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ApiResponse<List<MedalItem>> data, int status, int requestId, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only signals completion; the lists themselves were posted during parse.
        owner.userMedalListLoaded.setValue(true);
    }

    @Override
    public final void onFailure(int status, int requestId, Object extra, String error) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        owner.userMedalListLoaded.setValue(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ApiResponse<List<MedalItem>> parse(Response response) throws InterruptedException, JSONException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<List<MedalItem>> apiResponse = super.parse(response);
        // A null or failed response leaves all three LiveData values untouched.
        if (apiResponse != null && apiResponse.isSuccess()) {
            List<MedalItem> honor = owner.getUserMedalList(2).getValue();
            if (honor == null) {
                honor = new ArrayList<>();
            }
            List<MedalItem> badge = owner.getUserMedalList(1).getValue();
            if (badge == null) {
                badge = new ArrayList<>();
            }
            // Fresh list instances are filled here, so a reader holding the cached ones
            // never sees their contents change.
            honor = new ArrayList<>();
            badge = new ArrayList<>();
            // Medals worn in a slot, keyed by slot number
            SparseArray<MedalItem> adorned = new SparseArray<>();
            if (apiResponse != null) {
                List<MedalItem> items = apiResponse.data;
                if (items != null) {
                    for (MedalItem item : items) {
                        if (item.getType() == 5) {
                            honor.add(item);
                        } else {
                            badge.add(item);
                        }
                        // Only slots above 0 count as worn, and a later medal in the same slot
                        // replaces an earlier one. Example: [A type 5 slot 0, B type 3 slot 2, C
                        // type 1 slot 2] posts kind 2 [A], kind 1 [B, C] and slots {2:C}.
                        if (item.getSlot() > 0) {
                            adorned.put(item.getSlot(), item);
                        }
                    }
                }
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            owner.adornedMedals.postValue(adorned);
            owner.getUserMedalList(2).postValue(honor);
            owner.getUserMedalList(1).postValue(badge);
        }
        return apiResponse;
    }
}
