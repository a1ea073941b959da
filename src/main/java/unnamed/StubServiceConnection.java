/*
 * Implements the remote-client and service-connection interfaces with fixed answers. It reports no
 * implied scopes, no available features, an empty sign-in intent, no last disconnect message, no
 * Play Services or sign-in requirement and a minimum APK version of 0. The remote-service request,
 * sign-out and dump callbacks do nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class StubServiceConnection implements GmsApi.RemoteClient, ServiceConnection {
    @Override
    public final void getRemoteService(AccountAccessor signInClient, Set<Scope> scopes) {
    }

    @Override
    public final Set<Scope> getImpliedScopes() {
        // The shared immutable empty set is returned, so callers cannot add scopes to it.
        return Collections.emptySet();
    }

    @Override
    public final ApiFeature[] getAvailableFeatures() {
        // Each call makes a new zero-length array, so callers always get an empty feature list.
        return new ApiFeature[0];
    }

    @Override
    public final Intent getSignInIntent() {
        // The intent has no component or action set, so it names no sign-in screen.
        return new Intent();
    }

    @Override
    public final String getEndpointPackageName() {
        Intrinsics.checkNotNull(null);
        throw null;
    }

    @Override
    public final String getLastDisconnectMessage() {
        // Null stands for "no message" to callers of this method.
        return null;
    }

    @Override
    public final void disconnectWithMessage(String action) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean requiresPlayServices() {
        return false;
    }

    @Override
    public final int getMinApkVersion() {
        // A minimum of 0 together with requiresPlayServices() returning false means no Play
        // Services version is demanded.
        return 0;
    }

    @Override
    public final boolean isConnected() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean isConnecting() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean providesSignIn() {
        return false;
    }

    @Override
    public final boolean requiresSignIn() {
        return false;
    }

    @Override
    public final void disconnect() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void onUserSignOut(SignOutCallback serviceConnection) {
    }

    @Override
    public final void dump(String s, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        throw null;
    }

    @Override
    public final void connect(GmsBaseClient.ProgressCallbacks cc) {
        Thread.currentThread();
        throw null;
    }
}
