/*
 * Decides where the user goes after start-up. onCreate binds the banner and countdown views,
 * subscribes to event 5001 and queues one-time setup on a download executor. init then loads
 * remote config and, from the most recent stored account, either starts an automatic login or
 * calls goToNextScreen to reach a login screen after two seconds. onResult reposts its arguments
 * as a 5001 event, which onEvent hands to a ForcedLogoutTask. The shared CountdownTask ticks
 * countdownSeconds, and onClick cancels it before opening MainActivity.
 */
package app.splash;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.bottle.ReportManager;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.tencent.bugly.crashreport.CrashReport;
import com.ysl.talk.R;

import app.config.ConfigManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.ui.AccountLoginActivity;
import app.ui.LoginSelectActivity;
import app.ui.MainActivity;

import unnamed.AppConfig;
import unnamed.EventBus;
import unnamed.GlobalConfigStore;
import unnamed.GoogleLoginManager;
import unnamed.IdleHandlerTask;
import unnamed.LogManager;
import unnamed.GoogleLoginCallback;
import unnamed.LoginRequests;
import unnamed.Logger4;
import unnamed.PreloadIdleHandler;
import unnamed.ResultCallback2;
import unnamed.SilentSignInCallback;
import unnamed.ForcedLogoutTask;
import unnamed.BannerInfo;
import unnamed.UrlConfig;
import unnamed.UserAccount;
import unnamed.JumpUtils;
import unnamed.BackgroundRunner;
import unnamed.DownloadExecutors;
import unnamed.MainThreadExecutor;
import unnamed.AppForeground;
import com.google.android.gms.common.api.GoogleApiClient;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity implements EventBus.EventSubscriber, ResultCallback2, View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    public ImageView bannerImage;
    public TextView countdownText;
    public RelativeLayout rootLayout;
    public BannerInfo bannerInfo;
    /**
     * Seconds left on the countdown; CountdownTask decrements it on each run and navigates once it
     * is no longer positive.
     */
    public int countdownSeconds;

    /**
     * A single instance is kept so that onClick passes removeCallbacks the same Runnable that
     * CountdownTask posts on countdownText.
     */
    public final CountdownTask countdownTask = new CountdownTask(this);
    /**
     * Set in onStop when the application is not in the foreground, and cleared on the next
     * onRestart.
     */
    public boolean resumeCheckPending = false;
    /**
     * Created lazily in init's config callback the first time a stored Google account (type 7)
     * needs silent sign-in, then reused.
     */
    public GoogleLoginManager signInHelper;

    /**
     * Posts through MainThreadExecutor with a 2000 ms delay. It then opens AccountLoginActivity
     * only when the latest stored account has type 1, and LoginSelectActivity when there is no
     * account or any other type, and finishes the splash.
     */
    public final void goToNextScreen() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MainThreadExecutor.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intent intent = new Intent();
                UserAccount latestAccount = GlobalConfigStore.getInstance().getLatestAccount();
                if (latestAccount == null || latestAccount.type != 1) {
                    intent.setClass(SplashActivity.this, LoginSelectActivity.class);
                } else {
                    intent.setClass(SplashActivity.this, AccountLoginActivity.class);
                }
                JumpUtils.safeStartActivity(SplashActivity.this, intent);
                SplashActivity.this.finish();
            }
        }, 2000L);
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!isFinishing() && event.code == 5001) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            BackgroundRunner.execute(new ForcedLogoutTask(this, event));
        }
    }

    @Override
    public final void finish() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.finish();
    }

    /**
     * Work runs on a DownloadExecutors worker: it clears JumpUtils.activityQueue, then asks
     * ConfigManager for configs and picks the start-up route in the listener.
     */
    public final void init() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ConcurrentLinkedQueue<Activity> queue = JumpUtils.activityQueue;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ConcurrentLinkedQueue<Activity> activities = JumpUtils.activityQueue;
                if (activities != null) {
                    activities.clear();
                }
                ConfigManager.loadConfig(new ConfigManager.ConfigListener() {
                    @Override
                    public final void onConfigs(boolean loaded, List<AppConfig> configs, Object extra) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The listener can fire after the splash has closed, so it does nothing
                        // once the activity is finishing or destroyed.
                        if (!SplashActivity.this.isFinishing() && !SplashActivity.this.isDestroyed()) {
                            ReportManager.start();
                            ReportManager.reportLogin(RcApplication.getInstance().getUid());
                            SplashActivity activity = SplashActivity.this;
                            int index = SplashActivity.DEFAULT_INDEX;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            activity.getClass();
                            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // When configs did not load, no auto-login is tried and the user is
                            // sent on to the login screens.
                            if (!loaded) {
                                activity.goToNextScreen();
                            } else {
                                ReadTracker.readCount = ~(count / 13);
                                UserAccount userAccount = GlobalConfigStore.getInstance().getLatestAccount();
                                // Auto-login needs a stored account with a non-empty token;
                                // without one the login screens are shown.
                                if (userAccount != null && !TextUtils.isEmpty(userAccount.token)) {
                                    int type = userAccount.type;
                                    // A stored type of 0 is treated as 1, so an account saved with
                                    // type 0 and a token logs in through LoginRequests.startLogin
                                    // with type 1.
                                    if (type == 0) {
                                        type = 1;
                                    }
                                    Logger4.debug("DO", "prepare login " + userAccount.toString());
                                    if (type == 7) {
                                        if (activity.signInHelper == null) {
                                            activity.signInHelper = new GoogleLoginManager(activity);
                                        }
                                        GoogleLoginManager helper = activity.signInHelper;
                                        GoogleLoginCallback callback = new GoogleLoginCallback(activity, userAccount);
                                        helper.getClass();
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        // The listener must be set before sign-in starts, because
                                        // an immediate result is handled on the next lines.
                                        helper.listener = callback;
                                        // Silent Google sign-in may already be done; then its
                                        // result is handled synchronously, otherwise
                                        // SilentSignInCallback delivers it to the same helper
                                        // later.
                                        OptionalPendingResult<GoogleSignInResult> pendingResult = Auth.GoogleSignInApi.silentSignIn(helper.apiClient);
                                        if (pendingResult.isDone()) {
                                            helper.onSignInResult(pendingResult.get());
                                        } else {
                                            pendingResult.setResultCallback(new SilentSignInCallback(helper));
                                        }
                                    } else if (userAccount.type == 3) {
                                        // reset facebook session
                                        if (AccessToken.getCurrentAccessToken() != null) {
                                            LoginManager.getInstance().logOut();
                                        }
                                        // A Facebook account (type 3) is not auto-logged in here;
                                        // after any active Facebook token is cleared, the user
                                        // goes through the normal login screens.
                                        activity.goToNextScreen();
                                    } else {
                                        // Every other type, including the 1 substituted for 0,
                                        // logs in with the stored extra and token, with this
                                        // activity as the second argument.
                                        LoginRequests.startLogin(null, activity, type, userAccount.extra, userAccount.token);
                                    }
                                } else {
                                    // Only a missing account is logged; an account with an empty
                                    // token goes to the login screens with no log line.
                                    if (userAccount == null) {
                                        Logger4.debug("DO", "account=" + userAccount);
                                    }
                                    activity.goToNextScreen();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * super is not called, so the back key does nothing while the splash is showing.
     */
    @Override
    public final void onBackPressed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Any click first removes the pending countdown tick so CountdownTask cannot also
        // navigate; a click on a view other than the two handled below then leaves the splash with
        // no running countdown.
        View countdownView = countdownText;
        if (countdownView != null) {
            countdownView.removeCallbacks(countdownTask);
        }
        Intent intent = new Intent(this, MainActivity.class);
        int id = view.getId();

        // R.id.vm is the banner image and R.id.ay6 the countdown text, both bound in onCreate. The
        // banner opens MainActivity with bannerInfo under extra_banner_info, the countdown text
        // opens it with no extras, and both finish the splash.
        if (id != R.id.vm) {
            if (id == R.id.ay6) {
                ReportManager.noop();
                JumpUtils.safeStartActivity(this, intent);
                finish();
                return;
            }
            return;
        }

        ReportManager.noop();
        intent.putExtra("extra_banner_info", bannerInfo);
        ReportManager.noop();
        JumpUtils.safeStartActivity(this, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        String tag = ReportManager.appName;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A launcher MAIN start on an activity that is not the root of its task means the app is
        // already running, so this extra copy finishes before any setup.
        if (!isTaskRoot() && getIntent().hasCategory("android.intent.category.LAUNCHER")
                && getIntent().getAction() != null && getIntent().getAction().equals("android.intent.action.MAIN")) {
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppForeground.init();
        setContentView(R.layout.rt);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.bannerImage = (ImageView) findViewById(R.id.vm);
        this.bannerImage.setOnClickListener(this);
        this.countdownText = (TextView) findViewById(R.id.ay6);
        this.countdownText.setOnClickListener(this);
        this.rootLayout = (RelativeLayout) findViewById(R.id.ac1);
        RcApplication.sessionCount++;
        // Registration happens before init starts, so a 5001 event posted from onResult reaches
        // onEvent.
        EventBus.getInstance().register(this, 5001);
        // Setup runs on a DownloadExecutors worker, apart from onCreate. It covers crash
        // reporting, starting event-bus dispatch, animator speed, idle preloading and disabling
        // the measurement receiver.
        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CrashReport.initCrashReport(SplashActivity.this.getApplicationContext(), UrlConfig.noticeText, false);
                CrashReport.setUserId(String.valueOf(RcApplication.getInstance().getUid()));
                CrashReport.setDeviceModel(RcApplication.getInstance(), Build.MODEL);
                EventBus eventBus = EventBus.getInstance();
                // Checking and setting started under the bus's lock lets only the first caller
                // submit a DispatchTask, even if several threads arrive together.
                synchronized (eventBus) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (!eventBus.started) {
                        eventBus.started = true;
                        eventBus.executor.execute(eventBus.new DispatchTask());
                    }
                }
                int count = ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                float durationScale;
                // Reads the private static ValueAnimator.sDurationScale by reflection; a failed
                // read yields -1, which differs from 1 and so still leads to the reset below.
                try {
                    ReadTracker.readCount = ~(count / 13);
                    Field declaredField = ValueAnimator.class.getDeclaredField("sDurationScale");
                    declaredField.setAccessible(true);
                    durationScale = declaredField.getFloat(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    durationScale = -1.0f;
                }
                // force animations to run at normal speed
                if (durationScale != 1.0f) {
                    int resetCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    try {
                        ReadTracker.readCount = ~(resetCount / 13);
                        Field declaredField2 = ValueAnimator.class.getDeclaredField("sDurationScale");
                        declaredField2.setAccessible(true);
                        declaredField2.setFloat(null, 1.0f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                PreloadIdleHandler preloadIdleHandler = new PreloadIdleHandler();
                Handler handler = BackgroundRunner.handler;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BackgroundRunner.handler.post(new IdleHandlerTask(preloadIdleHandler));
                Context applicationContext = RcApplication.getInstance();
                int index = SplashActivity.DEFAULT_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // New state 2 is PackageManager.COMPONENT_ENABLED_STATE_DISABLED and flag 1 is
                // DONT_KILL_APP, so the measurement receiver is turned off without stopping the
                // app.
                applicationContext.getApplicationContext().getPackageManager().setComponentEnabledSetting(new ComponentName(applicationContext.getPackageName(), "com.google.android.gms.measurement.AppMeasurementReceiver"), 2, 1);
            }
        });
        // init queues its work on the same DownloadExecutors instance after the setup task;
        // whether the two overlap depends on that executor.
        init();
    }

    @Override
    public final void onDestroy() {
        // Both registrations are dropped so neither LogManager nor EventBus calls back into a
        // destroyed activity.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LogManager.getInstance().unregister(this);
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onRestart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onRestart();
        // Clears the flag that onStop set after the app left the foreground; no other code here
        // reads it.
        if (this.resumeCheckPending) {
            this.resumeCheckPending = false;
            String tag = ReportManager.appName;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();
    }

    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
        if (!RcApplication.getInstance().isForeground()) {
            this.resumeCheckPending = true;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String tag = ReportManager.appName;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
    }

    @Override
    public final void onResult(int result, int subType, String token) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LogManager.getInstance().unregister(this);
        RcApplication application = RcApplication.getInstance();
        System.currentTimeMillis();
        application.getClass();
        Logger4.debug("DO", "onLoginEvent:sub_type=" + result + ",reason=" + subType);
        if (!isDestroyed()) {
            EventBus.Event event = new EventBus.Event(5001);
            event.subType = result;
            event.reason = subType;
            EventBus.getInstance().post(event);
        }
    }
}
