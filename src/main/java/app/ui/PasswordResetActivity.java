package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ysl.talk.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import app.core.HttpClient;

import unnamed.AppUtil;
import unnamed.CacheManager;
import unnamed.Dialog3;
import unnamed.RegisterCallback;
import unnamed.RegisterClickListener;
import unnamed.ToastUtil;
import unnamed.UrlConfig;

/**
 * Forgot-password screen: the phone number, its country code and the access token of the verified
 * phone come from the phone checker; a new password is set for the number, or the number is
 * registered with it when it has no account, and the login screen opens on the number.
 */
public class PasswordResetActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultValue = 0;

    public EditText passwordInput;

    public String phone, areaCode, accessToken;

    public String passwordHash = "";

    public Dialog3 registerDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start4_password_reset);
        phone = getIntent().getStringExtra("phone_num");
        accessToken = getIntent().getStringExtra("token");
        areaCode = getIntent().getStringExtra("code");
        ((TextView) findViewById(R.id.start4_reset_phone)).setText(phone);
        passwordInput = (EditText) findViewById(R.id.start4_reset_password);
        ((Button) findViewById(R.id.start4_reset_submit)).setOnClickListener(this);

        registerDialog = new Dialog3(this);
        registerDialog.setMessage(getString(R.string.start4_reset_not_registered));
        registerDialog.setNegativeButton(getString(R.string.start4_reset_cancel), (dialog, which) -> dialog.dismiss());
        registerDialog.setPositiveButton(getString(R.string.start4_reset_register), new RegisterClickListener(this));
    }

    @Override
    public void onClick(View view) {
        String password = passwordInput.getText().toString().trim();
        if (password.length() < 6) {
            ToastUtil.show(this, R.string.start4_reset_too_short);
            return;
        }
        try {
            passwordHash = AppUtil.md5(URLEncoder.encode(password, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        CacheManager.showProgress(this, getString(R.string.start4_reset_progress), false);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", areaCode + "-" + phone);
        params.put("passwd", passwordHash);
        params.put("access_token", accessToken);
        HttpClient.request(UrlConfig.updatePasswordBySmsUrl, null, HttpClient.HttpMethod.POST, params, new RegisterCallback(this), 0, null);
    }

    /** The number has a password now: the login screen opens on it. */
    public final void openLogin() {
        Intent intent = new Intent(this, AccountLoginActivity.class);
        intent.putExtra("phone_num", phone);
        intent.putExtra("phone_code", Integer.parseInt(areaCode));
        startActivity(intent);
        finish();
    }
}
