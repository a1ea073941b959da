/*
 * Runs one of several small tasks on a target object, chosen by the kind given at construction.
 * The target is cast to the type that kind expects, so a mismatched pair fails with
 * ClassCastException. Kind 0 replays a pending hover-exit event on an AndroidComposeView, kind 4
 * hides a marquee's content and refreshes it, and kind 5 stops a ChatRoomFragment seat. A kind
 * without its own case sets up proxy notifications for FirebaseMessaging.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

import com.google.firebase.messaging.FirebaseMessaging;

import app.gift.ChatRoomFragment;

import java.util.Collections;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable4 implements Runnable {
    public final int kind;
    public final Object target;
    
    /**
     * Argument order is target first, then kind.
     */
    public TaskRunnable4(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final Object target = this.target;
        switch (this.kind) {
            // Does nothing once the messaging shared preference proxy_notification_initialized is
            // true. Otherwise it reads the manifest meta-data flag
            // firebase_messaging_notification_delegation_enabled. The flag counts as true when the
            // key, the meta-data, the ApplicationInfo or the PackageManager is missing, or when
            // the package name is not found.
            default: {
                final Context context = ((FirebaseMessaging)target).context;
                final Context applicationContext = context.getApplicationContext();
                // Falls back to the given context when it has no application context.
                if (!(applicationContext == null ? context : applicationContext)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)) {
                    boolean delegationEnabled;
                    try {
                        final Context appContext = context.getApplicationContext();
                        final PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is GET_META_DATA; without it metaData is not filled in.
                            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                final BaseBundle metaData = applicationInfo.metaData;
                                if (metaData != null
                                        && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                                else {
                                    delegationEnabled = true;
                                }
                            }
                            else {
                                delegationEnabled = true;
                            }
                        }
                        else {
                            delegationEnabled = true;
                        }
                    }
                    catch (PackageManager.NameNotFoundException e) {
                        delegationEnabled = true;
                    }
                    // Below API 29 only TaskFactory.forResult(null) is called; from 29 up a
                    // ProxyNotificationTask is built and run directly on the current thread with a
                    // fresh completion source.
                    if (Build.VERSION.SDK_INT < 29) {
                        TaskFactory.forResult(null);
                    }
                    else {
                        final TaskCompletionSource2 completionSource = new TaskCompletionSource2<>();
                        new ProxyNotificationTask(context, delegationEnabled, completionSource).run();
                    }
                }
                return;
            }
            case 3: {
                ((EmptyTransformer)target).getClass();
                throw null;
            }
            case 5: {
                final ChatRoomFragment seat = (ChatRoomFragment)target;
                final ImageOptions options = ChatRoomFragment.imageOptions;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(seat, "");
                seat.stop();
                return;
            }
            case 4: {
                // pendingItem is cleared after the content view goes GONE and before refresh, so
                // refresh runs with no pending item.
                final MarqueeView2 marquee = (MarqueeView2)target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(marquee, "");
                marquee.getContentView().setVisibility(8);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                marquee.pendingItem = null;
                marquee.refresh();
                return;
            }
            case 2: {
                ((EmptyListSource)target).getClass();
                Collections.emptyList();
                throw null;
            }
            case 0: {
                final AndroidComposeView androidComposeView = (AndroidComposeView)target;
                final Class<?> propertiesClass = AndroidComposeView.systemPropertiesClass;
                Intrinsics.checkNotNullParameter(androidComposeView, "");
                // The flag is cleared before the event is checked, so it is already false if the
                // exception below is thrown.
                androidComposeView.hoverExitReceived = false;
                final MotionEvent lastEvent = androidComposeView.previousMotionEvent;
                Intrinsics.checkNotNull(lastEvent);
                // Action 10 is ACTION_HOVER_EXIT. Only that stored event is replayed, and any
                // other leftover event is an error. previousMotionEvent must be non-null, or
                // checkNotNull throws first.
                if (lastEvent.getActionMasked() == 10) {
                    androidComposeView.sendMotionEvent(lastEvent);
                    return;
                }
                throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
            }
        }
    }
}
