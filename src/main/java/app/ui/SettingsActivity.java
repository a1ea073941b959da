/*
 * Runs a settings screen whose rows open other screens, two confirmation dialogs and a language
 * route, and shows the cache size reported by CacheManager2. onCreate attaches click listeners,
 * fills row labels from string resources, registers with EventBus for event types 208, 6733 and
 * 4102, and hides the d8 row below noble level 5. onEvent dismisses the loading indicator for
 * those events and, for 208, also shows a result toast and refreshes the cache size. onDestroy
 * unregisters first and then dismisses and drops both dialogs.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.nav.NavHostActivity;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.im.UserInfo2;

import app.common.RcApplication;
import app.common.ReadTracker;

import unnamed.CacheManager;
import unnamed.CacheManager2;
import unnamed.DialogButtonHandler;
import unnamed.DialogCancelListener;
import unnamed.DialogConfirmListener;
import unnamed.DialogDismissListener;
import unnamed.EventBus;
import unnamed.JumpUtils;
import unnamed.TipDialog;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;
import unnamed.UrlConfig;
import unnamed.UserCache;

public class SettingsActivity extends ResumableActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, EventBus.EventSubscriber {
    /**
     * Label for CacheManager2's cache size; set in onCreate and refreshed on event 208.
     */
    public TextView cacheSizeText;
    /**
     * Dialog for the d1 row; created on first tap, reused afterwards and cleared in onDestroy.
     */
    public TipDialog confirmDialog;
    /**
     * Dialog for the d0 row, created lazily in the same way as confirmDialog.
     */
    public TipDialog promptDialog;

    @Override
    public final void loadContent() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onBackgrounded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((Integer) compoundButton.getTag()).intValue();
    }

    /**
     * Dispatches on view id. Most rows open an activity through JumpUtils.safeStartActivity, d3
     * and d9 open WebViewActivity with supportUrl or serviceUrl (d9 also passes a title), a1h goes
     * to the language_setting route, and any other id returns without action.
     */
    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = view.getId();
        switch (id) {
            case R.id.cw:
                JumpUtils.safeStartActivity(this, new Intent(this, AboutActivity.class));
                ReportManager.noop();
                break;
            case R.id.cx:
                JumpUtils.safeStartActivity(this, new Intent(this, BindAccountActivity.class));
                ReportManager.noop();
                break;
            case R.id.cy:
                JumpUtils.safeStartActivity(this, new Intent(this, ItemListActivity.class));
                ReportManager.noop();
                break;
            case R.id.d0: {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The dialog is built only once; the isShowing check keeps a repeated tap from
                // showing it again while it is already visible.
                if (promptDialog == null) {
                    ReadTracker.readCount = ~(count / 13);
                    promptDialog = new TipDialog(this);
                    // 17 is Gravity.CENTER.
                    promptDialog.setContentGravity(17);
                    promptDialog.setMessage(RcApplication.getStringRes(R.string.w3));
                    // The negative button only cancels, and the positive action is handled by
                    // DialogButtonHandler, which receives this activity.
                    promptDialog.setNegativeButton(RcApplication.getStringRes(R.string.a4z), (dialog, which) -> dialog.cancel());
                    promptDialog.setPositiveButton(RcApplication.getStringRes(R.string.an9), new DialogButtonHandler(this));
                }
                if (!promptDialog.isShowing()) {
                    promptDialog.show();
                }
                break;
            }
            case R.id.d1: {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (confirmDialog == null) {
                    ReadTracker.readCount = ~(count / 13);
                    confirmDialog = new TipDialog(this);
                    confirmDialog.setContentGravity(17);
                    confirmDialog.setMessage(RcApplication.getStringRes(R.string.w4));
                    confirmDialog.setNegativeButton(RcApplication.getStringRes(R.string.a4z), (dialog, which) -> dialog.cancel());
                    // Same pattern as promptDialog, but with message w4 and DialogConfirmListener
                    // as the positive action.
                    confirmDialog.setPositiveButton(RcApplication.getStringRes(R.string.an9), new DialogConfirmListener(this));
                }
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
                ReportManager.noop();
                break;
            }
            case R.id.d2:
                JumpUtils.safeStartActivity(this, new Intent(this, FeedbackActivity.class));
                ReportManager.noop();
                break;
            case R.id.d3:
                Intent serviceIntent = new Intent(this, WebViewActivity.class);
                serviceIntent.putExtra("base_webview_url", UrlConfig.supportUrl);
                JumpUtils.safeStartActivity(this, serviceIntent);
                break;
            case R.id.d4:
                JumpUtils.safeStartActivity(this, new Intent(this, ReminderSettingsActivity.class));
                ReportManager.noop();
                break;
            case R.id.d8:
                JumpUtils.safeStartActivity(this, new Intent(this, HiddenSettingsActivity.class));
                break;
            case R.id.d9:
                Intent pActIntent = new Intent(this, WebViewActivity.class);
                pActIntent.putExtra("actionbar_title",
                    RcApplication.getStringRes(R.string.a_1));
                pActIntent.putExtra("base_webview_url", UrlConfig.serviceUrl);
                JumpUtils.safeStartActivity(this, pActIntent);
                ReportManager.noop();
                break;
            // Starts the language setting route through a static call that does not pass this
            // activity.
            case R.id.a1h:
                NavHostActivity.startWithRoute("language_setting");
                break;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d6);

        ToolbarHelper.initWithTitleRes(getToolbar(), this, R.string.afy, clickListener);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        findViewById(R.id.d4).setOnClickListener(this);
        findViewById(R.id.cx).setOnClickListener(this);
        findViewById(R.id.cw).setOnClickListener(this);
        findViewById(R.id.d2).setOnClickListener(this);
        findViewById(R.id.d3).setOnClickListener(this);
        findViewById(R.id.d0).setOnClickListener(this);

        findViewById(R.id.d9).setOnClickListener(this);
        findViewById(R.id.d1).setOnClickListener(this);
        findViewById(R.id.cy).setOnClickListener(this);
        findViewById(R.id.d8).setOnClickListener(this);
        findViewById(R.id.a1h).setOnClickListener(this);

        // The cache size is read synchronously, and a null result leaves the layout's default text
        // in place.
        cacheSizeText = (TextView) findViewById(R.id.cz);
        String cacheSize = CacheManager2.getInstance().getCacheSize();
        if (cacheSize != null) {
            cacheSizeText.setText(cacheSize);
        }

        ((TextView) findViewById(R.id.b0d)).setText(RcApplication.getStringRes(R.string.a_0));
        ((TextView) findViewById(R.id.az1)).setText(RcApplication.getStringRes(R.string.a3x));
        ((TextView) findViewById(R.id.asv)).setText(RcApplication.getStringRes(R.string.du));
        ((TextView) findViewById(R.id.ast)).setText(StringUtils.format(RcApplication.getStringRes(R.string.dl),
            new Object[]{RcApplication.getStringRes(R.string.fl)}));
        ((TextView) findViewById(R.id.aw5)).setText(RcApplication.getStringRes(R.string.qo));
        ((TextView) findViewById(R.id.axg)).setText(RcApplication.getStringRes(R.string.uh));
        ((TextView) findViewById(R.id.atv)).setText(RcApplication.getStringRes(R.string.h5));
        ((TextView) findViewById(R.id.aug)).setText(RcApplication.getStringRes(R.string.ju));
        ((TextView) findViewById(R.id.b0e)).setText(RcApplication.getStringRes(R.string.a_1));
        ((TextView) findViewById(R.id.d1)).setText(RcApplication.getStringRes(R.string.a12));
        ((TextView) findViewById(R.id.aos)).setText(RcApplication.getStringRes(R.string.ag0));

        // Registers for three event types that onEvent handles by number; onDestroy must
        // unregister so that no callbacks arrive after the activity is gone.
        EventBus.getInstance().register(this, 208, 6733, 4102);

        UserInfo2 userInfo = UserCache.getInstance().getUserInfo();
        // Example: nobleLevel 4 hides the d8 row with GONE, freeing its space, while 5 or more
        // shows it.
        findViewById(R.id.d8).setVisibility(userInfo.nobleLevel < 5 ? View.GONE : View.VISIBLE);
    }

    /**
     * Unregisters before tearing down so that no event reaches a half-destroyed screen. It then
     * dismisses and drops both dialogs so their windows do not outlive the activity, hides any
     * loading indicator, and only then calls super.
     */
    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        EventBus.getInstance().unregister(this);
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        promptDialog = null;
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
        CacheManager.dismissLoading();
        super.onDestroy();
    }

    /**
     * Events are ignored once the activity is finishing. Each of the three handled types dismisses
     * the loading indicator, and 208 also shows hr on success or jr on failure and rereads the
     * cache size; any other type is ignored.
     */
    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (isFinishing()) {
            return;
        }
        switch (event.type) {
            case 208:
                CacheManager.dismissLoading();
                if (event.success) {
                    ToastUtil.show(getApplicationContext(), R.string.hr);
                } else {
                    ToastUtil.show(getApplicationContext(), R.string.jr);
                }
                String cacheSize = CacheManager2.getInstance().getCacheSize();
                // cacheSizeText is null only if an event arrives before onCreate has set it.
                if (cacheSizeText != null) {
                    cacheSizeText.setText(cacheSize);
                }
                break;
            case 4102:
                CacheManager.dismissLoading();
                break;
            case 6733:
                CacheManager.dismissLoading();
                if (event.success) {
                    Object eventData = event.data;
                    if (eventData != null) {
                        ((Boolean) eventData).booleanValue();
                    }
                }
                break;
        }
    }
}
