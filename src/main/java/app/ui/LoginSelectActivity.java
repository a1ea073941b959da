/*
 * Entry screen offering Google, phone and Facebook login, plus a welcome label, an agreement link
 * and environment badges. A lazily created GoogleLoginManager drives Google sign-in. onClick
 * starts its sign-in intent with code 101, and onActivityResult rebuilds a GoogleSignInResult from
 * the returned extras and hands it to that manager. Before opening, the agreement link needs a
 * valid AppConfig; it fetches configs through ConfigManager and lets onConfigs pick one, possibly
 * through a SelectionSheet. Login outcomes reach onResult, which posts them to LoginHandler.
 * LoginHandler is created in onCreate, so the jump, popup, dialog or toast runs on the main
 * thread. A back press unbinds and stops the background service, then kills the process.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import service.BgService;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.config.ConfigManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.Analytics;
import com.google.android.gms.common.api.GoogleApiClient;
import unnamed.AppConfig;
import unnamed.BackgroundRunner;
import unnamed.CacheManager;
import unnamed.ChatPrefs;
import unnamed.DeviceInfo2;
import unnamed.GlobalConfigStore;
import unnamed.GoogleLoginManager;
import unnamed.JumpUtils;
import unnamed.LogManager;
import unnamed.Logger4;
import unnamed.LoginTipPopup;
import unnamed.NoticeDialog;
import unnamed.ResultCallback2;
import unnamed.SelectionSheet;
import unnamed.ToastUtil;
import unnamed.UrlConfig;
import unnamed.ViewHelpers;
import androidx.collection.ArrayMap;

public class LoginSelectActivity extends ResumableActivity implements View.OnClickListener, ResultCallback2, ConfigManager.ConfigListener {

    public static final int defaultValue = 0;

    public CallbackManager facebookCallback;
    public GoogleLoginManager googleSignIn;

    public TextView welcomeText;
    public TextView devEnvLabel;
    public TextView testEnvLabel;
    public TextView prodEnvLabel;
    public TextView agreementText;
    public LoginTipPopup popup;
    /**
     * Environment used by the agreement link. onResume refreshes it from
     * ConfigManager.currentConfig, and onConfigs sets it when a fetch completes.
     */
    public AppConfig selectedEnv;
    /**
     * Tags the latest config request. onConfigs ignores any reply whose callData is not this exact
     * object, so replies to earlier taps are dropped.
     */
    public EnvChoiceListener envCallback;
    /**
     * Set to null in onDestroy, after which onResult posts nothing.
     */
    public LoginHandler handler2;

    @Override
    public final void onConfigs(boolean success, List<AppConfig> configs, Object callData) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Stale replies, and any reply while isActive() is false, return before the progress
        // dialog is touched.
        if (callData != envCallback || !isActive()) {
            return;
        }
        dismissProgressDialog();
        if (!success) {
            // After the first check, callData equals envCallback, so this test only rules out a
            // null callback. A failed fetch reports false to it.
            if (envCallback != null && envCallback == callData) {
                envCallback.onSelected(false);
                return;
            }
            return;
        }
        // With several configs the user chooses in a SelectionSheet. The listener checks again
        // that envCallback still matches, because a later tap may have replaced it while the sheet
        // was open.
        if (configs.size() > 1) {
            int default1 = SelectionSheet.DEFAULT_STYLE;
            SelectionSheet.Factory.create(configs, new SelectionSheet.SelectionListener() {
                @Override
                public final void onSelected(Object selectedItem) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    AppConfig config = (AppConfig) selectedItem;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (envCallback != null && envCallback == callData) {
                        selectedEnv = config;
                        ConfigManager.setCurrentConfig(config);
                        if (envCallback != null) {
                            envCallback.onSelected(true);
                        }
                    }
                }
            }).show(getSupportFragmentManager(), "env");
        } else {
            if (envCallback == null || envCallback != callData) {
                return;
            }
            // A single config is taken without asking, and its callback is told true.
            selectedEnv = configs.get(0);
            ConfigManager.setCurrentConfig(selectedEnv);
            if (envCallback != null) {
                envCallback.onSelected(true);
            }
        }
    }

    @Override
    public final void loadContent() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onBackgrounded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        // Code 99 results carry phone_num, token and code on to RegisterActivity, and this screen
        // finishes.
        if (requestCode == 99 && data != null) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("phone_num", data.getStringExtra("phone_num"));
            intent.putExtra("token", data.getStringExtra("token"));
            intent.putExtra("code", data.getStringExtra("code"));
            startActivity(intent);
            finish();
        } else if (101 == requestCode) {
            dismissProgressDialog();
            GoogleLoginManager signIn = googleSignIn;
            if (signIn != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (requestCode != 101) {
                    throw new IllegalArgumentException("BKO requestCode is wrong.");
                }
                GoogleSignInResult result;
                // The result is rebuilt from the intent extras. No data gives an internal-error
                // status. A missing account keeps the returned status, or falls back to internal
                // error when there is none. A present account counts as success whatever status
                // came with it.
                if (data == null) {
                    result = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
                } else {
                    Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                    result = account == null ? new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status)
                            : new GoogleSignInResult(account, Status.RESULT_SUCCESS);
                }
                signIn.onSignInResult(result);
            }
        } else {
            // Any other code, including a code 99 result with null data, dismisses the loading
            // indicator. The result reaches the Facebook callback only when the Facebook SDK
            // recognises its request code.
            CacheManager.dismissLoading();
            if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                facebookCallback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onBackPressed();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RcApplication dn = RcApplication.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Tear down the background service before killing the process
        if (dn.serviceBound) {
            try {
                dn.unbindService(dn.serviceConnection);
            } catch (Exception e) {
                Logger4.logError("RcApplication", "unbindService EXCEPTION !   " + e.toString());
                e.printStackTrace();
            }
        }
        Context context = RcApplication.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intent intent = new Intent(context, BgService.class);
        try {
            context.stopService(intent);
        } catch (Exception e) {
            Logger4.logError("RcApplication", "stopService EXCEPTION !   " + e.toString());
            e.printStackTrace();
        }
        // The process ends right after super.onBackPressed has finished this activity, once the
        // service has been unbound and stopped.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (view.getId()) {
            case R.id.cd:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The Google tap is recorded as a login_event and sent with
                // ViewHelpers.sendJsonReport before sign-in starts.
                ArrayMap data = new ArrayMap();
                try {
                    data.put("login_event", "谷歌登录");
                } catch (Exception e) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ViewHelpers.sendJsonReport(data);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The manager is created once and reused on later taps. Its listener is replaced
                // on every tap with a new VerificationListener.
                if (googleSignIn == null) {
                    googleSignIn = new GoogleLoginManager(this);
                }
                showProgressDialog();
                ReportManager.noop();
                GoogleLoginManager signIn = googleSignIn;
                VerificationListener listener = new VerificationListener(this);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                signIn.listener = listener;
                try {
                    GoogleApiClient client = signIn.apiClient;
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(client);
                    // The sign-in intent is started from the manager's stored activity with code
                    // 101, which onActivityResult routes back to this same manager.
                    signIn.activity.startActivityForResult(signInIntent, 101);
                } catch (Exception e) {
                    // If the sign-in intent cannot be built or started, the listener assigned just
                    // above is told that sign-in failed.
                    e.printStackTrace();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    GoogleLoginManager.LoginCallback callback = signIn.listener;
                    if (callback != null) {
                        callback.onSignInFailed();
                    }
                }
                break;

            case R.id.cc:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ArrayMap eventParams = new ArrayMap();
                try {
                    eventParams.put("login_event", "手机登录");
                } catch (Exception ex) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                new JSONObject(eventParams);
                Analytics.track();
                // Phone login replaces this screen: AccountLoginActivity starts and this activity
                // finishes, so pressing back there does not return here.
                Intent intent = new Intent(this, AccountLoginActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.acc:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Map ed = new ArrayMap();
                try {
                    ed.put("login_event", "facebook登录");
                } catch (Exception ex) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                new JSONObject(ed);
                Analytics.track();
                ReportManager.noop();
                break;

            case R.id.aox:
                BackgroundRunner.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }
                }, 3000L);
                break;

            case R.id.b6q:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The page opens only when a valid environment is already selected. Otherwise the
                // tap only starts a config fetch tagged with a new envCallback. This branch opens
                // the page on a later tap, once selectedEnv is valid.
                boolean config = selectedEnv != null && selectedEnv.isValid();
                if (!config) {
                    // A fresh callback object for each fetch is what lets onConfigs discard
                    // replies to earlier fetches.
                    envCallback = new NoopBooleanCallback();
                    showProgressDialog();
                    ConfigManager.fetchConfigs(this, false, ConfigManager.buildReqParams(), envCallback);
                }
                if (config) {
                    ReportManager.noop();
                    Intent intent2 = new Intent(this, WebViewActivity.class);
                    intent2.putExtra("actionbar_title", StringUtils.format(RcApplication.getStringRes(R.string.a_2), RcApplication.getStringRes(R.string.fl)));
                    intent2.putExtra("base_webview_url", UrlConfig.serviceUrl);
                    intent2.putExtra("isJump2FirstPage", true);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c9);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        handler2 = new LoginHandler(this);
        welcomeText = findViewById(R.id.aox);
        welcomeText.setText(StringUtils.format(RcApplication.getStringRes(R.string.a11), RcApplication.getStringRes(R.string.fl)));
        welcomeText.setOnClickListener(this);
        welcomeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.aii, 0, 0);
        devEnvLabel = findViewById(R.id.axp);
        devEnvLabel.setText(RcApplication.getStringRes(R.string.a0a));
        testEnvLabel = findViewById(R.id.axq);
        testEnvLabel.setText(RcApplication.getStringRes(R.string.a0a));
        prodEnvLabel = findViewById(R.id.axr);
        prodEnvLabel.setText(RcApplication.getStringRes(R.string.a0a));
        ((ImageView) findViewById(R.id.cc)).setOnClickListener(this);
        agreementText = findViewById(R.id.b6q);
        String about = StringUtils.format(RcApplication.getStringRes(R.string.alq), RcApplication.getStringRes(R.string.fi));
        agreementText.setText(Html.fromHtml(about));
        agreementText.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(12);
        layoutParams.addRule(10);
        layoutParams.addRule(9);
        layoutParams.addRule(11);
        TextView fbLabel = findViewById(R.id.wn);
        fbLabel.setText(RcApplication.getStringRes(R.string.qm));
        findViewById(R.id.acc).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd)).setOnClickListener(this);
        // At most one badge is made visible: envType 8 shows devEnvLabel, 7 shows testEnvLabel and
        // 1 shows prodEnvLabel. Any other value, or no server config, leaves all three as the
        // layout set them.
        AppConfig config = GlobalConfigStore.getInstance().getServerConfig();
        if (config != null) {
            int type = config.envType;
            if (type == 8) {
                devEnvLabel.setVisibility(View.VISIBLE);
            } else if (type == 7) {
                testEnvLabel.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                prodEnvLabel.setVisibility(View.VISIBLE);
            }
        }
        // In production the welcome text set above is replaced by a different formatted string.
        if (RcApplication.getInstance().isProductionEnv()) {
            String aboutWelcome = StringUtils.format(RcApplication.getStringRes(R.string.uk), RcApplication.getStringRes(R.string.fl));
            welcomeText.setText(aboutWelcome);
        }
        // Created here so that onActivityResult can forward Facebook request codes to it.
        facebookCallback = CallbackManager.Factory.create();
        String binding = DeviceInfo2.getInfo(RcApplication.getInstance());
        Log.e("xxxx:", binding);
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // Removes this activity as a LogManager listener, as onResult also does when a result
        // arrives.
        LogManager.getInstance().removeListener(this);
        CacheManager.dismissLoading();
        // Clearing the weak reference makes any message still queued return early in
        // handleMessage, so it never touches the destroyed activity.
        if (handler2 != null && handler2.activityRef != null) {
            handler2.activityRef.clear();
        }
        handler2 = null;
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        // Reloads the environment last stored through ConfigManager.setCurrentConfig, so the
        // agreement link always uses the current one.
        selectedEnv = ConfigManager.currentConfig;
    }

    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
    }

    @Override
    public final void onResult(final int actionResult, final int actionCode, final String extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RcApplication dn = RcApplication.getInstance();
        System.currentTimeMillis();
        LogManager.getInstance().removeListener(this);
        LoginHandler loginHandler = handler2;
        if (loginHandler != null) {
            // Packs the result into message what 1: arg1 holds the outcome, arg2 the code and obj
            // the extra text.
            Message message = new Message();
            message.what = 1;
            message.arg1 = actionResult;
            message.arg2 = actionCode;
            message.obj = extra;
            // removeMessages(1) drops an earlier result that has not been delivered yet, so only
            // the newest one is handled.
            loginHandler.removeMessages(1);
            loginHandler.sendMessage(message);
        }
    }

    /**
     * Told whether an environment ended up selected: true after setCurrentConfig, false when the
     * config fetch fails.
     */
    public interface EnvChoiceListener {
        void onSelected(boolean ok);
    }

    /**
     * Holds the activity through a weak reference, so queued messages do not keep it alive.
     */
    public static final class LoginHandler extends Handler {
        public final WeakReference<LoginSelectActivity> activityRef;

        public LoginHandler(LoginSelectActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            LoginSelectActivity activity = this.activityRef.get();
            // Messages for an activity that has been collected or is finishing are dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // onResult sends what 1. Any other what value throws a RuntimeException.
            if (message.what != 1) {
                throw new RuntimeException("eeee");
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int value = message.arg1;
            // arg1 1 means success. The loading indicator is dismissed and the next screen is
            // chosen from the stored login info.
            if (value == 1) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CacheManager.dismissLoading();
                if (RcApplication.getInstance().lastCode == 7) {
                    ReportManager.noop();
                } else if (RcApplication.getInstance().lastCode == 8) {
                    ReportManager.noop();
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intent intent;
                // If any Facebook, phone or Google info is stored, FragmentHostActivity2 opens.
                // Otherwise MainActivity opens with extra_is_show_ad set to true.
                boolean b = ChatPrefs.getInstance().isFbInfoSet() || ChatPrefs.getInstance().isPhoneInfoSet() || ChatPrefs.getInstance().isGoogleInfoSet();
                if (b) {
                    intent = new Intent(activity, FragmentHostActivity2.class);
                } else {
                    intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("extra_is_show_ad", true);
                }
                JumpUtils.safeStartActivity(activity, intent);
                // RcApplication.enabled is set before this screen finishes.
                RcApplication.enabled = true;
                activity.finish();
            } else if (value == 0) {
                value = message.arg2;
                String extra = (String) message.obj;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CacheManager.dismissLoading();
                // arg1 0 means failure, and arg2 picks the reaction. 200001 shows the tip popup
                // centred on the window, reusing one popup instance. 4003 with non-empty text
                // shows that text in a NoticeDialog. Every other code, including 4003 without
                // text, goes to ToastUtil.showError. Any other arg1 value does nothing.
                if (value == 200001) {
                    if (activity.popup == null) {
                        activity.popup = new LoginTipPopup(activity);
                    }
                    activity.popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                } else if (value == 4003 && !StringUtils.isEmpty(extra)) {
                    NoticeDialog dialog = new NoticeDialog(activity, extra);
                    dialog.show();
                } else {
                    ToastUtil.showError(activity, value);
                }
            }
        }
    }
}
