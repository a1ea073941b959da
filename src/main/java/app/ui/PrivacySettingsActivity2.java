/*
 * Shows a privacy settings screen whose toggles mirror hidden-settings flags held on the server.
 * onCreate builds the views, then loadHiddenSettings fetches every flag at once and marks each
 * toggle selected when its flag is 1. A click sends updateHiddenSettings with that toggle's type
 * key and the opposite of its current state. The toggle flips only after the server confirms, so
 * each toggle's selected state is the screen's only record of its setting. Which toggles and hints
 * are visible depends on the current user's noble level.
 */
package app.ui;

import unnamed.CacheManager;
import android.os.Bundle;
import android.view.View;

import com.ysl.talk.R;

import java.util.HashMap;

import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import unnamed.ApiResponse;
import unnamed.GameCallback;
import unnamed.OnlineStatus;
import app.core.HttpClient;
import unnamed.RequestParams;
import unnamed.TitleBarHelper;
import unnamed.UserInfo3;
import unnamed.UserManager;

public class PrivacySettingsActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Selected means the server reported this flag as 1; the update callbacks are the only code
     * that changes it after the initial load.
     */
    public TextView2 onlineToggle;
    public TextView2 rankingToggle;
    public TextView2 refuseAccostToggle;
    /**
     * The hint views are kept as fields, unlike the two plain tips, because initViews shows or
     * hides them by noble level.
     */
    public TextView2 refuseAccostHint;
    public TextView2 actRankingToggle;
    public TextView2 actRankingHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ci);
        TitleBarHelper.setLeftButtonRes(getToolbar(), this, R.string.noble_privacy, backClickListener);
        // initViews must run before loadHiddenSettings because the load callback writes to the
        // toggle fields, which stay null until initViews assigns them.
        initViews();
        loadHiddenSettings();
    }

    private void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Each toggle gets this activity as its click listener, and onClick tells them apart by
        // view id, so these ids must match the cases in onClick.
        onlineToggle = findViewById(R.id.aq1);
        onlineToggle.setText(AppRuntime.getStringById(R.string.privacy_hide_online));
        onlineToggle.setOnClickListener(this);
        TextView2 onlineTip = findViewById(R.id.aq2);
        onlineTip.setText(AppRuntime.getStringById(R.string.zk));

        rankingToggle = findViewById(R.id.ar1);
        rankingToggle.setText(AppRuntime.getStringById(R.string.a22));
        rankingToggle.setOnClickListener(this);
        TextView2 rankingTip = findViewById(R.id.ar2);
        rankingTip.setText(AppRuntime.getStringById(R.string.a23));

        refuseAccostToggle = findViewById(R.id.asu);
        refuseAccostToggle.setText(AppRuntime.getStringById(R.string.privacy_refuse_greetings));
        refuseAccostToggle.setOnClickListener(this);
        refuseAccostHint = findViewById(R.id.asv);
        refuseAccostHint.setText(AppRuntime.getStringById(R.string.privacy_refuse_greetings_hint));

        actRankingToggle = findViewById(R.id.al_);
        actRankingToggle.setText(AppRuntime.getStringById(R.string.privacy_hide_event_ranking));
        actRankingToggle.setOnClickListener(this);
        actRankingHint = findViewById(R.id.ala);
        actRankingHint.setText(AppRuntime.getStringById(R.string.e5));

        // Levels are gated separately: 6 or more shows the event-ranking toggle, and 7 or more
        // also shows the refuse-greetings toggle, its hint and the event-ranking hint. At level 6
        // the event-ranking toggle shows without its hint; at level 5, or with no current user,
        // all of them are hidden.
        UserInfo3 userInfo = UserManager.getInstance().getCurrentUser();
        if (userInfo != null && userInfo.nobleLevel >= 6) {
            actRankingToggle.setVisibility(View.VISIBLE);
        } else {
            actRankingToggle.setVisibility(View.GONE);
        }
        if (userInfo != null && userInfo.nobleLevel >= 7) {
            refuseAccostToggle.setVisibility(View.VISIBLE);
            refuseAccostHint.setVisibility(View.VISIBLE);
            actRankingHint.setVisibility(View.VISIBLE);
        } else {
            refuseAccostToggle.setVisibility(View.GONE);
            refuseAccostHint.setVisibility(View.GONE);
            actRankingHint.setVisibility(View.GONE);
        }
    }

    private void loadHiddenSettings() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // One request returns all four flags, so the screen needs no per-toggle load.
        HashMap<String, Object> params = RequestParams.buildRequest("Action/HiddenSettings.getHiddenSettings");
        HttpClient.request(params, new GameCallback<ApiResponse<OnlineStatus>>() {

            @Override
            public void onSuccess(int status, ApiResponse<OnlineStatus> result, int code, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.dismissLoading();
                // Only HTTP 200 with a success flag changes the toggles; any other answer leaves
                // them in their current state.
                if (status == 200 && result.isSuccess()) {
                    OnlineStatus settings = result.getData();
                    // Hidden toggles are set as well, so their state is already correct whatever
                    // the level gating shows.
                    onlineToggle.setSelected(settings.getOnline() == 1);
                    rankingToggle.setSelected(settings.getRanking() == 1);
                    refuseAccostToggle.setSelected(settings.getRefuseAccost() == 1);
                    actRankingToggle.setSelected(settings.getActRanking() == 1);
                }
            }

            // A failed load changes nothing, and the toggles keep their current selected state.
            @Override
            public void onFailure(int status, String message, int code, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
            }
        });
    }

    /**
     * The loading indicator shown here is dismissed by both callbacks, on success and on failure.
     * The request sends type online with status 1 or 0, and the toggle is set only once the server
     * accepts, so a rejected update leaves the old value on screen.
     */
    private void updateOnline(final boolean online) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.showLoading(this);
        HashMap<String, Object> params = RequestParams.buildRequest("Action/HiddenSettings.updateHiddenSettings");
        params.put("type", "online");
        params.put("status", online ? 1 : 0);
        HttpClient.request(params, new GameCallback<ApiResponse<Object>>() {

            @Override
            public void onSuccess(int status, ApiResponse<Object> result, int code, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.dismissLoading();
                if (status == 200 && result.isSuccess()) {
                    // online is final so the anonymous callback can capture it; it is the value
                    // that was sent, not one read back from the server.
                    onlineToggle.setSelected(online);
                }
            }

            @Override
            public void onFailure(int status, String message, int code, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.dismissLoading();
            }
        });
    }

    /**
     * Same request and confirm-then-update pattern as updateOnline, with type ranking, applied to
     * rankingToggle.
     */
    private void updateRanking(final boolean ranking) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.showLoading(this);
        HashMap<String, Object> params = RequestParams.buildRequest("Action/HiddenSettings.updateHiddenSettings");
        params.put("type", "ranking");
        params.put("status", ranking ? 1 : 0);
        HttpClient.request(params, new GameCallback<ApiResponse<Object>>() {

            @Override
            public void onSuccess(int status, ApiResponse<Object> result, int code, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.dismissLoading();
                if (status == 200 && result.isSuccess()) {
                    rankingToggle.setSelected(ranking);
                }
            }

            @Override
            public void onFailure(int status, String message, int code, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.dismissLoading();
            }
        });
    }

    /**
     * Same pattern with type refuse_accost; status 1 turns the refusal on, and only
     * refuseAccostToggle changes on success.
     */
    private void updateRefuseAccost(final boolean accost) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.showLoading(this);
        HashMap<String, Object> params = RequestParams.buildRequest("Action/HiddenSettings.updateHiddenSettings");
        params.put("type", "refuse_accost");
        params.put("status", accost ? 1 : 0);
        HttpClient.request(params, new GameCallback<ApiResponse<Object>>() {

            @Override
            public void onSuccess(int status, ApiResponse<Object> result, int code, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.dismissLoading();
                if (status == 200 && result.isSuccess()) {
                    refuseAccostToggle.setSelected(accost);
                }
            }

            @Override
            public void onFailure(int status, String message, int code, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.dismissLoading();
            }
        });
    }

    /**
     * Same pattern with type act_ranking, applied to actRankingToggle.
     */
    private void updateActRanking(final boolean ranking) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.showLoading(this);
        HashMap<String, Object> params = RequestParams.buildRequest("Action/HiddenSettings.updateHiddenSettings");
        params.put("type", "act_ranking");
        params.put("status", ranking ? 1 : 0);
        HttpClient.request(params, new GameCallback<ApiResponse<Object>>() {

            @Override
            public void onSuccess(int status, ApiResponse<Object> result, int code, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.dismissLoading();
                if (status == 200 && result.isSuccess()) {
                    actRankingToggle.setSelected(ranking);
                }
            }

            @Override
            public void onFailure(int status, String message, int code, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.dismissLoading();
            }
        });
    }

    /**
     * Each case asks for the opposite of the clicked view's selected state. A selected online
     * toggle calls updateOnline(false), which sends status 0 and clears the selection once the
     * server accepts.
     */
    @Override
    public void onClick(View v) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        switch (v.getId()) {
            case R.id.aq1:
                updateOnline(!v.isSelected());
                break;
            case R.id.ar1:
                updateRanking(!v.isSelected());
                break;
            case R.id.asu:
                updateRefuseAccost(!v.isSelected());
                break;
            case R.id.al_:
                updateActRanking(!v.isSelected());
                break;
            // Only the four toggles register this listener, so any other id is ignored.
            default:
                break;
        }
    }
}
