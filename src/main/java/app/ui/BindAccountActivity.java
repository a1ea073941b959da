/*
 * Shows the Facebook name and mobile number bound to the account, read from ChatPrefs in onResume,
 * with a bind button for each. The mobile button opens WebViewActivity on the mobile checker URL
 * with request code 99. When that returns data, its phone_num, token and code extras are passed on
 * to BindPhoneActivity. Other activity results go to the Facebook CallbackManager created in
 * onCreate. onResume runs after onCreate and again on every return, so the bound state refreshes
 * after the bind screen closes. A bound item gets a disabled, relabelled button.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import com.facebook.CallbackManager;
import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.CacheManager;
import unnamed.ChatPrefs;
import unnamed.GlobalConfigStore;
import unnamed.ToolbarHelper;
import unnamed.UrlConfig;

public class BindAccountActivity extends ResumableActivity implements View.OnClickListener {

    public TextView fbNameText;
    public TextView mobileText;
    public TextView fbButton;
    public TextView mobileButton;

    public CallbackManager callbackManager;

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
        // Code 99 matches the request made by the mobile button. A code 99 result with null data
        // goes to the Facebook callback manager instead.
        if (requestCode == 99 && data != null) {
            Intent intent = new Intent();
            intent.putExtra("phone_num", data.getStringExtra("phone_num"));
            intent.putExtra("token", data.getStringExtra("token"));
            intent.putExtra("code", data.getStringExtra("code"));
            intent.setClass(this, BindPhoneActivity.class);
            startActivity(intent);
        } else {
            // callbackManager is created in onCreate, which runs before any activity result can
            // arrive.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = view.getId();
        if (id != R.id.bx) {
            if (id == R.id.bz) {
                Intent intent = new Intent(this, WebViewActivity.class);
                // The type=3 parameter is appended with an ampersand, so the checker URL is
                // expected to already carry a query string.
                intent.putExtra("base_webview_url", UrlConfig.mobiCheckerUrl + "&type=3");
                startActivityForResult(intent, 99);
                ReportManager.noop();
            }
        } else {
            ReportManager.noop();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl);
        ToolbarHelper.setupTitleRes(getToolbar(), this, R.string.du, clickListener);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView tip = findViewById(R.id.asw);
        tip.setText(StringUtils.format(RcApplication.getStringRes(R.string.dv), RcApplication.getStringRes(R.string.fl)));
        // These texts and button labels are only initial values. onResume replaces the names,
        // numbers and button states from stored preferences.
        fbNameText = findViewById(R.id.by);
        fbNameText.setText(RcApplication.getStringRes(R.string.qm));
        mobileText = findViewById(R.id.c0);
        mobileText.setText(RcApplication.getStringRes(R.string.gm));
        fbButton = findViewById(R.id.bx);
        fbButton.setText(RcApplication.getStringRes(R.string.gg));
        mobileButton = findViewById(R.id.bz);
        mobileButton.setText(RcApplication.getStringRes(R.string.gg));
        fbButton.setOnClickListener(this);
        mobileButton.setOnClickListener(this);
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        CacheManager.dismissLoading();
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String fbUserName = ChatPrefs.getInstance().getString("ysl__bind_facebook_name", null);
        // A missing or empty stored name counts as unbound: the default label comes back and the
        // button is enabled.
        if (!StringUtils.isEmpty(fbUserName)) {
            fbNameText.setText(fbUserName);
            fbButton.setEnabled(false);
            fbButton.setText(RcApplication.getStringRes(R.string.fa));
        } else {
            fbNameText.setText(RcApplication.getStringRes(R.string.d0));
            fbButton.setEnabled(true);
            fbButton.setText(RcApplication.getStringRes(R.string.gg));
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String phoneNumber = ChatPrefs.getInstance().getString("ysl__bind_mobile", null);
        if (!TextUtils.isEmpty(phoneNumber)) {
            // A stored value such as 86-5551234 is split on hyphens and the second piece, 5551234,
            // is shown. In 86-555-1234 only 555 is shown.
            if (phoneNumber.contains("-")) {
                String[] parts = phoneNumber.split("-");
                mobileText.setText(parts[1]);
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A URL-encoded plus at the start is decoded, so %2b865551234 becomes +865551234
                // before the prefix check. replace changes every occurrence, not only the leading
                // one.
                if (phoneNumber.startsWith("%2b")) {
                    phoneNumber = phoneNumber.replace("%2b", "+");
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The prefix is rebuilt from the numeric country code stored in
                    // GlobalConfigStore, joined to a plus sign.
                    String areaCode = String.valueOf(GlobalConfigStore.getInstance().getInt(0, "countrycode"));
                    String prefix = "+" + areaCode;
                    // The country prefix is removed only when the number starts with it.
                    // With countrycode "86" the value "+865551234" shows "5551234". A stored
                    // number without the prefix is shown whole.
                    String number = phoneNumber.startsWith(prefix) ? phoneNumber.substring(prefix.length()) : phoneNumber;
                    mobileText.setText(number);
                }
            }
            // Any non-empty stored number disables the mobile button, whichever display branch ran
            // above.
            mobileButton.setEnabled(false);
            mobileButton.setText(RcApplication.getStringRes(R.string.fa));
        } else {
            mobileButton.setEnabled(true);
            mobileButton.setText(RcApplication.getStringRes(R.string.gg));
        }
    }

    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
        // isFinishing separates leaving the screen for good from being covered or sent to the
        // background.
        if (isFinishing()) {
            ReportManager.noop();
        }
    }
}
