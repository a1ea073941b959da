/*
 * Routes the app's screen launches: banners, push payloads, deep links and web URLs become
 * Intents, most of which go through startActivitySafely. That method adds the new-task flag for
 * non-activity contexts and swallows launch failures. A shared queue of tracked activities, filled
 * by trackActivity and emptied by untrackActivity, lets findTopActivity map the system's top task
 * back to a live Activity instance. The push entry points look for an existing task of this
 * package whose base activity is not PushActivity. In the foreground they bring that task forward;
 * otherwise they store the target intent in AppRuntime and start the login or launcher screen.
 */
package unnamed;

import app.core.HttpClient;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ysl.talk.R;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import push.PushActivity;

import country.UserProfileActivity;
import country.EC;

import app.ui.AccountLoginActivity;
import app.ui.SplashActivity;
import app.ui.SingleFragmentActivity;
import app.ui.FragmentHostActivity;
import app.ui.WebViewActivity;

import app.ktv.RoomActivity;

public final class AppNavigator {
    /**
     * Insertion-ordered collection of live activities, shared across threads. The newest tracked
     * instance sits at the tail, which findTopActivity relies on when it scans backwards. The
     * queue accepts the same activity twice, and each remove drops only one occurrence.
     */
    public static final ConcurrentLinkedQueue<Activity> activities = new ConcurrentLinkedQueue<>();

    /**
     * Appends to the tail of the shared queue. Pair it with untrackActivity so that finished
     * instances are not returned by findTopActivity.
     */
    public static void trackActivity(Activity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        activities.add(activity);
    }

    public static void untrackActivity(Activity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        activities.remove(activity);
    }

