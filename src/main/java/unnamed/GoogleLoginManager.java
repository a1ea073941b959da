package unnamed;

import android.accounts.Account;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.bottle.ReportManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.ysl.talk.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

/**
 * Builds a Google sign-in client bound to the activity's lifecycle and reports sign-in outcomes to
 * the listener; connection failures are reported, not thrown.
 */
public final class GoogleLoginManager implements GoogleApiClient.OnConnectionFailedListener {

    public final FragmentActivity activity;
    public final ApiClientImpl apiClient;
    public LoginCallback listener;

    public GoogleLoginManager(FragmentActivity activity) {
        this.activity = activity;
        // Configure Google Sign In
        GoogleSignInOptions defaults = GoogleSignInOptions.l;
        new HashSet<>();
        new HashMap<>();
        Checks.checkNotNull(defaults);
        HashSet scopes = new HashSet<>(defaults.b);
        boolean serverAuthRequested = defaults.e;
        boolean forceRefreshToken = defaults.f;
        String serverClientId = defaults.g;
        Account account = defaults.c;
        String hostedDomain = defaults.h;
        HashMap extensions = GoogleSignInOptions.V(defaults.i);
        String logSessionId = defaults.j;
        // Scopes from the default options are copied into a new set, so the shared default options
        // are left unchanged.
        scopes.add(GoogleSignInOptions.o);
        scopes.add(GoogleSignInOptions.m);
        String clientId = RcApplication.getStringRes(R.string.default_web_client_id);
        // The web client id is required; an empty resource fails here, before any client is built.
        Checks.checkNotEmpty(clientId);
        boolean isOptional = false;
        // The default options may carry a server client id only if it matches the resource id; any
        // other value fails the build.
        Checks.checkArgument("two different server client ids provided",
                serverClientId == null || serverClientId.equals(clientId));
        scopes.add(GoogleSignInOptions.n);
        // When both of these scopes are present, the scope in p is dropped, so the two never reach
        // the options together.
        if (scopes.contains(GoogleSignInOptions.q)) {
            Scope scope = GoogleSignInOptions.p;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // With no account, or with any scope present, the o scope is always ensured in the final
        // list.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.o);
        }
        // The 3 passed first is kept as given; the true after the account is the flag that changed
        // from the defaults.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, true,
                serverAuthRequested, forceRefreshToken, clientId, hostedDomain, extensions, logSessionId);

