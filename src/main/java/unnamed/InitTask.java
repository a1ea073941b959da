package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;

import app.anim.DialogHolder;
import app.bottle.ReportManager;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.gift.HitCallGiftView;
import app.moment2.NewUserGiftDialog;
import app.widget4.SpanGridLayoutManager;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.internal.FileLruCache;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.ysl.talk.R;

import database.ReportDatabase;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import androidx.collection.ArrayMap;

/**
 * Single runnable that dispatches on kind; target must be the type the matching case casts to, or
 * a ClassCastException is thrown.
 */
public final class InitTask implements Runnable {

    public final Object target;
    public final int kind;

    public InitTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fills in the performance context, chooses a log source, builds the app info, then marks it
     * initialized and flushes queued events.
     */
    private final void initPerformance() {
        PerfContext perfContext = (PerfContext) target;
        perfContext.app.checkNotDeleted();
        perfContext.packageName = (perfContext.appContext = perfContext.app.applicationContext).getPackageName();
        perfContext.configResolver = ConfigHolder2.getInstance();
        perfContext.rateLimiter = new RateLimiter(perfContext.appContext, new RateLimiterConfig(100L, 1L, TimeUnit.MINUTES));
        perfContext.appStateMonitor = SessionCallbacks.getInstance();
        ConfigHolder2 configResolver = perfContext.configResolver;
        LogSourceRegistry logSourceFlag;
        // Lazy singleton creation guarded by the class lock so only one instance is made.
        synchronized (LogSourceRegistry.class) {
            if (LogSourceRegistry.instance == null) {
                LogSourceRegistry.instance = new LogSourceRegistry();
            }
            logSourceFlag = LogSourceRegistry.instance;
        }
        String logSource;
        if (PerfBuildConfig.enforceDefaultLogSource) {
            logSource = "FIREPERF";
        } else {
            // -1 is the default when no remote value is set; it is then looked up like any other
            // key.
            long remoteValue = configResolver.remoteConfigManager.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
            Map<Long, String> logSourceNames = LogSourceRegistry.logSourceNames;
            OptionalValue<String> cachedValue;
            // A known remote value is cached on the device so later starts can use it; otherwise
            // the cached value or the fixed default is used.
            if (logSourceNames.containsKey(remoteValue)) {
                logSource = logSourceNames.get(remoteValue);
                if (logSource != null) {
                    configResolver.deviceCacheManager.setValue("com.google.firebase.perf.LogSourceName", logSource);
                } else {
                    // fall back to the value cached on the device
                    cachedValue = configResolver.getDeviceCacheString(logSourceFlag);
                    logSource = cachedValue.isAvailable() ? cachedValue.get() : "FIREPERF";
                }
            } else {
                cachedValue = configResolver.getDeviceCacheString(logSourceFlag);
                logSource = cachedValue.isAvailable() ? cachedValue.get() : "FIREPERF";
            }
        }
        perfContext.flgTransport = new TraceSession(perfContext.transportFactoryProvider, logSource);
        perfContext.appStateMonitor.registerForAppState(new WeakReference<>(PerfContext.instance));
        PerfEventBuilder eventBuilder = PerfEvent.newBuilder();
        perfContext.applicationInfoBuilder = eventBuilder;
        perfContext.app.checkNotDeleted();
        String appId = perfContext.app.options.applicationId;
        eventBuilder.copyOnWrite();
        PerfEvent.setGoogleAppId((PerfEvent) eventBuilder.instance, appId);
        ApplicationInfoBuilder appInfoBuilder = ApplicationInfo2.newBuilder();
        String packageName = perfContext.packageName;
        appInfoBuilder.copyOnWrite();
        ApplicationInfo2.setPackageName((ApplicationInfo2) appInfoBuilder.instance, packageName);
        appInfoBuilder.copyOnWrite();
        ApplicationInfo2.setSdkVersion((ApplicationInfo2) appInfoBuilder.instance);
        Context context = perfContext.appContext;
        // Stays empty when the package is not found or has no version name.
        String versionName = "";
        try {
            String installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (installedVersion != null) {
                versionName = installedVersion;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the version name stays empty
        }
        // Each setter on a builder is preceded by copyOnWrite so the shared instance is not
        // changed in place.
        appInfoBuilder.copyOnWrite();
        ApplicationInfo2.setVersionName((ApplicationInfo2) appInfoBuilder.instance, versionName);
        eventBuilder.copyOnWrite();
        PerfEvent.setAndroidAppInfo((PerfEvent) eventBuilder.instance, (ApplicationInfo2) appInfoBuilder.build());
        // Flag is set before draining so events arriving during the drain are dispatched directly
        // rather than queued and missed.
        perfContext.isInitialized.set(true);
        while (!perfContext.pendingEventsQueue.isEmpty()) {
            LayoutResult event = perfContext.pendingEventsQueue.poll();
            // poll can return null if another thread emptied the queue after the isEmpty check.
            if (event != null) {
                perfContext.executorService.execute(new EventDispatchTask2(perfContext, 8, event));
            }
        }
    }

    /**
     * Removes cached user info and log rows older than seven days; failures are logged and do not
     * stop the second step.
     */
    private final void deleteOldRecords() {
        UserInfoCache userInfoCache = (UserInfoCache) target;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(userInfoCache, "this$0");
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            ReadTracker.readCount = ~(i / 13);
            ReportDatabase reportDatabase = BookshelfProvider.store;
            if (reportDatabase != null) {
                ItemStore settingDao = reportDatabase.settingDao();
                if (settingDao != null) {
                    // 604800000 ms is 7 days: 7 × 24 × 3600 × 1000.
                    settingDao.setSeed(System.currentTimeMillis() - 604800000);
                }
            }
            Logger4.debug("TEST", "delete userinfo over 7 days");
        } catch (Exception e) {
            Logger4.error("DB", e.toString());
        } catch (Throwable th) {
            throw th;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Double-checked lazy creation; the second check under the lock prevents two instances.
        if (DbSingleton.instance == null) {
            synchronized (DbSingleton.class) {
                if (DbSingleton.instance == null) {
                    DbSingleton.instance = new DbSingleton(0);
                }
            }
        }
        DbSingleton.instance.getClass();
        int i2 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            ReadTracker.readCount = ~(i2 / 13);
            // Unlike the first step this does not check store for null; a null store ends up in
            // the catch and is only logged.
            BookshelfProvider.store.logDao().deleteOlderThan(System.currentTimeMillis() - 604800000L);
            Logger4.debug("TEST", "delete useralbum over 7 days, count ");
        } catch (Exception e2) {
            Logger4.error("DB", e2.toString());
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ActivityHelper.handle((ActivityHelper) target);
                return;
            case 1:
                ((Toolbar) target).q();
                return;
            case 2:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) target;
                int i = ContentLoadingProgressBar.c;
                // 8 is View.GONE.
                contentLoadingProgressBar.setVisibility(8);
                return;
            case 3:
                androidx.profileinstaller.c.b((Context) target, Runnable::run, androidx.profileinstaller.c.a, false);
                return;
            case 4:
                SyncHolder syncHolder = (SyncHolder) target;
                // Clears the scheduled flag and notifies under the same lock, so a new schedule
                // cannot slip in between.
                synchronized (syncHolder) {
                    syncHolder.scheduled = false;
                    syncHolder.observer.onChanged();
                }
                return;
            case 5:
                HitCallGiftView hitCallGiftView = (HitCallGiftView) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(hitCallGiftView, "this$0");
                View view = hitCallGiftView.hitCallPanel;
                if (view != null) {
                    view.setVisibility(8);
                    return;
                }
                return;
            case 6:
                ReportController reportController = (ReportController) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(reportController, "this$0");
                reportController.refresh();
                // Pending dialog tasks are cancelled only when the reported user is the current
                // user.
                if (reportController.user != null && reportController.user.getUid() == RcApplication.getInstance().getUid()) {
                    DialogManager.getInstance().cancelPendingTask();
                    return;
                }
                return;
            case 7:
                AppEventQueue.e((FlushReason) target);
                return;
            case 8:
                CancellationTokenSource.c((CancellationTokenSource) target);
                return;
            case 9:
                FileLruCache.b((File[]) target);
                return;
            case 10:
                AppStartTrace appStartTrace = (AppStartTrace) target;
                // Recorded only once; later runs leave the first timer unchanged.
                if (appStartTrace.p == null) {
                    appStartTrace.c.getClass();
                    appStartTrace.p = new TraceTimer();
                    TraceMetricBuilder metricBuilder = TraceMetric.newBuilder();
                    metricBuilder.setName("_experiment_preDrawFoQ");
                    metricBuilder.setClientStartTimeUs(appStartTrace.c().wallClockMicros);
                    // Duration is the high-resolution time from the trace start to now, in
                    // microseconds.
                    metricBuilder.setDurationUs(appStartTrace.p.highResTime - appStartTrace.c().highResTime);
                    TraceMetric metric = metricBuilder.build();
                    TraceMetricBuilder traceMetricBuilder = appStartTrace.e;
                    traceMetricBuilder.addSubtraces(metric);
                    appStartTrace.e(traceMetricBuilder);
                    return;
                }
                return;
            case 11:
                initPerformance();
                return;
            case 12:
                deleteOldRecords();
                return;
            case 13:
                NewUserGiftDialog newUserGiftDialog = (NewUserGiftDialog) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(newUserGiftDialog, "this$0");
                // UI is changed only while the dialog is active, so a dismissed dialog is not
                // touched.
                if (newUserGiftDialog.isActive()) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Object groupValue = newUserGiftDialog.contentGroup.getValue();
                    Intrinsics.checkNotNullExpressionValue(groupValue, "<get-group>(...)");
                    ((Group) groupValue).setVisibility(8);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Object titleValue = newUserGiftDialog.titleText.getValue();
                    Intrinsics.checkNotNullExpressionValue(titleValue, "<get-tvTitle>(...)");
                    ((TextView) titleValue).setText(RcApplication.getStringRes(R.string.kt));
                    NewUserGiftDialog.getActionText(newUserGiftDialog).setText(RcApplication.getStringRes(R.string.dn));
                    // Prize grid uses three columns.
                    NewUserGiftDialog.getRecyclerView(newUserGiftDialog).setLayoutManager(new SpanGridLayoutManager(NewUserGiftDialog.getRecyclerView(newUserGiftDialog).getContext(), 3));
                    View contentLayout = NewUserGiftDialog.getContentLayout(newUserGiftDialog);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    new ArrayList();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int[] contentColors = {Color.parseColor("#FFECA1"), Color.parseColor("#FF9100")};
                    GradientDrawable.Orientation contentOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    float contentRadius = Dimens.panelCornerRadius;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    GradientDrawable contentBackground = new GradientDrawable();
                    contentBackground.setOrientation(contentOrientation);
                    contentBackground.setColors(contentColors);
                    contentBackground.setGradientType(0);
                    contentBackground.setCornerRadius(contentRadius);
                    contentBackground.setStroke(0, 0);
                    contentLayout.setBackground(contentBackground);
                    View actionText = NewUserGiftDialog.getActionText(newUserGiftDialog);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    new ArrayList();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int[] actionColors = {Color.parseColor("#FFF3C8"), Color.parseColor("#FFDD5F")};
                    GradientDrawable.Orientation actionOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    float actionRadius = Dimens.buttonCornerRadius;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    GradientDrawable actionBackground = new GradientDrawable();
                    actionBackground.setOrientation(actionOrientation);
                    actionBackground.setColors(actionColors);
                    actionBackground.setGradientType(0);
                    actionBackground.setCornerRadius(actionRadius);
                    actionBackground.setStroke(0, 0);
                    actionText.setBackground(actionBackground);
                    NewUserGiftDialog.PrizeAdapter prizeAdapter = new NewUserGiftDialog.PrizeAdapter();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    prizeAdapter.setItems(newUserGiftDialog.prizes);
                    NewUserGiftDialog.getRecyclerView(newUserGiftDialog).setAdapter(prizeAdapter);
                    // 0 is View.VISIBLE; the layout is shown before the enter animation starts.
                    NewUserGiftDialog.getContentLayout(newUserGiftDialog).setVisibility(0);
                    View contentLayout2 = NewUserGiftDialog.getContentLayout(newUserGiftDialog);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    contentLayout2.startAnimation(newUserGiftDialog.enterAnimation);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ArrayMap eventParams = new ArrayMap();
                    try {
                        eventParams.put("popup_type", "奖励展示弹窗");
                    } catch (Exception e) {
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    new JSONObject(eventParams);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    String str = ReportManager.appName;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.started.get();
                    return;
                }
                return;
            case 14:
                DialogHolder dialogHolder = (DialogHolder) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(dialogHolder, "this$0");
                if (!dialogHolder.showing) {
                    View view2 = dialogHolder.floatView;
                    view2.setVisibility(8);
                    // Hidden only when the dialog is not showing.
                    view2.setTop(1);
                    return;
                }
                return;
            default:
                DownloadTask downloadTask = (DownloadTask) target;
                downloadTask.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                DownloadRequest downloadRequest = downloadTask.request;
                Handler handler = DownloadRequest.mainHandler;
                int i3 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                DownloadListener downloadListener = downloadRequest.listener;
                ReadTracker.readCount = ~(i3 / 13);
                long written = downloadTask.bytesWritten;
                long contentLength = downloadRequest.contentLength();
                downloadListener.getClass();
                WeakHashMap<String, CacheEntry> weakHashMap = DownloadCache.entries;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String url = downloadRequest.url;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CacheEntry cacheEntry = null;
                // Lookup is skipped for an empty url or an empty cache map, leaving the entry
                // null.
                if (!TextUtils.isEmpty(url) && weakHashMap != null && weakHashMap.size() != 0) {
                    cacheEntry = weakHashMap.get(url);
                }
                if (cacheEntry != null) {
                    cacheEntry.update();
                    // Once written bytes reach the content length, the entry is removed from the
                    // cache map.
                    if (written >= contentLength) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (!TextUtils.isEmpty(url)) {
                            weakHashMap.remove(url);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
