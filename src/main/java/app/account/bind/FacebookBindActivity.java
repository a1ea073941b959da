/*
 * Links and unlinks a Facebook account using the same layout as the other account page. A bind tap
 * starts Facebook's login with the public_profile permission. The helper, registered with this
 * activity as its listener, calls onSocialLoginSuccess, which passes the session uid and token
 * plus the Facebook token, open id and nickname to SocialBindManager; that result reaches
 * updateBindState. Unlinking uses the same web-check and BindPhoneActivity chain, keyed on request
 * codes 99 and 100, before it posts user.unbind. Every other activity result goes to the lazily
 * created CallbackManager, which is the same instance the helper was built with.
 */
package app.account.bind;

import unnamed.CacheManager;
import unnamed.UrlConfig;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.ysl.talk.R;

import java.util.Collections;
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
import unnamed.ImageLoader;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.RequestParams;
import unnamed.SocialBindManager;
import unnamed.SocialLoginHelper;
import unnamed.UserConfig;

/**
 * 绑定 Facebook 账号页面
 * 支持绑定和解绑 Facebook 账号
 */
public final class FacebookBindActivity extends BaseActivity implements SocialLoginHelper.Listener {

    /**
     * Inflated in onCreate; the click handlers and request callbacks use it, so they assume
     * onCreate has run.
     */
    public AccountBindBinding binding;

    /**
     * Created by CallbackManagerInitializer on first access and then cached, so the login helper
     * and onActivityResult share one CallbackManager.
     */
    public final Lazy callbackManager = LazyKt.lazy(CallbackManagerInitializer.INSTANCE);

    /**
     * Null until the first bind tap; onDestroy unregisters it only if it was created.
     */
    public SocialLoginHelper socialLogin;

    private CallbackManager getCallbackManager() {
        // 每个方法入口都会更新全局计数
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (CallbackManager) callbackManager.getValue();
    }

