/*
 * WebView whose static initializer prepares the process once, when the class is first loaded. On
 * Android P and later, a process whose name differs from the package gets its own WebView data
 * directory suffix. A lock file in that directory is deleted and recreated when it cannot be
 * locked. A throwaway instance is then created and destroyed, and the configured app language is
 * reapplied to the application and to live activities. Instances report vertical scroll offsets
 * through an optional ScrollCallback.
 */
package app.widget3;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import app.bottle.StringUtils;

import app.config.ConfigManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Locale;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.LocaleUtil;
import unnamed.JumpUtils;
import unnamed.AppVersionUtil;

public class IsolatedWebView extends WebView {
    /**
     * When null, scroll changes are not reported.
     */
    public ScrollCallback scrollCallback;

    public IsolatedWebView(Context context) {
        super(context);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    public IsolatedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    public IsolatedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    static {
        // 按进程隔离WebView数据目录
        RcApplication dn = RcApplication.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Below API 28 no directory is isolated and no lock file is touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = AppVersionUtil.getProcessName();
                String packageName = dn.getPackageName();
                // The main process keeps the default directory, and any other process uses its own
                // name. For process "pkg:remote" of package "pkg" the suffix is "pkg:remote" and
                // the lock path part is "_pkg:remote".
                if (!TextUtils.equals(packageName, processName)) {
                    // 多进程不能共享一份WebView数据，
                    // 这里根据进程名来创建隔离的WebView数据目录
                    if (TextUtils.isEmpty(processName)) {
                        processName = packageName;
                    }
                    // The platform rejects this once a WebView is initialized in the process; the
                    // catch below silently drops that and any other failure.
                    WebView.setDataDirectorySuffix(processName);
                    processName = "_" + processName;
                } else {
                    processName = "";
                }
                // 清理残留的数据目录锁文件
                clearStaleDataLock(dn, processName);
            } catch (Exception th) {
            }
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // 预先创建并销毁一个WebView实例
        try {
            // A failure here is ignored, and the language step still runs because it sits in
            // finally.
            IsolatedWebView webView = new IsolatedWebView(RcApplication.getInstance());
            webView.destroy();
        } catch (Exception e) {
        } finally {
            // 强制让webview 适应app语言
            String locale = ConfigManager.getLocaleLanguage();
            if (!StringUtils.isEmpty(locale)) {
                // 更新应用的语言配置
                Locale oldLocale = LocaleUtil.getDefaultLocale();
                LocaleUtil.applyLocale(RcApplication.getInstance(), locale, oldLocale);
                // 更新已打开页面的语言配置
                ArrayList<Activity> activities = new ArrayList<>(JumpUtils.activityQueue);
                int index = activities.size();
                while (index > 0) {
                    Activity activity = activities.get(--index);
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        continue;
                    }
                    oldLocale = LocaleUtil.getActivityLocale(activity);
                    LocaleUtil.applyLocale(activity, locale, oldLocale);
                }
            }
        }
    }

    /**
     * 若webview_data.lock被其他进程占用，则删除并重新创建该文件
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static void clearStaleDataLock(RcApplication dn, String processName) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The suffix part is empty for the main process, giving
        // <dataDir>/app_webview/webview_data.lock.
        String oldDir = dn.getDataDir().getAbsolutePath() + "/app_webview" + processName + "/webview_data.lock";
        File file = new File(oldDir);
        if (file.exists()) {
            boolean success;
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                // tryLock returns null when another process holds the lock. A granted lock means
                // the file is free, so it is released and left in place.
                FileLock lock = raf.getChannel().tryLock();
                if (lock != null) {
                    lock.close();
                    return;
                }
                success = file.delete();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            } catch (Exception e) {
                // On any failure opening or locking, an empty file is recreated only if the delete
                // succeeded, and the code below is skipped.
                boolean deleted = file.exists() ? file.delete() : false;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (deleted) {
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            try {
                if (success && !file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            scrollCallback.onScroll(getScrollY());
        }
    }

    @Override
    public final void setOnScrollChangeListener(View.OnScrollChangeListener l) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setOnScrollChangeListener(l);
    }

    public interface ScrollCallback {
        void onScroll(int scrollY);
    }
}
