/*
 * Serves as the app-wide singleton. It reads the signed-in token and uid lazily from saved
 * preferences and opens the per-user chat database once a uid is set. Its own activity-lifecycle
 * callbacks keep a count of started activities, derive the foreground state from it, and post an
 * event when the count crosses zero. They also keep JumpUtils.activityQueue in step with live
 * activities and re-apply the stored UI language. On each resume a background task starts and
 * binds BgService if it is not yet connected. onCreate runs its setup only in the main process and
 * opens the shared report database.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;

import app.bottle.StringUtils;
import app.runtime.AppRuntime;

import service.BgService;

import com.tencent.bugly.crashreport.CrashReport;

import app.im.UserInfo2;

import database.ChatDatabase;
import database.ReportDatabase;

import app.config.ConfigManager;
import app.config.ConfigLoadTask;
import app.room.game.MusicPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.ui.BaseActivity;

import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.AppForeground;
import androidx.multidex.MultiDex;
import unnamed.AppVersionUtil;
import unnamed.BaseDatabase;
import unnamed.BookshelfProvider;
import androidx.core.content.ContextCompat;
import unnamed.DbFactory;
import unnamed.DownloadExecutors;
import unnamed.EventBus;
import unnamed.FontScaleHelper;
import unnamed.FontScaleListener;
import unnamed.GroupManager;
import unnamed.GlobalConfigStore;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JumpUtils;
import unnamed.LocaleUtil;
import unnamed.Logger4;
import unnamed.PrefsConfig;
import unnamed.ResourceManager;
import unnamed.UserCache;

/**
 * App全局相关类
 */

public class RcApplication extends AppRuntime implements Application.ActivityLifecycleCallbacks {

    public static boolean enabled;

    public static boolean flagReady;

    public static int sessionCount;

    /**
     * Set by serviceConnection on connect and cleared on disconnect; onActivityResumed treats null
     * as the cue to start and bind the service again.
     */
    public BgService bgService;

    /**
     * Published by the constructor, so every static getter below returns null until the platform
     * has constructed the application.
     */
    public static RcApplication instance;

    /**
     * isProductionEnv treats 1 as production; the constructor starts it at 1.
     */
    public int env;

    public int sex;

    public int pendingCount;

    /**
     * True exactly while activityCount is above zero, kept by onActivityStarted and
     * onActivityStopped.
     */
    public boolean foreground;

    public boolean serviceBound;

    public int uidSlot;

    /**
     * Number of activities started and not yet stopped; its crossing of zero drives foreground and
     * the 6605/6604 events.
     */
    public int activityCount;

    /**
     * One connection object, created once, so every bindService call and its callbacks share the
     * same instance.
     */
    public final ServiceConnection serviceConnection;

    public String pushClientId;

    public Intent pushIntent;

    public String deviceId;

    public String channelId;

    public int lastCode;

    static {
        RcApplication.enabled = true;
    }

    public RcApplication() {
        super();
        this.env = 1;
        this.pendingCount = 0;
        this.foreground = false;
        this.serviceBound = false;
        // The binder is cast to BgService.LocalBinder. A binder of another type raises
        // ClassCastException, which is only logged and leaves bgService null, so the next resume
        // tries to bind again.
        this.serviceConnection = new ServiceConnection() {
            public void onServiceConnected(final ComponentName name, final IBinder service) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                try {
                    final BgService bgSevice = ((BgService.LocalBinder) service).getService();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    RcApplication.this.bgService = bgSevice;
                    RcApplication.this.serviceBound = true;
                    Logger4.info("RcApplication", "Service connected");
                }
                catch (ClassCastException ex) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("Service ClassCastException ");
                    sb.append(ex.toString());
                    Logger4.info("RcApplication", sb.toString());
                    ex.printStackTrace();
                }
            }

