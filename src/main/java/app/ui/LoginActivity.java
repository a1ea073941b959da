/*
 * Runs the login screen: it shows the buttons and a looping background video, starts phone, Google
 * or Facebook sign-in, and moves on once a login result arrives. Social sign-ins first store a
 * listener in envListener and ask EnvManager for environments. onEnvLoaded acts only when its tag
 * is that same listener; it picks an environment, asking through a sheet if there are several, and
 * calls the listener. Login results arrive through onLoginResult and are posted to LoginHandler,
 * which logs timing and then calls openMainScreen for type 1 or showError for type 0. Static
 * accessors let the separate callback classes read and write this activity's fields.
 */
package app.ui;

import unnamed.CacheManager;
import unnamed.UrlConfig;
import app.country.HomeActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.badge.AvatarImageView;
import app.badge.TextView2;
import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.widget2.ScalingVideoView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.ysl.talk.R;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.JumpUtils;
import unnamed.BackgroundRunner;
import unnamed.AppConfig;
import unnamed.EnvFlagManager;
import unnamed.EnvManager;
import unnamed.SelectionSheet;
import app.config.ConfigManager;
import unnamed.ErrorDialog;
import unnamed.FacebookLoginHelper;
import unnamed.GoogleSignInHelper;
import unnamed.LocaleUtils;
import unnamed.LogTask;
import unnamed.LoginBaseActivity;
import unnamed.LoginEventListener;
import unnamed.LoginManager;
import unnamed.LoginNavigator;
import app.bottle.ReportManager;
import unnamed.ToastUtils;
import unnamed.LoginTipPopup;
import unnamed.Analytics;

