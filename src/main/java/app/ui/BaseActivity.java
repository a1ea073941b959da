/*
 * Base screen for its subclasses, sharing lifecycle, toolbar, keyboard and dialog handling, and
 * closing itself on session broadcasts. onCreate does one of two things. When the application's
 * session count is zero, it restarts the process. Otherwise it puts one back-click listener into
 * several fields, creates a WeakHandler and registers a LogoutReceiver for three actions. The
 * receiver turns each action into a message code, and the handler, which holds the screen only
 * weakly, finishes the screen when it gets one; focus changes use the same handler to show the
 * keyboard for inputField. onDestroy dismisses dialogs, unregisters the receiver and drops any
 * queued messages.
 */
package app.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.ysl.talk.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.radio.RadioRoomPresenter;


import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.CacheManager;
import unnamed.LocaleUtil;
import unnamed.Logger4;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.ProgressDialog;
import unnamed.TipDialog;
import unnamed.Dimens;
import unnamed.ToastUtil;
import unnamed.KeyboardUtils;
import unnamed.ToolbarHelper;

/**
 * 界面
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView, BasePresenter.ViewCallback {

    /**
     * Zero means "no message" in LogoutReceiver; every WeakHandler message code is non-zero, so an
     * unmatched action posts nothing.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Cached by getToolbar on first lookup. setToolbarVisible reads this field directly, so it
     * needs getToolbar to have run first, as setContentView does.
     */
    public Toolbar toolbar;

    /**
     * Never created in this class; dismissLoadingDialog dismisses it and clears it, while
     * clearLoadingDialog only drops the reference.
     */
    public TipDialog loadingDialog;

    /**
     * Created on the first showProgressDialog and reused after that.
     */
    public ProgressDialog progressDialog;

    /**
     * 监听登出广播
     **/
    public LogoutReceiver logoutReceiver;

    /**
     * Set in onCreate, which also copies the same instance into f, leftAction, titleBarStyle and
     * titleBarOptions. It is null before then, so toolbar setup done earlier passes a null
     * listener.
     */
    public BackClickListener clickListener;
    /** Version B's name of the toolbar's back listener (clickListener). */
    public BackClickListener f;
    /** Version B's other name of the toolbar's back listener. */
    public BackClickListener leftAction;

    /** The back button's listener under the name that the screens of another version pass to TitleBarHelper. */
    public View.OnClickListener titleBarStyle;
    /** Version B's name of the same (app.profile.UserProfileActivity). */
    public View.OnClickListener titleBarOptions;

    /**
     * Created in onCreate unless the restart path returns first; the receiver and the focus
     * handling check it for null.
     */
    public WeakHandler handler = null;

    /**
     * 监听键盘属于哪个EditText
     */
    public EditText inputField = null;

    /**
     * The view last given to setContentView(View), recorded after it is added with MATCH_PARENT
     * params.
     */
    public View contentView;

    /**
     * True only between onResume and onPause; onCreate, onStart, onStop and onDestroy also set it
     * false.
     */
    public boolean resumed = false;

    /**
     * Read through isStatusBarLight, which subclasses may override; true adds
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR in applyStatusBarStyle and getUiVisibility.
     */
    public boolean statusBarLight = true;

    /** The back button's listener under the names that screens of another version pass to TitleBarHelper. */
    public final View.OnClickListener titleBarConfig = new BackClickListener();
    /**
     * Same object as titleBarConfig. It is built with the instance, not in onCreate, so it exists
     * before onCreate and is a different object from clickListener; both end in handleBackPress.
     */
    public final View.OnClickListener backClickListener = titleBarConfig;

    @Override
    public final boolean isPageResumed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return resumed;
    }

    /**
     * This callback and onReset, onLoading and onHidden are final and empty, so subclasses cannot
     * react to them; onRefresh and onError can be overridden.
     */
    @Override
    public final void onStatus(int code, String status, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * 是否需要隐藏键盘
     *
     * @return 默认返回false
     */
    public boolean shouldHideKeyboard() {
        // Subclasses return true to make dispatchTouchEvent hide the keyboard when a touch lands
        // outside the focused EditText.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    /**
     * Returns true at once when the permission is already granted. Otherwise it starts the request
     * and returns false, so the caller must continue in its permission result callback for the
     * same code.
     */
    public boolean requestRecordAudioPermission(int requestCode) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int hasRecordAudio = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
        if (hasRecordAudio != PackageManager.PERMISSION_GRANTED) {
            String[] perms = {Manifest.permission.RECORD_AUDIO};
            // The result arrives under the given request code. A false return means the permission is
            // still pending, not refused.
            ActivityCompat.requestPermissions(getActivity(), perms, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public final FragmentActivity getActivity() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this;
    }

    /**
     * Unlike isAlive, this does not check isChild; it stays true until finishing or destruction
     * begins.
     */
    @Override
    public final boolean isActive() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return !isDestroyed() && !isFinishing();
    }

    /**
     * Every back listener here routes through this method, so overriding it changes toolbar back
     * clicks; the home menu item calls onBackPressed directly instead.
     */
    public void handleBackPress() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        onBackPressed();
    }

    @Override
    public final void onReset() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onRefresh() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onLoading() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * Repeated calls show the same dialog object again rather than stacking new ones.
     */
    @Override
    public final void showProgressDialog() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public final void dismissProgressDialog() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(int code, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onHidden() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * The stored locale is read and copied before super runs, and applied only after super, once
     * the base context is attached. If the clone fails, the shared Locale object is used as is.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        // 首先获取之前设置的语言
        Locale langLocale = LocaleUtil.getDefaultLocale();
        try {
            langLocale = (Locale) langLocale.clone();
        } catch (Exception e) {
            // clone失败时沿用原对象
        }
        // 调用父类的方法
        super.attachBaseContext(newBase);
        // 设置新的语言
        LocaleUtil.applyLocale(this, langLocale);
    }

    /**
     * 重新登入
     */
    public final void logout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        performLogout();
    }

    /**
     * Drops the loading dialog reference without dismissing it, then asks the radio room presenter
     * to log in again only while this screen is neither finishing nor destroyed.
     */
    public final void performLogout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RcApplication.getStringRes(R.string.zz);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        clearLoadingDialog();
        if (isActive()) {
            RadioRoomPresenter.get().relogin();
        }
    }

    /**
     * The resource id and the current back listener go to ToolbarHelper as given; setToolbarTitle
     * and setupTitle both send their title id through here.
     */
    public final void setToolbarMenu(int menuRes) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Toolbar toolbar = getToolbar();
        ToolbarHelper.setup(toolbar, this, menuRes, clickListener);
    }

    /** The title bar's title, its back icon (0: the default one) calling listener. */
    public final void addMenuItem(String title, int icon, View.OnClickListener listener) {
        ToolbarHelper.setup(getToolbar(), this, title, listener);
    }

    public final void showMessage(String title, int icon, View.OnClickListener listener) {
        addMenuItem(title, icon, listener);
    }

    public final void setToolbarTitle(int titleRes) { setToolbarMenu(titleRes); }

    /** Version B's name of setupTitle. */
    public final void setupToolbar(int titleRes, boolean showBack) {
        setupTitle(titleRes, showBack);
    }

    /** Other versions' names of setupTitle. */
    public final void initTitle(int titleRes, boolean showBack) {
        setupTitle(titleRes, showBack);
    }

    public final void setTitle(int titleRes, boolean showBack) {
        setupTitle(titleRes, showBack);
    }

    /**
     * Sets up the toolbar first, then removes its navigation icon when showBack is false. The
     * second step needs a layout with the toolbar already set, because getToolbar finds nothing
     * before that.
     */
    public final void setupTitle(int titleRes, boolean showBack) {
        setToolbarMenu(titleRes);
        if (!showBack) {
            getToolbar().setNavigationIcon(null);
        }
    }

    /** Version B's action bar set-up: the toolbar's menu is prepared again for this screen. */
    public final void initActionBar() {
        // Asks the framework to rebuild the options menu; the home item is then handled by
        // onOptionsItemSelected.
        supportInvalidateOptionsMenu();
    }

    public final void showToast(int resId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The text is resolved through RcApplication and shown with the application object rather
        // than this screen.
        ToastUtil.show(getApplication(), RcApplication.getStringRes(resId));
    }

    public final String getResString(int id) { return getString(id); }

    /** Version B's names of the progress dialog's show and dismiss, and of a failure's toast. */
    public void showLoading() { showProgressDialog(); }

    public void hideLoading() { dismissProgressDialog(); }

    public void showError(String message) { ToastUtil.showText(this, message); }

    /** Version B's name of getToolbar(). */
    public final Toolbar W0() {
        return getToolbar();
    }

    /** Version B's name of getToolbar(). */
    public Toolbar getTitleBar() {
        return getToolbar();
    }

    /**
     * Looked up once and cached. It stays null, and is searched again on the next call, while the
     * current layout has no view with this id.
     */
    public final Toolbar getToolbar() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.a_p);
        }
        return toolbar;
    }

    public final Toolbar getTitleBarView() { return getToolbar(); }

    public final void setTitleById(int titleRes) { setTitle(titleRes); }

    /**
     * The check runs only on ACTION_DOWN and only when shouldHideKeyboard() is true. Returning
     * true then consumes the touch, so the view under it never receives that down event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if (shouldHideKeyboard()) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    View v = getCurrentFocus();
                    if (v != null && isTouchOutsideEditText(v, event)) {
                        hideKeyboard(v.getWindowToken());
                        return true;
                    }
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            Logger4.error("OA", e);
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard(IBinder token) {
        // A null token, as when nothing is focused, does nothing. HIDE_NOT_ALWAYS leaves a
        // keyboard that was shown with SHOW_FORCED open.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 是否为点击EditText以外的区域
     */
    /** Version B's name of isTouchOutsideEditText. */
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        return isTouchOutsideEditText(v, event);
    }

    /**
     * Builds the EditText's window rectangle and compares it with the event point, using strict
     * bounds so edge pixels count as outside. Example: left 100, top 200, width 300, height 50
     * gives right 400 and bottom 250. A touch at (150, 220) returns false; a touch at (50, 220)
     * returns true. A view that is not an EditText always returns false.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], //
                    top = l[1], //
                    bottom = top + v.getHeight(), //
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 设置标题栏是否显示
     */
    public final void setToolbarVisible(boolean visible) {
        // Hiding sets the toolbar's height to zero instead of changing its visibility. Showing
        // sets a fixed dimension resource, not the height the toolbar had before.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (visible) {
            toolbar.getLayoutParams().height = (int) getResources().getDimension(R.dimen.e5);
        } else {
            toolbar.getLayoutParams().height = 0;
        }
        toolbar.requestLayout();
    }

    /**
     * Empty and final; called from onDestroy, and from onStop once the screen is finishing or
     * destroyed.
     */
    public final void releaseResources() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * 关闭界面
     */
    @Override
    public void finish() {
        // Dialogs are dismissed before super.finish so none stays attached to the closing window;
        // each WeakHandler close message ends here.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dismissProgressDialog();
        dismissLoadingDialog();
        clearLoadingDialog();
        super.finish();
    }

    /**
     * 取消注册登出广播
     */
    public final void closeRCReceiver() {
        // Setting the field to null after unregistering makes a second call, from onPause and then
        // onDestroy, a no-op. If unregisterReceiver throws, the failure is logged and the field is
        // kept.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Logger4.info("OA", "準備解除註冊closeRCReceiver");
        try {
            if (logoutReceiver != null) {
                unregisterReceiver(logoutReceiver);
                logoutReceiver = null;
                Logger4.info("OA", "成功解除註冊closeRCReceiver");
            }
        } catch (Exception e) {
            Logger4.info("OA", "解除註冊closeRCReceiver時異常");
            e.printStackTrace();
        }
    }

    /** The flags of a full-screen window over this screen, with dark status bar icons where this screen has them. */
    public int getUiVisibility(int flags) {
        return isStatusBarLight() ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags;
    }

    public boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return statusBarLight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag set here is cleared again by applyStatusBarStyle on each
        // resume.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        resumed = false;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Logger4.debug("PrintActivity", getClass().getSimpleName());
        // 退出再開
        if (RcApplication.sessionCount == 0) {
            // With a zero session count the screen broadcasts a restart request, kills its own
            // process and finishes. It returns before any listener, handler or receiver is set, so
            // those fields stay null.
            sendBroadcast(new Intent("com.cyrivik.restart"));
            try {
                Runtime.getRuntime().exec("kill -9 " + android.os.Process.myPid());
            } catch (IOException e) {
                e.printStackTrace();
            }
            finish();
            return;
        }
        // One listener object is shared by every back-listener field, so any of them triggers
        // handleBackPress.
        clickListener = new BackClickListener();
        titleBarStyle = clickListener;
        titleBarOptions = clickListener;
        f = clickListener;
        leftAction = clickListener;
        handler = new WeakHandler(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tami.android.action.LOGOUT");
        filter.addAction("com.tami.android.action.KICKED");
        filter.addAction("com.tami.android.action.QUIT");
        logoutReceiver = new LogoutReceiver();
        // Registered as not exported, so only broadcasts sent from within this app reach it;
        // closeRCReceiver undoes the registration.
        ContextCompat.registerReceiver(this, logoutReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // Dialogs are closed and resources released before super.onDestroy. The receiver is
        // unregistered after it.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        resumed = false;
        dismissProgressDialog();
        dismissLoadingDialog();
        clearLoadingDialog();
        releaseResources();
        super.onDestroy();
        closeRCReceiver();
        // Emptying the queue and clearing the weak reference stops a delayed quit message or
        // keyboard message from acting on this destroyed screen.
        if (handler != null && handler.activityRef != null) {
            handler.removeCallbacksAndMessages(null);
            handler.activityRef.clear();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onNewIntent(intent);
        Logger4.info("OA", "----------" + getClass().getCanonicalName() + "------onNewIntent---------");
    }

    /**
     * Every item returns true, so a subclass menu item is consumed here unless the subclass
     * overrides this method; only the home item does anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Runs on every resume and replaces the translucent flag with a transparent status bar that is
     * drawn by the window. Content is laid out under the status bar, and the light-status-bar flag
     * is added when isStatusBarLight is true.
     */
    public final void applyStatusBarStyle() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int lVisibility = isStatusBarLight() ?
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(lVisibility);
    }

    /**
     * When finishing, the receiver is already unregistered here, so broadcasts are no longer
     * received while the screen closes.
     */
    @Override
    public void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        resumed = false;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPause();
        if (isFinishing()) {
            Logger4.info("OA", "----------" + getClass().getCanonicalName() + "----Finishing--onPause---------");
            closeRCReceiver();
        }
    }

    @Override
    public void onRestart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onRestart();
        Logger4.info("OA", "----------" + getClass().getCanonicalName() + "------onRestart---------");
    }

    @Override
    public void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        // Set after super.onResume, so isPageResumed reads false inside a subclass's own onResume
        // until that subclass's super call returns.
        resumed = true;
        applyStatusBarStyle();
    }

    @Override
    public void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();
        resumed = false;
    }

    /**
     * releaseResources runs here only when isActive is false, that is, once the screen is
     * finishing or destroyed.
     */
    @Override
    public void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        resumed = false;
        super.onStop();
        if (!isActive()) {
            releaseResources();
        }
        if (isFinishing()) {
            Logger4.info("OA", "----------" + getClass().getCanonicalName() + "----Finishing--onStop---------");
        }
    }

    /**
     * Only forgets the reference; a showing dialog is not dismissed, so callers dismiss first, as
     * finish and onDestroy do.
     */
    public final void clearLoadingDialog() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loadingDialog = null;
    }

    public final void dismissLoadingDialog() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * When the window regains focus and a field waits in inputField, the keyboard is shown 50 ms
     * later through the handler. The handler then clears inputField, so each request is served
     * once.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onWindowFocusChanged(hasFocus);
        Logger4.info("OA", "----------" + getClass().getCanonicalName() + "------ Focus=" + hasFocus + " ---------");
        if (hasFocus) {
            if (inputField != null && handler != null) {
                handler.sendEmptyMessageDelayed(WeakHandler.msg_release_input, 50);
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Inflating with a null root drops the layout root's own params; the View overload then
        // applies MATCH_PARENT in both directions.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * When a toolbar exists, the container with id aln is shrunk by the R.dimen.e7 value minus the
     * status bar height, and the toolbar is padded down by the status bar height. Example: 70 px
     * and 24 px give a container 46 px shorter and a 24 px top padding. Without the container, the
     * method returns before the padding step.
     */
    @Override
    public void setContentView(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = view;
        if (getToolbar() != null) {
            float statusBarHeight = getResources().getDimension(R.dimen.e7) - Dimens.getStatusBarHeight(getApplicationContext());
            View container = findViewById(R.id.aln);
            if (container == null) {
                return;
            }
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.height = lp.height - (int) statusBarHeight;
            container.setLayoutParams(lp);
            getToolbar().setPaddingRelative(0, Dimens.getStatusBarHeight(getApplicationContext()), 0, 0);
        }
    }

    /**
     * Inner class, so each instance calls back into the screen that created it.
     */
    public final class BackClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            handleBackPress();
        }
    }

    /**
     * Maps LOGOUT, KICKED and QUIT to handler codes; any other action leaves the code at
     * DEFAULT_CODE and nothing is posted.
     */
    public final class LogoutReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int message = 0;
            boolean delay = false;
            String action = intent.getAction();
            if ("com.tami.android.action.LOGOUT".equals(action)) {
                message = WeakHandler.msg_logout;
            } else if ("com.tami.android.action.KICKED".equals(action)) {
                message = WeakHandler.msg_tami_kicked;
            } else if ("com.tami.android.action.QUIT".equals(action)) {
                message = WeakHandler.msg_quit;
                // Only QUIT reads close_delay. When it is true the message is posted 2000 ms
                // later; otherwise it is posted at once. Example: QUIT with close_delay=true
                // finishes the screen about two seconds later.
                if (intent.hasExtra("close_delay")) {
                    delay = intent.getBooleanExtra("close_delay", delay);
                }
            }
            if (message != DEFAULT_CODE) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (handler != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    handler.sendEmptyMessageDelayed(message, delay ? 2000 : 0);
                }
            }
        }
    }

    /**
     * Static with a weak reference, so queued messages do not hold a finished screen in memory;
     * handleMessage returns at once after the screen is collected.
     */
    public static final class WeakHandler extends Handler {

        /**
         * The first four codes all lead to finish when the screen is alive; the last two act on
         * the cache and on the keyboard.
         */
        private static final int //
                msg_logout = 1, //
                msg_tami_kicked = 2, //
                msg_quit = 3, //
                msg_finish = 4, //
                msg_clear_cache = 20, //
                msg_release_input = 21;

        public final WeakReference<BaseActivity> activityRef;

        public WeakHandler(@androidx.annotation.NonNull BaseActivity referent) {
            activityRef = new WeakReference<>(referent);
        }

        @Override
        public final void handleMessage(@androidx.annotation.NonNull Message msg) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            BaseActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            switch (msg.what) {
                case msg_logout: {
                    if (activity.isAlive(activity)) {
                        // 關閉界面
                        activity.finish();
                    }
                    break;
                }
                case msg_tami_kicked: {
                    if (activity.isAlive(activity)) {
                        // 關閉界面
                        activity.finish();
                    }
                    break;
                }
                case msg_quit: {
                    if (activity.isAlive(activity)) {
                        // 關閉界面
                        activity.finish();
                    }
                    break;
                }
                case msg_finish: {
                    if (activity.isAlive(activity)) {
                        // 關閉界面
                        activity.finish();
                    }
                    break;
                }
                // Clears CacheManager without checking or touching the screen.
                case msg_clear_cache: {
                    CacheManager.clear();
                    break;
                }
                // Shows the keyboard for the waiting field, then clears inputField so a later
                // focus gain does not show it again.
                case msg_release_input: {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    KeyboardUtils.showKeyboard(activity.inputField);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    activity.inputField = null;
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * 檢查界面是否存在
     */
    public static boolean isAlive(@androidx.annotation.NonNull BaseActivity activity) {
        // Stricter than isActive because it also rejects an activity embedded as a child of
        // another activity.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return !activity.isChild() && !activity.isDestroyed() && !activity.isFinishing();
    }

    public interface Callback {
    }
}
