/*
 * Drives a client connection through interchangeable state objects: each request and callback goes
 * to whichever state is current, starting with a DisconnectedState. The connected, suspended and
 * failure callbacks take the shared lock before forwarding. reconnect swaps in a fresh
 * DisconnectedState under that lock and then wakes every thread waiting on stateChanged. Status
 * messages travel through sendStatus, which posts them to a StateHandler on the constructor's
 * looper. isConnected is decided purely by the type of the current state, and dump prints the
 * state and then each API's client.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.BaseImplementation;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ConnectionManager implements ClientConnection, ConnectionFailureListener {
    public final Context context;
    public final ClientHost listener;
    public final StateHandler handler;
    public final Lock lock;
    public final ApiAvailability clientSettings;
    public final StateCallbacks statusCallbacks;
    public final ClientApi.ClientBuilder<? extends SignInApiClient, DefaultKey> adapterFactory;
    public final Map<ClientApi.AnyClientKey<?>, ClientApi.ApiClient> clientsByKey;
    public final Map<ClientApi<?>, Boolean> clientFlags;
    public final ClientSettings clientParams;
    /**
     * Created from lock, so a thread must hold lock to wait on it. reconnect signals all waiters
     * after installing a new state.
     */
    public final Condition stateChanged;
    public final HashMap pendingCalls = new HashMap();

    /**
     * The current phase; almost every operation forwards to it. It is volatile, so isConnected and
     * dump read the latest reference without taking the lock, while reconnect replaces it under
     * the lock.
     */
    @NotOnlyInitialized
    public volatile ConnectionCallbacks state;
    public int pendingCount;

    public ConnectionManager(Context context, ClientHost listener, Lock lock, Looper looper, GmsVersions clientSettings, Map clientsByKey, ClientSettings clientParams, Map clientFlags, ClientApi.ClientBuilder adapterFactory, ArrayList callbacks, StateCallbacks statusCallbacks) {
        this.context = context;
        this.lock = lock;
        this.clientSettings = clientSettings;
        this.clientsByKey = clientsByKey;
        this.clientParams = clientParams;
        this.clientFlags = clientFlags;
        this.adapterFactory = adapterFactory;
        this.listener = listener;
        this.statusCallbacks = statusCallbacks;
        // Each entry is cast to ClientConnectionCallbacks2, so any other element type fails here
        // with a ClassCastException. Every cast entry gets this manager as its helper.
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            ClientConnectionCallbacks2 ClientConnectionCallbacks2 = (ClientConnectionCallbacks2) callbacks.get(i);
            ClientConnectionCallbacks2.helper = this;
        }
        // The handler runs on the given looper and receives what sendStatus posts. The first state
        // is created last, once every other field is set.
        this.handler = new StateHandler(this, looper);
        this.stateChanged = lock.newCondition();
        this.state = new DisconnectedState(this);
    }

    @Override
    @GuardedBy("mLock")
    public final void connect() {
        // connect, enqueue, execute and clearPending take no lock themselves; their GuardedBy
        // annotation marks them as called with the lock already held.
        this.state.connect();
    }

    @Override
    public final boolean isConnected() {
        // Connected means the current state object is a ClientConnectionCallbacks; nothing else is
        // checked.
        return this.state instanceof ClientConnectionCallbacks;
    }

    @Override
    public final boolean isPending(CompletionListener2 completionListener) {
        // Returns false for every listener, including null.
        return false;
    }

    @Override
    public final void onFailure(ConnectionResult error, ClientApi<?> clientApi, boolean failureFlag) {
        // Each incoming callback takes the lock before forwarding, so it cannot interleave with
        // reconnect swapping the state. The finally block releases the lock even when the state
        // throws.
        this.lock.lock();
        try {
            this.state.onConnectionFailed(error, clientApi, failureFlag);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final <A, T extends BaseImplementation.ApiMethodImpl<? extends com.google.android.gms.common.api.Result, A>> T enqueue(T call) {
        call.l();
        // The current state decides what happens to the call, and enqueue returns whatever the
        // state returns. execute, by contrast, returns the caller's own apiCall.
        return this.state.enqueue(call);
    }

    @Override
    @GuardedBy("mLock")
    public final BaseImplementation.ApiMethodImpl execute(ApiCall apiCall) {
        apiCall.l();
        this.state.execute(apiCall);
        return apiCall;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.lock.lock();
        try {
            this.state.onConnected(bundle);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int reason) {
        this.lock.lock();
        try {
            this.state.onConnectionSuspended(reason);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onResume() {
    }

    @Override
    @GuardedBy("mLock")
    public final void clearPending() {
        // Pending calls are cleared only when the state's disconnect returns true; on false they
        // stay in the map.
        if (this.state.disconnect()) {
            this.pendingCalls.clear();
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Client output is indented by two more spaces than the manager's lines. String.valueOf
        // turns a null prefix into "null" instead of throwing.
        String str = String.valueOf(prefix).concat("  ");
        writer.append(prefix).append("mState=").println(this.state);
        // Walks the APIs in clientFlags and finds each client in clientsByKey by its clientKey. An
        // API with no entry there reaches checkNotNull with null.
        for (ClientApi<?> clientApi : this.clientFlags.keySet()) {
            writer.append(prefix).append(clientApi.name).println(":");
            ClientApi.ApiClient client = this.clientsByKey.get(clientApi.clientKey);
            Preconditions.checkNotNull(client);
            client.dump(str, fd, writer, args);
        }
    }

    public final void reconnect() {
        this.lock.lock();
        try {
            // Starts the fresh DisconnectedState with begin while still holding the lock, so other
            // lock holders never see it before it has begun.
            this.state = new DisconnectedState(this);
            this.state.begin();
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void sendStatus(StateMessage result) {
        // Posts result as message 1 to the handler, so it is handled later on the handler's looper
        // rather than on the calling thread.
        this.handler.sendMessage(this.handler.obtainMessage(1, result));
    }
}
