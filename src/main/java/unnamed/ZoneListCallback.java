/*
 * Turns an HTTP zone-list reply into picker options on an OptionPickerActivity. onResponse
 * dismisses progress, parses the JSON body and appends subzones to the activity's items, each
 * tagged with its parent zone's name. It records a split index for the zone matching a configured
 * id, then asks the activity to populate its grids.
 */
package unnamed;

import com.ysl.talk.R;

import app.core.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;

import app.ui.OptionPickerActivity;

public final class ZoneListCallback implements HttpClient.ResponseCallback {

    public final OptionPickerActivity zoneHost;

    public ZoneListCallback(OptionPickerActivity optionPickerActivity) {
        this.zoneHost = optionPickerActivity;
    }

    @Override
    public final void onResponse(Object obj, int statusCode, int requestId, Object tag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String body = (String) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Runs before any status check, so progress is dismissed on failed replies too.
        CacheManager.dismissProgress();
        if (statusCode == 200 && body != null) {
            try {
                JSONObject response = new JSONObject(body);
                // Parsing continues only when response_status lacks a code key; a missing
                // response_status throws JSONException, which is caught below.
                if (!response.getJSONObject("response_status").has("code")) {
                    JSONArray zones = response.getJSONArray("response_data");
                    if (zones != null) {
                        int index = 0;
                        while (index < zones.length()) {
                            OptionItem zoneItem = new OptionItem();
                            JSONObject zoneJson = (JSONObject) zones.get(index);
                            zoneItem.id = zoneJson.getInt("");
                            zoneItem.name = zoneJson.getString("name");
                            zoneItem.hasChildren = true;
                            // getJSONArray throws JSONException when subzone is missing or not an
                            // array, which ends the whole loop; subzones already added stay in
                            // items and populateGrids is skipped.
                            JSONArray subzones = zoneJson.getJSONArray("subzone");
                            if (subzones != null) {
                                for (int subIndex = 0; subIndex < subzones.length(); subIndex++) {
                                    OptionItem subzoneItem = new OptionItem();
                                    JSONObject subzoneJson = (JSONObject) subzones.get(subIndex);
                                    subzoneItem.id = subzoneJson.getInt("");
                                    subzoneItem.name = subzoneJson.getString("name");
                                    subzoneItem.parentName = zoneItem.name;
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    OptionPickerActivity optionPicker = this.zoneHost;
                                    // Only subzones go into items; the zone OptionItem itself is
                                    // never added there.
                                    optionPicker.items.add(subzoneItem);
                                }
                                zoneItem.subzoneCount = subzones.length();
                                // Compares against the integer in string resource R.string.mt; a
                                // non-numeric value throws NumberFormatException, which the
                                // JSONException catch does not handle. For a matching zone with 3
                                // subzones, splitIndex becomes 3.
                                if (zoneItem.id == Integer.parseInt(this.zoneHost.getString(R.string.mt))) {
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    this.zoneHost.splitIndex = zoneItem.subzoneCount;
                                } else {
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                }
                            }
                            index++;
                        }
                        OptionPickerActivity.populateGrids(this.zoneHost);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
