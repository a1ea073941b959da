/*
 * Screen for setting a password that goes out with a phone binding request. The phone number, code
 * and token arrive as intent extras, and onActivityResult can replace them later. A TextWatcher
 * cleans the typed text, copies it into password and enables the submit button only while some
 * text remains. A click then checks the network and the text length, and posts uid, token, the
 * joined phone string, the hashed password and the access token to the bindphone endpoint. Back
 * and the toolbar home button open a confirmation dialog instead of closing the screen.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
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

import com.ysl.talk.R;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UrlConfig;
import unnamed.ToolbarHelper;
import unnamed.ActivityFinisher;
import unnamed.CacheManager;
import unnamed.DialogCancelAction;
import unnamed.ReportDialogListener;
import unnamed.BindNoticeAction;
import unnamed.TipDialog;
import unnamed.BindMobileCallback;
import unnamed.NetworkUtil;
import unnamed.TextByteUtils;
import unnamed.AppUtil;
import unnamed.ToastUtil;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final int ZERO_INDEX = 0;

    public EditText codeInput;

    public Button submitButton;

    public TextView hintView;

    public TextView phoneView;

    public ImageView clearButton;

    public TipDialog exitDialog;

    public TipDialog confirmDialog;

    public TipDialog noticeDialog;

    /**
     * Filled from intent extras in onCreate and overwritten by onActivityResult; code and
     * phoneNumber are later joined as code-phoneNumber in the request.
     */
    public String phoneNumber, code, token;
    /**
     * Updated only when the cleaned text is non-empty. An empty field leaves the old value in
     * place, but it also disables submit.
     */
    public String password="";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every callback in this class starts by rewriting the static ReadTracker.readCount from
        // its own value; nothing in this class uses the result.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cu);
        ToolbarHelper.setupTitle(getToolbar(), this, R.string.afw, this.clickListener);
        // Missing extras leave these fields null, and a null code or phone is concatenated as the
        // text null in bind_mobile.
        phoneNumber = getIntent().getStringExtra("phone_num");
        token = getIntent().getStringExtra("token");
        code = getIntent().getStringExtra("code");
        TextView titleTextView = (TextView) findViewById(R.id.aue);
        titleTextView.setText(RcApplication.getStringRes(R.string.jd));
        phoneView = (TextView) findViewById(R.id.cn);
        phoneView.setText(phoneNumber);
        codeInput = (EditText) findViewById(R.id.ck);
        clearButton = (ImageView) findViewById(R.id.cj);
        ((CheckBox) findViewById(R.id.co)).setOnCheckedChangeListener(this);
        submitButton = (Button) findViewById(R.id.cm);
        submitButton.setText(RcApplication.getStringRes(R.string.r4));
        hintView = (TextView) findViewById(R.id.cl);
        hintView.setText(RcApplication.getStringRes(R.string.afu));

        clearButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Starts disabled because the field is empty; the watcher enables it once some text
        // survives cleaning.
        submitButton.setEnabled(false);

        codeInput.addTextChangedListener(new TextWatcher() {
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
                    // Replacing the whole Editable inside afterTextChanged makes Android call the
                    // watcher again with the new text, so the later steps also run on the already
                    // stripped string.
                    s.replace(0, s.length(), s.toString().replaceAll(" ", "").replaceAll("[\\n\\r]", ""));
                }
                // Deletes each char whose code is below 32 or above 127 and steps i back, so the
                // char that slides into position i is checked as well. For example, in a, tab, b
                // the tab at i=1 is dropped, i goes back to 0, and the next pass checks b at index
                // 1.
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) < 32 || s.charAt(i) > 127) {
                        s.delete(i, i + 1);
                        i--;
                    }
                }
                // Any text left after cleaning is stored, enables submit and hides the hint; an
                // empty result reverses both view changes.
                if (s.toString() != null && !s.toString().equals("")) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    password= s.toString();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    submitButton.setEnabled(true);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    hintView.setVisibility(View.GONE);
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    submitButton.setEnabled(false);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    hintView.setVisibility(View.VISIBLE);
                }

            }

        });

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Shown by back and home; its negative button carries ActivityFinisher and its positive
        // button DialogCancelAction.
        exitDialog = new TipDialog(this);
        exitDialog.setGravity(Gravity.CENTER);
        exitDialog.setMessage(RcApplication.getStringRes(R.string.t5));
        exitDialog.setNegativeButton(RcApplication.getStringRes(R.string.t4), new ActivityFinisher(this));
        exitDialog.setPositiveButton(RcApplication.getStringRes(R.string.wk), new DialogCancelAction());

        confirmDialog = new TipDialog(this);
        confirmDialog.setGravity(Gravity.CENTER);
        confirmDialog.setMessage(RcApplication.getStringRes(R.string.aal));
        confirmDialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelAction());
        confirmDialog.setRightButton(RcApplication.getStringRes(R.string.aak), new ReportDialogListener(this));

        noticeDialog = new TipDialog(this);
        noticeDialog.setGravity(Gravity.CENTER);
        noticeDialog.setMessage(RcApplication.getStringRes(R.string.w1));
        noticeDialog.setRightButton(RcApplication.getStringRes(R.string.v4), new BindNoticeAction(this));
        noticeDialog.setSingleButton();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Items other than home are passed to the base class, but true is returned in both
        // branches, so every item counts as consumed here.
        if (menuItem.getItemId() != android.R.id.home) {
            super.onOptionsItemSelected(menuItem);
            return true;
        }
        exitDialog.show();
        return true;
    }

    @Override
    public final void onBackPressed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Back never finishes directly; the exit dialog's buttons decide.
        exitDialog.show();
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (view.getId()) {
            case R.id.cj:
                // Clearing the field fires the watcher, which disables submit and shows the hint
                // again.
                codeInput.setText("");
                break;

            case R.id.cm:
                // Both network reads must report a connected network before the text is checked at
                // all.
                if (NetworkUtil.getActiveNetworkInfo() == null
                        || !NetworkUtil.getActiveNetworkInfo().connected) {
                    ToastUtil.show(this, R.string.a5o);
                } else {
                    // The trimmed text must measure at least 6 by TextByteUtils.getGbkByteLength;
                    // otherwise a message toast is shown and nothing is sent.
                    if (TextByteUtils.getGbkByteLength(codeInput.getText().toString().trim()) < 6) {
                        ToastUtil.showMessage(getApplicationContext(), RcApplication.getStringRes(R.string.a_o));
                    } else {
                        // The loading indicator is shown here and never dismissed in this class;
                        // BindMobileCallback, which handles the reply, receives this activity.
                        CacheManager.showLoading(BindPhoneActivity.this,
                                RcApplication.getStringRes(R.string.v8), true);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                        HashMap<String,String> params = new HashMap<>();
                        params.put("uid",""+ RcApplication.getInstance().getUid());
                        params.put("token",""+RcApplication.getInstance().getToken());
                        // For example, code 86 and phoneNumber 5551234 are sent as 86-5551234.
                        params.put("bind_mobile",code+"-"+phoneNumber);
                        // Hashes the watcher's stored text directly with AppUtil.md5, whereas
                        // registration URL-encodes the text before hashing.
                        params.put("bind_passwd",AppUtil.md5(password));
                        params.put("access_token",token);
                        HttpClient.request(UrlConfig.indexUrl,"bindphone", HttpClient.HttpMethod.POST,params, new BindMobileCallback(this),0,null);
                    }
                }
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent overwrites the phone display and all three fields, whatever the
        // request or result code; a null Intent leaves them unchanged.
        if (data != null) {
            phoneView.setText(data.getStringExtra("phone_num"));
            phoneNumber = data.getStringExtra("phone_num");
            code = data.getStringExtra("code");
            token = data.getStringExtra("token");
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Changing the input type can move the cursor, so the old end position is saved here and
        // restored afterwards.
        int selectionEnd = codeInput.getSelectionEnd();
        if (isChecked) {
            // Checked shows the characters as plain text, and unchecked masks them.
            codeInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            codeInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        codeInput.setSelection(selectionEnd);
    }
}
