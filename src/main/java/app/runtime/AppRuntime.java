/*
 * Application subclass that holds process-wide account, mode, level and push state in public
 * fields, reachable through a static instance set by the constructor. The static getters and the
 * resource helpers all read that one instance, so they only work once the system has created the
 * Application. Login checks come from uid and token, not from the loginStatus field, and voice and
 * restriction checks compare currentLevel with minLevel.
 */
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

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 保存客户信息。
 */
public abstract class AppRuntime extends Application implements Application.ActivityLifecycleCallbacks
{
    /**
     * Null until the constructor runs, so every static accessor returns null before the
     * Application is created.
     */
    public static AppRuntime instance;
    public static boolean unusedFlagB;
    public static int unusedFlagA;
    public static boolean unusedFlagC = true;
    public static boolean loginFlag;
    public static boolean roomActivityFlag;

    //各种信息相关的字段
    public int loginStatus;//登录状态，1 表示已登录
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

    public AppRuntime() {
        instance = this;
    }

    public static AppRuntime getInstance() {
        return instance;
    }

    public static AppRuntime get() {
        return instance;
    }

    public static AppRuntime getApp() {
        return instance;
    }

    public static AppRuntime getContext() {
        return instance;
    }

    /**
     * Throws NullPointerException if called before instance is set; stringOf goes through this
     * method and has the same rule.
     */
    public static String getStringById(int id) {
        return instance.getString(id);
    }

    public static String stringOf(int id) {
        return getStringById(id);
    }

    public static int getColorById(int id) {
        return instance.getColor(id);
    }

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    /**
     * True only when uid is non-zero and token is non-null and non-empty; for example, uid 42 with
     * token "" counts as not logged in.
     */
    public boolean isLoggedIn() {
        return getUid() != 0 && !TextUtils.isEmpty(getToken());
    }

    public boolean isNotLoggedIn() {
        return !isLoggedIn();
    }

    /**
     * Derived from isLoggedIn rather than from the loginStatus field, which nothing in this class
     * writes.
     */
    public int getLoginStatus() {
        return isLoggedIn() ? 1 : 0;
    }

    public abstract boolean isForeground();

    public boolean isReady() {
        return ready;
    }

    /**
     * Writes the ready field that isReady returns.
     */
    public void setServerFlag(boolean flag) {
        ready = flag;
    }

    public int getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public int getCompatMode() { return getMode(); }

    public int getRunMode() { return getMode(); }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCurrentLevel(int level) {
        currentLevel = level;
    }

    /**
     * The exact complement of isRestricted: with minLevel 3, level 3 enables voice and level 2 is
     * restricted. Both levels default to 0, so voice starts enabled.
     */
    public boolean isVoiceEnabled() {
        return currentLevel >= minLevel;
    }

    public boolean isRestricted() {
        return currentLevel < minLevel;
    }

    public boolean isNoticeEnabled() {
        return unusedFlagC;
    }

    /**
     * Masks uiMode to its night bits, so both the undefined and the "no" values return false.
     */
    public boolean isNightMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Intent getGetuiIntent() {
        return getuiIntent;
    }

    public void setGetuiIntent(Intent intent) {
        getuiIntent = intent;
    }
}
