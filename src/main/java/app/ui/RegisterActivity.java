/*
 * Registration screen where the user sets a password for a phone number passed in as intent
 * extras. The watcher only cleans the text and toggles the register button. On click, after
 * network and length checks, mode 0 posts the hashed password, phone, token and device details to
 * the register endpoint, while mode 1 hands the stored password to LoginRequests.login. Results
 * reported through onResult are posted to RegisterHandler, which either opens ProfileSetupActivity
 * or dismisses the loading dialog and shows an error. onDestroy clears and drops the handler, so
 * late results are ignored.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.bottle.StringUtils;
import app.bottle.ReportManager;

import com.ysl.talk.R;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UrlConfig;
import unnamed.ToolbarHelper;
import unnamed.CacheManager;
import unnamed.TipDialog;
import unnamed.ActivityFinisher;
import unnamed.ResultCallback2;
import unnamed.NetworkUtil;
import unnamed.LogManager;
import unnamed.ReportDialogListener;
import unnamed.DialogCancelAction;
import unnamed.TextByteUtils;
import unnamed.LoginCallback;
import unnamed.AppUtil;
import unnamed.ToastUtil;
import unnamed.DeviceInfo2;
import unnamed.LoginRequests;

public class RegisterActivity extends ResumableActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResultCallback2 {
    public static final int ZERO_INDEX = 0;
    public EditText passwordInput;

    /**
     * Created in onCreate and set to null in onDestroy; onResult posts only while it is non-null.
     */
    public RegisterHandler handler5;
    public Button registerButton;

    public TextView hintView;

    public TextView phoneView;

    public ImageView clearButton;

    /**
     * Filled from intent extras in onCreate and replaced by onActivityResult; code and phoneNumber
     * are joined as code-phoneNumber in both requests.
     */
    public String phoneNumber, code, token;

    /**
     * Holds the hash computed on the last mode 0 click, and mode 1 sends this value; it starts
     * empty.
     */
    public String password="";

    public TipDialog confirmDialog;

    public TipDialog noticeDialog;

    /**
     * Selects the click action: 0 registers and 1 calls sendCode. Any other value makes the click
     * do nothing after the checks.
     */
    public int mode = ZERO_INDEX;
    public TipDialog exitDialog;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent overwrites the phone display and all three fields, whatever the
        // request or result code; a null Intent changes nothing.
        if (data != null) {
            phoneView.setText(data.getStringExtra("phone_num"));
            phoneNumber = data.getStringExtra("phone_num");
            code = data.getStringExtra("code");
            token = data.getStringExtra("token");

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cu);
        ToolbarHelper.setupTitleWithIcon(getToolbar(), this,
                RcApplication.getStringRes(R.string.ab1),
                getResources().getDrawable(R.drawable.f3), this.clickListener);
        // Built on the thread that runs onCreate, so its messages are handled on that thread.
        handler5 = new RegisterHandler(this);

        phoneNumber = getIntent().getStringExtra("phone_num");
        token = getIntent().getStringExtra("token");
        code = getIntent().getStringExtra("code");
        phoneView = (TextView) findViewById(R.id.cn);
        phoneView.setText(phoneNumber);
        passwordInput = (EditText) findViewById(R.id.ck);
        passwordInput.setHint(RcApplication.getStringRes(R.string.a9i));
        clearButton = (ImageView) findViewById(R.id.cj);
        ((CheckBox) findViewById(R.id.co)).setOnCheckedChangeListener(this);
        registerButton = (Button) findViewById(R.id.cm);
        registerButton.setText(RcApplication.getStringRes(R.string.r6));
        hintView = (TextView) findViewById(R.id.cl);
        clearButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // Starts disabled because the field is empty; the watcher enables it once some text
        // survives cleaning.
        registerButton.setEnabled(false);

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void afterTextChanged(Editable s) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Strip spaces, line breaks and characters outside printable ASCII
                if (s.toString().contains(" ") || s.toString().contains("\n")
                        || s.toString().contains("\r")) {
                    // Replacing the Editable here makes Android call the watcher again on the
                    // stripped text.
                    s.replace(0, s.length(), s.toString().replaceAll(" ", "").replaceAll("[\\n\\r]", ""));
                }
                // Keeps only codes 32 to 127, stepping i back after each deletion so the shifted
                // char is checked too.
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) < 32 || s.charAt(i) > 127) {
                        s.delete(i, i + 1);
                        i--;
                    }
                }
                // The text is not stored here; the click handler reads it from the field.
                if (s.toString() != null && !s.toString().equals("")) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    registerButton.setEnabled(true);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    hintView.setVisibility(View.GONE);
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    registerButton.setEnabled(false);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    hintView.setVisibility(View.VISIBLE);
                }
            }

        });

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Shown by back and home; its buttons carry ActivityFinisher and DialogCancelAction.
        confirmDialog = new TipDialog(this);
        confirmDialog.setGravity(Gravity.CENTER);
        confirmDialog.setMessage(RcApplication.getStringRes(R.string.t7));
        confirmDialog.setNegativeButton(RcApplication.getStringRes(R.string.t4), new ActivityFinisher(this));
        confirmDialog.setPositiveButton(RcApplication.getStringRes(R.string.wj), new DialogCancelAction());


        noticeDialog = new TipDialog(this);
        noticeDialog.setGravity(Gravity.CENTER);
        noticeDialog.setMessage(RcApplication.getStringRes(R.string.aal));
        noticeDialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelAction());
        noticeDialog.setPositiveButton(RcApplication.getStringRes(R.string.aak), new ReportDialogListener(this));


        exitDialog = new TipDialog(this);
        exitDialog.setGravity(Gravity.CENTER);
        exitDialog.setMessage(RcApplication.getStringRes(R.string.a0y));
        exitDialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelAction());
        exitDialog.setPositiveButton(RcApplication.getStringRes(R.string.a0x), new ActivityFinisher(this));

    }

    /**
     * Static, and holds the activity through a WeakReference, so queued messages do not keep a
     * closed activity in memory.
     */
    public static final class RegisterHandler extends Handler {
        public final WeakReference<RegisterActivity> activity;

        public RegisterHandler(RegisterActivity activity) {
            this.activity = new WeakReference<RegisterActivity>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RegisterActivity registerActivity = this.activity.get();
            // Messages for an activity that is gone or finishing are dropped.
            if (registerActivity == null || registerActivity.isFinishing()) {
                return;
            }

            // Only what 1 is handled. An arg1 of 1 is success, and an arg1 of 0 is failure, with
            // arg2 holding the error resource id passed to ToastUtil.showError; other arg1 values
            // do nothing.
            if (msg.what == 1) {

                if (msg.arg1 == 1) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // A new account goes on to its profile set-up (FragmentHostActivity2 shows a room's details).
                    registerActivity.startActivity(new Intent(registerActivity,
                            ProfileSetupActivity.class));
                    // Finishing removes the registration screen from the back stack once the next
                    // screen starts.
                    registerActivity.finish();
                } else if (msg.arg1 == 0) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Failure closes the loading dialog opened on click, so the user can try
                    // again.
                    CacheManager.dismissLoading();
                    ToastUtil.showError(registerActivity, msg.arg2);
                }
            } else {
                throw new RuntimeException("eeee");
            }
        }
    }



    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (view.getId()) {
            case R.id.cj:
                // Clearing the field fires the watcher, which disables register and shows the
                // hint.
                passwordInput.setText("");
                break;

            case R.id.cm:
                ReportManager.noop();
                if (NetworkUtil.getActiveNetworkInfo() == null
                        || !NetworkUtil.getActiveNetworkInfo().connected) {
                    ToastUtil.show(this, R.string.a5o);
                } else {
                    // The trimmed text must measure at least 6 by TextByteUtils.getGbkByteLength;
                    // otherwise a toast is shown and nothing is sent.
                    if (TextByteUtils.getGbkByteLength(passwordInput.getText().toString()
                            .trim()) < 6) {
                        ToastUtil.showMessage(getApplicationContext(), RcApplication.getStringRes(R.string.a_o));
                    } else {
                        if (mode == 0) {
                            // The loading dialog cannot be closed by touching outside it; it is
                            // closed on a failed result or in onDestroy.
                            CacheManager.createLoading(this, false).setCanceledOnTouchOutside(false);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                            HashMap<String,String> params = new HashMap<>();
                            params.put("mobile", code+"-"+phoneNumber);
                            try {
                                // The trimmed text is URL-encoded as UTF-8 before hashing, so a&b
                                // becomes a%26b and that string is hashed. If encoding throws,
                                // password keeps its earlier value.
                                password = AppUtil.md5(URLEncoder.encode(passwordInput.getText().toString().trim(),"UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            params.put("passwd",password);
                            params.put("access_token",token);
                            params.put("deviceId", DeviceInfo2.getDeviceId(this));
                            params.put("simCardCode", StringUtils.getSimCardCode());
                            // The reply goes to LoginCallback, which receives this activity.
                            HttpClient.request(UrlConfig.indexUrl,"register", HttpClient.HttpMethod.POST,params,new LoginCallback(this),0,null);

                        } else if (mode == 1) {
                            sendCode();
                        }
                    }
                }
                break;
        }
    }


    /**
     * Sends the joined phone string and the stored password hash through LoginRequests.login,
     * passing this activity as both of the first two arguments. This class implements
     * ResultCallback2, whose onResult posts the outcome.
     */
    public final void  sendCode()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LoginRequests.login(this,this, 1,code + "-" + phoneNumber,
                password);
    }

    /**
     * Required by ResumableActivity; nothing runs here besides the counter update.
     */
    @Override
    public final void loadContent() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // Closes any loading dialog still open, so it does not outlive the activity.
        CacheManager.dismissLoading();
        if (handler5 != null) {
            // Drops queued result messages and nulls the field, so a later onResult posts nothing.
            handler5.removeCallbacksAndMessages(null);
            handler5 = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Items other than home go to the base class, but true is returned in both branches.
        if (menuItem.getItemId() != android.R.id.home) {
            super.onOptionsItemSelected(menuItem);
            return true;
        }
        confirmDialog.show();
        return true;
    }

    @Override
    public final void onBackgrounded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // ResumableActivity hook; only the counter update and ReportManager.noop run here.
        ReportManager.noop();
    }

    @Override
    public final void onBackPressed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        confirmDialog.show();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Changing the input type can move the cursor, so the end position is saved here and
        // restored afterwards.
        int selectionEnd = passwordInput.getSelectionEnd();
        if (isChecked) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        passwordInput.setSelection(selectionEnd);
    }

    @Override
    public final void onResult(int code, int errorResourceId, String errMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RcApplication.getInstance();
        System.currentTimeMillis();
        LogManager.getInstance().removeListener(this);
        // Copied to a local so that the null check and the send use the same reference.
        RegisterHandler handler = handler5;
        if (handler != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = code;
            msg.arg2 = errorResourceId;
            handler.removeMessages(1);
            handler.sendMessage(msg);
        }
    }
}
