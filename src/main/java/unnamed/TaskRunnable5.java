package unnamed;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;

import com.google.firebase.perf.metrics.AppStartTrace;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.bottle2.TopicFeed;
import room.CollectRoomListCoroutine;
import app.room4.DiscoverRoomViewModel;
import app.room4.GetMyRoomCoroutine;
import app.gift.rank.TopicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred actions chosen by type. The target must be of the class that branch
 * casts to, or run throws ClassCastException. Any type above 6 takes the draft-saving branch.
 */
public final class TaskRunnable5 implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable5(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                StateDrawableHolder stateDrawableHolder = (StateDrawableHolder) this.target;
                Intrinsics.checkNotNullParameter(stateDrawableHolder, "this$0");
                Drawable drawable = stateDrawableHolder.drawable;
                if (drawable != null) {
                    // Only a non-null drawable gets the pressed state. pending is cleared either
                    // way, so no press update is left marked as queued.
                    drawable.setState(StateDrawableHolder.PRESSED_STATE);
                }
                stateDrawableHolder.pending = null;
                return;
            case 1:
                // Recreate the activity; below API 28 a reflective relaunch is tried first.
                Activity activity = (Activity) this.target;
                int flag = RecreateUtil.FLAG;
                // A finishing activity is left alone, so a screen that is closing is not
                // restarted.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean recreated = false;
                    if (sdkInt >= 28) {
                        Class<?> activityClass = RecreateHelper.activityClass;
                        activity.recreate();
                        recreated = true;
                    } else {
                        Class<?> activityClass = RecreateHelper.activityClass;
                        boolean isOreo = sdkInt == 26 || sdkInt == 27;
                        Method method = RecreateHelper.recreateMethod;
                        // On 26 and 27 the reflective path needs recreateMethod. On every version
                        // below 28 it also needs at least one of the two fallback fields;
                        // otherwise it goes straight to a plain recreate.
                        if (!(isOreo && method == null) && (RecreateHelper.fallbackField != null || RecreateHelper.altFallbackField != null)) {
                            try {
                                Object token = RecreateHelper.tokenField.get(activity);
                                // A null token or main-thread object skips the reflective path and
                                // leaves recreated false.
                                if (token != null) {
                                    Object mainThread = RecreateHelper.instanceField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        RecreateHelper.Callback callback = new RecreateHelper.Callback(activity);
                                        // The callback is registered and a RecreateRunnable is
                                        // posted before the relaunch, so both are in place when
                                        // the new instance comes up.
                                        application.registerActivityLifecycleCallbacks(callback);
                                        Handler handler = RecreateHelper.mainHandler;
                                        handler.post(new RecreateRunnable(callback, token));
                                        try {
                                            if (isOreo) {
                                                method.invoke(mainThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable error) {
                                            handler.post(new RestoreRunnable(application, callback));
                                            throw error;
                                        }
                                        // The restore is posted rather than run inline, so it runs
                                        // after the runnables already queued on the main handler.
                                        handler.post(new RestoreRunnable(application, callback));
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ((androidx.emoji2.text.g.b) this.target).c();
                return;
            case 3:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // The first run sets q, so later runs return without recording these metrics a
                // second time.
                if (appStartTrace.q == null) {
                    appStartTrace.c.getClass();
                    appStartTrace.q = new TraceTimer();
                    TraceMetric.Builder newBuilder = TraceMetric.newBuilder();
                    newBuilder.x("_experiment_onDrawFoQ");
                    newBuilder.v(appStartTrace.c().timestamp);
                    TraceTimer startTime = appStartTrace.c();
                    TraceTimer drawTime = appStartTrace.q;
                    startTime.getClass();
                    // The duration is draw time minus start time on the elapsed field. For
                    // example, 1000 and 1450 give 450 in the timer's units.
                    newBuilder.w(drawTime.elapsed - startTime.elapsed);
                    TraceMetric metric = newBuilder.o();
                    TraceMetric.Builder traceMetricBuilder = appStartTrace.e;
                    traceMetricBuilder.t(metric);
                    // The class-load metric is added only when h is set.
                    if (appStartTrace.h != null) {
                        TraceMetric.Builder classLoadBuilder = TraceMetric.newBuilder();
                        classLoadBuilder.x("_experiment_procStart_to_classLoad");
                        classLoadBuilder.v(appStartTrace.c().timestamp);
                        TraceTimer processStart = appStartTrace.c();
                        TraceTimer classLoad = appStartTrace.a();
                        processStart.getClass();
                        classLoadBuilder.w(classLoad.elapsed - processStart.elapsed);
                        traceMetricBuilder.t(classLoadBuilder.o());
                    }
                    String foreground = appStartTrace.v ? "true" : "false";
                    traceMetricBuilder.q();
                    TraceMetric.K(traceMetricBuilder.b).put("systemDeterminedForeground", foreground);
                    traceMetricBuilder.u(appStartTrace.t, "onDrawCount");
                    SessionInfo session = appStartTrace.r.a();
                    traceMetricBuilder.q();
                    TraceMetric.L(traceMetricBuilder.b, session);
                    appStartTrace.e(traceMetricBuilder);
                    return;
                }
                return;
            case 4:
                CallbackHolder.CacheCallback cacheCallback = (CallbackHolder.CacheCallback) this.target;
                AtomicInteger counter = CallbackHolder.counter;
                // A null callback is skipped, so no error is reported.
                if (cacheCallback != null) {
                    cacheCallback.onError();
                }
                return;
            case 5:
                CollectRoomFragment collectRoomFragment = (CollectRoomFragment) this.target;
                int eventNone = CollectRoomFragment.EVENT_NONE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(collectRoomFragment, "this$0");
                // The load is launched only while the fragment is attached, so a detached
                // fragment's view model is not touched.
                if (collectRoomFragment.isAdded()) {
                    DiscoverRoomViewModel viewModel = collectRoomFragment.getViewModel();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    CoroutineHelper.launch(CoroutineHelper.getOrCreateViewModelScope(viewModel), null, 0, new CollectRoomListCoroutine(viewModel, null), 3);
                    return;
                }
                return;
            case 6:
                RoomTabsFragment roomTabsFragment = (RoomTabsFragment) this.target;
                int defaultTab = RoomTabsFragment.DEFAULT_TAB;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(roomTabsFragment, "this$0");
                // The same guard applies here: no room fetch once the fragment is detached.
                if (roomTabsFragment.isAdded()) {
                    DiscoverRoomViewModel roomViewModel = roomTabsFragment.getRoomViewModel();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    CoroutineHelper.launch(CoroutineHelper.getOrCreateViewModelScope(roomViewModel), null, 0, new GetMyRoomCoroutine(roomViewModel, null), 3);
                    return;
                }
                return;
            default:
                // Save the current draft to a per-user file, then close the screen.
                TopicActivity topicActivity = (TopicActivity) this.target;
                int requestCode = TopicActivity.REQUEST_CODE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(topicActivity, "this$0");
                // There is one draft file per user id. The previous file is deleted first, so a
                // failed write leaves no draft rather than a stale one.
                File file = new File(StorageHelper.getDynamicPath(), RcApplication.getInstance().getUid() + ".data");
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fileOutputStream = null;
                try {
                    Properties properties = new Properties();
                    properties.setProperty("pro_images", JsonUtils.toJsonSafe(topicActivity.items));
                    TopicInfo topicInfo = (TopicInfo) ((TopicFeed) topicActivity.viewModel).getTopics().getValue();
                    // Keys are written only for values present. A null topic or description leaves
                    // that key out, while pro_images is always written.
                    if (topicInfo != null) {
                        properties.setProperty("pro_topic", JsonUtils.toJsonSafe(topicInfo));
                    }
                    Editable text = topicActivity.getDescInput().getText();
                    if (text != null) {
                        String desc = text.toString();
                        if (desc != null) {
                            properties.setProperty("pro_desc", desc);
                        }
                    }
                    fileOutputStream = new FileOutputStream(file);
                    properties.store(fileOutputStream, "save_draft");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    StorageHelper.closeQuietly(fileOutputStream);
                }
                topicActivity.finish();
                return;
        }
    }
}