        // Build the API client for the sign-in API
        Set requiredScopes = new HashSet<>();
        Set impliedScopes = new HashSet<>();
        ArrayMap optionalSettings = new ArrayMap<>();
        Map apis = new ArrayMap<>();
        ApiAvailability availability = ApiAvailability.instance;
        SignInClientBuilder signInBuilder = SignInApis.clientBuilder;
        ArrayList connectionCallbacks = new ArrayList<>();
        ArrayList failedListeners = new ArrayList<>();
        Looper mainLooper = activity.getMainLooper();
        String packageName = activity.getPackageName();
        String className = activity.getClass().getName();
        ApiSpec signInApi = AuthApis.googleSignInApi;
        Checks.checkNotNull(signInApi, "Api must not be null");
        apis.put(signInApi, gso);
        ApiSpec.BaseBuilder baseBuilder = signInApi.clientBuilder;
        Checks.checkNotNull(baseBuilder, "Base client builder must not be null");
        List impliedList = baseBuilder.getImpliedScopes(gso);
        impliedScopes.addAll(impliedList);
        // Required scopes start as exactly the implied scopes; the check after the loop relies on
        // this equality.
        requiredScopes.addAll(impliedList);
        Checks.checkArgument("must call addApi() to add at least one API", !apis.isEmpty());
        SignInConfig defaultSignIn = SignInConfig.DEFAULT;
        ApiSpec<SignInConfig> signInKey = SignInApis.api;
        // Without a sign-in settings entry in the api map, the default sign-in config is used.
        SignInConfig signInConfig = apis.containsKey(signInKey) ? (SignInConfig) apis.get(signInKey) : defaultSignIn;
        ClientConfig clientConfig = new ClientConfig(null, requiredScopes, optionalSettings, packageName, className,
                signInConfig);
        Map optionalApis = clientConfig.optionalApis;
        ArrayMap apiOptionality = new ArrayMap<>();
        ArrayMap clients = new ArrayMap<>();
        ArrayList callbacks = new ArrayList<>();
        ApiSpec signInProvider = null;
        // Only the sign-in api is in the map, so this loop builds one client.
        for (ApiSpec api : (Set<ApiSpec>) apis.keySet()) {
            Object apiOptions = apis.get(api);
            if (optionalApis.get(api) != null) {
                // isOptional is reset at the end of each pass, so one optional api does not mark
                // the apis after it.
                isOptional = true;
            }
            apiOptionality.put(api, isOptional);
            ClientCallbacks clientCallbacks = new ClientCallbacks(api, isOptional);
            callbacks.add(clientCallbacks);
            ApiSpec.ClientBuilder clientBuilder = api.clientBuilder;
            Checks.checkNotNull(clientBuilder);
            ApiSpec.Client client = clientBuilder.buildClient(activity, mainLooper, clientConfig, apiOptions,
                    clientCallbacks, clientCallbacks);
            clients.put(api.clientKey, client);
            if (client.providesSignIn()) {
                // At most one api may provide sign-in; a second one throws with both names.
                if (signInProvider != null) {
                    throw new IllegalStateException(api.name + " cannot be used with " + signInProvider.name);
                }
                signInProvider = api;
            }
            isOptional = false;
        }
        if (signInProvider != null) {
            // A sign-in provider requires the scopes to come only from the sign-in options, not
            // from the builder.
            if (!requiredScopes.equals(impliedScopes)) {
                throw new IllegalStateException(String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                        signInProvider.name));
            }
        }
        int signInMode = ApiClientImpl.computeSignInMode(clients.values(), true);
        ApiClientImpl apiClientImpl = new ApiClientImpl(activity, new ReentrantLock(), mainLooper, clientConfig,
                availability, signInBuilder, apiOptionality, connectionCallbacks, failedListeners, clients, 0,
                signInMode, callbacks);
        Set<GoogleApiClient> allClients = GoogleApiClient.getAllClients();
        // The global client set is shared, so it is changed only under its own lock.
        synchronized (allClients) {
            allClients.add(apiClientImpl);
        }

        // Reuse or attach the lifecycle fragment that auto-manages the client
        WeakHashMap fragments = SupportLifecycleFragment.instances;
        // Activities are weak keys and fragments weak values, so a cached fragment may already be
        // gone.
        Reference reference = (WeakReference) fragments.get(activity);
        SupportLifecycleFragment lifecycleFragment = reference != null
                ? (SupportLifecycleFragment) reference.get() : null;
        if (lifecycleFragment == null) {
            // A fragment with the reserved tag but of the wrong type is an error, not something to
            // replace.
            try {
                lifecycleFragment = (SupportLifecycleFragment) activity.getSupportFragmentManager()
                        .D("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e);
            }
            // A fragment that is being removed is not reused; a new one is added under the same
            // tag.
            if (lifecycleFragment == null || lifecycleFragment.isRemoving()) {
                lifecycleFragment = new SupportLifecycleFragment();
                androidx.fragment.app.r fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                transaction.d(0, lifecycleFragment, "SupportLifecycleFragmentImpl", 1);
                transaction.i();
            }
            fragments.put(activity, new WeakReference<>(lifecycleFragment));
        }
        AutoManageHelper helper = (AutoManageHelper) lifecycleFragment.getCallbackOrNull(AutoManageHelper.class,
                "AutoManageHelper");
        if (helper == null) {
            helper = new AutoManageHelper(lifecycleFragment);
        }
        // Client id 0 is fixed, so a second manager on the same activity fails here.
        Checks.checkState("Already managing a GoogleApiClient with id 0", helper.clients.indexOfKey(0) < 0);
        FailedConnection failed = helper.failedConnection.get();
        boolean started = helper.started;
        Log.d("AutoManageHelper", "starting AutoManage for client 0 " + started + " " + failed);
        ManagedClient managedClient = new ManagedClient(helper, 0, apiClientImpl, this);
        apiClientImpl.registerConnectionFailedListener(managedClient);
        helper.clients.put(0, managedClient);
        // Connect at once only if the helper is already started and has no pending failed
        // connection; otherwise the helper connects later.
        if (helper.started && failed == null) {
            Log.d("AutoManageHelper", "connecting ".concat(apiClientImpl.toString()));
            apiClientImpl.connect();
        }
        this.apiClient = apiClientImpl;
    }


    /**
     * A null result and a result without an account both end in a report; onFinished is called in
     * both, but on success only onSignedIn is called.
     */
    public final void onSignInResult(GoogleSignInResult result ) {
        int count = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = count;
        if ( result == null ) {
            ReadTracker.readCount = ~(count / 13);
            if (this.listener != null) {
                this.listener.onFinished();
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("login_type", 7);
                jsonObject.put("login_fail", "google login  GoogleSignInResult null");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ReportManager.sendReport(UrlConfig.reportUrl, "tami", "app_debug", jsonObject.toString());

            return;
        }

        GoogleSignInAccount account = result.getSignInAccount();
        if (account != null) {
            ReadTracker.readCount = ~(count / 13);
            if ( this.listener != null ) {
                // Passes fields b and c of the account, in the order the callback names as userId
                // and idToken.
                this.listener.onSignedIn(account.getId(), account.getIdToken());
            }

            Logger4.debug("BKO", "username=" + account.getDisplayName() + ",userId=" + account.getId());
        } else {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("login_type", 7);
                jsonObject.put("login_fail", "google login result=" + JsonUtils.toJsonSafe(result));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ReportManager.sendReport(UrlConfig.reportUrl, "tami", "app_debug", jsonObject.toString());

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if ( this.listener != null ) {
                this.listener.onSignInFailed();
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.listener != null) {
                this.listener.onFinished();
            }
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_type", 7);
            jsonObject.put("resCode", "400");
            jsonObject.put("login_fail", "google login  onConnectionFailed " + connectionResult.d);
        } catch (JSONException e) {
        }
        ReportManager.sendReport(UrlConfig.reportUrl, "tami", "app_debug", jsonObject.toString());

    }

    public interface LoginCallback {
        void onFinished();
        void onSignedIn(String userId, String idToken);
        void onSignInFailed();
    }

}