    /**
     * The helper is registered with this listener on the first tap (and unregistered at destroy);
     * each tap starts Facebook's login, whose result reaches the callback manager.
     */
    private void startFacebookLogin() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (socialLogin == null) {
            socialLogin = new SocialLoginHelper(getCallbackManager());
            socialLogin.register(this);
        }
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
        showLoading();
    }

    @Override
    public void onSocialLoginSuccess(String accessToken, String openId, String nickname) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A result that arrives while the activity is finishing is ignored: no bind is sent, and
        // the loading state is left as it is.
        if (isFinishing()) return;
        hideLoading();
        // A progress dialog shown through CacheManager covers the bind call; updateBindState
        // dismisses it whatever the outcome.
        CacheManager.show(this, R.string.bind_linking);
        // The order is the app session uid and token, then the Facebook access token, nickname and
        // open id. The callback receives whether the bind succeeded, and openId is captured so it
        // can be stored.
        SocialBindManager.getInstance().bind(this, AppRuntime.getInstance().getUid(), AppRuntime.getInstance().getToken(), accessToken, nickname, openId, bound ->
                updateBindState(openId, bound)
        );
    }

    private void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        binding.titleText.setText(AppRuntime.getStringById(R.string.mj));

        binding.descriptionText.setText(AppRuntime.getStringById(R.string.bind_facebook_desc));

        binding.bindButton.setText(AppRuntime.getStringById(R.string.bind_link));
        binding.bindButton.setOnClickListener(this::handleLoginClick);

        ImageLoader.getInstance().loadInto(R.drawable.p3, binding.icon);

        binding.unbindButton.setText(AppRuntime.getStringById(R.string.a_k));
        binding.unbindButton.setOnClickListener(this::handleBindClick);

        // A null or empty stored Facebook open id shows only the bind button; any other value
        // shows only the unbind button.
        String openId = UserConfig.getInstance().getFacebookAccount();
        if (TextUtils.isEmpty(openId)) {
            binding.unbindButton.setVisibility(View.GONE);
            binding.bindButton.setVisibility(View.VISIBLE);
        } else {
            binding.unbindButton.setVisibility(View.VISIBLE);
            binding.bindButton.setVisibility(View.GONE);
        }
    }

    private void handleLoginClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        startFacebookLogin();
    }

    private void handleBindClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The value read is the bound phone. When it is empty, the dialog, web check and phone
        // bind run first; when it is set, the unbind request is sent at once.
        String openId = UserConfig.getInstance().getBoundPhone();
        if (TextUtils.isEmpty(openId)) {
            showUnbindDialog();
        } else {
            unbindSocial();
        }
    }

    private void updateBindState(String openId, boolean bound) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The dialog is dismissed before the check, so it also closes on failure; a false result
        // changes no state and shows nothing.
        CacheManager.dismiss();
        if (bound) {
            // On success the stored Facebook account becomes openId, which initViews reads next
            // time to show the unbind button.
            UserConfig.getInstance().onFacebookBound();
            binding.bindButton.setVisibility(View.GONE);
            UserConfig.getInstance().setFacebookAccount(openId);
            binding.unbindButton.setVisibility(View.VISIBLE);
            showToast(R.string.bind_done);
        }
    }

    private void showUnbindDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TipDialog dialog = new TipDialog(getActivity());
        dialog.setTitle(AppRuntime.getStringById(R.string.a_k));
        dialog.setMessage(AppRuntime.getStringById(R.string.bind_unlink_message));
        dialog.setNegativeButton(AppRuntime.getStringById(R.string.hi), (baseDialog, which) -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            baseDialog.cancel();
        });
        dialog.setPositiveButton(AppRuntime.getStringById(R.string.bind_unlink), (baseDialog, which) -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("base_webview_url", UrlConfig.mobiCheckerUrl + "&type=3");
            // Request 99 is matched in onActivityResult, which forwards the page's extras to
            // BindPhoneActivity.
            startActivityForResult(intent, 99);
        });
        dialog.show();
    }

    private void unbindSocial() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        showLoading();
        HashMap<String, Object> params = RequestParams.buildRequest("user.unbind");
        // This page sends type 8 to user.unbind, while the other account page sends 7 to the same
        // action.
        params.put("type", "8");

        HttpClient.request(UrlConfig.apiUrl, "user.unbind",
                HttpClient.HttpMethod.POST, params, new HttpClient.RequestCallback() {
                    @Override
                    public void onStarted() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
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
                                // Only a 200 body with response_data acts on the UI. When the
                                // value is true, the stored Facebook account is cleared to an
                                // empty string and the buttons swap back; when it is false, the
                                // server's message is shown.
                                if (json.has("response_data")) {
                                    boolean isUnbound = json.getBoolean("response_data");
                                    if (isUnbound) {
                                        binding.bindButton.setVisibility(View.VISIBLE);
                                        binding.unbindButton.setVisibility(View.GONE);
                                        showToast(R.string.bind_unlinked);
                                        UserConfig.getInstance().setFacebookAccount("");
                                    } else {
                                        // The message is shown for a refused unbind.
                                        showError(json.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON, a non-boolean response_data or a missing message
                                // is only printed, and the buttons stay as they were.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onResponse(Object content, int statusCode, int requestCode, Object data) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        // content must be a String for this cast; the response then follows the
                        // onSuccess path.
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
        binding = AccountBindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(R.string.mj, true);
        initViews();
    }

    @Override
    public void onDestroy() {
        // socialLogin exists only after a bind tap; unregistering it before super.onDestroy
        // detaches this activity as its listener.
        if (socialLogin != null) {
            socialLogin.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        // The branches form an else chain: 99 and 100 are handled here, and every other code,
        // including Facebook login results, goes to the callback manager. A request 99 result with
        // null data also falls through to the callback manager.
        if (requestCode == 99 && data != null) {
            Intent intent = new Intent();
            intent.putExtra("phone_num", data.getStringExtra("phone_num"));
            intent.putExtra("token", data.getStringExtra("token"));
            intent.putExtra("code", data.getStringExtra("code"));
            intent.setClass(this, BindPhoneActivity.class);
            startActivityForResult(intent, 100);
        } else if (requestCode == 100) {
            // A request 100 result without RESULT_OK ends the flow with no unbind and no message.
            if (resultCode == Activity.RESULT_OK) {
                unbindSocial();
            }
        } else {
            getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        new FacebookBindActivity.Companion();
    }
}
