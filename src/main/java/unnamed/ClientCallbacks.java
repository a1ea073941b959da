/*
 * Adapts one object to several callback interfaces by keeping it in the untyped delegate field and
 * casting it to whatever type each method needs. The constructor used sets the delegate, so only
 * the methods matching its type can work; the others fail on their cast. The connection callbacks
 * update a CompositeApiClient while holding its lock. handleAnalyticsEvent forwards a bundle to an
 * event sink, and get returns SessionManager.getInstance().
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.perf.session.SessionManager;
import kotlin.jvm.internal.Intrinsics;

public final class ClientCallbacks implements ConnectionStateCallbacks, AnalyticsEventLogger, InstanceProvider {
    public ClientCallbacks(Object delegate) {
        this.delegate = delegate;
    }

    public ClientCallbacks(CompositeApiClient apiManager) {
        this.delegate = apiManager;
    }

    @Override
    public void handleAnalyticsEvent(Bundle bundle) {
        ((AnalyticsEventSink)this.delegate).logEvent(bundle, "clx", "_ae");
    }

    @Override
    public void handleConnected(Bundle bundle) {
        ((CompositeApiClient)this.delegate).lock.lock();
        try {
            CompositeApiClient apiManager = (CompositeApiClient)this.delegate;
            // The result field is written before onClientResult is called, and both happen while
            // the client's lock is held.
            apiManager.connectionResult = ConnectionResult.RESULT_SUCCESS;
            CompositeApiClient.onClientResult(apiManager);
        }
        finally {
            ((CompositeApiClient)this.delegate).lock.unlock();
        }
    }

    @Override
    public void handleFailed(ConnectionResult connectionResult) {
        ((CompositeApiClient)this.delegate).lock.lock();
        try {
            CompositeApiClient apiManager = (CompositeApiClient)this.delegate;
            apiManager.connectionResult = connectionResult;
            CompositeApiClient.onClientResult(apiManager);
            return;
        }
        finally {
            ((CompositeApiClient)this.delegate).lock.unlock();
        }
    }

    @Override
    public void handleSuspended(int cause, boolean clientLost) {
        ((CompositeApiClient)this.delegate).lock.lock();
        try {
            CompositeApiClient apiManager = (CompositeApiClient)this.delegate;
            // Calls alternate on suspendPending: when the flag is false the call sets it and
            // notifies callbacks.onConnectionSuspended, and the next call clears it and goes to
            // onClientSuspended instead.
            if (apiManager.suspendPending) {
                apiManager.suspendPending = false;
                CompositeApiClient.onClientSuspended(apiManager, cause, clientLost);
                return;
            }
            apiManager.suspendPending = true;
            ((CompositeApiClient)this.delegate).callbacks.onConnectionSuspended(cause);
            return;
        }
        finally {
            ((CompositeApiClient)this.delegate).lock.unlock();
        }
    }

    @Override
    public final Object get() {
        ((PerformanceModule)this.delegate).getClass();
        SessionManager sessionManager = SessionManager.getInstance();
        Intrinsics.checkNotNull(sessionManager);
        return sessionManager;
    }

    public final DefaultDelegate getDelegate() {
        return (DefaultDelegate)this.delegate;
    }

    public final boolean isLoggableTrace() {
        // Returns true only when name is empty and the logger's tag is loggable at level 3
        // (Log.DEBUG). A non-empty name returns false without touching the logger.
        if (TextUtils.isEmpty(((MeasurementRuntime)this.delegate).name)) {
            MeasurementRuntime.checkInitialized(((MeasurementRuntime)this.delegate).logger);
            if (Log.isLoggable(((MeasurementRuntime)this.delegate).logger.getLogTag(), 3)) {
                return true;
            }
        }
        return false;
    }

    public Object delegate;

    public ClientCallbacks(MeasurementRuntime runtime) {
        this.delegate = runtime;
    }

    public ClientCallbacks(int kind) {
        // Kind 4 leaves the delegate null, so getDelegate then returns null; any other kind gets a
        // fresh DefaultDelegate.
        if (kind != 4) {
            this.delegate = new DefaultDelegate();
        }
    }
}