public class LoginActivity extends LoginBaseActivity implements View.OnClickListener, LoginEventListener,
        EnvManager.EnvLoadCallback {
    public TextView2 titleText;
    public TextView2 agreementText;
    public TextView2 loginOptionTwo;
    public TextView2 loginOptionThree;
    public TextView2 loginOptionOne;
    public ScalingVideoView backgroundVideo;

    public FacebookLoginHelper facebookLoginHelper;
    public GoogleSignInHelper googleSignInHelper;
    public CallbackManager facebookCallbackManager;

    /**
     * Set by the Facebook path through setLoginId and setAccessToken; read when EnvCheckCallback
     * proceeds and by the timing log.
     */
    public String loginId;
    public String accessToken;

    /**
     * Start of the login request in milliseconds. 0 means no timing is pending, and
     * reportLoginTiming sets it back to 0 after one log.
     */
    public long loginStartTime;
    /**
     * Start of the environment check; EnvCheckCallback reads it for its log and resets it to 0.
     */
    public long envStartTime;
    /**
     * Created on the first 200001 error and reused afterwards.
     */
    public LoginTipPopup tipPopup;
    /**
     * Environment in use: re-read from ConfigManager on each resume and replaced when onEnvLoaded
     * selects one. ensureEnvironment needs it non-null and valid.
     */
    public AppConfig currentEnv;
    /**
     * Listener of the one environment check whose answer still counts. onEnvLoaded compares its
     * identity with the tag, so assigning a new listener makes results for the old check be
     * ignored.
     */
    public EnvResultListener envListener;
    /**
     * Created in initViews. onDestroy clears its weak reference and nulls it, so late login
     * results are dropped.
     */
    public LoginHandler messageHandler;

    public interface EnvResultListener {
        void onResult(boolean success);
    }

    /**
     * Static entry that stops the given activity's looping background video.
     */
    public static void stopBackgroundVideoFor(LoginActivity activity) {
        activity.stopBackgroundVideo();
    }

    /**
     * Accessors used by the callback classes; each setter writes the field and returns the value
     * it was given.
     */
    public static String getLoginId(LoginActivity activity) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        return activity.loginId;
    }

    public static String setLoginId(LoginActivity activity, String loginId) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        activity.loginId = loginId;
        return loginId;
    }

    public static String getAccessToken(LoginActivity activity) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        return activity.accessToken;
    }

    public static String setAccessToken(LoginActivity activity, String accessToken) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        activity.accessToken = accessToken;
        return accessToken;
    }

    public static long getEnvStartTime(LoginActivity activity) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        return activity.envStartTime;
    }

    public static long setEnvStartTime(LoginActivity activity, long envStartTime) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        activity.envStartTime = envStartTime;
        return envStartTime;
    }

    public static long setLoginStartTime(LoginActivity activity, long loginStartTime) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        activity.loginStartTime = loginStartTime;
        return loginStartTime;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c3);
        initViews();

        // Created here so that the Facebook helper, built around it on the first Facebook tap, and
        // onActivityResult, which forwards Facebook results to it, share one manager.
        facebookCallbackManager=CallbackManager.Factory.create();
    }

    @Override
    public void onDestroy() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        super.onDestroy();
        // Stops login events from reaching this screen.
        LoginManager.getInstance().removeListener(this);
        CacheManager.hideLoading();
        // Clearing the weak reference makes any message still queued return at once in
        // handleMessage. Nulling the field stops onLoginResult from posting new ones.
        if (messageHandler != null) {
            messageHandler.activityRef.clear();
        }
        messageHandler = null;
        BackgroundRunner.execute(new LogTask(this, 26));
    }

    @Override
    public void onResume() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        super.onResume();
        // Re-read on every resume, so ensureEnvironment sees the config as it stands on return to
        // this screen.
        currentEnv = ConfigManager.currentConfig;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        super.onActivityResult(requestCode, resultCode, data);
        // Request 99 with data: the returned phone number, token and code are copied into a
        // RegisterActivity start, and this screen finishes.
        if (requestCode == 99 && data != null) {
            // 手机号码注册
            Intent intent = new Intent(this, RegisterActivity.class);
            String stringExtra = data.getStringExtra("phone_num");
            intent.putExtra("phone_num", stringExtra);
            intent.putExtra("token", data.getStringExtra("token"));
            intent.putExtra("code", data.getStringExtra("code"));
            startActivity(intent);
            finish();
        } else if (101 == requestCode) {
            this.dismissLoading();
            if (googleSignInHelper != null) {
                googleSignInHelper.handleActivityResult(requestCode, resultCode, data);
            }
        } else {
            CacheManager.hideLoading();
            // Any other request hides the loading view, and only Facebook request codes reach the
            // callback manager, which in turn drives LoginCallback.
            if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void initViews() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        // Created before anything else, so login results posted to it have a receiver as soon as
        // the screen exists.
        messageHandler = new LoginHandler(this);
        titleText = (TextView2) findViewById(R.id.ai_);
        titleText.setText(AppRuntime.getStringById(R.string.login_title));

        findViewById(R.id.a7x).setOnClickListener(this); // 手机号码登录
        findViewById(R.id.v7).setOnClickListener(this);

        agreementText = (TextView2) findViewById(R.id.avp);
        // The agreement text is HTML made by formatting the agreement string with the terms
        // string; tapping it opens the agreement page in onClick.
        agreementText.setText(Html.fromHtml(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.login_agreement),
                AppRuntime.getStringById(R.string.login_terms))));

        agreementText.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ((AvatarImageView) findViewById(R.id.cc)).setOnClickListener(this);
        // When a session is already active, the title welcomes the user.
        if (AppRuntime.getInstance().isLoggedIn()) {
            titleText.setText(LocaleUtils.format(AppRuntime.getStringById(R.string.pp),
                    AppRuntime.getStringById(R.string.app_name)));
        }

        backgroundVideo = (ScalingVideoView) findViewById(R.id.em);
        // The background video loops from a bundled asset while the screen is shown.
        backgroundVideo.setLooping(true);
        backgroundVideo.setAssetPath("svga/login/hel_login_bg.mp4");

        loginOptionOne = (TextView2) findViewById(R.id.aqc);
        loginOptionTwo = (TextView2) findViewById(R.id.ao3);
        loginOptionThree = (TextView2) findViewById(R.id.an3);
        loginOptionOne.setText(AppRuntime.getStringById(R.string.v7));
        loginOptionTwo.setText(AppRuntime.getStringById(R.string.login_facebook));
        loginOptionThree.setText(AppRuntime.getStringById(R.string.login_google));
        ((RelativeLayout) findViewById(R.id.a7w)).setOnClickListener(this); // 谷歌登录
        ((RelativeLayout) findViewById(R.id.a7v)).setOnClickListener(this); // facebook登录
    }

    private boolean isLoggedIn() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        // True only when EnvFlagManager reports pre-release, develop or gray. openMainScreen sends
        // those builds to ContainerActivity.
        return EnvFlagManager.getInstance().isPreRelease() || EnvFlagManager.getInstance().isDevelop() || EnvFlagManager.getInstance().isGray();
    }

    private void stopBackgroundVideo() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        backgroundVideo.stop();
    }

    @Override
    public void onBackPressed() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        super.onBackPressed();
        LoginNavigator.finishFlow();
    }

    @Override
    public void onClick(View v) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        switch (v.getId()) {
            // Phone login: reports the click event, opens AccountLoginActivity and closes this
            // screen.
            case R.id.a7x:
                new Analytics.AnalyticsEvent("app_login_click")
                        .addParam("login_event", "手机登录")
                        .build()
                        .report();
                startActivity(new Intent(this, AccountLoginActivity.class));
                finish();
                break;
            case R.id.ai_:
            case R.id.v7:
                BackgroundRunner.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CallCounter.readCount = (~(CallCounter.readCount/13));
                    }
                }, 3000L);
                break;
            // The agreement page opens only when an environment is ready. Otherwise
            // ensureEnvironment starts a check, and the user must tap again.
            case R.id.avp:
                if (!ensureEnvironment()) {
                    return;
                }
                ReportManager.notifyUid(5);
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("actionbar_title",
                        LocaleUtils.format(AppRuntime.getStringById(R.string.login_agreement_title),
                                AppRuntime.getStringById(R.string.app_name)));
                // The web page gets the agreement title with the app name and the service URL, and
                // the launch carries the new-task flag.
                intent.putExtra("base_webview_url", UrlConfig.serviceUrl);
                intent.putExtra("isJump2FirstPage", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            case R.id.a7w:
                new Analytics.AnalyticsEvent("app_login_click")
                        .addParam("login_event", "谷歌登录")
                        .build()
                        .report();
                startGoogleLogin();
                break;
            // The Facebook helper is built once and reused, with the activity's callback manager
            // and a LoginCallback.
            case R.id.a7v:
                if(facebookLoginHelper==null){
                    facebookLoginHelper=new FacebookLoginHelper(facebookCallbackManager);
                    facebookLoginHelper.setCallback(new LoginCallback(this));
                }
                facebookLoginHelper.login(this);
                break;
            default:
                return;
        }
    }

    public void startGoogleLogin() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        // The Google helper is made once. Each tap shows the loading view, reports id 302 and
        // starts a new sign-in with a fresh callback; onActivityResult for request 101, or a
        // failure in GoogleSignInCallback, hides the loading view again.
        if (googleSignInHelper == null) {
            googleSignInHelper = new GoogleSignInHelper(this);
        }
        showLoading();
        ReportManager.notifyUid(302);
        googleSignInHelper.start(new GoogleSignInCallback(this));
    }

    public boolean ensureEnvironment() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        // An environment counts as usable only when one is set and reports itself valid.
        boolean valid = currentEnv != null && currentEnv.isValid();
        if (!valid) {
            // A no-op listener becomes the current one, so the check started here only selects an
            // environment. It also makes any result for an earlier pending check be ignored.
            envListener = new EnvResultListener() {
                @Override
                public void onResult(boolean success) {
                    CallCounter.readCount = (~(CallCounter.readCount/13));
                    // no-op
                }
            };
            showLoading();
            EnvManager.checkEnv(this, false, EnvManager.defaultRequest(), envListener);
        }
        // Returns before the check finishes, so the caller sees false even if the check later
        // succeeds.
        return valid;
    }

    @Override    
    public void onLoginStarted() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        ReportManager.notifyUid(2);
    }

    @Override
    public void onStop() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        super.onStop();
    }

    @Override
    public void onLoginResult(int resultType, int arg2, String code) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        AppRuntime.getInstance();
        System.currentTimeMillis();
        // The listener is removed at the first result, so later results from LoginManager do not
        // reach this screen.
        LoginManager.getInstance().removeListener(this);
        if (messageHandler != null) {
            // The result is posted as message 1 with the result type, the second value and the
            // code. Any earlier queued message 1 is removed first, so only the newest result is
            // handled.
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = resultType;
            msg.arg2 = arg2;
            msg.obj = code;
            messageHandler.removeMessages(1);
            messageHandler.sendMessage(msg);
        }
    }

    @Override
    public void onLoginFinished() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        // no-op
    }

    /**
     * Holds the activity weakly, so a queued message does not keep a closed screen alive.
     */
    public static final class LoginHandler extends Handler {
        public final WeakReference<LoginActivity> activityRef;

        public LoginHandler(LoginActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CallCounter.readCount = (~(CallCounter.readCount/13));
            LoginActivity activity = this.activityRef.get();
            if ((activity == null) || (activity.isFinishing())) {
                return;
            }
        // Timing is logged for every message 1. Type 1 opens the next screen, and type 0 shows the
        // error with arg2 as code and obj as tips; other types do nothing more. Any message other
        // than 1 throws.
        switch (msg.what) {
            case 1:
                reportTimingFor(activity);
                if (msg.arg1 == 1) {
                    openMainScreenFor(activity);
                } else if (msg.arg1 == 0) {
                    showErrorFor(activity, msg.arg2, (String) msg.obj);
                    return;
                }
                break;
            default:
                throw new RuntimeException("eeee");
            }
        }
    }
    public static void openMainScreenFor(LoginActivity activity) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        activity.openMainScreen();
    }

    private void openMainScreen() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        CacheManager.hideLoading();
        // Push state 7 reports id 303 and state 8 reports 299; other states report nothing.
        if (AppRuntime.getInstance().pushState == 7) {
            ReportManager.notifyUid(303);
        } else if (AppRuntime.getInstance().pushState == 8) {
            ReportManager.notifyUid(299);
        }
        Intent intent = null;
        // Pre-release, develop and gray builds go to ContainerActivity. Every other build goes to
        // HomeActivity with the ad extra set.
        if (isLoggedIn()) {
            intent = new Intent(this, ContainerActivity.class);
        } else {
            intent = new Intent(this, HomeActivity.class);
            intent.putExtra("extra_is_show_ad", true);
        }
        JumpUtils.safeStartActivity(this, intent);
        AppRuntime.unusedFlagC = true;
        // Finishing removes the login screen from behind the next one.
        finish();
    }



    public static void showErrorFor(LoginActivity activity, int errorCode, String tips) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        activity.showError(errorCode, tips);
    }

    private void showError(int errorCode, String tips) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        CacheManager.hideLoading();
        // Error 200001 shows the tip popup centred on the window, and 4003 with non-empty tips
        // shows them in an ErrorDialog. Anything else, including 4003 with empty tips, goes to
        // ToastUtils.
        if (errorCode == 200001) {
            if (tipPopup == null) {
                tipPopup = new LoginTipPopup(this);
            }
            tipPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else if ((errorCode == 4003) && (!LocaleUtils.isEmpty(tips))) {
            new ErrorDialog(this, tips).show();
        } else {
            ToastUtils.showError(this, errorCode, tips);
        }
    }



    public static void reportTimingFor(LoginActivity activity) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        activity.reportLoginTiming();
    }

    private void reportLoginTiming() {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        // Logs only when a start time is pending; for example, a start of 1000 and an end of 3500
        // give "time:2500". Resetting to 0 keeps a second result from logging again.
        if (loginStartTime != 0L) {
            long endTime = System.currentTimeMillis();
            ReportManager.uploadLog(UrlConfig.appLabel, "tami",
                    "pre_login",
                    loginId + "__login__startTime:" + loginStartTime + "--endTime:" + endTime + "time:" +
                            (endTime - loginStartTime));
            loginStartTime = 0L;
        }

    }

    @Override
    public void onEnvLoaded(boolean success, List<AppConfig> envList, Object tag) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        // Results for a replaced listener, or results arriving while the screen is inactive, are
        // ignored, and the loading view is left as it is.
        if ((envListener != tag) || !isActive()) {
            return;
        }
        dismissLoading();
        if (success) {
            // With several environments, a sheet lets the user pick. Example: three configs show
            // the sheet, and picking the second makes it currentEnv, selects it in EnvManager and
            // calls the listener with true.
            if (envList.size() > 1) {
                SelectionSheet.Factory.create(envList, new SelectionSheet.SelectionListener() {
                    @Override
                    public void onSelected(Object data) {
                        CallCounter.readCount = (~(CallCounter.readCount/13));
                        AppConfig config = (AppConfig) data;
                        handleSelected(config);
                    }

                    public void handleSelected(AppConfig config) {
                        CallCounter.readCount = (~(CallCounter.readCount/13));
                        // Checked again because another check may have replaced envListener while
                        // the sheet was open.
                        if ((envListener == null) || (envListener != tag)) {
                            return;
                        }
                        currentEnv = config;
                        EnvManager.selectEnv(config);
                        if (envListener != null) {
                            envListener.onResult(true);
                        }
                    }
                }).show(getSupportFragmentManager(), "env");
            } else {
                // A single environment is taken without asking.
                if ((envListener != null) && (envListener == tag)) {
                    currentEnv = envList.get(0);
                    EnvManager.selectEnv(currentEnv);
                    if (envListener != null) {
                        envListener.onResult(true);
                    }
                }
            }
        } else if ((envListener != null) && (envListener == tag)) {
            if (envListener != null) {
                envListener.onResult(false);
            }
        }
    }
}
