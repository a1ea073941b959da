/*
 * Drives the phone-number login screen: it restores or receives a country code and phone number,
 * shows the matching fields and buttons, and fetches the server environment list before any login
 * can proceed. The fetch result comes back through onConfigs, which is matched against the current
 * loginResultListener token so that stale replies are dropped. Login outcomes arrive through
 * onResult and are posted to LoginHandler, which either moves on to the main screen or shows an
 * error popup, dialog or toast for the reason code. Country picker, password-reset web page and
 * third-party login results all return through onActivityResult and are told apart by request
 * code.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.collection.ArrayMap;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import com.facebook.CallbackManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ysl.talk.R;

import app.config.ConfigManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.CacheManager;
import unnamed.ClearPhoneClickListener;
import unnamed.CountryCode;
import unnamed.Dimens;
import unnamed.DismissClickListener;
import unnamed.DebugTapListener;
import unnamed.ExitConfirmClickListener;
import unnamed.ForgotPasswordClickListener;
import unnamed.GlobalConfigStore;
import unnamed.JumpUtils;
import unnamed.LogManager;
import unnamed.Logger4;
import unnamed.ServerErrorPopup;
import unnamed.NetworkErrorPopup;
import unnamed.NoticeDialog;
import unnamed.PasswordFocusListener;
import unnamed.PasswordTextWatcher;
import unnamed.PhoneContainerClickListener;
import unnamed.PhoneFocusListener;
import unnamed.PhoneTextWatcher;
import unnamed.RegisterClickListener2;
import unnamed.ResultCallback2;
import unnamed.SelectionSheet;
import unnamed.DialogCancelAction;
import unnamed.KeyboardObserver;
import unnamed.ViewVisibilityListener;
import unnamed.TipDialog;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;
import unnamed.UrlConfig;
import unnamed.UserAccount;
import unnamed.ChatPrefs;
import unnamed.ViewHelpers;

public class AccountLoginActivity extends ResumableActivity implements ResultCallback2, View.OnClickListener, ConfigManager.ConfigListener {

    private static final String TAG = "AccountLoginActivity";

    public static final int DEFAULT_RESULT = 0;

    /**
     * Receives activity results that match neither request code 99 nor country-picker code 1 with
     * result 2, so the third-party login flow can finish.
     */
    public CallbackManager facebookCallbackManager;
    public ActionMenuView toolbarMenuView;
    public TextInputEditText phoneInput;
    public TextView loginButton;
    /**
     * Selects the target of the request-code-99 result in onActivityResult: 1 opens
     * RegisterActivity and 2 opens PasswordResetActivity; the settings menu action sets it to 2
     * before opening the reset web page.
     */
    public boolean loginFlag;
    public int loginType;
    /**
     * Built once in onCreate, and shown by onBackPressed in place of the default back behaviour.
     */
    public TipDialog exitDialog;

    public RelativeLayout countryPickerLayout;
    public RelativeLayout phoneContainer;
    public TextView nextButton;
    public TextView countryNameView;
    public TextView countryHintView;
    public TextView countryCodeView;
    public TextView loginHintView;
    public TextView termsView;
    public NetworkErrorPopup networkErrorPopup;
    /**
     * Cleared and set to null in onDestroy, so onResult stops posting messages once the activity
     * is gone.
     */
    public LoginHandler handler;
    public boolean pendingFlag;
    /**
     * When false, a restored phone number in onCreate still enables the next button but leaves the
     * clear button hidden.
     */
    public boolean clearButtonVisible;
    public boolean inputFocused;
    /**
     * Numeric calling code of the chosen country; 0 means none has been chosen yet and shows the
     * country hint. It is persisted under the "countrycode" key and used as the prefix in
     * buildPhoneNumber.
     */
    public int countryCode;
    public TextInputEditText passwordInput;
    public Button forgotPasswordButton;
    public Button registerButton;
    public Button clearPhoneButton;
    public int phoneLength;
    public TextInputLayout phoneInputLayout;
    public ServerErrorPopup serverErrorPopup;
    /**
     * Counts only login failures with reason 401; once it reaches 5, LoginHandler shows
     * errorDialog instead of a toast for later failures.
     */
    public int failedAttempts;
    /**
     * Created lazily on the fifth failed attempt and reused after that; cancelled in onDestroy if
     * it is still showing.
     */
    public TipDialog errorDialog;
    public ImageView logoView;

    public interface LoginResultListener {
        void onResult(boolean success);
    }

    /**
     * Doubles as the request token for ConfigManager.fetchConfigs: each new fetch installs a fresh
     * instance, and onConfigs ignores any reply whose token is not the current one.
     */
    public LoginResultListener loginResultListener;
    /**
     * Environment chosen from the fetched configs; ensureEnvSelected requires it to be non-null
     * and valid before the password-reset action may run.
     */
    public AppConfig selectedEnv;

    public AccountLoginActivity() {
        new ForegroundColorSpan(Color.parseColor("#D1D0DC"));
        new ForegroundColorSpan(Color.parseColor("#8C8995"));
    }

    @Override
    public final void onConfigs(boolean success, List<AppConfig> configs, Object token) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (loginResultListener != token) {
            return;
        }

        if (!isActive()) {
            return;
        }

        dismissProgressDialog();

        if (success) {
            if (configs.size() > 1) {
                SelectionSheet sheet = SelectionSheet.Factory.create(configs, new SelectionSheet.SelectionListener() {
                    @Override
                    public final void onSelected(Object item) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        AppConfig config = (AppConfig) item;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The token is checked again at selection time because ensureEnvSelected
                        // may have started a newer fetch while the sheet was open.
                        if (loginResultListener != token) {
                            return;
                        }

                        selectedEnv = config;
                        ConfigManager.setCurrentConfig(config);
                        if (loginResultListener != null) {
                            loginResultListener.onResult(true);
                        }
                    }
                });
                sheet.setCancelable(false);

                // The sheet is shown only while the activity is active, which avoids a fragment
                // transaction on a stopped activity.
                if (isActive()) {
                    sheet.show(getSupportFragmentManager(), "env");
                }
            } else {
                if (loginResultListener != token) {
                    return;
                }

                selectedEnv = configs.get(0);
                ConfigManager.setCurrentConfig(selectedEnv);
                if (loginResultListener != null) {
                    loginResultListener.onResult(true);
                }
            }
        } else {
            if (loginResultListener != token) {
                return;
            }

            if (loginResultListener != null) {
                loginResultListener.onResult(false);
            }
        }
    }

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
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 99) {
            // Forwards the phone number, token and code from the web page to the register or reset
            // screen chosen by loginType, then closes this screen. Any exception, such as a null
            // data intent, is caught and printed, and the activity then stays open.
            try {
                Intent intent = new Intent();
                intent.putExtra("phone_num", data.getStringExtra("phone_num"));
                intent.putExtra("token", data.getStringExtra("token"));
                intent.putExtra("code", data.getStringExtra("code"));

                if (loginType == 1) {
                    intent.setClass(this, RegisterActivity.class);
                }

                if (loginType == 2) {
                    intent.setClass(this, PasswordResetActivity.class);
                }

                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 1 && resultCode == 2) {
            CountryCode countryCode = (CountryCode) data.getSerializableExtra("country");

            if (countryCode != null) {
                // A picked code of 0 is ignored, so the stored country code only ever changes to a
                // real code. The layout switches back to the next-button step, and the next button
                // is enabled only if a trimmed phone number is already present.
                if (countryCode.mobileCode != 0) {
                    countryHintView.setVisibility(View.GONE);
                    this.countryCode = countryCode.mobileCode;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    GlobalConfigStore.getInstance().putInt(countryCode.mobileCode, "countrycode");
                    countryCodeView.setText(StringUtils.format(RcApplication.getStringRes(R.string.l6), countryCode.mobileCode));
                    nextButton.setEnabled(!TextUtils.isEmpty(phoneInput.getText().toString().trim()));
                    nextButton.setVisibility(View.VISIBLE);
                    clearPhoneButton.setVisibility(View.GONE);
                    countryPickerLayout.setVisibility(View.GONE);
                    loginHintView.setVisibility(View.GONE);
                    loginButton.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(countryCode.name)) {
                    countryNameView.setText(countryCode.name);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The name is stored per code, for example under "country_Name_86", so that
                    // onCreate can restore it later for the same code.
                    GlobalConfigStore.getInstance().putString("country_Name_" + this.countryCode, countryCode.name);
                }
            }
        } else {
            CacheManager.clear();
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!exitDialog.isShowing() && !isFinishing()) {
            exitDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("actionbar_title", StringUtils.format(RcApplication.getStringRes(R.string.a_2), RcApplication.getStringRes(R.string.fl)));
        intent.putExtra("base_webview_url", UrlConfig.privacyUrl);
        intent.putExtra("isJump2FirstPage", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ReportManager.noop();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        // The handler must exist before any login result can arrive through onResult.
        handler = new LoginHandler(AccountLoginActivity.this);

        setContentView(R.layout.bm);

        ActivityTracker.register(this);

        ToolbarHelper.initToolbar(getToolbar(), this, "", getResources().getDrawable(R.drawable.f3), clickListener);
        ToolbarHelper.setStatusBarStyle(this, 0);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Country code 0 is the default when none has been stored yet, and it is the case that
        // shows the country hint below.
        countryCode = GlobalConfigStore.getInstance().getInt(0, "countrycode");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        toolbarMenuView = (ActionMenuView) findViewById(R.id.b5);
        logoView = (ImageView) findViewById(R.id.ta);
        countryPickerLayout = (RelativeLayout) findViewById(R.id.a3o);
        phoneContainer = (RelativeLayout) findViewById(R.id.j5);
        countryNameView = (TextView) findViewById(R.id.j8);
        countryCodeView = (TextView) findViewById(R.id.j6);
        countryHintView = (TextView) findViewById(R.id.j7);
        countryHintView.setText(RcApplication.getStringRes(R.string.a9k));
        ((TextView) findViewById(R.id.axh)).setText(
                StringUtils.format(RcApplication.getStringRes(R.string.uk), RcApplication.getStringRes(R.string.fl)));
        termsView = (TextView) findViewById(R.id.b6q);

        termsView.setText(
                Html.fromHtml(
                        StringUtils.format(RcApplication.getStringRes(R.string.alq), RcApplication.getStringRes(R.string.fi))
                )
        );

        phoneInputLayout = (TextInputLayout) findViewById(R.id.ala);
        phoneInput = (TextInputEditText) findViewById(R.id.c5);
        TextInputLayout passwordInputContainer = (TextInputLayout) findViewById(R.id.alb);
        passwordInput = (TextInputEditText) findViewById(R.id.c4);

        // Gives the password field the same typeface as the phone field.
        passwordInput.setTypeface(phoneInput.getTypeface());

        clearPhoneButton = (Button) findViewById(R.id.c2);
        forgotPasswordButton = (Button) findViewById(R.id.c1);
        registerButton = (Button) findViewById(R.id.ps);
        loginButton = (TextView) findViewById(R.id.c3);
        loginButton.setText(RcApplication.getStringRes(R.string.a0x));
        loginHintView = (TextView) findViewById(R.id.c6);
        loginHintView.setText(RcApplication.getStringRes(R.string.a6z));
        loginHintView.setEnabled(true);
        nextButton = (TextView) findViewById(R.id.az9);
        nextButton.setText(RcApplication.getStringRes(R.string.a4q));

        passwordInputContainer.setHint(RcApplication.getStringRes(R.string.a8q));

        phoneInputLayout.setHint(RcApplication.getStringRes(R.string.a92));

        TextView codeLabel = (TextView) findViewById(R.id.b06);

        codeLabel.setText(RcApplication.getStringRes(R.string.a91));

        TextView phoneLabel = (TextView) findViewById(R.id.b5y);

        phoneLabel.setText(RcApplication.getStringRes(R.string.anj));

        networkErrorPopup = new NetworkErrorPopup(this);
        serverErrorPopup = new ServerErrorPopup(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean appendLog = countryCode == 0;

        if (appendLog) {
            countryHintView.setVisibility(View.VISIBLE);
        } else {
            countryHintView.setVisibility(View.GONE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String name = GlobalConfigStore.getInstance().getString("country_Name_" + countryCode, "");
            countryCodeView.setText(StringUtils.format(RcApplication.getStringRes(R.string.l6), countryCode));

            countryNameView.setText(name);
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (exitDialog == null) {
            exitDialog = new TipDialog(this, R.style.a3b);
            exitDialog.setContentView(R.layout.e1);
            ((TextView) exitDialog.findViewById(R.id.aw2)).setText(RcApplication.getStringRes(R.string.oj));
            ((TextView) exitDialog.findViewById(R.id.aw2)).setOnClickListener(new ExitConfirmClickListener(this));
            ((TextView) exitDialog.findViewById(R.id.b3v)).setText(RcApplication.getStringRes(R.string.aiw));
            ((TextView) exitDialog.findViewById(R.id.b3v)).setOnClickListener(new DismissClickListener(this));
            ((TextView) exitDialog.findViewById(R.id.aw3)).setText(RcApplication.getStringRes(R.string.oi));
        }

        new KeyboardObserver(this).setListener(new ViewVisibilityListener(this));

        // In the production environment the logo margins and text sizes are changed and several
        // labels are replaced with fixed English strings.
        if (RcApplication.getInstance().isProductionEnv()) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.topMargin = Dimens.dpToPx(40.0F);
            lp.bottomMargin = Dimens.dpToPx(20.0F);
            logoView.setLayoutParams(lp);
            termsView.setTextSize(15);
            ((TextView) findViewById(R.id.b06)).setTextSize(24);
            ((TextView) findViewById(R.id.b06)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) findViewById(R.id.axh)).setVisibility(View.GONE);
            countryHintView.setText("Please select a country");
            ((TextView) findViewById(R.id.b5y)).setText("Country");
            phoneInputLayout.setHint("account");
            nextButton.setText("go");
        }

        HashMap params = null;
        String phoneNohook = getIntent().getStringExtra("phone_num");
        // The default code comes from a string resource parsed as an integer, so that resource
        // must hold digits or parseInt throws.
        int phoneCode = getIntent().getIntExtra("phone_code", Integer.parseInt(RcApplication.getStringRes(R.string.mt)));

        // A phone number passed in the intent overrides the stored country, skips the next-button
        // step by showing the login button and country picker, and supplies account params to the
        // config fetch.
        if (phoneNohook != null) {
            countryHintView.setVisibility(View.GONE);
            countryCode = phoneCode;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            GlobalConfigStore.getInstance().putInt(countryCode, "countrycode");
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String name = GlobalConfigStore.getInstance().getString("country_Name_" + countryCode, "");
            countryCodeView.setText(StringUtils.format(RcApplication.getStringRes(R.string.l6), this.countryCode));

            // With no stored name, a built-in name is shown for a handful of known codes; any
            // other code leaves the name view unchanged.
            if (StringUtils.isEmpty(name)) {
                switch (phoneCode) {
                    case 1:
                        countryNameView.setText(RcApplication.getStringRes(R.string.d6));
                        break;
                    case 60:
                        countryNameView.setText(RcApplication.getStringRes(R.string.d3));
                        break;
                    case 65:
                        countryNameView.setText(RcApplication.getStringRes(R.string.d4));
                        break;
                    case 84:
                        countryNameView.setText(RcApplication.getStringRes(R.string.d7));
                        break;
                    case 852:
                        countryNameView.setText(RcApplication.getStringRes(R.string.d1));
                        break;
                    case 853:
                        countryNameView.setText(RcApplication.getStringRes(R.string.d2));
                        break;
                    case 86:
                        countryNameView.setText(RcApplication.getStringRes(R.string.cz));
                        break;
                    case 886:
                        countryNameView.setText(RcApplication.getStringRes(R.string.d5));
                        break;
                }
            } else {
                countryNameView.setText(name);
            }

            phoneInput.setText(phoneNohook);
            phoneLength = phoneInput.length();
            nextButton.setVisibility(View.GONE);
            countryPickerLayout.setVisibility(View.VISIBLE);
            loginHintView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            // Passes the same "+code-number" form that buildPhoneNumber produces, for example
            // "+86-13800000000".
            params = ConfigManager.buildAccountParams(1, buildPhoneNumber(), "");
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            UserAccount account = GlobalConfigStore.getInstance().getLatestAccount();

            if (account != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                countryCode = GlobalConfigStore.getInstance().getInt(0, "countrycode");

                Logger4.log(TAG, "try to login " + account.toString());

                // Only saved phones beginning with "+" are parsed back into the phone field; any
                // other saved account just has focus cleared from the password field.
                if (account.phone != null && account.phone.startsWith("+")) {
                    if (account.phone.contains("-")) {
                        // The dashed form is the one buildPhoneNumber writes: "+86-13800000000"
                        // splits into "+86" and "13800000000", and index 1 goes into the field.
                        // Any further dash-separated parts are dropped.
                        String[] subAccountId = account.phone.split("-");
                        phoneInput.setText(subAccountId[1]);
                    } else {
                        String subAccountId = account.phone;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                        if (subAccountId.startsWith("%2b")) {
                            subAccountId = subAccountId.replace("%2b", "+");
                        }

                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (!TextUtils.isEmpty(subAccountId)) {
                            // Without a dash, the "+" and the current country code are cut off by
                            // length: with code 86, "+8613800000000" loses its first 3 characters
                            // and leaves "13800000000". This assumes the saved phone starts with
                            // the same code that is currently stored.
                            String phoneStr = "+" + this.countryCode;
                            subAccountId = subAccountId.substring(phoneStr.length());
                            phoneInput.setText(subAccountId);
                        }
                    }

                    // The password is never restored; it always starts empty.
                    passwordInput.setText("");

                    phoneLength = phoneInput.getText().toString().length();

                    if (phoneLength > 0) {
                        if (clearButtonVisible) {
                            clearPhoneButton.setVisibility(View.VISIBLE);
                        }

                        nextButton.setEnabled(true);
                    } else {
                        clearPhoneButton.setVisibility(View.GONE);
                        nextButton.setEnabled(false);
                    }

                    if (phoneInput.isFocused()) {
                        phoneInput.clearFocus();
                    }
                } else if (passwordInput.isFocused()) {
                    passwordInput.clearFocus();
                }
            } else if (passwordInput.isFocused()) {
                passwordInput.clearFocus();
            }
        }


        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        phoneContainer.setOnClickListener(new PhoneContainerClickListener(this));
        loginButton.setOnClickListener(new PhoneLoginClickListener(this));
        nextButton.setOnClickListener(new PhoneNextClickListener(this));
        RegisterClickListener2 verifyListener = new RegisterClickListener2(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The same register listener instance is shared by the network error popup and the login
        // hint, and the server error popup gets a forgot-password listener, so both popups lead
        // into those flows.
        networkErrorPopup.verifyListener = verifyListener;
        loginHintView.setOnClickListener(verifyListener);
        ForgotPasswordClickListener serverVerifyListener = new ForgotPasswordClickListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        serverErrorPopup.verifyListener = serverVerifyListener;

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));

        final TextInputEditText passwordInputCopy = passwordInput;

        passwordInputCopy.addTextChangedListener(new PasswordTextWatcher(this, passwordInputCopy));

        clearPhoneButton.setOnClickListener(new ClearPhoneClickListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));

        registerButton.setOnClickListener(new RegisterClickListener2(this));

        forgotPasswordButton.setOnClickListener(new ForgotPasswordClickListener(this));

        termsView.setOnClickListener(this);
        logoView.setOnClickListener(new DebugTapListener(this));

        facebookCallbackManager = CallbackManager.Factory.create();

        // A fresh token is installed before fetching, so only the reply to this fetch is accepted
        // by onConfigs.
        loginResultListener = new ReadCountDecayFirst();
        showProgressDialog();
        ConfigManager.fetchConfigs(this, false, params, loginResultListener);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        getMenuInflater().inflate(R.menu.i, toolbarMenuView.getMenu());

        View settings = toolbarMenuView.getMenu().findItem(R.id.a5o).getActionView();
        TextView menuText = (TextView) settings.findViewById(R.id.awh);

        menuText.setText(RcApplication.getStringRes(R.string.rs));

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // With no valid environment, ensureEnvSelected starts a new fetch and the tap does
                // nothing more; the user must tap again after an environment is chosen.
                if (!ensureEnvSelected()) {
                    return;
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ArrayMap event = new ArrayMap<>();

                try {
                    event.put("phoneLogin_event", "忘记密码");
                } catch (Exception e) {
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ViewHelpers.sendJsonReport(event);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Setting loginType to 2 makes the request-code-99 result open
                // PasswordResetActivity.
                loginType = 2;
                Intent resetIntent = new Intent(AccountLoginActivity.this, WebViewActivity.class);
                String checkerUrl = UrlConfig.mobiCheckerUrl;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // With code 86 and input "13800000000", the query part becomes
                // "&type=2&country=+86&mobile=13800000000". The mobile value is read untrimmed
                // from the field.
                resetIntent.putExtra("base_webview_url", checkerUrl + "&type=2&country=+" + countryCode + "&mobile="
                        + getPhoneInput(AccountLoginActivity.this).getText().toString());
                startActivityForResult(resetIntent, 99);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LogManager.getInstance().unregister(this);
        CacheManager.clear();

        if (handler != null) {
            if (handler.activityRef != null) {
                handler.activityRef.clear();
            }
        }

        handler = null;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.cancel();
        }

        super.onDestroy();
    }

    /**
     * Makes sure the launch status extra is acted on only once, not again each time the activity
     * comes back to the foreground.
     */
    public boolean firstResume = true;

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();

        // Only handle the launch status on the first resume
        if (firstResume) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intent intent = getIntent();
            if (intent != null) {
                // Status 3 shows a toast and status 4 shows a notice dialog with the given reason
                // text; 0 and any other value do nothing.
                int status = intent.getIntExtra("extra_statu", 0);
                if (status != 0) {
                    switch (status) {
                        case 3: {
                            ToastUtil.show(this, R.string.rq);
                            Logger4.log("TEST", "EXIT_KROOM accountlogin");
                            break;
                        }
                        case 4: {
                            String reason = intent.getStringExtra("extra_reason");
                            NoticeDialog noticeDialog = new NoticeDialog(this, reason);
                            noticeDialog.show();
                            break;
                        }
                    }
                }
            }
        }

        firstResume = false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");

        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 2);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public final void onResult(int subType, int reason, String token) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RcApplication.getInstance();
        System.currentTimeMillis();
        Logger4.log(TAG, "login res: sub_type=" + subType + ",reason=" + reason);
        LogManager.getInstance().unregister(this);

        LoginHandler loginHandler = handler;
        if (loginHandler != null) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = subType;
            message.arg2 = reason;
            message.obj = token;
            loginHandler.removeMessages(1);
            loginHandler.sendMessage(message);
        }
    }

    /**
     * Returns true when a valid environment is selected. Otherwise it shows a toast, replaces the
     * token so that replies to older fetches are ignored, starts a fetch without account params,
     * and returns false.
     */
    public final boolean ensureEnvSelected() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean envSelected = selectedEnv != null && selectedEnv.isValid();

        if (!envSelected) {
            showToast(R.string.oc);

            loginResultListener = new ReadCountDecaySecond();
            showProgressDialog();
            ConfigManager.fetchConfigs(this, false, null, loginResultListener);
        }

        return envSelected;
    }

    /**
     * Produces the "+code-number" form, for example "+86-13800000000", with the typed number
     * trimmed; onCreate splits saved phones on the dash to reverse this.
     */
    public final String buildPhoneNumber() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return "+" + countryCode + "-" + phoneInput.getText().toString().trim();
    }

    public final String getPhone() { return buildPhoneNumber(); }

    /**
     * Holds the activity only through a weak reference, so queued login messages do not keep a
     * destroyed activity alive.
     */
    public static final class LoginHandler extends Handler {
        public final WeakReference<AccountLoginActivity> activityRef;

        public LoginHandler(AccountLoginActivity activity) {
            activityRef = new WeakReference<AccountLoginActivity>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            AccountLoginActivity activity = activityRef.get();

            if (activity != null && !activity.isFinishing()) {
                if (message.what != 1) {
                    throw new RuntimeException("eeee");
                } else {
                    int sub_type = message.arg1;

                    if (sub_type == 1) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                        // After success the user goes to FragmentHostActivity2 when phone info is
                        // already set, or to MainActivity with the ad flag otherwise. The cache is
                        // then cleared, the application flag is set, and this screen closes.
                        if (ChatPrefs.getInstance().isPhoneInfoSet()) {
                            JumpUtils.safeStartActivity(activity, new Intent(activity, FragmentHostActivity2.class));
                        } else {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("extra_is_show_ad", true);
                            JumpUtils.safeStartActivity(activity, intent);
                        }

                        CacheManager.clear();
                        RcApplication.enabled = true;
                        activity.finish();
                    } else if (sub_type == 0) {
                        int reason = message.arg2;
                        Object obj = message.obj;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        CacheManager.clear();

                        // Reasons are checked in order: 200001 shows the server error popup, 410
                        // the network popup, and 4003 with non-empty text shows that text in a
                        // notice dialog and returns without touching the failure count.
                        if (reason == 200001) {
                            activity.serverErrorPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        } else if (reason == 410) {
                            ReportManager.noop();
                            activity.networkErrorPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        } else {
                            if (reason == 4003 && obj != null && (obj instanceof String)) {
                                String transStr = (String) obj;

                                if (!TextUtils.isEmpty(transStr)) {
                                    NoticeDialog noticeDialog = new NoticeDialog(activity, transStr);
                                    noticeDialog.show();
                                    return;
                                }
                            }

                            // Only 401 is counted, but the threshold test applies to every
                            // remaining reason. After five 401 failures, even a different later
                            // reason shows the dialog instead of a toast; for example, the fifth
                            // 401 brings failedAttempts to 5 and opens the dialog.
                            if (reason == 401) {
                                activity.failedAttempts++;
                            }

                            if (activity.failedAttempts >= 5) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                                // The dialog is built once and kept in the activity, so repeated
                                // failures reuse it. Its positive button starts the
                                // forgot-password flow and its negative button cancels.
                                if (activity.errorDialog == null) {
                                    activity.errorDialog = new TipDialog(activity);
                                    activity.errorDialog.setContentGravity(Gravity.CENTER);
                                    activity.errorDialog.setMessage(RcApplication.getStringRes(R.string.r2));
                                    activity.errorDialog.setPositiveButton(RcApplication.getStringRes(R.string.rs), new ForgotPasswordClickListener(activity));
                                    activity.errorDialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelAction());
                                }

                                if (!activity.errorDialog.isShowing()) {
                                    activity.errorDialog.show();
                                }
                            } else {
                                ToastUtil.showErrorCode(activity, reason);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * True shows the login button and country picker; false shows the login hint and the network
     * error popup. In both cases the next button is hidden.
     */
    public static void showErrorView(AccountLoginActivity activity, boolean showError) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        if (showError) {
            activity.loginButton.setVisibility(View.VISIBLE);
            activity.countryPickerLayout.setVisibility(View.VISIBLE);
        } else {
            activity.loginHintView.setVisibility(View.VISIBLE);
            activity.networkErrorPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }

        activity.nextButton.setVisibility(View.GONE);
    }

    /**
     * These static accessors return the activity's views for code that holds an activity
     * reference.
     */
    public static Button getRegisterButton(AccountLoginActivity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return activity.registerButton;
    }

    public static TextInputEditText getPhoneInput(AccountLoginActivity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return activity.phoneInput;
    }

    public static TextInputEditText getPasswordInput(AccountLoginActivity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return activity.passwordInput;
    }

    public static Button getForgotPasswordButton(AccountLoginActivity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return activity.forgotPasswordButton;
    }

    public static TextView getLoginButton(AccountLoginActivity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return activity.loginButton;
    }

    public int pendingIndex;
    /**
     * Sets resetCounter back to 0 when run; it does nothing until something posts it.
     */
    public final Runnable resetTask = new Runnable() {
        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            AccountLoginActivity.this.resetCounter = 0;
        }
    };

    public int resetCounter;

}
