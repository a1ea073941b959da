/*
 * Loading this class prepares WebView once per process. On API 28 and up it gives each non-main
 * process its own WebView data directory and clears a lock file that is left held. It then creates
 * and destroys one throwaway WebView and reapplies the saved app language. The order matters
 * because WebView.setDataDirectorySuffix must run before any WebView exists in the process.
 * Instances behave as plain WebViews that forward their vertical scroll position to a registered
 * listener.
 */
package app.widget2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import unnamed.LanguageSwitcher;
import unnamed.LocaleUtils;
import unnamed.AppNavigator;
import unnamed.AppInfoUtils;
import unnamed.LanguagePrefs;

public class SafeWebView extends WebView {

    /**
     * Marker type with no methods. onScrollChanged expects the registered instance to also be a
     * WebPage.ScrollHandler.
     */
    public interface ScrollListener {
    }

    public ScrollListener scrollListener;

    static {
        // Runs before warmUpWebView, because the data directory suffix can no longer be set once a
        // WebView has been created in the process.
        configureDataDirectory(AppRuntime.getInstance());
        warmUpWebView();
    }

    public SafeWebView(Context context) {
        super(wrapContext(context));
    }
    /**
     * API level 28 is the first where WebView supports a per-process data directory suffix.
     */
    private static final int MIN_WEBVIEW_DIR_CHECK_SDK = 28;

    /**
     * Recreates the file only when ensured is true, meaning the delete just before succeeded.
     * Creation errors are swallowed.
     */
    private static void ensureFile(File file, boolean ensured) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (ensured) {
            try {
                if (!file.exists()) file.createNewFile();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the given context as is; every constructor passes its context through here.
     */
    public static Context wrapContext(Context context) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return context;
    }

    private static void configureDataDirectory(Context context) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (Build.VERSION.SDK_INT < MIN_WEBVIEW_DIR_CHECK_SDK) return;
        try {
            String suffix = "";
            String processName = AppInfoUtils.getProcessName();
            // A null process name, or one that differs from the package name, counts as a
            // secondary process.
            boolean isMainProcess = TextUtils.equals(context.getPackageName(), processName);
            if (!isMainProcess) {
                if (TextUtils.isEmpty(processName)) {
                    processName = context.getPackageName();
                }
                // Example: process "pkg:remote" gets suffix "_pkg:remote", so the lock checked
                // later is <dataDir>/app_webview_pkg:remote/webview_data.lock. The main process
                // keeps an empty suffix and checks <dataDir>/app_webview.
                suffix = "_" + processName;
                WebView.setDataDirectorySuffix(processName);
            }
            releaseStaleLock(context, suffix);
        } catch (Exception ignored) {
        }
    }

    public static void warmUpWebView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            // A throwaway instance, destroyed at once; any failure while creating it is ignored.
            SafeWebView webView = new SafeWebView(AppRuntime.getInstance());
            webView.destroy();
        } catch (Exception ignored) {
        } finally {
            // Re-apply the saved language to the application and to every open activity
            String lang = LanguagePrefs.getLanguage();
            if (!LocaleUtils.isBlank(lang)) {
                Locale location = LanguageSwitcher.getSystemLocale();
                // The application gets the system locale as its current one, while each activity
                // below gets its own.
                LanguageSwitcher.applyLanguage(AppRuntime.getInstance(), lang, location);
                // Iterates a copy, from last to first, so changes to AppNavigator.activities while
                // languages are applied don't affect the loop. Null, finishing or destroyed
                // activities are skipped.
                List<Activity> activityList = new ArrayList<>(AppNavigator.activities);
                for (int i = activityList.size(); i > 0; i--) {
                    Activity activity = activityList.get(i - 1);
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        LanguageSwitcher.applyLanguage(activity, lang, LanguageSwitcher.getLocale(activity));
                    }
                }
            }
        }
    }

    @TargetApi(28)
    private static void releaseStaleLock(Context context, String suffix) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        boolean ensured;
        String dirName = context.getDataDir().getAbsolutePath() + "/app_webview" + suffix;
        String lockPath = dirName + "/webview_data.lock";
        File lockFile = new File(lockPath);
        // Nothing happens when no lock file exists yet.
        if (lockFile.exists()) {
            try (RandomAccessFile raf = new RandomAccessFile(lockFile, "rw")) {
                // tryLock returns null when another process holds the lock. A lock held inside
                // this process throws instead and takes the catch path.
                FileLock fileLock = raf.getChannel().tryLock();
                if (fileLock != null) {
                    // Getting the lock means nobody holds the file, so it is released at once and
                    // the file is left in place.
                    fileLock.close();
                    return;
                }
                // The lock is held elsewhere: delete the lock file and create it again
                ensured = lockFile.delete();
                ensureFile(lockFile, ensured);
            } catch (Exception ignored) {
                // On any error the file is deleted if present, and recreated only if that delete
                // succeeded.
                ensured = false;
                if (lockFile.exists()) ensured = lockFile.delete();
                ensureFile(lockFile, ensured);
            }
        }
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(wrapContext(context), attrs, defStyle);
    }

    public void setScrollListener(ScrollListener listener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.scrollListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onScrollChanged(l, t, oldl, oldt);
        ScrollListener listener = this.scrollListener;
        // The cast requires the listener passed to setScrollListener to be a
        // WebPage.ScrollHandler; any other ScrollListener makes it throw ClassCastException. Only
        // the new vertical offset is reported.
        if (listener != null) {
            ((WebPage.ScrollHandler) listener).onScrolled(getScrollY());
        }
    }

    @Override
    public void setOnScrollChangeListener(OnScrollChangeListener l) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.setOnScrollChangeListener(l);
    }
}
