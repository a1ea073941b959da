/*
 * Shows four privacy switches for the signed-in user, reads their current state from the server
 * when the screen opens, and writes each change back one switch at a time. onCreate labels the
 * views and hides the switches that the user's nobleLevel does not reach. It then posts
 * getHiddenSettings and marks each switch selected where the server returns 1. onClick sends
 * updateHiddenSettings with a type name and a status of 1 or 0, and flips the tapped switch only
 * after that request succeeds. The views' selected state is the only record of each setting here,
 * so a tap always sends the opposite of what is currently shown.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ysl.talk.R;

import app.im.UserInfo2;

import app.common.RcApplication;

import app.core.HttpClient;
import app.core.ResponseParser;

import java.util.HashMap;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.OnlineStatus;
import unnamed.ToolbarHelper;
import unnamed.UserCache;

public class HiddenSettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each toggle's selected state mirrors one server flag; it is set from the initial fetch and
     * changed afterwards only by a successful update.
     */
    public TextView onlineToggle;
    public TextView rankingToggle;
    public TextView actRankingToggle;
    public TextView refuseAccostToggle;
    /**
     * The hint views are kept as fields so their visibility can follow the matching toggle in the
     * level check below.
     */
    public TextView refuseAccostHint;
    /**
     * Shown together with the refuse accost switch, and only from nobleLevel 7.
     */
    public TextView vipHint;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cr);
        ToolbarHelper.setup(getToolbar(), this, R.string.a_0, clickListener);
        onlineToggle = (TextView) findViewById(R.id.azo);
        onlineToggle.setText(RcApplication.getStringRes(R.string.a7n));
        onlineToggle.setOnClickListener(this);
        final TextView onlineHint = (TextView) findViewById(R.id.azp);
        onlineHint.setText(RcApplication.getStringRes(R.string.a7o));
        rankingToggle = (TextView) findViewById(R.id.b0k);
        rankingToggle.setText(RcApplication.getStringRes(R.string.aa4));
        rankingToggle.setOnClickListener(this);
        final TextView rankingHint = (TextView) findViewById(R.id.b0l);
        rankingHint.setText(RcApplication.getStringRes(R.string.aa5));
        refuseAccostToggle = (TextView) findViewById(R.id.b3e);
        refuseAccostToggle.setText(RcApplication.getStringRes(R.string.ai2));
        refuseAccostToggle.setOnClickListener(this);
        refuseAccostHint = (TextView) findViewById(R.id.b3f);
        refuseAccostHint.setText( RcApplication.getStringRes( R.string.ai3 ) );
        actRankingToggle = (TextView) findViewById(R.id.asz);
        actRankingToggle.setText(RcApplication.getStringRes(R.string.e0));
        actRankingToggle.setOnClickListener(this);
        vipHint = (TextView) findViewById(R.id.at0);
        vipHint.setText( RcApplication.getStringRes( R.string.e1 ));
        // The cached current user is read only for the level gating below.
        final UserInfo2 currentUser = UserCache.getInstance().getCurrentUser();
        // Level gating: at nobleLevel 6 the act ranking switch appears but the refuse accost group
        // stays hidden; at 7 or higher all four switches show. The online and ranking switches are
        // never hidden by this code.
        if (currentUser.nobleLevel >= 6) {
            actRankingToggle.setVisibility(View.VISIBLE);
        } else {
            actRankingToggle.setVisibility(View.GONE);
        }
        if (currentUser.nobleLevel >= 7) { 
            refuseAccostToggle.setVisibility(View.VISIBLE);
            refuseAccostHint.setVisibility(View.VISIBLE);
            vipHint.setVisibility(View.VISIBLE);
        }else{
            refuseAccostToggle.setVisibility(View.GONE);
            refuseAccostHint.setVisibility(View.GONE);
            vipHint.setVisibility(View.GONE);
        }
        // The initial fetch never calls showLoading, yet its success path still calls hideLoading.
        // On error the error message is shown and every toggle stays unselected.
        HttpClient.post(ApiParams.buildActionParams("Action/HiddenSettings.getHiddenSettings"), new ResponseParser<ApiResponse<OnlineStatus>>() {
            @Override
            public void onResponse(final ApiResponse<OnlineStatus> o, final int resultCode, final int extra, final Object extraData) {
                final ApiResponse response = (ApiResponse) o;
                CacheManager.hideLoading();
                // A flag counts as on only when it equals exactly 1; any other value leaves that
                // switch unselected. A non-200 code or an unsuccessful response changes no switch.
                if (resultCode == 200 && response.isSuccess()) {
                    final OnlineStatus data = (OnlineStatus) response.getData();
                    HiddenSettingsActivity.this.onlineToggle.setSelected(data.getOnline() == 1);
                    HiddenSettingsActivity.this.rankingToggle.setSelected(data.getRanking() == 1);
                    HiddenSettingsActivity.this.refuseAccostToggle.setSelected( data.getRefuseAccost() == 1 );
                    HiddenSettingsActivity.this.actRankingToggle.setSelected(data.getActRanking() == 1);
                }
            }
            
            @Override
            public void onError(final int errorCode, final int extra, final Object extraData, final String errorMessage) {
                Toast.makeText(HiddenSettingsActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    /**
     * Each case handles one switch with the same steps: compute the opposite of the shown state,
     * call showLoading, post updateHiddenSettings with a type and status, and apply the new state
     * only if the server accepts it. Clicks on any other view match no case and do nothing.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.azo: {
                // Captured once before the request, so the callback applies exactly the value that
                // was sent. Example: tapping a selected switch gives false, sends status 0 and, on
                // success, deselects it.
                final boolean selected = !view.isSelected();
                CacheManager.showLoading(this);
                final HashMap<String, Object> buildActionParams = ApiParams.buildActionParams("Action/HiddenSettings.updateHiddenSettings");
                buildActionParams.put("type", "online");
                // The boolean travels as an integer, 1 for on and 0 for off, the same encoding the
                // initial fetch reads back.
                buildActionParams.put("status", selected ? 1: 0);
                HttpClient.post(buildActionParams, new ResponseParser<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(final ApiResponse<Object> o, final int resultCode, final int extra, final Object extraData) {
                        final ApiResponse response = (ApiResponse) o;
                        CacheManager.hideLoading();
                        // On a non-200 code or an unsuccessful response the switch keeps its old
                        // state, so the screen does not show a change the server did not accept.
                        if (resultCode == 200 && response.isSuccess()) {
                            HiddenSettingsActivity.this.onlineToggle.setSelected(selected);
                        }
                    }
                    
                    // Errors only dismiss the loading state; unlike the initial fetch, no message
                    // is shown.
                    @Override
                    public void onError(final int errorCode, final int extra, final Object extraData, final String errorMessage) {
                        CacheManager.hideLoading();
                    }
                });
                break;
            }
            // Same flow as the online case, sending type "ranking" and updating rankingToggle.
            case R.id.b0k: {
                final boolean selected2 = !view.isSelected();
                CacheManager.showLoading(this);
                final HashMap<String, Object> buildActionParams2 = ApiParams.buildActionParams("Action/HiddenSettings.updateHiddenSettings");
                buildActionParams2.put("type", "ranking");
                buildActionParams2.put("status", selected2 ? 1 : 0);
                HttpClient.post(buildActionParams2, new ResponseParser<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(final ApiResponse<Object> o, final int resultCode, final int extra, final Object extraData) {
                        final ApiResponse response = (ApiResponse) o;
                        CacheManager.hideLoading();
                        if (resultCode == 200 && response.isSuccess()) {
                            HiddenSettingsActivity.this.rankingToggle.setSelected( selected2 );
                        }
                    }
                    
                    @Override
                    public void onError(final int errorCode, final int extra, final Object extraData, final String errorMessage) {
                        CacheManager.hideLoading();
                    }
                });
                break;
            }
            // Same flow, sending type "refuse_accost"; this switch is reachable only when
            // nobleLevel is 7 or higher.
            case R.id.b3e: {
                final boolean selected3 = !view.isSelected();
                CacheManager.showLoading(this);
                final HashMap<String, Object> buildActionParams3 = ApiParams.buildActionParams( "Action/HiddenSettings.updateHiddenSettings");
                buildActionParams3.put("type", "refuse_accost");
                buildActionParams3.put("status", selected3 ? 1 : 0);
                HttpClient.post(buildActionParams3, new ResponseParser<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(final ApiResponse<Object> o, final int resultCode, final int extra, final Object extraData) {
                        final ApiResponse response = (ApiResponse) o;
                        CacheManager.hideLoading();
                        if (resultCode == 200 && response.isSuccess()) {
                            HiddenSettingsActivity.this.refuseAccostToggle.setSelected( selected3 );
                        }
                    }
                    
                    @Override
                    public void onError(final int errorCode, final int extra, final Object extraData, final String errorMessage) {
                        CacheManager.hideLoading();
                    }
                });
                break;
            }
            // Same flow, sending type "act_ranking"; this switch is shown only from nobleLevel 6.
            case R.id.asz: {
                final boolean selected4 = !view.isSelected();
                CacheManager.showLoading(this);
                final HashMap<String, Object> buildActionParams4 = ApiParams.buildActionParams("Action/HiddenSettings.updateHiddenSettings");
                buildActionParams4.put("type", "act_ranking");
                buildActionParams4.put("status", selected4 ? 1 : 0);
                HttpClient.post(buildActionParams4, new ResponseParser<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(final ApiResponse<Object> o, final int resultCode, final int extra, final Object extraData) {
                        final ApiResponse response = (ApiResponse) o;
                        CacheManager.hideLoading();
                        if (resultCode == 200 && response.isSuccess()) {
                            HiddenSettingsActivity.this.actRankingToggle.setSelected( selected4 );
                        }
                    }
                    
                    @Override
                    public void onError(final int errorCode, final int extra, final Object extraData, final String errorMessage) {
                        CacheManager.hideLoading();
                    }
                });
                break;
            }
        }
    }
}
