/*
 * Lets the user link an account after a verification helper returns a user id, name and token, and
 * unlink it again. initViews shows either the bind or the unbind button, depending on whether
 * UserConfig holds a bound account. A bind tap runs initVerifySdk, whose success callback passes
 * the verified values to bindAccount; that method posts them and swaps the buttons on a 200
 * rescode. An unbind tap goes to handleBindClick, which either unbinds at once or opens a dialog
 * and web page; onActivityResult then chains request 99 to BindPhoneActivity (request 100) and, on
 * RESULT_OK, to unbindPhone.
 */
package app.account.bind;

import unnamed.UrlConfig;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ysl.talk.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.BaseActivity;
import app.ui.BindPhoneActivity;
import app.ui.WebViewActivity;

import unnamed.AccountBindBinding;
import unnamed.TipDialog;
import app.core.HttpClient;
import unnamed.RequestParams;
import unnamed.UserConfig;
import unnamed.VerifyHelper;

/**
 * 绑定第三方账号页面
 * 通过验证获取用户信息后绑定账号，支持解绑
 */
public final class AccountBindActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate; it is null until then, so initViews and the request
     * callbacks assume onCreate has already run.
     */
    public AccountBindBinding binding;
    /**
     * Created on the first bind tap and reused afterwards; onActivityResult forwards request 101
     * results to it only when it exists.
     */
    public VerifyHelper verifyHelper;

    /** 初始化验证SDK */
    private void initVerifySdk() {
        // 每个方法入口都会更新全局计数
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The helper is built once and reused, while a fresh callback object is set on it on every
        // tap.
        if (verifyHelper == null) {
            verifyHelper = new VerifyHelper(this);
        }
        // Loading stays shown until one of the callbacks below hides it, or until a request 101
        // result reaches onActivityResult.
        showLoading();
        verifyHelper.setCallback(new VerifyHelper.Callback() {
            @Override
            public void onVerified(String userId, String userName, String token) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // When isActive() is false, a late verification is dropped: no bind request is
                // sent and the loading state is left as it is.
                if (!isActive()) return;
                hideLoading();
                // Argument order matters: userId fills the phone parameter (sent as account),
                // token fills authToken (sent as passwd), and userName fills appUserId (stored
                // locally after a successful bind).
                bindAccount(userId, token, userName);
            }

            @Override
            public void onCancelled() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // A cancelled verification only clears the loading state and shows no message.
                hideLoading();
            }

            @Override
            public void onFailed() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                hideLoading();
                showToast(R.string.v3);
            }
        });
    }

    /** 初始化视图 */
    private void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        binding.descriptionText.setText(AppRuntime.getStringById(R.string.bind_google_desc));

        binding.bindButton.setText(AppRuntime.getStringById(R.string.ds));
        binding.bindButton.setOnClickListener(view -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            initVerifySdk();
        });

        binding.unbindButton.setText(AppRuntime.getStringById(R.string.a_l));
        // The unbind button goes through handleBindClick, which chooses between a direct unbind
        // and the web-page check.
        binding.unbindButton.setOnClickListener(v -> handleBindClick());

        // Only emptiness matters here: a null or empty bound account shows only the bind button,
        // and any other value shows only the unbind button.
        String phoneNumber = UserConfig.getInstance().getBoundAccount();
        if (TextUtils.isEmpty(phoneNumber)) {
            binding.unbindButton.setVisibility(View.GONE);
            binding.bindButton.setVisibility(View.VISIBLE);
        } else {
            binding.unbindButton.setVisibility(View.VISIBLE);
            binding.bindButton.setVisibility(View.GONE);
        }
    }

    /** 请求绑定账号 */
    private void bindAccount(String phone, String authToken, String appUserId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        showLoading();

        // The map is built for the "bind" action and filled with the two credential fields before
        // it is posted to the index URL.
        HashMap<String, Object> params = RequestParams.buildRequest("bind");
        params.put("account", phone);
        params.put("passwd", authToken);

        HttpClient.request(UrlConfig.indexUrl, "bind",
                HttpClient.HttpMethod.POST, params, new HttpClient.RequestCallback() {
                    @Override
                    public void onStarted() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        // Loading is hidden when the request starts and again on every progress
                        // event, as well as in onSuccess.
                        hideLoading();
                    }

                    public void onProgress(long current, long total) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        hideLoading();
                    }

                    public void onSuccess(int status, String content, int requestCode, Object data) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        hideLoading();
                        // Only an HTTP 200 body is parsed; other statuses change nothing, and
                        // neither does a body without rescode.
                        if (status == 200) {
                            try {
                                JSONObject json = new JSONObject(content);
                                if (json.has("rescode")) {
                                    int rescode = json.getInt("rescode");
                                    // A rescode of 200 stores appUserId (the verified user name)
                                    // as the bound account and swaps the buttons. Any other
                                    // rescode shows the server's message, and getString throws
                                    // when message is absent.
                                    if (rescode == 200) {
                                        binding.bindButton.setVisibility(View.GONE);
                                        UserConfig.getInstance().setBoundAccount(appUserId);
                                        binding.unbindButton.setVisibility(View.VISIBLE);
                                        showToast(R.string.bind_done);
                                    } else {
                                        String message = json.getString("message");
                                        showError(message);
                                    }
                                }
                            } catch (JSONException e) {
                                // A JSONException is thrown unchecked through rethrow, so a body
                                // that is not JSON propagates out of this callback instead of
                                // being logged.
                                throw rethrow(e);
                            }
                        }
                    }

                    @Override
                    public void onResponse(Object content, int status, int requestCode, Object data) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        // Every response is passed to onSuccess, which needs content to be a
                        // String; the cast fails for any other type.
                        onSuccess(status, (String) content, requestCode, data);
                    }

                    /** 原样抛出受检异常 */
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        // The cast to T is unchecked, so the checked exception leaves as it is,
                        // without a wrapper.
                        throw (T) thrown;
                    }
                }, 0, null);
    }

    /** 处理解绑按钮点击 */
    private void handleBindClick() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The stored bound phone decides the path: when it is empty, the user goes through the
        // dialog and web check first; when it is set, the unbind request is sent right away.
        if (TextUtils.isEmpty(UserConfig.getInstance().getBoundPhone())) {
            showUnbindDialog();
        } else {
            unbindPhone();
        }
    }

    /** 显示提示弹窗，确认后打开网页 */
    private void showUnbindDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TipDialog dialog = new TipDialog(getActivity());
        dialog.setTitle(AppRuntime.getStringById(R.string.a_l));
        dialog.setMessage(AppRuntime.getStringById(R.string.bind_unlink_message));
        dialog.setNegativeButton(AppRuntime.getStringById(R.string.hi), (baseDialog, which) -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            baseDialog.cancel();
        });
        dialog.setPositiveButton(AppRuntime.getStringById(R.string.bind_unlink), (baseDialog, which) -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Intent intent = new Intent(this, WebViewActivity.class);
            // The page is opened under request 99, and onActivityResult reads its phone_num, token
            // and code extras by that request code.
            intent.putExtra("base_webview_url", UrlConfig.mobiCheckerUrl + "&type=3");
            startActivityForResult(intent, 99);
        });
        dialog.show();
    }

    /** 解绑账号 */
    private void unbindPhone() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        showLoading();
        HashMap<String, Object> params = RequestParams.buildRequest("user.unbind");
        // This page sends type 7 to user.unbind, while the Facebook page posts the same action
        // with type 8.
        params.put("type", "7");

        HttpClient.request(UrlConfig.apiUrl, "user.unbind",
                HttpClient.HttpMethod.POST, params, new HttpClient.RequestCallback() {
                    @Override
                    public void onStarted() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        // Unlike bindAccount, this request shows loading when it starts; a
                        // progress event or the response hides it.
                        showLoading();
                    }

                    public void onProgress(long current, long total) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        hideLoading();
                    }

                    public void onSuccess(int statusCode, String content, int requestCode, Object data) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        hideLoading();
                        if (statusCode == 200) {
                            try {
                                JSONObject json = new JSONObject(content);
                                // A 200 body without response_data changes nothing. When it is
                                // true, the buttons are reset and the bound account is cleared to
                                // an empty string, which initViews later reads as unbound.
                                if (json.has("response_data")) {
                                    // getBoolean throws when the value is not a boolean or a
                                    // boolean string; that is printed below.
                                    boolean isUnbound = json.getBoolean("response_data");
                                    if (isUnbound) {
                                        binding.bindButton.setVisibility(View.VISIBLE);
                                        binding.unbindButton.setVisibility(View.GONE);
                                        showToast(R.string.bind_unlinked);
                                        UserConfig.getInstance().setBoundAccount("");
                                    } else {
                                        // The message is shown for a refused unbind; a missing
                                        // key still throws.
                                        showError(json.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                // Parse errors here are only printed, whereas bindAccount rethrows
                                // them; loading has already been hidden above.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onResponse(Object content, int statusCode, int requestCode, Object data) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        onSuccess(statusCode, (String) content, requestCode, data);
                    }

                    /** 原样抛出受检异常 */
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                }, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before initViews, which reads its views.
        binding = AccountBindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(R.string.du, true);
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is tested with its own if rather than an else chain; since the codes
        // differ, at most one branch runs for a result.
        if (101 == requestCode) {
            hideLoading();
            if (verifyHelper != null) {
                verifyHelper.handleActivityResult(requestCode, resultCode, data);
            }
        }
        // A request 99 result carries phone_num, token and code, which are copied into a new
        // intent for BindPhoneActivity under request 100. A result with null data ends the flow
        // here.
        if (requestCode == 99 && data != null) {
            Intent intent = new Intent();
            intent.putExtra("phone_num", data.getStringExtra("phone_num"));
            intent.putExtra("token", data.getStringExtra("token"));
            intent.putExtra("code", data.getStringExtra("code"));
            intent.setClass(this, BindPhoneActivity.class);
            startActivityForResult(intent, 100);
        }
        // Only RESULT_OK for request 100 goes on to the unbind request; any other result code
        // stops silently.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            unbindPhone();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        new AccountBindActivity.Companion();
    }
}
