package app.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import service.PushService;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;
import java.util.Locale;

import app.ui.BaseActivity;

import unnamed.ActivityStack;
import unnamed.CacheManager;
import unnamed.ContextInstaller;
import unnamed.EventBus3;
import unnamed.KRoomNotifier;
import unnamed.LanguagePrefs;
import unnamed.LocaleHelper;
import unnamed.Logger;
import unnamed.MessageCenter;
import unnamed.ProcessUtils;
import unnamed.ResourceUtils;
import unnamed.StringProvider;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.UserStore;
import unnamed.UserTracker;

/**
 * 保存客户信息。
 */
public class AppRuntime extends Application implements Application.ActivityLifecycleCallbacks
{
    /**
     * Static handle to the application object; it stays null until something assigns it.
     */
    public static AppRuntime instance;
    public static boolean unusedFlagB;
    public static int unusedFlagA;
    /**
     * This is the only flag that starts as true; the other two begin at false and 0.
     */
    public static boolean unusedFlagC = true;

    //各种信息相关的字段
    public int loginStatus;//登录状态，1 表示已登录
    /**
     * These fields are instance state with Java defaults (0, false, null) until something writes
     * them, so a 0 uid or null token can mean not yet set.
     */
    public int mode;
    public int type;
    public boolean ready;
    public int minLevel;
    public int uid;//用户uid
    public String token;//当前登录账号的token
    public String clientId;
    public int currentLevel;//当前账号等级信息
    public int pushState;
    public int lastState;
    public Intent getuiIntent;
    public String pushToken;
    public String pushAppId;

    public GY_PLACEHOLDER_REMOVED_DO_NOT_USE_SENTINEL_NEVER_DECLARED placeholderUnused;
}
