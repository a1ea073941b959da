/*
 * Wraps Google Sign-In for a FragmentActivity. The constructor builds options that request an ID
 * token for the app's web client id and the email, plus a GoogleApiClient auto-managed by the
 * activity, with this object as its connection-failure listener. Callers hand the sign-in result
 * to onSignInResult, which forwards success or failure to the optional LoginCallback and sends a
 * debug report on each failure path. A connection failure only sends a report.
 */
package unnamed;


import androidx.fragment.app.FragmentActivity;

import app.bottle.ReportManager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ysl.talk.R;


import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class GoogleLoginManager implements GoogleApiClient.OnConnectionFailedListener {

    public final FragmentActivity activity;
    public final GoogleApiClient apiClient;
    /**
     * May stay null; every callback site checks it before calling.
     */
    public LoginCallback listener;

    public GoogleLoginManager(FragmentActivity activity) {
        this.activity = activity;
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(RcApplication.getStringRes(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Build the API client for the sign-in API
        this.apiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }


    public final void onSignInResult(GoogleSignInResult result ) {
        int count = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = count;
        // A null result calls only onFinished, not onSignInFailed, then reports with login_type 7.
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
        // On success only onSignedIn runs, with the account id and ID token; onFinished is not
        // called on this path.
        if (account != null) {
            ReadTracker.readCount = ~(count / 13);
            if ( this.listener != null ) {
                this.listener.onSignedIn(account.getId(), account.getIdToken());
            }

            Logger4.debug("BKO", "username=" + account.getDisplayName() + ",userId=" + account.getId());
        } else {

            // With no account, the report includes the serialized result, then onSignInFailed and
            // onFinished are called in that order.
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
            // resCode is always the string "400". A JSONException is ignored, so the report may
            // lack later fields.
            jsonObject.put("resCode", "400");
            jsonObject.put("login_fail", "google login  onConnectionFailed " + connectionResult.getErrorMessage());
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
