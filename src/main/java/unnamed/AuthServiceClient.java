/*
 * Binds to the auth service through the base client, passing service id 16 to the superclass. This
 * subclass supplies the interface descriptor, the start action, a minimum APK version and the
 * extras bundle. createServiceInterface wraps the binder the base client receives. requiresSignIn
 * reads the shared clientSettings to decide whether a signed-in account is needed.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

public final class AuthServiceClient extends BaseGmsClient {
    public final Bundle extras;

    public AuthServiceClient(Context context, Looper looper, ClientSettings clientSettings, EmptyArgs emptyArgs, ResultCallback8 callbacks, ConnectionFailedListener listener) {
        super(context, looper, 16, clientSettings, callbacks, listener);
        // extras is built once here, and getExtras hands back this same object on every call.
        extras = emptyArgs == null ? new Bundle() : new Bundle((Bundle) null);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final boolean requiresSignIn() {
        ClientSettings clientSettings = this.clientSettings;
        Account account = clientSettings.account;
        // A null account, or an account with a null or empty name, means no sign-in is required.
        if (TextUtils.isEmpty(account != null ? account.name : null)) {
            return false;
        }
        ClientApi clientApi = ClientKeys.API_KEY;
        if (((ApiOptions) clientSettings.apiOptions.get(clientApi)) != null) {
            throw null;
        }
        // Otherwise sign-in is required only when at least one scope was requested.
        return !clientSettings.scopes.isEmpty();
    }

    @Override
    public final Bundle getExtras() {
        return extras;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        // A same-process binder that already implements the proxy type is returned as is; any
        // other binder is wrapped in a new proxy.
        return queryLocalInterface instanceof AuthServiceProxy ? (AuthServiceProxy) queryLocalInterface : new AuthServiceProxy(iBinder);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }
}
