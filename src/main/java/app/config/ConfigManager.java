/*
 * Holds the process-wide current server config and the steps that obtain, apply and clear it.
 * ConfigLoadTask runs loadConfig, which uses a config saved in preferences when a saved account
 * with a token exists, and then refreshes it from the server list. Otherwise callers fall back to
 * fetchConfigs, whose listener passes the chosen entry to setCurrentConfig. setCurrentConfig
 * pushes the config's domain, URL, IM, RTC, media and report settings into other holders, and
 * reset clears per-config caches. currentConfig is written from network callbacks as well as from
 * the synchronized setter.
 */
package app.config;

import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.LruCache;

import app.bottle.ReportManager;
import app.bottle.RoomManager;
import app.bottle.StringUtils;

import app.im.UserInfo2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.HttpClient;
import app.core.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AppSettingsManager;
import unnamed.BackgroundRunner;
import unnamed.CacheClearTask;
import unnamed.CacheManager2;
import unnamed.ChatPrefs;
import unnamed.DataCache;
import unnamed.DomainHolder;
import unnamed.DownloadExecutors;
import unnamed.DrawGiftManager;
import unnamed.FaceSvgaManager;
import unnamed.FdMonitor;
import unnamed.GlobalConfigStore;
import okhttp3.Response;
import unnamed.ImSdkInitTask;
import unnamed.JsonUtils;
import unnamed.LocaleUtil;
import unnamed.Logger4;
import unnamed.MainThreadExecutor;
import unnamed.MapUtil;
import unnamed.MediaSettings;
import unnamed.PrefsConfig;
import unnamed.ResponseChecker;
import unnamed.RtcSettings;
import unnamed.SeatBinder;
import unnamed.SensitiveWords;
import unnamed.Settings2;
import unnamed.SongType;
import unnamed.SongTypeManager;
import unnamed.StorageHelper;
import unnamed.UrlConfig;
import unnamed.UserAccount;
import unnamed.UserCache;

public final class ConfigManager {
    /**
     * The config last applied by setCurrentConfig, or null until one is set. loadConfig's
     * background refresh also assigns it directly, without applying its settings.
     */
    public static AppConfig currentConfig;
    /**
     * Language code from global prefs, defaulting to "en". It is read in the static initializer
     * and read again by reset.
     */
    public static String localeLanguage;
    /**
     * Set on the first initAsync call, so the background task is queued at most once per process.
     */
    public static final AtomicBoolean initStarted;
    public static boolean loaded;

    /**
     * In the calls shown here, the list passed is never null but may be empty, and the last
     * argument is the caller's object passed through unchanged.
     */
    public interface ConfigListener {
        void onConfigs(boolean z, List<AppConfig> list, Object obj);
    }

    static {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Loading the class reads the locale, starts the one-time async init and schedules
        // FdMonitor on the background runner 60000 ms (one minute) later.
        localeLanguage = GlobalConfigStore.getInstance().getString("locale_language", "en");
        initStarted = new AtomicBoolean(false);
        initAsync();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BackgroundRunner.postDelayed(new FdMonitor(), 60000);
    }