            public void onServiceDisconnected(final ComponentName componentName) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Clearing both fields on disconnect lets the next onActivityResumed restart and
                // rebind the service.
                RcApplication.this.bgService = null;
                RcApplication.this.serviceBound = false;
                Logger4.info("RcApplication", "Service disconnected");
            }
        };
        this.uidSlot = 0;
        this.activityCount = 0;
        RcApplication.instance = this;
    }

    /**
     * getColorRes and getResColor both forward to getAppValue, which resolves the colour against
     * the application context; calling them before instance is set passes null to ContextCompat.
     */
    public static int getColorRes(final int n) { return getAppValue(n); }

    public static int getAppValue(final int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return ContextCompat.getColor(getInstance(), n);
    }

    public static int getResColor(final int n) { return getAppValue(n); }

    public static void ensureInitialized() { getInstance(); }

    public static RcApplication getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return RcApplication.instance;
    }

    /** Tells the room's music presenters that their songs changed, so their views redraw the list (read from MusicPresenter and MusicInfoCallback). */
    public final void notifyUpdate() {
        for (Object holder : new ArrayList<Object>(GroupManager.getInstance().musicHolders)) {
            ((MusicPresenter) holder).handler.sendEmptyMessage(106);
        }
    }

    /**
     * resString, getResString and asTipString all forward to getStringRes, which reads through
     * ResourceManager.
     */
    public static String resString(final int n) { return getStringRes(n); }

    public static String getResString(final int n) { return getStringRes(n); }

    public static String getStringRes(final int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return ResourceManager.getInstance().getString(n);
    }

    public static String asTipString(final int n) { return getStringRes(n); }

    public final int getEnvironment() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.env;
    }

    public final int getAppMode() { return getEnvironment(); }

    @Override
    public final void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
        // MultiDex.install needs the base context, so it must follow super.attachBaseContext and
        // precede any use of classes in secondary dex files.
        MultiDex.install(this);
    }

    public final boolean isProductionEnv() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.env == 1;
    }

    /**
     * Loads lazily: while the inherited token is empty, each call reads "latest_logined_token"
     * from GlobalConfigStore (default ""). A token saved to preferences later is therefore picked
     * up. If the value is still empty, a warning is logged and the empty string is returned.
     */
    public final String getToken() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(this.token)) {
            final PrefsConfig config = GlobalConfigStore.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.token = config.getString("latest_logined_token", "");
            if (TextUtils.isEmpty(this.token))
                Logger4.warn("RcApplication", "token in application is null, check application");
        }
        return this.token;
    }

    /** A guest has no login of an account: no token is kept (PushReceiver reports no push taps for one). */
    public final boolean isGuest() {
        return TextUtils.isEmpty(getToken());
    }

    public final int getCurrentUserId() { return getUid(); }

    /**
     * Same lazy pattern with 0 as the empty value: while uid is 0, each call reads
     * "latest_logined_uid" (default 0) and logs a warning if it is still 0.
     */
    public final int getUid() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.uid == 0) {
            final PrefsConfig instance = GlobalConfigStore.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.uid = instance.getInt(0, "latest_logined_uid");
            if (this.uid == 0)
                Logger4.warn("RcApplication", "uid in application is 0, check application");
        }
        return this.uid;
    }

    public final boolean isForeground() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.foreground;
    }

    public final void setPushClientId(final String pushClientId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.pushClientId = pushClientId;
    }

    public final void setPushIntent(final Intent pushIntent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (pushIntent != null) {
            Logger4.debug("setGeTuiIntent", pushIntent.getDataString());
        }
        this.pushIntent = pushIntent;
    }

    /**
     * Stores the uid and tags crash reports with it, even for 0. Only a nonzero uid opens a
     * ChatDatabase named by its decimal form (uid 1234 gives "1234"). It is built with main-thread
     * access allowed and published through BookshelfProvider.databaseInstance. Setting 0 leaves
     * the previous database in place.
     */
    public final void setUid(final int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.uid = uid;
        CrashReport.setUserId(String.valueOf(uid));
        if (uid != 0) {
            final StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(uid);
            final String string = sb.toString();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(string, "uid");
            final BaseDatabase.Builder databaseBuilder = DbFactory.builder(this, ChatDatabase.class, string);
            databaseBuilder.allowMainThread = true;
            BookshelfProvider.databaseInstance = (ChatDatabase) databaseBuilder.create();
        }
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Every created activity is queued here; the destroy callback removes it, and so do pause
        // and stop when the activity is finishing.
        JumpUtils.activityQueue.add(activity);
        // Activities that are not BaseActivity get the default locale's language applied here; the
        // log line records both that language and the one the activity had before.
        if (!(activity instanceof BaseActivity)) {
            final String language = LocaleUtil.getDefaultLocale().getLanguage();
            final Locale activityLocale = LocaleUtil.getActivityLocale(activity);
            LocaleUtil.applyLocale(activity, language, LocaleUtil.getActivityLocale(activity));
            final StringBuilder sb = new StringBuilder();
            sb.append("----------");
            sb.append(activity.getClass().getCanonicalName());
            sb.append("------onCreate---language=");
            sb.append(language);
            sb.append(", activityLanguage=");
            sb.append(activityLocale.getLanguage());
            Logger4.info("RcApplication", sb.toString());
        }
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        JumpUtils.activityQueue.remove(activity);
        final StringBuilder sb = new StringBuilder();
        sb.append("----------");
        sb.append(activity.getClass().getCanonicalName());
        sb.append("------onDestroy---------");
        Logger4.info("RcApplication", sb.toString());
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only a finishing activity leaves the queue on pause, so an activity that is merely
        // covered stays queued until it is destroyed.
        if (activity.isFinishing()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            JumpUtils.activityQueue.remove(activity);
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("----------");
        sb.append(activity.getClass().getCanonicalName());
        sb.append("------onPause---------");
        Logger4.info("RcApplication", sb.toString());
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final StringBuilder sb = new StringBuilder();
        sb.append("curractivity----------");
        sb.append(activity.getClass().getCanonicalName());
        sb.append("------onResume---------");
        Logger4.info("RcApplication", sb.toString());
        // When a language is stored in ConfigManager, it is applied to the resumed activity and to
        // the application context, so both resolve resources in the same language.
        final String localeLanguage = ConfigManager.getLocaleLanguage();
        if (!StringUtils.isEmpty(localeLanguage)) {
            LocaleUtil.applyLocale(activity, localeLanguage, LocaleUtil.getActivityLocale(activity));
            final Locale defaultLocale = LocaleUtil.getDefaultLocale();
            LocaleUtil.applyLocale(getInstance(), localeLanguage, defaultLocale);
        }
        // The service check and start run on a DownloadExecutors thread, not on the main thread.
        // Any exception from startService or bindService is printed and dropped, leaving bgService
        // null so the next resume retries. Flag 1 is Context.BIND_AUTO_CREATE.
        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Logger4.info("TEST", new StringBuilder().append("getService mService is null ").append(RcApplication.this.bgService==null).append(" mServiceConnected ").append(RcApplication.this.serviceBound).toString());
                if (RcApplication.this.bgService == null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Logger4.debug("RcApplication", "***********************open service*******************");
                    final Intent fgService = new Intent((Context) RcApplication.this, (Class) BgService.class);
                    fgService.putExtra("code", (byte) 1);
                    fgService.setPackage(RcApplication.this.getPackageName());
                    try {
                        RcApplication.this.startService(fgService);
                        RcApplication.this.bindService(fgService, RcApplication.this.serviceConnection, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final StringBuilder sb = new StringBuilder();
        sb.append("----------");
        sb.append(activity.getClass().getCanonicalName());
        sb.append("------onSaveInstanceState---------");
        Logger4.info("RcApplication", sb.toString());
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The count is checked before the increment, so only the first start after the app was
        // fully stopped marks it foreground. Event 6605 is posted only when AppForeground.active
        // is false. Trace: A starts (0→1, event), B starts (1→2), A stops (2→1), B stops (1→0,
        // event 6604).
        if (this.activityCount == 0) {
            this.foreground = true;
            final StringBuilder sb = new StringBuilder();
            sb.append("----------");
            sb.append(activity.getClass().getCanonicalName());
            sb.append("------onStart-------------------app is foreground------------");
            Logger4.info("RcApplication", sb.toString());
            if (!AppForeground.active) {
                EventBus.getInstance().post(new EventBus.Event(6605));
            }
        }
        else {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("----------");
            sb2.append(activity.getClass().getCanonicalName());
            sb2.append("------onStart---------");
            Logger4.info("RcApplication", sb2.toString());
        }
        ++this.activityCount;
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (activity.isFinishing()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            JumpUtils.activityQueue.remove(activity);
        }
        // The count is decremented before the check, so the stop that brings it to 0 marks the app
        // background and, unless AppForeground.active, posts 6604.
        --this.activityCount;
        if (this.activityCount == 0) {
            this.foreground = false;
            final StringBuilder sb = new StringBuilder();
            sb.append("----------");
            sb.append(activity.getClass().getCanonicalName());
            sb.append("------onStop-------------------app is background------------");
            Logger4.info("RcApplication", sb.toString());
            if (!AppForeground.active) {
                EventBus.getInstance().post(new EventBus.Event(6604));
            }
        }
        else {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("----------");
            sb2.append(activity.getClass().getCanonicalName());
            sb2.append("------onStop---------");
            Logger4.info("RcApplication", sb2.toString());
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onConfigurationChanged(configuration);
        // A system configuration change can bring its own locale, so the stored language, if any,
        // is applied to the application context again.
        final String localeLanguage = ConfigManager.getLocaleLanguage();
        if (!StringUtils.isEmpty(localeLanguage))
            LocaleUtil.applyLocale(this, localeLanguage, LocaleUtil.getActivityLocale(this));
    }

    @Override
    public final void onCreate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (Logger4.lastLogTimes == null) {
            Logger4.lastLogTimes = new HashMap<>();
        }
        // The timestamp under key "1" is recorded in every process, before super.onCreate and
        // before the main-process check.
        Logger4.lastLogTimes.put("1", SystemClock.elapsedRealtime());
        super.onCreate();
        // Processes whose name differs from the package name return here, so the setup below runs
        // only in the main process.
        if (!this.getPackageName().equals(AppVersionUtil.getProcessName()))
            return;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FontScaleHelper.designWidth = 375.0f;
        // designWidth is set on every call, but the scale is initialised and the listener
        // registered only while scale is still 0, which avoids a second registration.
        if (FontScaleHelper.scale == 0.0f) {
            FontScaleHelper.init(this);
            this.registerComponentCallbacks(new FontScaleListener(this));
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // ActivityTracker is registered before this object, so its lifecycle callbacks run first
        // for each event.
        this.registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) new ActivityTracker());
        this.registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) this);
        final AppConfig currentConfig = ConfigManager.currentConfig;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final String localeLanguage = ConfigManager.localeLanguage;
        if (!StringUtils.isEmpty(localeLanguage))
            LocaleUtil.applyLocale(getInstance(), localeLanguage, LocaleUtil.getDefaultLocale());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Configuration loading runs on the download executor, so onCreate does not wait for it.
        DownloadExecutors.getInstance().execute((Runnable) new ConfigLoadTask());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The report database "ysl" is opened synchronously on the main thread, allowed
        // explicitly, and shared through BookshelfProvider.store.
        final BaseDatabase.Builder databaseBuilder = DbFactory.builder(this, ReportDatabase.class, "ysl");
        databaseBuilder.allowMainThread = true;
        BookshelfProvider.store = (ReportDatabase) databaseBuilder.create();
    }

    @Override
    public final void onLowMemory() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onLowMemory();
    }

    @Override
    public final void onTrimMemory(final int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onTrimMemory(n);
        try {
            if (!this.getPackageName().equals(AppVersionUtil.getProcessName()))
                return;
            final UserCache instance = UserCache.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            final LruCache<Integer, UserInfo2> emitter = instance.emitter;
            if (emitter != null) {
                emitter.trimToSize(-1);
                instance.emitter = null;
            }
            instance.cache.clear();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
