/*
 * Screen that shows a list of country codes and returns the one the user taps. onViewsBound sets
 * up the views and the adapter, registers the activity with the CountryZoneManager singleton, and
 * calls loadCountries. loadCountries uses a fixed five-entry list in production, or otherwise a
 * cached JSON file. It notifies the registered listeners through onLocalCountriesLoaded, which
 * shows that data and may then request the zone list over the network. onRemoteCountriesLoaded
 * replaces the list on success. onDestroy unregisters the activity.
 */
package country;

import android.content.Intent;
import android.view.View;

import com.ysl.talk.R;

import app.base.BaseMvpActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UrlConfig;
import unnamed.ToolbarHelper;
import unnamed.ProgressCallback;
import unnamed.CartItemAdapter;
import unnamed.CacheManager;
import unnamed.CountryZoneManager;
import unnamed.NetworkUtil;
import unnamed.StorageHelper;
import unnamed.CountryCode;
import unnamed.ViewCache;
import unnamed.ToastUtil;
import unnamed.ListPanel;

public class CountryPickerActivity extends BaseMvpActivity<ListPanel>
        implements View.OnClickListener, ProgressCallback, CountryZoneManager.Listener {

    /**
     * Wraps the same countries list instance, so clearing and refilling that list and then calling
     * notifyDataSetChanged refreshes the display.
     */
    public CartItemAdapter adapter;
    public ArrayList<CountryCode> countries;
    /**
     * Records whether the last local load succeeded. A failed remote load uses it to decide
     * whether to show the placeholder.
     */
    public boolean cached;

    @Override
    public final void onFinished() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onRemoteCountriesLoaded(boolean success, ArrayList list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The progress indicator is dismissed on both success and failure.
        CacheManager.dismissProgress();

        if (success) {
            this.countries.clear();
            this.countries.addAll(list);
            this.adapter.notifyDataSetChanged();
        } else {
            // On failure, the placeholder appears only when no local data was loaded, so a list
            // already on screen stays visible.
            if (!this.cached) {
                this.presenter.showPlaceholder();
            }

        }
    }

    @Override
    public final void onLocalCountriesLoaded(boolean loaded, ArrayList list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.dismissProgress();
        ListPanel panel = this.presenter;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View placeholder = panel.placeholderView;
        // Any local result hides the placeholder, unless it is null or already gone.
        if (placeholder != null && placeholder.getVisibility() != View.GONE) {
            panel.placeholderView.setVisibility(View.GONE);
        }
        this.cached = loaded;
        // Progress is shown again when there is nothing usable locally, for example when loaded is
        // false or the list is empty. The five-entry production list keeps it hidden.
        boolean showProgress = true;
        if (loaded && list.size() > 0) {
            this.countries.clear();
            this.countries.addAll(list);
            this.adapter.notifyDataSetChanged();
            showProgress = false;
        }

        if (showProgress) {
            CacheManager.showProgress(this, true);
        }

        RcApplication app = RcApplication.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // When env equals 1, no remote request is made and the local list is final.
        if (app.env != 1) {
            if (NetworkUtil.isNetworkConnected()) {
                CountryZoneManager zoneManager = CountryZoneManager.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HashMap<String, Object> params = new HashMap<>();
                // Sends a request with no parameters and passes the zone manager singleton as its
                // handler, not this activity.
                HttpClient.request(UrlConfig.indexUrl, "countryZone.getZonelist", HttpClient.HttpMethod.GET, params, zoneManager, 1, 17);
            } else {
                // When offline, the placeholder and a toast are shown instead.
                this.presenter.showPlaceholder();
                ToastUtil.show(RcApplication.getInstance(), R.string.network_unavailable);
            }
        }
    }

    @Override
    public final void onViewsBound() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewsBound();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        ToolbarHelper.setup(this.toolbar2, this, R.string.select_country, this.backClickListener);
        ViewCache panel = this.presenter;
        int[] ids = {R.id.country_header};
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The header and the placeholder both report clicks here. onClick only acts on a view
        // whose id is R.id.a4e.
        panel.findView(ids[0]).setOnClickListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.presenter.placeholderView.setOnClickListener(this);
        // The list and adapter must exist before the activity registers and loads, because
        // listener callbacks write into countries.
        this.countries = new ArrayList<>();
        this.adapter = new CartItemAdapter(this.countries, this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.presenter.listView.setAdapter(this.adapter);
        CountryZoneManager zoneManager = CountryZoneManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList<CountryZoneManager.Listener> listeners = zoneManager.listeners;
        // The contains check stops a second registration, so each load reaches this activity only
        // once.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
        // Called last, after the list, adapter and registration are all in place.
        this.loadCountries();
    }

    @Override
    public final ListPanel createPresenter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return new ListPanel();
    }

    public final void loadCountries() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (NetworkUtil.isNetworkConnected()) {
            // This indicator is dismissed in onLocalCountriesLoaded.
            CacheManager.showDefaultProgress(this);
            CountryZoneManager zoneManager = CountryZoneManager.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            boolean production = RcApplication.getInstance().isProductionEnv();
            ArrayList<CountryZoneManager.Listener> listeners = zoneManager.listeners;
            HashMap countryMap = zoneManager.countryMap;
            boolean loaded = false;
            ArrayList list;
            File cacheFile;
            // Production uses a fixed list and never reads the cache. countryMap is not cleared
            // here; entries are put by code, overwriting any with the same key.
            if (production) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                list = new ArrayList();
                CountryCode jordan = new CountryCode();
                jordan.mobileCode = 962;
                jordan.code = 962;
                jordan.name = "Jordan";
                jordan.shortCode = "JO";
                list.add(jordan);
                countryMap.put(jordan.code, jordan);
                CountryCode country = new CountryCode();
                country.mobileCode = 212;
                // Here code and mobileCode differ, so this entry is stored in countryMap under
                // 211.
                country.code = 211;
                country.name = "Morocco";
                country.shortCode = "MA";
                list.add(country);
                countryMap.put(country.code, country);
                country = new CountryCode();
                country.mobileCode = 966;
                country.code = 966;
                country.name = "Saudi Arabia";
                country.shortCode = "SA";
                list.add(country);
                countryMap.put(country.code, country);
                country = new CountryCode();
                country.mobileCode = 20;
                country.code = 20;
                country.name = "Egypt";
                country.shortCode = "EG";
                list.add(country);
                countryMap.put(country.code, country);
                country = new CountryCode();
                country.mobileCode = 86;
                country.code = 86;
                country.name = "China";
                country.shortCode = "CN";
                list.add(country);
                countryMap.put(country.code, country);

                // Every registered listener is notified, not only this activity. Pending listeners
                // are not notified on this path.
                for (CountryZoneManager.Listener listener : listeners) {
                    listener.onLocalCountriesLoaded(true, list);
                }
            } else {
                // If the cache file is missing, listeners get loaded false and an empty list.
                cacheFile = new File(RcApplication.getInstance().getCacheDir(), "ysl_country_list");
                list = new ArrayList();
                if (cacheFile.exists()) {
                    try {
                        String json = StorageHelper.readText(cacheFile);
                        JSONArray array = new JSONArray(json);
                        if (array.length() > 0) {
                            // The map is cleared only when the cache holds at least one entry, so
                            // an empty array keeps earlier entries.
                            countryMap.clear();
                            // the cache counts as loaded even if a later entry fails to parse
                            loaded = true;
                            int length = array.length();

                            // If parsing entry i throws, entries 0 to i-1 stay in both the list
                            // and the map, and the listener calls below still run.
                            for (int i = 0; i < length; ++i) {
                                CountryCode country = CountryCode.fromJson(array.getJSONObject(i));
                                list.add(country);
                                countryMap.put(country.code, country);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                for (CountryZoneManager.Listener listener : listeners) {
                    listener.onLocalCountriesLoaded(loaded, list);
                }

                ArrayList<CountryZoneManager.Listener> pendingListeners = zoneManager.pendingListeners;
                // Pending listeners receive the same result once and are then cleared.
                for (CountryZoneManager.Listener listener : pendingListeners) {
                    listener.onLocalCountriesLoaded(loaded, list);
                }

                pendingListeners.clear();
            }
        } else {
            // With no network, nothing is loaded; the placeholder and a toast are shown.
            this.presenter.showPlaceholder();
            ToastUtil.show(RcApplication.getInstance(), R.string.network_unavailable);
        }
    }

    @Override
    public final void onBackPressed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only the view with this id triggers a reload.
        if (view.getId() == R.id.a4e) {
            this.loadCountries();
        }
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        CountryZoneManager zoneManager = CountryZoneManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Unregistering here keeps the manager from calling back into this activity after it is
        // destroyed.
        zoneManager.listeners.remove(this);
    }

    @Override
    public final void onProgress(int viewId, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The position indexes the current countries list.
        CountryCode country = this.countries.get(position);
        // Only a click on R.id.qz selects a country. The country is put on this activity's intent
        // under "country" and returned with result code 2.
        if (viewId == R.id.qz) {
            Intent intent = this.getIntent();
            intent.putExtra("country", country);
            this.setResult(2, intent);
            this.finish();
        }
    }
}
