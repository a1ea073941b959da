/*
 * Runs the account settings screen: a list of rows that open other screens or web pages, plus two
 * confirm dialogs for clearing cached data and logging out. The dialogs are built lazily, kept in
 * fields, and shown at most once at a time. Confirming either one shows a progress indicator and
 * starts the work. Results arrive later through EventBus2 on the ids registered in onCreate.
 * onEvent dismisses the progress and, for id 208, shows a toast and refreshes phoneText. onDestroy
 * undoes the registration and closes the dialogs.
 */
package app.ui;

import unnamed.CacheManager;
import unnamed.UrlConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.ysl.talk.R;

import app.navigation.RouteActivity;

import app.badge.TextView2;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import unnamed.Dialog3;
import unnamed.BaseTitleBarActivity;
import unnamed.TipDialog;
import unnamed.OnSelectionListener;
import unnamed.ToastUtils;
import unnamed.LocaleUtils;
import unnamed.UserInfo3;
import unnamed.UserManager;
import unnamed.JumpUtils;
import unnamed.LogoutTask;
import unnamed.ApiConfig;
import unnamed.CacheManager2;
import unnamed.TitleBarHelper;
import unnamed.EventBus2;
import unnamed.CacheHelper;

public class AccountSettingsActivity extends BaseTitleBarActivity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, EventBus2.EventListener {
	/**
	 * phoneText shows CacheManager2's display text and is refreshed when event 208 arrives.
	 */
	public TextView2 phoneText;
	/**
	 * Both dialogs are created on first show and cached here; null means not yet created, or
	 * released by the dismiss helpers in onDestroy.
	 */
	public TipDialog clearDataDialog;
	public TipDialog logoutDialog;