    public static void initAsync() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // getAndSet flips the flag atomically, so concurrent or repeated calls after the first
        // return without queuing another task.
        if (!initStarted.getAndSet(true)) {
            DownloadExecutors.getInstance().execute(new Runnable() {
                public void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    try {
                    } catch (Exception e) {
                        Logger4.error("BOS", e);
                    }
                }
            });
        }
    }

    /**
     * Clears per-config caches and selections. It does nothing while no config is current, and it
     * shares the class lock with setCurrentConfig.
     */
    public static synchronized void reset() {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (currentConfig != null) {
            ReadTracker.readCount = ~(count / 13);
            localeLanguage = GlobalConfigStore.getInstance().getString("locale_language", "en");
            RoomManager roomManager = RoomManager.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            roomManager.activityGames.clear();
            DataCache.getInstance().clear();
            CacheManager2 cacheManager = CacheManager2.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // CacheManager2 clearing runs later on the background runner, so it may still be in
            // progress when reset returns.
            BackgroundRunner.post(new CacheClearTask(cacheManager));
            GlobalConfigStore.getInstance().saveEvnConfig(null);
            SongTypeManager songTypeManager = SongTypeManager.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            songTypeManager.selectedTypeId = -1;
            SongTypeManager songTypeManager1 = SongTypeManager.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            songTypeManager1.selectedIndex = -1;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // get(0) throws when no first group exists, so the reset sits in a try and any
            // exception is only printed instead of aborting the rest of reset.
            try {
                SeatBinder.currentIndex = 0;
                SeatBinder.groups.get(0).clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ResourceCache resourceCache = ResourceCache.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap entries = resourceCache.entries;
            // The resource entries and song type list may be null, hence the checks before
            // clearing.
            if (entries != null) {
                entries.clear();
            }
            SongTypeManager songTypeManager2 = SongTypeManager.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ArrayList<SongType> songTypes = songTypeManager2.songTypes;
            if (songTypes != null) {
                songTypes.clear();
            }
            UserCache userInfoStore = UserCache.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            LruCache<Integer, UserInfo2> emitter = userInfoStore.emitter;
            if (emitter != null) {
                // trimToSize(-1) evicts every entry of the LruCache before the reference is
                // dropped. userInfoStore.cache is cleared whether or not the LruCache existed.
                emitter.trimToSize(-1);
                userInfoStore.emitter = null;
            }
            userInfoStore.cache.clear();
            // Settings2 and ChatPrefs reload at the end of reset; setCurrentConfig reloads them
            // again on its first-config path.
            Settings2.getInstance().reload();
            ChatPrefs.getInstance().reload();
        }
    }

    public static String getLocaleLanguage() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return localeLanguage;
    }

    /**
     * Builds the preArea.getServer request with up to three lowercase country hints: sms from the
     * SIM, ipCountry from the operator, and langueCountry from the default locale. A hint is left
     * out when its source is empty.
     */
    public static HashMap<String, Object> buildReqParams() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> requestParams = MapUtil.singletonMap("action", "preArea.getServer");
        // A null TelephonyManager skips both telephony hints, leaving only the locale country.
        TelephonyManager telephonyManager = (TelephonyManager) RcApplication.getInstance().getSystemService("phone");
        if (telephonyManager != null) {
            String simCountryIso = telephonyManager.getSimCountryIso();
            if (!TextUtils.isEmpty(simCountryIso)) {
                requestParams.put("sms", simCountryIso.toLowerCase());
            }
            // Phone type 2 is TelephonyManager.PHONE_TYPE_CDMA. For it, ipCountry comes from the
            // CDMA home-operator system property instead of getNetworkCountryIso.
            if (telephonyManager.getPhoneType() == 2) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String countryCode;
                try {
                    // android.os.SystemProperties is reached by reflection. Any failure, including
                    // a property shorter than three characters or a non-numeric one, lands in the
                    // catch and adds no ipCountry. Example: a value starting "310" parses to 310,
                    // matches the US case and adds ipCountry "us".
                    Class cla = Class.forName("android.os.SystemProperties");
                    // Country from the mobile country code of the CDMA home operator
                    switch (Integer.parseInt(((String) cla.getMethod("get", new Class[]{String.class}).invoke(cla, new Object[]{"ro.cdma.home.operator.numeric"})).substring(0, 3))) {
                        case 204:
                            countryCode = "NL";
                            break;
                        case 232:
                            countryCode = "AT";
                            break;
                        case 247:
                            countryCode = "LV";
                            break;
                        case 255:
                            countryCode = "UA";
                            break;
                        case 262:
                            countryCode = "DE";
                            break;
                        case 283:
                            countryCode = "AM";
                            break;
                        case 310:
                        case 311:
                        case 312:
                        case 316:
                            countryCode = "US";
                            break;
                        case 330:
                            countryCode = "PR";
                            break;
                        case 414:
                            countryCode = "MM";
                            break;
                        case 434:
                            countryCode = "UZ";
                            break;
                        case 450:
                            countryCode = "KR";
                            break;
                        case 455:
                            countryCode = "MO";
                            break;
                        case 460:
                            countryCode = "CN";
                            break;
                        case 619:
                            countryCode = "SL";
                            break;
                        case 634:
                            countryCode = "SD";
                            break;
                        // Codes not listed leave countryCode null, so no ipCountry is added.
                        default:
                            countryCode = null;
                            break;
                    }
                } catch (Exception e) {
                    countryCode = null;
                }
                if (!TextUtils.isEmpty(countryCode)) {
                    requestParams.put("ipCountry", countryCode.toLowerCase());
                }
            } else {
                String networkCountryIso = telephonyManager.getNetworkCountryIso();
                if (!TextUtils.isEmpty(networkCountryIso)) {
                    requestParams.put("ipCountry", networkCountryIso.toLowerCase());
                }
            }
        }
        // langueCountry is added whatever the phone type, so a device without telephony still
        // sends this hint.
        String country = LocaleUtil.getDefaultLocale().getCountry();
        if (!TextUtils.isEmpty(country)) {
            requestParams.put("langueCountry", country.toLowerCase());
        }
        Logger4.debug("BOS", StringUtils.format("getReqParams =%s", JsonUtils.toJson(requestParams)));
        return requestParams;
    }

    /**
     * Extends the server-list params with the saved account id, its auth type and its token, for
     * the refresh request loadConfig sends after a stored login.
     */
    public static HashMap buildAccountParams(int authType, String account, String token) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> reqParams = buildReqParams();
        reqParams.put("account", account);
        reqParams.put("type", Integer.valueOf(authType));
        reqParams.put("token", token);
        return reqParams;
    }

    /**
     * Requests app.getConfig and applies the returned key/value settings while the body is parsed.
     * The success and failure callbacks do no further work, so a failed request leaves earlier
     * settings in place.
     */
    public static void fetchAppConfig() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HttpClient.post(MapUtil.singletonMap("action", "app.getConfig"), new ResponseParser<String>() {
            @Override
            public final void onFailure(int i, int i2, Object obj, String s) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onSuccess(String o, int i, int i2, Object obj) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(count / 13);
            }

            @Override
            public final String parse(Response httpResponse) throws InterruptedException, JSONException {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                String body = super.parse(httpResponse);
                try {
                    JSONObject obj = new JSONObject(body);
                    // Only responses that ResponseChecker accepts are applied. Each response_data
                    // entry is matched on its key, and unknown keys or non-object entries are
                    // skipped.
                    if (ResponseChecker.isSuccess(obj)) {
                        JSONArray jSONArray = obj.getJSONArray("response_data");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject optJSONObject = jSONArray.optJSONObject(i);
                            if (optJSONObject != null) {
                                String optString = optJSONObject.optString("key");
                                if ("android_draw_gift".equals(optString)) {
                                    DrawGiftManager.getInstance().update(optJSONObject.optString("value"), false);
                                } else if ("Android_Face_svga".equals(optString)) {
                                    FaceSvgaManager.getInstance().update(optJSONObject.optString("value"), false);
                                } else if ("Android".equals(optString)) {
                                    AppSettingsManager.getInstance().parse(optJSONObject.optString("value"));
                                } else if ("reportCnt".equals(optString)) {
                                    optJSONObject.optInt("value");
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                } else if ("reportDuration".equals(optString)) {
                                    optJSONObject.optInt("value");
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                } else if (!"bottle_default_model".equals(optString) && "sensitiveKey".equals(optString)) {
                                    String optString3 = optJSONObject.optString("value");
                                    if (!StringUtils.isEmpty(optString3)) {
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        SensitiveWords.wordKey = optString3;
                                        PrefsConfig prefs = Settings2.getInstance();
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        prefs.putString("ysl_word_key", optString3);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed body or a missing response_data array is logged, and the body is
                    // still returned, so these settings never make the parse fail.
                    Logger4.error("BOS", e);
                }
                return body;
            }
        });
    }

    /**
     * Delivers candidate server configs to the listener. With isFirst false and a current config,
     * it calls back synchronously with just that config and sends nothing. Otherwise it posts to
     * the server-list URL with reqParams, or with buildReqParams when reqParams is null.
     */
    public static void fetchConfigs(final ConfigListener listener, boolean isFirst, HashMap<String, Object> reqParams, final Object o) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!isFirst && currentConfig != null) {
            ArrayList<AppConfig> list = new ArrayList();
            list.add(currentConfig);
            listener.onConfigs(true, list, o);
        } else if (reqParams == null) {
            HttpClient.postUrl(UrlConfig.serverListUrl, buildReqParams(), 0, new ResponseParser<ApiResponse<List<AppConfig>>>() {
                @Override
                public final void onSuccess(ApiResponse<List<AppConfig>> result, int i, int i2, Object obj) {
                    int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ApiResponse apiResponse = (ApiResponse) result;
                    ReadTracker.readCount = ~(count / 13);
                    // A null or empty data list counts as failure, so listeners see success only
                    // with at least one config. The list is copied before it is handed over.
                    if (apiResponse.data == null || ((List) apiResponse.data).size() <= 0) {
                        listener.onConfigs(false, new ArrayList(), o);
                    } else {
                        listener.onConfigs(true, new ArrayList((Collection) apiResponse.data), o);
                    }
                }

                @Override
                public final void onFailure(int i, int i2, Object obj, String s) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Request failures also report false with an empty list rather than null.
                    ArrayList<AppConfig> list = new ArrayList();
                    listener.onConfigs(false, list, o);
                }
            }, null, true);
        } else {
            // Same handling as the branch above, but the caller's parameters are sent as given.
            HttpClient.postUrl(UrlConfig.serverListUrl, reqParams, 0, new ResponseParser<ApiResponse<List<AppConfig>>>() {
                @Override
                public final void onSuccess(ApiResponse<List<AppConfig>> result, int i, int i2, Object obj) {
                    int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ApiResponse apiResponse = (ApiResponse) result;
                    ReadTracker.readCount = ~(count / 13);
                    if (apiResponse.data == null || ((List) apiResponse.data).size() <= 0) {
                        listener.onConfigs(false, new ArrayList(), o);
                    } else {
                        listener.onConfigs(true, new ArrayList((Collection) apiResponse.data), o);
                    }
                }

                @Override
                public final void onFailure(int i, int i2, Object obj, String s) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ArrayList<AppConfig> list = new ArrayList();
                    listener.onConfigs(false, list, o);
                }
            }, null, true);
        }
    }

    /**
     * Applies a config to the app, and passing the same instance again does nothing. A change
     * copies the domain, URLs, RTC and media configs and report app name into their holders, and
     * queues the IM SDK init on the background runner. Passing null clears currentConfig without
     * touching those holders.
     */
    public static synchronized void setCurrentConfig(AppConfig config) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (currentConfig != config) {
            boolean z = currentConfig == null;
            if (z) {
                reset();
            }
            currentConfig = config;
            if (config != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                DomainHolder.domain = config.domainName;
                UrlConfig.applyConfig(config);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BackgroundRunner.post(new ImSdkInitTask(config.imAppId));
                RtcSettings.rtcConfig = config.rtcConfig;
                MediaSettings.mediaConfig = currentConfig.mediaConfig;
                ReportManager.appName = config.appName;
                // Only when no config was set before are storage paths initialised, settings
                // reloaded and the report config fetched; switching between two configs skips
                // these steps.
                if (z) {
                    StorageHelper.initPaths();
                    Settings2.getInstance().reload();
                    ChatPrefs.getInstance().reload();
                    AppSettingsManager.getInstance().refresh();
                    ReportManager.fetchReportConfig();
                }
            }
        }
    }

    /**
     * Restores the config saved under evn_config. A missing or invalid config, or no saved account
     * with a token, reports failure with an empty list. Otherwise the saved config is applied,
     * success is reported, and a server-list refresh is sent. Every listener call runs on the main
     * thread: directly when already there, otherwise posted through MainThreadExecutor.
     */
    public static void loadConfig(final ConfigListener listener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PrefsConfig prefs = GlobalConfigStore.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AppConfig config = (AppConfig) JsonUtils.parseJsonClass(AppConfig.class, prefs.getString("evn_config", ""));
        if (config == null || !config.isValid()) {
            if (StringUtils.isMainThread()) {
                listener.onConfigs(false, new ArrayList(), "");
            } else {
                MainThreadExecutor.post(new Runnable() {
                    public void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ArrayList<AppConfig> list = new ArrayList();
                        listener.onConfigs(false, list, "");
                    }
                });
            }
            return;
        }
        UserAccount account = GlobalConfigStore.getInstance().getLatestAccount();
        if (account == null || TextUtils.isEmpty(account.token)) {
            if (StringUtils.isMainThread()) {
                listener.onConfigs(false, new ArrayList(), "");
            } else {
                MainThreadExecutor.post(new Runnable() {
                    public void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ArrayList<AppConfig> list = new ArrayList();
                        listener.onConfigs(false, list, "");
                    }
                });
            }
            return;
        }
        // An account type of 0 is sent as 1; any other type is sent unchanged.
        int i = account.type != 0 ? account.type : 1;
        // The saved config is applied before the listener runs, so the listener already sees it as
        // current.
        setCurrentConfig(config);
        final ArrayList<AppConfig> list = new ArrayList();
        list.add(config);
        if (StringUtils.isMainThread()) {
            listener.onConfigs(true, list, "");
        } else {
            MainThreadExecutor.post(new Runnable() {
                public void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    listener.onConfigs(true, list, "");
                }
            });
        }
        // The refresh is sent after success has been reported. It takes the first returned config
        // with a non-empty address and assigns it straight to currentConfig, so the holders set by
        // setCurrentConfig keep the saved config's values. With no such entry, or on failure, the
        // saved config stays.
        HttpClient.postUrl(UrlConfig.serverListUrl, buildAccountParams(i, account.accountId, account.token), 0, new ResponseParser<ApiResponse<List<AppConfig>>>() {
            @Override
            public final void onSuccess(ApiResponse<List<AppConfig>> result, int i, int i2, Object obj) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse apiResponse = (ApiResponse) result;
                ReadTracker.readCount = ~(count / 13);
                if (apiResponse.data != null && ((List) apiResponse.data).size() > 0) {
                    Iterator it = ((List) apiResponse.data).iterator();
                    while (it.hasNext()) {
                        AppConfig serverConfig = (AppConfig) it.next();
                        if (!StringUtils.isEmpty(serverConfig.address)) {
                            ConfigManager.currentConfig = serverConfig;
                            return;
                        }
                    }
                }
            }

            @Override
            public final void onFailure(int i, int i2, Object obj, String s) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        }, null, true);
    }
}
