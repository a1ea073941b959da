/*
 * Runs one of several unrelated deferred actions on a stored target object, picked by an integer
 * kind fixed at construction. run() switches on kind and casts target to the type that branch
 * needs. The branches invoke a producer, show a progress bar, tear down a gift overlay, refresh a
 * report controller, forward to gatekeeper or messaging code, or assemble and hand off an
 * app-start metric. A target of the wrong type for its kind fails with ClassCastException only
 * when run() executes, not when the runnable is built.
 */
package unnamed;

import android.util.Log;

import androidx.core.widget.ContentLoadingProgressBar;

import app.common.ReadTracker;
import app.gift.GiftDrawPanel;
import app.gift.panel.GiftDrawView;

import com.facebook.internal.FetchedAppGateKeepersManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lxj.xpopup.impl.InputConfirmPopupView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch run() takes; it is set once in the constructor and never changed.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match what that kind's branch casts
     * it to.
     */
    public final Object target;

    public DispatchRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:
                Producer producer = (Producer) this.target;
                // Fails fast with a Kotlin null-check exception if target is null, before invoke
                // is reached.
                Intrinsics.checkNotNullParameter(producer, "$tmp0");
                producer.invoke();
                return;
            case 2:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.target;
                int progressBarConstant = ContentLoadingProgressBar.c;
                contentLoadingProgressBar.getClass();
                System.currentTimeMillis();
                // 0 is View.VISIBLE, so this branch only makes the bar visible; the timestamp read
                // above is not stored.
                contentLoadingProgressBar.setVisibility(0);
                return;
            case 3:
                ((ListLoader) this.target).getClass();
                Collections.emptyList();
                throw null;
            case 4:
                GiftDrawPanel giftDrawPanel = (GiftDrawPanel) this.target;
                DecimalFormat decimalFormat = GiftDrawPanel.priceFormat;
                ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                Intrinsics.checkNotNullParameter(giftDrawPanel, "this$0");
                // A failed removeViewImmediate still resets drawing and the draw count; any other
                // exception during teardown is swallowed.
                try {
                    if (giftDrawPanel.drawing) {
                        try {
                            giftDrawPanel.windowManager.removeViewImmediate(giftDrawPanel.giftView);
                        } catch (Exception e) {
                            Log.w("GiftDrawPanel", "Failed to remove gift view", e);
                        }
                        // Cleared only when a view was being drawn, so a second run finds drawing
                        // false and skips the removal.
                        giftDrawPanel.drawing = false;
                        giftDrawPanel.requestId = 0;
                    }
                    GiftDrawView drawView = giftDrawPanel.getDrawView();
                    ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                    // The draw view's count is reset on every run of this branch, whether or not
                    // the overlay was drawing.
                    drawView.count = 0;
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 5:
                ReportController reportController = (ReportController) this.target;
                ReportControllerCompanion companion = ReportController.Companion;
                ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                Intrinsics.checkNotNullParameter(reportController, "this$0");
                // refresh is reached only after the null check on the controller passes.
                reportController.refresh();
                return;
            case 6:
                FetchedAppGateKeepersManager.a((FetchedAppGateKeepersManager.Callback) this.target);
                return;
            case 7:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                com.google.firebase.messaging.a_2 messagingStatic = FirebaseMessaging.m;
                // g() runs only when e() returns true; otherwise this branch does nothing.
                if (firebaseMessaging.e()) {
                    firebaseMessaging.g();
                    return;
                }
                return;
            case 8:
                com.google.firebase.messaging.c.a_2 intentEntry = (com.google.firebase.messaging.c.a_2) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentEntry.a.getAction() + " Releasing WakeLock.");
                // Passes null to d on the entry's b after logging which intent action took too
                // long.
                intentEntry.b.d(null);
                return;
            case 9:
                // Builds a single "_as" metric spanning a() to l, splits that span into
                // sub-traces, attaches the session from r and hands the result to b.c.
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                TimePoint startTimeStatic = AppStartTrace.w;
                appStartTrace.getClass();
                MetricRecord.Builder builder = MetricRecord.newBuilder();
                builder.setName("_as");
                builder.setStartTime(appStartTrace.a().wallTime);
                TimePoint startTime = appStartTrace.a();
                TimePoint endTime = appStartTrace.l;
                startTime.getClass();
                // Durations subtract monotonic readings while start times use wall time; for
                // example a() at 1000 and l at 4000 give a duration of 3000.
                builder.setDuration(endTime.monotonicTime - startTime.monotonicTime);
                // Capacity 3 covers the most sub-traces added: one always, two more when k is set.
                ArrayList arrayList = new ArrayList(3);
                MetricRecord.Builder uiBuilder = MetricRecord.newBuilder();
                uiBuilder.setName("_astui");
                uiBuilder.setStartTime(appStartTrace.a().wallTime);
                TimePoint uiStartTime = appStartTrace.a();
                TimePoint uiEndTime = appStartTrace.j;
                uiStartTime.getClass();
                uiBuilder.setDuration(uiEndTime.monotonicTime - uiStartTime.monotonicTime);
                arrayList.add(uiBuilder.build());
                // Without k only "_astui" is recorded; with it the span from j to l is further
                // split into "_astfd" (j to k) and "_asti" (k to l).
                if (appStartTrace.k != null) {
                    MetricRecord.Builder firstDrawBuilder = MetricRecord.newBuilder();
                    firstDrawBuilder.setName("_astfd");
                    firstDrawBuilder.setStartTime(appStartTrace.j.wallTime);
                    TimePoint firstDrawStart = appStartTrace.j;
                    TimePoint firstDrawEnd = appStartTrace.k;
                    firstDrawStart.getClass();
                    firstDrawBuilder.setDuration(firstDrawEnd.monotonicTime - firstDrawStart.monotonicTime);
                    arrayList.add(firstDrawBuilder.build());
                    MetricRecord.Builder initBuilder = MetricRecord.newBuilder();
                    initBuilder.setName("_asti");
                    initBuilder.setStartTime(appStartTrace.k.wallTime);
                    TimePoint initStart = appStartTrace.k;
                    TimePoint initEnd = appStartTrace.l;
                    initStart.getClass();
                    initBuilder.setDuration(initEnd.monotonicTime - initStart.monotonicTime);
                    arrayList.add(initBuilder.build());
                }
                // addSubtraces and addSession write to builder.instance directly, so each is
                // preceded by copyOnWrite.
                builder.copyOnWrite();
                MetricRecord.addSubtraces(builder.instance, arrayList);
                SessionRecord session = appStartTrace.r.a();
                builder.copyOnWrite();
                MetricRecord.addSession(builder.instance, session);
                MetricRecord metric = builder.build();
                AppProcessState processState = AppProcessState.FOREGROUND_BACKGROUND;
                appStartTrace.b.c(metric, processState);
                return;
            default:
                // Reached for every kind not listed above, including 0 and any value above 9.
                InputConfirmPopupView inputConfirmPopupView = (InputConfirmPopupView) this.target;
                int popupConstant = InputConfirmPopupView.r;
                inputConfirmPopupView.getClass();
                throw null;
        }
    }
}