	/**
	 * Must run after setContentView. Sets this activity as the click handler for each tappable
	 * row, then fills the row labels. The display text is written only when it is not null, so a
	 * null keeps the layout's text.
	 */
	private void bindViews() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		findViewById(R.id.cu).setOnClickListener(this);
		findViewById(R.id.co).setOnClickListener(this);
		findViewById(R.id.cn).setOnClickListener(this);
		findViewById(R.id.ct).setOnClickListener(this);
		findViewById(R.id.cr).setOnClickListener(this);
		findViewById(R.id.cz).setOnClickListener(this);
		findViewById(R.id.cs).setOnClickListener(this);
		findViewById(R.id.cp).setOnClickListener(this);
		findViewById(R.id.cy).setOnClickListener(this);
		findViewById(R.id.z5).setOnClickListener(this);
		findViewById(R.id.z1).setOnClickListener(this);
		phoneText = (TextView2) findViewById(R.id.cq);
		String phoneNo = CacheManager2.getInstance().getDisplayText();
		if (phoneNo != null) {
			phoneText.setText(phoneNo);
		}
		((TextView2) findViewById(R.id.aqj)).setText(AppRuntime.getStringById(R.string.noble_privacy));
		((TextView2) findViewById(R.id.apj)).setText(AppRuntime.getStringById(R.string.xe));
		((TextView2) findViewById(R.id.al9)).setText(AppRuntime.getStringById(R.string.account_linked_accounts));
		((TextView2) findViewById(R.id.al8)).setText(LocaleUtils.concat(AppRuntime.getStringById(R.string.dq),
				AppRuntime.getStringById(R.string.app_name)));
		((TextView2) findViewById(R.id.an4)).setText(AppRuntime.getStringById(R.string.account_settings_language));
		((TextView2) findViewById(R.id.alq)).setText(AppRuntime.getStringById(R.string.gi));
		((TextView2) findViewById(R.id.am8)).setText(AppRuntime.getStringById(R.string.account_settings_clear_cache));
		((TextView2) findViewById(R.id.aqk)).setText(AppRuntime.getStringById(R.string.settings_privacy_policy));
		((TextView2) findViewById(R.id.cs)).setText(AppRuntime.getStringById(R.string.settings_logout));
		((TextView2) findViewById(R.id.ai6)).setText(AppRuntime.getStringById(R.string.a7v));
		((TextView2) findViewById(R.id.ah5)).setText(AppRuntime.getStringById(R.string.account_settings_feedback));
	}

	/**
	 * Assigns clearDataDialog itself and also returns it, so the caller's assignment stores the
	 * same object. The context argument is not used; the dialog is bound to this activity.
	 */
	private TipDialog createClearDataDialog(Context context) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		clearDataDialog = new TipDialog(this);
		final TipDialog dialog = clearDataDialog;
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setMessage(AppRuntime.getStringById(R.string.account_settings_clear_cache_message));
		dialog.setNegativeButton(AppRuntime.getStringById(R.string.versionb_cancel),
				new OnSelectionListener() {
					@Override
					public void onSelected(Dialog3 baseDialog, int which) {
						CallCounter.readCount = ~(CallCounter.readCount / 13);
						baseDialog.cancel();
					}
				});
		dialog.setPositiveButton(AppRuntime.getStringById(R.string.account_settings_clear),
				new OnSelectionListener() {

					@Override
					public void onSelected(Dialog3 baseDialog, int which) {
						// The dialog is closed before progress is shown. The progress stays up
						// until onEvent dismisses it, which event 208 does along with the cleared
						// or failed toast.
						CallCounter.readCount = ~(CallCounter.readCount / 13);
						baseDialog.cancel();
						CacheManager.showProgress(AccountSettingsActivity.this,R.string.account_settings_clearing);
						CacheManager2.getInstance().clearData();
					}
				});
		return clearDataDialog;
	}

	/**
	 * Built the same way as the clear-data dialog, with the logout message and button.
	 */
	private TipDialog createLogoutDialog(Context context) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		logoutDialog = new TipDialog(this);
		final TipDialog dialog = logoutDialog;
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setMessage(AppRuntime.getStringById(R.string.account_settings_logout_message));
		dialog.setNegativeButton(AppRuntime.getStringById(R.string.versionb_cancel),
				new OnSelectionListener() {
					@Override
					public void onSelected(Dialog3 baseDialog, int which) {
						CallCounter.readCount = ~(CallCounter.readCount / 13);
						baseDialog.cancel();
					}
				});
		dialog.setPositiveButton(AppRuntime.getStringById(R.string.settings_logout),
				new OnSelectionListener() {

					@Override
					public void onSelected(Dialog3 baseDialog, int which) {
						// Progress stays up until one of the events handled in onEvent dismisses
						// it; the logout itself runs in LogoutTask.
						CallCounter.readCount = ~(CallCounter.readCount / 13);
						baseDialog.cancel();
						CacheManager.showProgress(AccountSettingsActivity.this,R.string.v9);
						LogoutTask.logout();
					}
				});
		return logoutDialog;
	}

	/**
	 * Reports page id 143 through CacheHelper.
	 */
	@Override
	public void reportPageView() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		CacheHelper.notifyUid(143);
	}

	/**
	 * Dismisses whichever of the two dialogs exist. Both dismiss helpers below call it, so each
	 * one closes both dialogs but clears only its own field.
	 */
	public void dismissDialog() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		if (logoutDialog != null) {
			logoutDialog.dismiss();
		}
		if (clearDataDialog != null) {
			clearDataDialog.dismiss();
		}
	}

	public void dismissClearDataDialog() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		dismissDialog();
		clearDataDialog = null;
	}

	public void dismissLogoutDialog() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		dismissDialog();
		logoutDialog = null;
	}

	/**
	 * Creates the dialog on first use and skips show() while it is already visible, so repeated
	 * taps do not stack it.
	 */
	public void showClearDataDialog() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		if (clearDataDialog == null) {
			clearDataDialog = createClearDataDialog(this);
		}
		if (!clearDataDialog.isShowing()) {
			clearDataDialog.show();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		((Integer) buttonView.getTag()).intValue();
	}

	/**
	 * Every navigation goes through JumpUtils.safeStartActivity. Most rows also report a
	 * CacheHelper id from 144 to 150; the cr, cy, z5 and z1 rows report none.
	 */
	@Override
	public void onClick(View v) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		switch (v.getId()) {
			case R.id.cu:
				JumpUtils.safeStartActivity(this, new Intent(this, PrivacySettingsActivity.class));
				CacheHelper.notifyUid(144);
				break;
			case R.id.co:
				JumpUtils.safeStartActivity(this, new Intent(this, AccountBindingActivity.class));
				CacheHelper.notifyUid(145);
				break;
			case R.id.cn:
				JumpUtils.safeStartActivity(this, new Intent(this, AboutActivity.class));
				CacheHelper.notifyUid(146);
				break;
			case R.id.ct:
				JumpUtils.safeStartActivity(this, new Intent(this, FeedbackActivity.class));
				CacheHelper.notifyUid(147);
				break;
			case R.id.cp:
				JumpUtils.safeStartActivity(this, new Intent(this, MessageListActivity.class));
				CacheHelper.notifyUid(148);
				break;
			case R.id.cz:
				// The privacy page passes its own action bar title; the z1 page below passes only
				// the URL.
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("actionbar_title", AppRuntime.getStringById(R.string.settings_privacy_policy));
				intent.putExtra("base_webview_url", UrlConfig.privacyUrl);
				JumpUtils.safeStartActivity(this, intent);
				CacheHelper.notifyUid(149);
				break;
			case R.id.cr:
				showClearDataDialog();
				break;
			case R.id.cs:
				showLogoutDialog();
				CacheHelper.notifyUid(150);
				break;
			case R.id.cy:
				JumpUtils.safeStartActivity(this, new Intent(this, PrivacySettingsActivity2.class));
				break;
			case R.id.z5:
				// Language settings are opened by route name through RouteActivity rather than by
				// an intent.
				RouteActivity.launchRoute("language_setting");
				break;
			case R.id.z1:
			{
				Intent intent2 = new Intent(this, WebViewActivity.class);
				intent2.putExtra("base_webview_url", ApiConfig.accountIdUrl);
				JumpUtils.safeStartActivity(getActivity(), intent2);
			}
			break;
            default:
                break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cr);
		// bindViews needs the layout inflated just above.
		TitleBarHelper.setTitleRes(getTitleBar(), this, R.string.a7u, titleBarTheme);
		bindViews();

		// These ids must match the cases in onEvent; the registration is removed in onDestroy.
		EventBus2.getInstance().register(this, 208, 6733, 4102);

		UserInfo3 info=UserManager.getInstance().getCurrentUser();
		if (info!=null) {
			// The row is shown only at noble level 5 or higher (as SettingsActivity shows it). With no current user it keeps its layout
			// visibility.
			findViewById(R.id.cy).setVisibility(info.nobleLevel >= 5 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		// Unregistering first keeps onEvent from running against a screen being torn down. The
		// cached dialogs are then dismissed and their fields cleared, and any CacheManager
		// progress is closed, all before super.onDestroy.
		EventBus2.getInstance().unregister(this);
		dismissClearDataDialog();
		dismissLogoutDialog();
		CacheManager.dismissProgress();

		super.onDestroy();
	}

	/**
	 * Follows the same lazy create-and-show rule as showClearDataDialog.
	 */
	public void showLogoutDialog() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		if (logoutDialog == null) {
			logoutDialog = createLogoutDialog(this);
		}
		if (!logoutDialog.isShowing()) {
			logoutDialog.show();
		}
	}

	/**
	 * Id 208 ends a clear: the progress goes away, a success or failure toast shows, and phoneText
	 * is reloaded. Ids 4102 and 6733 only dismiss the progress, whatever their outcome.
	 */
	@Override
	public void onEvent(EventBus2.EventData eventData) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		// Events that arrive once the activity is finishing are dropped, so no toast or view
		// update happens on a closing screen.
		if (isFinishing())
			return;
		switch (eventData.id) {
			case 208: {
				CacheManager.dismissProgress();
				if (eventData.success) {
					ToastUtils.show(getApplicationContext(), R.string.account_settings_cache_cleared);
				} else {
					ToastUtils.show(getApplicationContext(), R.string.account_settings_clear_failed);
				}
				// Unlike bindViews, a null display text is written here as it is.
				String phoneNo = CacheManager2.getInstance().getDisplayText();
				if (phoneText != null) {
					phoneText.setText(phoneNo);
				}
			}
			break;
			case 4102: {
				CacheManager.dismissProgress();
			}
			break;
			case 6733: {
				CacheManager.dismissProgress();
				boolean isSuccess = eventData.success;
				if (isSuccess) {
                    if (eventData.data != null) {
                        ((Boolean) eventData.data).booleanValue();
                    }
				}
			}
			break;
		}
	}

	@Override
	public void onPageLeave() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
	}
}
