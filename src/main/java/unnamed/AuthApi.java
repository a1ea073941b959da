/*
 * Sets up, once during class initialization, the key and client builder for the sign-in API and
 * publishes them as static constants, registering GOOGLE_SIGN_IN_API under the name
 * "Auth.GOOGLE_SIGN_IN_API". The nested deprecated options type is a value object copied from its
 * Builder, with equality and hashing over the refresh flag and the hosted domain.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Arrays;

/**
 * Entry points for the Google sign-in API.
 */
public final class AuthApi {

    public static final ClientApi.ClientKey CLIENT_KEY;
    public static final SignInClientFactory SIGN_IN_CLIENT;
    public static final ClientApi<GoogleSignInOptions> GOOGLE_SIGN_IN_API;

    static {
        new ClientApi.ClientKey<>();
        ClientApi.ClientKey gmsClientKey = new ClientApi.ClientKey<>();
        // The same key instance goes into CLIENT_KEY and into GOOGLE_SIGN_IN_API, so the two stay
        // paired.
        CLIENT_KEY = gmsClientKey;
        new SignInPlaceholder();
        ClientBuilderImpl signInClientBuilder = new ClientBuilderImpl();
        ClientApi<EmptyArgs> proxyApi = SignInDefaults.PROXY_API;
        GOOGLE_SIGN_IN_API = new ClientApi<>("Auth.GOOGLE_SIGN_IN_API", signInClientBuilder, gmsClientKey);
        SIGN_IN_CLIENT = new SignInClientFactory();
    }

    @Deprecated
    public static final class SignInOptions implements ClientApi.ApiOptions {

        public static final SignInOptions DEFAULT_OPTIONS;
        public final boolean forceCodeForRefresh;
        public final String hostedDomain;

        static {
            SignInOptions.Builder builder = new SignInOptions.Builder();
            // A fresh Builder gives forceCodeForRefresh false and hostedDomain null.
            DEFAULT_OPTIONS = new SignInOptions(builder);
        }

        public SignInOptions(AuthApi.SignInOptions.Builder builder) {
            // Unboxes the builder's Boolean, so a builder whose flag was set to null makes this
            // throw NullPointerException.
            this.forceCodeForRefresh = builder.forceCodeForRefresh;
            this.hostedDomain = builder.hostedDomain;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SignInOptions)) {
                return false;
            }
            SignInOptions other = (SignInOptions) o;
            return ObjectUtils.equal(null, null) && this.forceCodeForRefresh == other.forceCodeForRefresh
                    && ObjectUtils.equal(this.hostedDomain, other.hostedDomain);
        }

        @Override
        public int hashCode() {
            // Hashes the same values that equals compares, so equal options give equal hashes.
            return Arrays.hashCode(new Object[]{null, this.forceCodeForRefresh, this.hostedDomain});
        }

        @Deprecated
        public static final class Builder {
            public String hostedDomain;
            public Boolean forceCodeForRefresh;

            public Builder() {
                // Defaulting to FALSE keeps the unboxing in the options constructor from failing
                // for a builder nobody configured.
                this.forceCodeForRefresh = Boolean.FALSE;
            }

            public Builder(SignInOptions options) {
                super();
                SignInOptions defaults = SignInOptions.DEFAULT_OPTIONS;
                // Copies both values from the given options, so building from this builder yields
                // options equal to them.
                this.forceCodeForRefresh = options.forceCodeForRefresh;
                this.hostedDomain = options.hostedDomain;
            }
        }
    }

}
