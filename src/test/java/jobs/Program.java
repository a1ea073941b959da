package jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import standin.ApiServer;

/**
 * The program as the jobs' tests run it, from its start as start.Start does: the API stand-in of stubs/ on a free port
 * of this machine with the server-list and Retrofit host settings (UrlConfig.serverListUrl, appTitle) pointed at it,
 * RcApplication with BgService bound, SplashActivity from the launcher intent, then the screens that each open screen
 * starts. Close it at the end of a test (it destroys the screens and stops the server).
 */
public final class Program implements AutoCloseable {
    static final int MAX_SCREENS = 8;
    public final ApiServer server;
    public final Application app = RuntimeEnvironment.getApplication();

    public Program() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        server = new ApiServer().start(0);
        unnamed.UrlConfig.serverListUrl = server.baseUrl() + "/index.php";
        unnamed.UrlConfig.appTitle = server.baseUrl();  // the Retrofit host setting, R.string.fj
        // each service's binder by its own intent (the one its binder binds with): Robolectric keeps one default binder
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service.BgService.class).setPackage(app.getPackageName()),
                new ComponentName(app, service.BgService.class), Robolectric.setupService(service.BgService.class).onBind(null));
        // the device's Play Store: its billing service, the stand-in of stubs/, answers the billing library's binding
        ComponentName store = new ComponentName(com.android.vending.billing.InAppBillingService.PACKAGE, com.android.vending.billing.InAppBillingService.class.getName());
        Shadows.shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForService(store, new android.content.IntentFilter(com.android.vending.billing.InAppBillingService.BIND));
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(com.android.vending.billing.InAppBillingService.BIND)
                .setPackage(store.getPackageName()).setComponent(store), store, new com.android.vending.billing.InAppBillingService());
        createProviders(app);
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);  // granted at install on a device
    }

    /** As the system does at the app's start: the content providers of its manifest created (Facebook's SDK starts in its own). */
    public static void createProviders(Application app) throws Exception {
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }
    }

    /**
     * A user registered on the stand-in, kept as the program keeps a phone login that reached the main screen: the
     * account by LogManager, the server config of the server list in GlobalConfigStore.
     */
    public void savedAccount(String mobile, String passwd) throws Exception {
        server.addUser(mobile, passwd);
        String account = get("action=login&account=" + mobile + "&passwd=" + passwd);
        org.json.JSONObject server = new org.json.JSONObject(get("action=preArea.getServer")).getJSONArray("response_data").getJSONObject(0);
        unnamed.GlobalConfigStore.getInstance().saveEvnConfig(new com.google.gson.Gson().fromJson(server.toString(), unnamed.AppConfig.class));
        unnamed.LogManager.getInstance().add(null, new unnamed.LoginRequests.LoginRequest(1, mobile));
        unnamed.LogManager.getInstance().setResponse(account);
    }

    String get(String query) throws Exception {
        return new String(new java.net.URL(server.baseUrl() + "/index.php?" + query).openStream().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Starts the program by the launcher intent and follows the screens it opens to the first of the given type. */
    public <T extends Activity> T start(Class<T> until) throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ysl.talk", "app.splash.SplashActivity");
        return follow(launch(intent), until);
    }

    /** Follows the screens that the given one opens (and they open) to the first of the given type. */
    public <T extends Activity> T follow(Activity from, Class<T> until) throws Exception {
        Activity activity = from;
        for (int screen = 0; !until.isInstance(activity); screen++) {
            Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
            if (intent == null || intent.getComponent() == null || screen == MAX_SCREENS) {
                fail(activity.getClass().getName() + " opened " + intent + ", not " + until.getName());
            }
            activity = launch(intent);
        }
        return until.cast(activity);
    }

    /** Opens the screen that the intent names, as the system does, and lets its work on the main thread run. */
    public Activity launch(Intent intent) throws Exception {
        showing(intent.getComponent());
        for (Activity open : controllers.keySet()) {  // a singleTask screen that is shown takes the intent (unless it clears the task);
            // the program brought back from the background (a stopped screen) comes through its start as a new task
            if (open.getComponentName().equals(intent.getComponent()) && !open.isFinishing() && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0
                    && open instanceof androidx.lifecycle.LifecycleOwner
                    && ((androidx.lifecycle.LifecycleOwner) open).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)
                    && app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
                controllers.get(open).newIntent(intent);
                idle();
                return open;
            }
        }
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The open screens, oldest first. */
    final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new java.util.LinkedHashMap<>();

    /** Leaves the screen as the back key does: it finishes and pauses, the screen under it (stopped meanwhile) comes back, then it is destroyed. */
    public void back(Activity screen, Activity under) {
        screen.finish();
        controllers.get(screen).pause();
        showing(under.getComponentName());
        controllers.get(under).pause().stop().restart().start().resume();
        controllers.remove(screen).stop().destroy();
        idle();
    }

    /**
     * The host's running task as a device reports it (ActivityManager.getRunningTasks): its top activity is the screen
     * shown, its base the oldest of the program's screens that is still open (the shown one when none is).
     */
    void showing(ComponentName screen) {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = screen;
        task.baseActivity = controllers.keySet().stream().filter(open -> !open.isFinishing() && !open.isDestroyed())
                .map(Activity::getComponentName).findFirst().orElse(screen);
        Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.List.of(task));
    }

    /** Starts the program to its main screen (a saved login) and taps the tab bar's me tab. */
    public app.ui.MainActivity startOnMeTab() throws Exception {
        app.ui.MainActivity main = start(app.ui.MainActivity.class);
        ((app.widget4.TabBar2) view(main, com.ysl.talk.R.id.ce)).tabContainer.getChildAt(3).performClick();
        idle();
        return main;
    }

    /** Lets the main thread run what is queued for the next seconds (answers of the stand-in server, timers). */
    public void idle() {
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(60);  // background requests and their answers get real time on a busy machine
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets the main thread run until the condition holds (an answer that the stand-in gives late on a busy machine), 10 s at most. */
    public void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int wait = 0; wait < 100 && !done.getAsBoolean(); wait++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view with the given id on the screen, which must be there. */
    public static <V extends android.view.View> V view(Activity activity, int id) {
        V view = activity.findViewById(id);
        assertNotNull(activity.getClass().getSimpleName() + " has no view " + id, view);
        return view;
    }

    /** Taps a button by its word (a text's, or the words in a frame that takes the tap): the button must say the act it performs and be shown, laid out. */
    public static void tap(android.view.View button, String word) {
        org.junit.Assert.assertEquals(word, ProfileAreaJobTest.texts(button));
        org.junit.Assert.assertTrue("\"" + word + "\" is hidden or not laid out (" + button.getWidth() + "x" + button.getHeight() + "): a user can't tap it", button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        button.performClick();
    }

    /** Posts a form to the stand-in at the given path, as one of its web pages or another client does; the answer's body. */
    public String post(String path, String form) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        // the program ends: its screens are destroyed, so none (its event registrations, its dialogs) outlives the test
        controllers.values().forEach(org.robolectric.android.controller.ActivityController::close);
        java.util.concurrent.atomic.AtomicBoolean drained = new java.util.concurrent.atomic.AtomicBoolean();
        unnamed.BackgroundRunner.post(() -> drained.set(true));  // after what the program left on the app's background thread (a room's IM group quit, which the stand-in tells the room)
        try {
            until(drained::get);  // late on a busy machine, it held up the next test's IM start there, which then logged its new login out
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.stop();
    }
}
