/*
 * Static navigation helpers that turn push payloads, banner clicks and link strings into activity
 * launches. The push entry points look for a running task of this app whose root is not
 * NotifyActivity. If the app is ready (pendingCount == 1) they act at once. Otherwise they store
 * the target on RcApplication with setPushClientId and setPushIntent, then start the login screen
 * or the launcher activity. Link strings go through startJumpActivity, which sends web URLs to
 * WebViewActivity and other schemes to UrlRouter. Most launches end in safeStartActivity;
 * activityQueue holds the live activities that getTopActivity matches against the top task.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.ktv.RoomActivity;

import org.json.JSONObject;

import app.splash.NotifyActivity;

import app.ui.AccountLoginActivity;
import app.ui.BaseActivity;
import app.ui.FragmentHostActivity;
import app.ui.PromoSplashActivity;
import app.ui.TouchFragmentActivity;
import app.ui.WebViewActivity;

public final class JumpUtils {

    /**
     * Concurrent queue, so it can be read while other threads change it; getTopActivity copies it
     * and prefers the last matching entry.
     */
    public static final ConcurrentLinkedQueue<Activity> activityQueue = new ConcurrentLinkedQueue<>();

    /**
     * Handles a push URL: a ready app with a live task is brought forward and jumps straight to
     * str; otherwise an Intent carrying the URL as data is stored and login or launch follows.
     */
    public static void openAppUrl(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Context instance = RcApplication.getInstance();
        Uri uri = Uri.parse(str);
        Intent intent = new Intent();
        intent.setData(uri);
        ActivityManager activityManager = (ActivityManager) instance.getSystemService("activity");
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        // First task of this app whose base activity is not the notification activity
        ActivityManager.RunningTaskInfo appTask = null;
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            ComponentName componentName = runningTaskInfo.baseActivity;
            if (componentName != null && componentName.getPackageName().equals(instance.getPackageName())) {
                Logger4.log("bringAppToFront", "baseActivity =" + componentName.toString());
                // A task rooted at NotifyActivity never counts as the app task; the loop moves on
                // to the next task.
                if (componentName.getClassName().equals(NotifyActivity.class.getName())) {
                    Logger4.log("bringAppToFront", "NotifyActivity ");
                } else {
                    appTask = runningTaskInfo;
                    break;
                }
            }
        }
        // Only a pendingCount of exactly 1 counts as ready; any other value, 0 included, takes the
        // deferred path.
        boolean isReady = RcApplication.getInstance().pendingCount == 1;
        if (appTask != null) {
            if (isReady) {
                // Flag 1 is ActivityManager.MOVE_TASK_WITH_HOME; the task is raised before
                // startJump so the new screen lands in it.
                activityManager.moveTaskToFront(appTask.id, 1);
                startJump(instance, str);
                return;
            }
            // Not ready: the client id is cleared, the URL intent is stored on the application,
            // and AccountLoginActivity is opened.
            RcApplication.getInstance().setPushClientId(null);
            RcApplication.getInstance().setPushIntent(intent);
            Intent intent2 = new Intent(instance, AccountLoginActivity.class);
            safeStartActivity(instance, intent2);
            return;
        }
        // No app task: the same state is stored but the package launch intent starts; if that is
        // null, the failure is caught inside safeStartActivity.
        RcApplication.getInstance().setPushClientId(null);
        RcApplication.getInstance().setPushIntent(intent);
        Intent launchIntentForPackage = instance.getPackageManager().getLaunchIntentForPackage(instance.getPackageName());
        safeStartActivity(instance, launchIntentForPackage);
    }

    /**
     * Handles a push JSON payload: a non-empty jumpUrl delegates fully to openAppUrl; otherwise
     * ctrl names an activity class and prop supplies its extras.
     */
    public static void handleJumpJson(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // Any JSON or launch error reaching the outer catch is printed and abandons the whole
            // jump.
            JSONObject json = new JSONObject(str);
            String jumpUrl = json.optString("jumpUrl");
            if (!StringUtils.isEmpty(jumpUrl)) {
                openAppUrl(jumpUrl);
                return;
            }
            Context context = RcApplication.getInstance();
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
            // First task of this app whose base activity is not the notification activity
            ActivityManager.RunningTaskInfo appTask = null;
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
                ComponentName componentName = runningTaskInfo.baseActivity;
                if (componentName != null && componentName.getPackageName().equals(context.getPackageName())) {
                    Logger4.log("bringAppToFront", "baseActivity =" + componentName.toString());
                    if (componentName.getClassName().equals(NotifyActivity.class.getName())) {
                        Logger4.log("bringAppToFront", "NotifyActivity ");
                    } else {
                        appTask = runningTaskInfo;
                        break;
                    }
                }
            }
            boolean isReady = false;
            // With a null fallback, a missing ctrl stays null, no Intent is built and the stored
            // intent is null too.
            String ctrl = json.optString("ctrl", null);
            Intent intent = null;
            if (ctrl != null) {
                intent = new Intent();
                JSONObject props = json.optJSONObject("prop");
                if (props != null) {
                    Iterator<String> keys = props.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Each prop value is read as text; numeric text becomes an int extra, e.g.
                        // "5" gives 5.
                        String value = props.getString(key);
                        try {
                            intent.putExtra(key, Integer.valueOf(value).intValue());
                        } catch (NumberFormatException notNumber) {
                            // Keys of the form "<model class>:<extra name>" carry a JSON-serialized model
                            if (key.indexOf(".model.") > 0) {
                                try {
                                    // For a key like "a.model.B:item", class a.model.B is loaded
                                    // and its static parseFromJson builds the extra named item
                                    // from the value, which must be JSON object text.
                                    Class<?> cls = Class.forName(key.split(":")[0]);
                                    intent.putExtra(key.split(":")[1], (Serializable) cls.getMethod("parseFromJson", JSONObject.class).invoke(cls, new JSONObject(value)));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Any other text stays a String extra, including numbers outside
                                // int range such as "3000000000".
                                intent.putExtra(key, value);
                            }
                        }
                    }
                }
            }
            if (RcApplication.getInstance().pendingCount == 1) {
                isReady = true;
            }
            if (appTask != null) {
                if (isReady) {
                    // Ready with a task: ctrl is started directly; only when ctrl is absent or its
                    // class cannot be loaded is the task just moved to front.
                    if (ctrl == null || !startActivityByClassName(context, ctrl, intent)) {
                        activityManager.moveTaskToFront(appTask.id, 1);
                        return;
                    }
                    return;
                }
                // Not ready: ctrl and the built intent, either possibly null, are stored on the
                // application and login is shown.
                RcApplication.getInstance().setPushClientId(ctrl);
                RcApplication.getInstance().setPushIntent(intent);
                Intent intent2 = new Intent(context, AccountLoginActivity.class);
                safeStartActivity(context, intent2);
                return;
            }
            RcApplication.getInstance().setPushClientId(ctrl);
            RcApplication.getInstance().setPushIntent(intent);
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            safeStartActivity(context, launchIntentForPackage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens PromoSplashActivity with title and message extras; safeStartActivity adds NEW_TASK
     * when the context is not an Activity.
     */
    public static void showAlertPage(RcApplication baseApplication, String title, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intent intent = new Intent(baseApplication, PromoSplashActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_msg", msg);
        safeStartActivity(baseApplication, intent);
    }

    public static void ping() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }


    /**
     * Opens the system app-details screen for package str; NEW_TASK lets any Context start it, and
     * exceptions from startActivity reach the caller.
     */
    public static void openAppSettings(Context context, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", str, null));
        // FLAG_ACTIVITY_NO_USER_ACTION keeps the current activity from getting onUserLeaveHint for
        // this launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Version B's name of openBanner (AppNavigator.handleBannerJump). */
    public static void handleBannerJump(Context context, BannerInfo banner) {
        openBanner(context, banner);
    }

    /**
     * Banner click: a real id is reported to the server, then jumpUrl is routed if set, else
     * webUrl opens as a web page; with neither, only the report is sent.
     */
    public static void openBanner(Context context, BannerInfo banner) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (banner == null) {
            return;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        // An empty id or "0" means no report; only a reported id is also added to the
        // WebViewActivity intent.
        if (!TextUtils.isEmpty(banner.id) && !banner.id.equals("0")) {
            intent.putExtra("extra_banner_id", banner.id);
            String bannerId = banner.id;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap<String, Object> params = ApiParams.buildActionParams("activity.clickBanner");
            params.put("actId", bannerId);
            // The report is fire and forget: the callback does nothing with the response.
            HttpClient.request(params, new HttpClient.RequestCallback() {
                @Override
                public final void onResponse(Object result, int code, int extra, Object data) {
                    int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    String response = (String) result;
                    ReadTracker.readCount = ~(count / 13);
                }
            });
        }
        if (!TextUtils.isEmpty(banner.jumpUrl)) {
            Uri uri = Uri.parse(banner.jumpUrl);
            try {
                // A jumpUrl without a scheme, e.g. "home/page", is ignored; unlike
                // startJumpActivity, web URLs here also go to UrlRouter with no route callback.
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    Intent parseUrlToIntent = UrlRouter.parseUrlToIntent(context, uri, null);
                    if (parseUrlToIntent != null) {
                        safeStartActivity(context, parseUrlToIntent);
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (!TextUtils.isEmpty(banner.webUrl)) {
            // Inside a RoomActivity the page opens through DialogManager, with heightWidthRatio
            // passed along, instead of a new activity.
            if (context instanceof RoomActivity) {
                Bundle bundle = new Bundle();
                bundle.putString("base_webview_url", banner.webUrl);
                bundle.putFloat("height_width_ration", banner.heightWidthRatio);
                DialogManager.getInstance().showWebPage(bundle);
                return;
            }
            intent.putExtra("base_webview_url", banner.webUrl);
            // Share extras are added only when showShare is exactly "1".
            if (banner.showShare != null && banner.showShare.equals("1")) {
                intent.putExtra("extra_is_show_share", true);
                intent.putExtra("extra_share_title", banner.shareTitle);
                intent.putExtra("extra_share_url", banner.shareUrl);
                intent.putExtra("extra_share_conent", banner.shareContent);
                intent.putExtra("extra_share_image_url", banner.shareImageUrl);
            }
            safeStartActivity(context, intent);
            return;
        }
    }

    /** The room panel's banner carousel: its item's link opened. */
    public static void openBanner(Context context, BannerItem item) {
        // The item link takes the generic startJump path; a null item throws NullPointerException.
        startJump(context, item.jumpUrl);
    }

    public static void openLink(Context context, String str) { startJump(context, str); }

    public static void startJump(Context context, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        startJumpActivity(context, str, null);
    }

    /**
     * Routes a link string: an empty or scheme-less string does nothing; web URLs, as judged by
     * StringUtils.isWebUrl, open WebViewActivity; other schemes become an Intent via UrlRouter
     * with host as its callback, and a null result starts nothing.
     */
    public static void startJumpActivity(Context context, String str, UrlRouter.RouteCallback host) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Logger4.log("RL", "startJumpActivity appUrl=" + str);
        if (!TextUtils.isEmpty(str)) {
            Uri uri = Uri.parse(str);
            try {
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    if (StringUtils.isWebUrl(str)) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("base_webview_url", str);
                        safeStartActivity(context, intent);
                        return;
                    }
                    Intent parseUrlToIntent = UrlRouter.parseUrlToIntent(context, uri, host);
                    if (parseUrlToIntent != null) {
                        safeStartActivity(context, parseUrlToIntent);
                        return;
                    }
                    return;
                }
                return;
            } catch (Exception e) {
                Logger4.logError("RL", e);
                return;
            }
        }
        return;
    }

    /**
     * Non-activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity, and the flag is
     * added to the caller's intent in place. All exceptions, a null intent's included, are printed
     * and swallowed, so callers cannot tell if the launch happened.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when str names no loadable class; otherwise the intent is retargeted and
     * started, and launch exceptions reach the caller. intent must be non-null here.
     */
    public static boolean startActivityByClassName(Context context, String str, Intent intent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Class<?> cls = null;
        try {
            cls = Class.forName(str);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (cls == null) {
            return false;
        }
        intent.setClass(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens UrlConfig.payUrl in FragmentHostActivity with a string-resource title and fixed
     * extras; unlike safeStartActivity, launch errors are not caught.
     */
    public static void openHelpPage(Context context) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        Intent intent = new Intent(context, FragmentHostActivity.class);
        intent.putExtra("actionbar_title", RcApplication.getStringRes(R.string.ama));
        intent.putExtra("base_webview_url", UrlConfig.payUrl);
        intent.putExtra("isJump2FirstPage", true);
        intent.putExtra("param_from", 0);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openFullPage(FragmentActivity fragmentActivity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intent intent = new Intent(fragmentActivity, TouchFragmentActivity.class);
        // The "&isFull=0" suffix assumes payUrl already carries a query string.
        intent.putExtra("base_webview_url", UrlConfig.payUrl + "&isFull=0");
        if (!(fragmentActivity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        fragmentActivity.startActivity(intent);
    }

    /**
     * Checks the app version only when the top activity is a BaseActivity; the GET reply goes to a
     * VersionCheckCallback bound to it, and otherwise nothing happens.
     */
    public static void showUpgradeDialog() {
        Activity top = getTopActivity();
        if (top instanceof BaseActivity) {
            HashMap params = MapUtil.singletonMap("action", "app.checkAppVersion");
            HttpClient.request(UrlConfig.baseUrl, "app.checkAppVersion", HttpClient.HttpMethod.GET, params, new VersionCheckCallback((BaseActivity) top), 0, null);
        }
    }

    /**
     * Finds the live Activity for this app's topmost task. It reads up to 6 running tasks, takes
     * the first whose top activity is in this package, finds the last activityQueue entry of that
     * class, then climbs getParent to the outermost one. Returns null when no task or no queued
     * instance matches.
     */
    public static Activity getTopActivity() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ActivityManager activityManager = (ActivityManager) RcApplication.getInstance().getSystemService("activity");
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(6);
        Activity activity = null;
        if (runningTasks != null && runningTasks.size() > 0) {
            String str = null;
            Iterator<ActivityManager.RunningTaskInfo> it = runningTasks.iterator();
            while (it.hasNext()) {
                ComponentName componentName = it.next().topActivity;
                if (componentName != null) {
                    String className = componentName.getClassName();
                    if (componentName.getPackageName().equals(RcApplication.getInstance().getPackageName())) {
                        str = className;
                        break;
                    }
                }
            }
            if (str == null) {
                return null;
            }

            // The copy gives a stable snapshot to index backwards; when several instances share
            // the class, the one added last wins.
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(activityQueue);
            if (arrayList.size() > 0) {
                for (int index = arrayList.size() - 1; index >= 0; index--) {
                    Activity candidate = (Activity) arrayList.get(index);
                    if (candidate != null && str.equals(candidate.getClass().getName())) {
                        activity = candidate;
                        break;
                    }
                }
            }
            // Child activities, e.g. inside an ActivityGroup, resolve to their parent, so the
            // result is the activity that owns the window.
            while (true) {
                if (activity == null || activity.getParent() == null) {
                    break;
                }
                activity = activity.getParent();
            }
            return activity;
        }
        return activity;
    }

    public static Activity currentActivity() { return getTopActivity(); }

    /** Version B's (AppNavigator's) names, as unnamed.ProfileDialog and unnamed.SessionListFragment call them. */
    public static void startActivitySafely(Context context, Intent intent) { safeStartActivity(context, intent); }

    public static Activity findTopActivity() { return getTopActivity(); }
}
