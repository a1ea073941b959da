/*
 * Parses the reply to a medal request whose JSON holds "response_status" and "response_data". When
 * "rescode" is 0, it rebuilds the owner's userMedals from the medals the owner keeps in
 * adornedMedals slots 1 to 3. The returned ApiResponse carries only a status, never data. The
 * success and failure callbacks report the outcome through the owner's one-shot
 * adornMedalListLoaded flag.
 */
package app.medal;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.core.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResponse;
import okhttp3.Response;
import unnamed.MedalItem;
import okhttp3.ResponseBody;
import unnamed.ResponseStatus;

public final class AdornMedalListParser extends ResponseParser {

    public final UserMedalViewModel owner;

    public AdornMedalListParser(UserMedalViewModel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data, int status, int requestId, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The flag is set to true whatever the response holds.
        owner.adornMedalListLoaded.setValue(true);
    }

    @Override
    public final void onFailure(int status, int requestId, Object extra, String error) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        owner.adornMedalListLoaded.setValue(false);
    }

    @Override
    public final Object parse(Response response) throws JSONException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ResponseBody body = response.body();
        // bodyText is read only when a body exists.
        String content = body != null ? bodyText(response) : null;
        JSONObject json = new JSONObject(content);
        ApiResponse<Object> apiResponse = new ApiResponse<>();
        JSONObject status = json.optJSONObject("response_status");
        apiResponse.status = new ResponseStatus();
        // Missing "response_status" or "code" gives -1.
        apiResponse.status.code = status != null ? status.optInt("code", -1) : -1;
        apiResponse.status.message = status != null ? status.optString("error") : null;
        // Unlike the optional status object, a missing "response_data" throws JSONException out of
        // parse.
        JSONObject data = json.getJSONObject("response_data");

        // A missing "rescode" counts as 1, so only an explicit 0 rebuilds the list, and then the
        // status code becomes 0 whatever "response_status" said. Example: adornedMedals {1:A, 3:C,
        // 4:D} posts [A, C].
        if (data.optInt("rescode", 1) == 0) {
            apiResponse.status.code = 0;
            List<MedalItem> medals = owner.getUserMedals().getValue();
            if (medals == null) {
                medals = new ArrayList<>();
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            SparseArray<MedalItem> adorned = owner.adornedMedals.getValue();
            if (adorned == null) {
                adorned = new SparseArray<>();
            }
            // Fills a new list in place of the one userMedals holds, in slot order
            // 1, 2, 3. Other slot numbers are left out.
            medals = new ArrayList<>();
            MedalItem slot1 = adorned.get(1);
            if (slot1 != null) {
                medals.add(slot1);
            }
            MedalItem slot2 = adorned.get(2);
            if (slot2 != null) {
                medals.add(slot2);
            }
            MedalItem slot3 = adorned.get(3);
            if (slot3 != null) {
                medals.add(slot3);
            }
            owner.getUserMedals().postValue(medals);
        }
        // data is never filled; callers can use only status.code and status.message.
        return apiResponse;
    }
}
