/*
 * Receives the zone list answer and, when it is valid, rebuilds countryMap from it and writes the
 * raw array to the cache file. Each registered listener is then told the outcome through
 * onRemoteCountriesLoaded, with whether it succeeded and the parsed countries.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.RcApplication;
import app.core.HttpClient;

/**
 * The country list: countryZone.getZonelist answers it, the last answer is kept in the cache file
 * "ysl_country_list", and the countries are known by zone id in countryMap.
 */
public final class CountryZoneManager implements HttpClient.ResponseCallback {
    public static final CountryZoneManager INSTANCE = new CountryZoneManager();

    public final ArrayList<Listener> listeners = new ArrayList<>();
    public final ArrayList<Listener> pendingListeners = new ArrayList<>();
    public final HashMap<Integer, CountryCode> countryMap = new HashMap<>();

    public static CountryZoneManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResponse(Object result, int code, int requestCode, Object tag) {
        ArrayList<CountryCode> list = new ArrayList<>();
        boolean success = false;
        if (code == 200 && result != null) {
            try {
                JSONObject response = new JSONObject((String) result);
                JSONObject status = response.optJSONObject("response_status");
                JSONArray array = response.optJSONArray("response_data");
                // Success needs code 200, a non-null body and a data array, with either no status
                // object or a status code of 0.
                if ((status == null || status.optInt("code") == 0) && array != null) {
                    // All items are parsed before countryMap is cleared, so an item that fails to
                    // parse throws first and leaves the old map intact. Listeners then get false
                    // and the items parsed before it.
                    for (int i = 0; i < array.length(); i++) {
                        list.add(CountryCode.fromJson(array.getJSONObject(i)));
                    }
                    countryMap.clear();
                    for (CountryCode country : list) {
                        // Keyed by code, so when two entries share code 86 only the later one is
                        // kept.
                        countryMap.put(country.code, country);
                    }
                    StorageHelper.writeString(array.toString(), new File(RcApplication.getInstance().getCacheDir(), "ysl_country_list"), false);
                    success = true;
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // A copy is iterated, so a listener may add or remove listeners during its callback.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onRemoteCountriesLoaded(success, list);
        }
    }

    public interface Listener {
        void onLocalCountriesLoaded(boolean loaded, ArrayList list);

        void onRemoteCountriesLoaded(boolean success, ArrayList list);
    }
}
