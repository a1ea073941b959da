/*
 * Describes a client API as three parts fixed at construction: a name, a ClientBuilder that
 * creates the client object, and a ClientKey for that client type. The constructor's type
 * parameter C ties the builder and the key to the same ApiClient type, so a mismatched pair fails
 * to compile. ApiOptions and its two subinterfaces type the options handed to the builder, one
 * supplying an Account and the other a GoogleSignInAccount. ApiClient lists what a built client
 * exposes, such as connection and sign-in state, scopes, a sign-in intent and dumping.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ClientApi<O extends ClientApi.ApiOptions> {
    public final ClientBuilder<?, O> clientBuilder;
    public final ClientKey<?> clientKey;
    public final String name;

    /**
     * Has no members; it only carries the client type parameter, and ClientKey extends it.
     */
    public static class AnyClientKey<C> {
    }

    public interface ApiOptions {

        interface AccountOptions extends ApiOptions {
            Account getAccount();
        }

        interface GoogleOptions extends ApiOptions {
            GoogleSignInAccount getSignInAccount();
        }
    }

    public static abstract class ApiDefinition<T, O> {
        /**
         * Returns an empty list whatever options are passed, null included, since the argument is
         * never read; a subclass reports implied scopes only by overriding this.
         */
        public List getImpliedScopes(GoogleSignInOptions googleSignInOptions) {
            return Collections.emptyList();
        }
    }

    public static abstract class ClientBuilder<T extends ApiClient, O> extends ApiDefinition<T, O> {
        @Deprecated
        public T buildLegacyClient(Context context, Looper looper, ClientSettings clientSettings, O o, LegacyApiClient.Callbacks callbacks, LegacyApiClient.FailureListener failureListener) {
            return buildClient(context, looper, clientSettings, o, callbacks, failureListener);
        }

        /**
         * Throws UnsupportedOperationException unless overridden; because buildLegacyClient
         * delegates here, a builder that overrides neither method fails on either call.
         */
        public T buildClient(Context context, Looper looper, ClientSettings clientSettings, O o, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    public static final class ClientKey<C extends ApiClient> extends AnyClientKey<C> {
    }

    /**
     * Stores the three arguments as given, with no null checks.
     */
    public <C extends ApiClient> ClientApi(String str, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = str;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public interface ApiClient {
        void addConnectionCallbacks(GmsClientBase.ConnectionListener connectionListener);

        void disconnect();

        void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

        int getMinApkVersion();

        String getServiceAction();

        void getServiceRequest(AccountAccessor accountAccessor, Set<Scope> set);

        Set<Scope> getScopes();

        Intent getSignInIntent();

        boolean isConnected();

        boolean isSignedIn();

        boolean isUserResolvable();

        Feature[] getRequiredFeatures();

        String getEndpointName();

        void setFailureCallback(FailureCallback failureCallback);

        void setPackageName(String str);

        boolean requiresAccount();

        boolean requiresGooglePlayServices();
    }
}