    public static void clearActivities() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ConcurrentLinkedQueue<Activity> concurrentLinkedQueue = activities;
        if (concurrentLinkedQueue != null) {
            concurrentLinkedQueue.clear();
        }
    }

    /**
     * Returns the live Activity for this app's foreground task, or null. It takes the top-activity
     * class name from the first of up to six running tasks that belongs to this package. It then
     * scans the tracked activities from newest to oldest for an instance of exactly that class.
     * Example: tracked [Main, Room#1, Room#2] with top class Room returns Room#2, the most
     * recently tracked one.
     */
    public static Activity findTopActivity() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) AppRuntime.getInstance().getSystemService("activity")).getRunningTasks(6);
        Activity activity = null;
        if (runningTasks == null || runningTasks.size() <= 0) {
            return null;
        }
        String topClassName = null;
        Iterator<ActivityManager.RunningTaskInfo> it = runningTasks.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ActivityManager.RunningTaskInfo next = it.next();
            if (next.topActivity != null && next.topActivity.getPackageName().equals(AppRuntime.getInstance().getPackageName())) {
                topClassName = next.topActivity.getClassName();
                break;
            }
        }
        if (topClassName == null) {
            return null;
        }
        // Copies the queue into a list so the scan can index from the end; the copy is not
        // affected by concurrent track or untrack calls.
        ArrayList arrayList = new ArrayList(activities);
        if (arrayList.size() <= 0) {
            return null;
        }
        int index = arrayList.size() - 1;
        while (true) {
            if (index < 0) {
                break;
            }
            Activity candidate = (Activity) arrayList.get(index);
            if (candidate != null && topClassName.equals(candidate.getClass().getName())) {
                activity = candidate;
                break;
            }
            index--;
        }
        // Walk up to the outermost parent activity
        while (activity != null && activity.getParent() != null) {
            activity = activity.getParent();
        }
        return activity;
    }

    /**
     * Opens a banner target; a null banner does nothing. A non-empty id other than "0" is attached
     * to the web intent and reported through the click-banner request, whose response is ignored.
     * A non-empty appUrl takes priority and is routed through UrlRouter. Only when appUrl is empty
     * is webUrl used: as a dialog inside RoomActivity, or otherwise in WebViewActivity with
     * optional share extras.
     */
    public static void handleBannerJump(Context context, BannerInfo banner) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (banner != null) {
            Intent intent = new Intent(context, WebViewActivity.class);
            if (!TextUtils.isEmpty(banner.id) && !banner.id.equals("0")) {
                intent.putExtra("extra_banner_id", banner.id);
                HttpClient.request(RequestParams.ActivityApi.clickBanner(banner.id), new HttpClient.RequestCallback() {
                    @Override
                    public void onResponse(Object data, int code, int extra, Object tag) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        handleResult(code, (String) data, extra, tag);
                    }

                    public void handleResult(int code, String data, int extra, Object tag) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                    }
                });
            }
            // An appUrl without a scheme is parsed but not launched, and webUrl is not tried as a
            // fallback in that case.
            if (!TextUtils.isEmpty(banner.appUrl)) {
                Uri uri = Uri.parse(banner.appUrl);
                try {
                    if (!TextUtils.isEmpty(uri.getScheme())) {
                        Intent linkIntent = UrlRouter.parseUrlToIntent(context, uri, (UrlRouter.RouteCallback) null);
                        if (linkIntent != null) {
                            startActivitySafely(context, linkIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(banner.webUrl)) {
                // Inside a room, DialogManager shows the page using the banner's height-to-width
                // ratio, and the prepared WebViewActivity intent is discarded.
                if (context instanceof RoomActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("base_webview_url", banner.webUrl);
                    bundle.putFloat("height_width_ration", banner.heightWidthRatio);
                    DialogManager.getInstance().showWebPage(bundle);
                    return;
                }
                intent.putExtra("base_webview_url", banner.webUrl);
                // Share extras are added only when showShare is exactly the string "1".
                if (banner.showShare != null && banner.showShare.equals("1")) {
                    intent.putExtra("extra_is_show_share", true);
                    intent.putExtra("extra_share_title", banner.shareTitle);
                    intent.putExtra("extra_share_url", banner.shareUrl);
                    intent.putExtra("extra_share_conent", banner.shareContent);
                    intent.putExtra("extra_share_image_url", banner.shareImageUrl);
                }
                startActivitySafely(context, intent);
            }
        }
    }

    /**
     * Opens the system details page for the given package with FLAG_ACTIVITY_NO_USER_ACTION and
     * FLAG_ACTIVITY_NEW_TASK; the latter lets any Context start it. Unlike startActivitySafely,
     * launch errors reach the caller.
     */
    public static void openAppSettings(Context context, String packageName) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", packageName, (String) null));
        intent.addFlags(262144);
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    public static void startWebViewFromBundle(Context context, Bundle bundle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        startWebViewFromBundleWithCallback(context, bundle, (UrlRouter.RouteCallback) null);
    }

    /**
     * Handles a push payload in JSON. A non-empty jumpUrl short-circuits to
     * bringAppToFrontWithUrl. Otherwise an intent is built from the optional "ctrl" class name and
     * the "prop" extras. That intent is then started, stored for later, or replaced by a task
     * move, depending on whether an app task exists and the app is in the foreground. Any
     * exception, including malformed JSON, is printed and the call returns normally.
     */
    public static void handleJumpJson(String payload) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ActivityManager.RunningTaskInfo runningTaskInfo;
        String controller;
        try {
            JSONObject json = new JSONObject(payload);
            String jumpUrl = json.optString("jumpUrl");
            if (!LocaleUtils.isEmpty(jumpUrl)) {
                bringAppToFrontWithUrl(jumpUrl, true);
                return;
            }
            Context context = AppRuntime.getInstance();
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.addFlags(268435456);
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
            boolean foreground = false;
            // Picks the first task of this package whose base activity is not PushActivity. A task
            // rooted in PushActivity is skipped and the search continues; if nothing matches,
            // runningTaskInfo stays null.
            Iterator<ActivityManager.RunningTaskInfo> it = runningTasks.iterator();
            while (true) {
                if (it.hasNext()) {
                    ActivityManager.RunningTaskInfo next = it.next();
                    ComponentName componentName = next.baseActivity;
                    if (componentName != null && componentName.getPackageName().equals(context.getPackageName())) {
                        Logger.log("bringAppToFront", "baseActivity =" + componentName.toString());
                        if (!componentName.getClassName().equals(PushActivity.class.getName())) {
                            runningTaskInfo = next;
                            break;
                        }
                        Logger.log("bringAppToFront", "NotifyActivity ");
                    }
                } else {
                    runningTaskInfo = null;
                    break;
                }
            }
            if (json.has("ctrl")) {
                controller = json.getString("ctrl");
            } else {
                controller = null;
            }
            if (controller != null) {
                // Any controller name that contains "EC" anywhere is replaced with the EC class
                // name.
                if (controller.contains("EC")) {
                    controller = EC.class.getName();
                }
                JSONObject props = json.optJSONObject("prop");
                if (props != null) {
                    Iterator<String> keys = props.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = props.getString(key);
                        // Each prop value is first tried as an int: {"page":"3"} becomes the int
                        // extra 3, while {"title":"abc"} falls through to the model or string
                        // handling below.
                        try {
                            intent.putExtra(key, Integer.valueOf(value).intValue());
                        } catch (NumberFormatException notNumber) {
                            // Keys of the form "<model class>:<extra name>" carry a serialized model
                            if (key.indexOf(".model.") > 0) {
                                try {
                                    // For a key such as "a.model.Item:item", the class named
                                    // before the colon is loaded without initialization. It must
                                    // be Serializable and declare a static
                                    // parseFromJson(JSONObject) that returns a Serializable. If
                                    // so, the parsed value is stored under the name after the
                                    // colon; otherwise the entry is dropped.
                                    Class<?> cls = Class.forName(key.split(":")[0], false, AppNavigator.class.getClassLoader());
                                    if (Serializable.class.isAssignableFrom(cls)) {
                                        Method parser = cls.getMethod("parseFromJson", new Class[]{JSONObject.class});
                                        if (Modifier.isStatic(parser.getModifiers()) && Serializable.class.isAssignableFrom(parser.getReturnType())) {
                                            intent.putExtra(key.split(":")[1], (Serializable) parser.invoke(cls, new Object[]{new JSONObject(value)}));
                                        }
                                    }
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodException e2) {
                                    e2.printStackTrace();
                                } catch (InvocationTargetException e3) {
                                    e3.printStackTrace();
                                } catch (IllegalAccessException e4) {
                                    e4.printStackTrace();
                                }
                            } else {
                                intent.putExtra(key, value);
                            }
                        }
                    }
                }
            }
            // A lastState of 1 counts as foreground; any other value counts as background.
            if (AppRuntime.getInstance().lastState == 1) {
                foreground = true;
            }
            if (runningTaskInfo != null) {
                if (foreground) {
                    // In the foreground, the controller activity is started directly. With no
                    // controller, or when the class is missing or not an Activity, the existing
                    // task is moved to front instead. SDK 29 and later read taskId, older releases
                    // read id, and flag 1 is MOVE_TASK_WITH_HOME.
                    if (controller == null || !startActivityByClassName(context, controller, intent)) {
                        activityManager.moveTaskToFront(Build.VERSION.SDK_INT >= 29 ? runningTaskInfo.taskId : runningTaskInfo.id, 1);
                        return;
                    }
                    return;
                }
                // A task exists but the app is in the background: the controller name and the
                // prepared intent are stored in AppRuntime, then the login screen starts in a new
                // task.
                AppRuntime.getInstance().setClientId(controller);
                AppRuntime.getInstance().setGetuiIntent(intent);
                Intent loginIntent = new Intent(context, AccountLoginActivity.class);
                loginIntent.setPackage(context.getPackageName());
                loginIntent.addFlags(268435456);
                startActivitySafely(context, loginIntent);
                return;
            }
            // No task of this app exists: the same state is stored and the package's launcher
            // activity is started.
            AppRuntime.getInstance().setClientId(controller);
            AppRuntime.getInstance().setGetuiIntent(intent);
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntentForPackage.setPackage(context.getPackageName());
            launchIntentForPackage.addFlags(268435456);
            startActivitySafely(context, launchIntentForPackage);
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    public static void startErrorPage(Context context, String title, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_msg", message);
        startActivitySafely(context, intent);
    }

    /**
     * Brings the app forward for a deep-link URL, using the same task search as handleJumpJson. In
     * the foreground it moves the task to front, then routes the URL through startJumpActivity.
     * Otherwise it clears the stored controller, stores an intent whose data is the URL, and
     * starts the login screen or the launcher activity. Unlike handleJumpJson, this method does
     * not catch exceptions.
     */
    public static void bringAppToFrontWithUrl(String url, boolean fromPush) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ActivityManager.RunningTaskInfo runningTaskInfo;
        Context context = AppRuntime.getInstance();
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        Iterator<ActivityManager.RunningTaskInfo> it = activityManager.getRunningTasks(Integer.MAX_VALUE).iterator();
        while (true) {
            if (it.hasNext()) {
                runningTaskInfo = it.next();
                ComponentName componentName = runningTaskInfo.baseActivity;
                if (componentName != null && componentName.getPackageName().equals(context.getPackageName())) {
                    Logger.log("bringAppToFront", "baseActivity =" + componentName.toString());
                    if (!componentName.getClassName().equals(PushActivity.class.getName())) {
                        break;
                    }
                    Logger.log("bringAppToFront", "NotifyActivity ");
                }
            } else {
                runningTaskInfo = null;
                break;
            }
        }
        boolean foreground = AppRuntime.getInstance().lastState == 1;
        if (runningTaskInfo != null) {
            if (foreground) {
                if (Build.VERSION.SDK_INT >= 29) {
                    activityManager.moveTaskToFront(runningTaskInfo.taskId, 1);
                } else {
                    activityManager.moveTaskToFront(runningTaskInfo.id, 1);
                }
                startJumpActivity(context, url);
                return;
            }
            AppRuntime.getInstance().setClientId((String) null);
            AppRuntime.getInstance().setGetuiIntent(intent);
            Intent loginIntent = new Intent(context, AccountLoginActivity.class);
            loginIntent.setPackage(context.getPackageName());
            loginIntent.addFlags(268435456);
            startActivitySafely(context, loginIntent);
            return;
        }
        AppRuntime.getInstance().setClientId((String) null);
        AppRuntime.getInstance().setGetuiIntent(intent);
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntentForPackage.setPackage(context.getPackageName());
        launchIntentForPackage.addFlags(268435456);
        startActivitySafely(context, launchIntentForPackage);
    }

    /**
     * Opens the URL stored under base_webview_url. URLs that LocaleUtils.isHttpUrl accepts go to
     * WebViewActivity, with every key of the bundle copied as extras. Other schemes go through
     * UrlRouter with the callback. A null bundle, a missing key or a scheme-less URL does nothing,
     * and routing errors are logged under the RL tag.
     */
    public static void startWebViewFromBundleWithCallback(Context context, Bundle bundle, UrlRouter.RouteCallback callback) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (bundle != null && bundle.containsKey("base_webview_url")) {
            String url = bundle.getString("base_webview_url");
            Uri uri = Uri.parse(url);
            try {
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    if (LocaleUtils.isHttpUrl(url)) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtras(bundle);
                        startActivitySafely(context, intent);
                        return;
                    }
                    Intent linkIntent = UrlRouter.parseUrlToIntent(context, uri, callback);
                    if (linkIntent != null) {
                        startActivitySafely(context, linkIntent);
                    }
                }
            } catch (Exception e) {
                Logger.logError("RL", e);
            }
        }
    }

    public static void startUserProfile(Context context, String name, String avatar, int rid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("TYPE_NAME", name);
        intent.putExtra("TYPE_AVATAR", avatar);
        intent.putExtra("TYPE_RID", rid);
        startActivitySafely(context, intent);
    }

    public static void startJumpActivity(Context context, String appUrl) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        startJumpActivityWithCallback(context, appUrl, (UrlRouter.RouteCallback) null);
    }

    /**
     * Same routing as startWebViewFromBundleWithCallback, but for a single URL string:
     * WebViewActivity receives only base_webview_url, and an empty or null appUrl does nothing.
     */
    public static void startJumpActivityWithCallback(Context context, String appUrl, UrlRouter.RouteCallback callback) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Logger.log("RL", "startJumpActivity appUrl=" + appUrl);
        if (!TextUtils.isEmpty(appUrl)) {
            Uri uri = Uri.parse(appUrl);
            try {
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    if (LocaleUtils.isHttpUrl(appUrl)) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("base_webview_url", appUrl);
                        startActivitySafely(context, intent);
                        return;
                    }
                    Intent linkIntent = UrlRouter.parseUrlToIntent(context, uri, callback);
                    if (linkIntent != null) {
                        startActivitySafely(context, linkIntent);
                    }
                }
            } catch (Exception e) {
                Logger.logError("RL", e);
            }
        }
    }

    /**
     * Starts the intent inside a Runnable handed to ThreadUtils.post. Launch errors never reach
     * the caller: ActivityNotFoundException, SecurityException and any other exception are printed
     * and dropped.
     */
    public static void startActivitySafely(final Context context, final Intent intent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                try {
                    // A context that is not an Activity, such as the application, needs
                    // FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (SecurityException e2) {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads className without running its static initializers, retargets the caller's intent to
     * it, and starts it, returning true. It returns false when the class is missing or is not an
     * Activity subclass. The passed intent gains FLAG_ACTIVITY_NO_USER_ACTION and
     * FLAG_ACTIVITY_NEW_TASK. Errors from startActivity itself are not caught here.
     */
    public static boolean startActivityByClassName(Context context, String className, Intent intent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Class cls;
        try {
            cls = Class.forName(className, false, AppNavigator.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            return false;
        }
        intent.setClass(context, cls);
        intent.addFlags(262144);
        intent.addFlags(268435456);
        context.startActivity(intent);
        return true;
    }

    public static void startHomePage(Context context) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        startHomePageFrom(context, 0, 0);
    }

    public static void startHomePageFrom(Context context, int from, int requestCode) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intent intent = new Intent(context, FragmentHostActivity.class);
        intent.putExtra("actionbar_title", AppRuntime.getStringById(R.string.ab8));
        intent.putExtra("base_webview_url", UrlConfig.payUrl);
        intent.putExtra("isJump2FirstPage", true);
        intent.putExtra("param_from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        // A positive requestCode starts the activity for a result, which requires context to be an
        // Activity. With 0, as startHomePage passes, a plain start is used.
        if (requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The suffix is joined with '&', so it forms a separate query parameter only when
     * UrlConfig.payUrl already has a query string.
     */
    public static void startFullScreenWebView(Context context) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intent intent = new Intent(context, SingleFragmentActivity.class);
        intent.putExtra("base_webview_url", UrlConfig.payUrl + "&isFull=0");
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }
}
