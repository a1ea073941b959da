/*
 * Play-services client base that takes its account and scopes from a ClientSettings object and
 * passes the connected and connection-failed listeners to the superclass. The listeners are
 * null-checked and wrapped in callback adapters, and the required scopes are stored for the
 * getters.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class BaseGmsClient<T extends IInterface> extends GmsClientBase<T> implements ClientApi.ApiClient, ClientInterface {
    public final ClientSettings clientSettings;
    public final Account account;
    public final Set<Scope> scopes;

    public BaseGmsClient(Context context, Looper looper, int identifier,
    ClientSettings clientSettings,
    ResultCallback4 connectedListener, ConnectionFailedListener connectionFailedListener) {
        // Both listeners must be non-null, since each is passed through Preconditions.checkNotNull
        // before being wrapped.
        super(context, looper, GmsContext.getInstance(context), GmsVersions.INSTANCE, identifier,
        new GmsConnectionCallbacks(Preconditions.checkNotNull(connectedListener)),
        new ConnectionCallbacksListener(Preconditions.checkNotNull(connectionFailedListener)),
        clientSettings.clientName);

        this.clientSettings = clientSettings;
        this.account = clientSettings.account;
        Set<Scope> scopes = clientSettings.requiredScopes;
        for (Iterator<Scope> it = scopes.iterator(); it.hasNext();) {
            if (!scopes.contains(it.next())) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        this.scopes = scopes;
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    @Override
    public final Set<Scope> getRequiredScopes() {
        // Clients that do not require sign-in report no required scopes, while getScopes() still
        // returns the full set.
        return this.requiresSignIn() ? this.scopes : Collections.emptySet();
    }

    @Override
    public final void onConnectionSetUp() {
    }

    @Override
    public final Set<Scope> getScopes() {
        return this.scopes;
    }
}
