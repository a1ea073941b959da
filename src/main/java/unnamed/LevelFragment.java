/*
 * Shows a room level screen. onCreateView inflates the binding into the public binding field, and
 * initViews fills in default texts, the level-1 icon pair and the claim button. Each onResume
 * sends a level-info request for the current room. LevelInfoCallback handles that request and
 * redraws progress, labels and the claim button through the static bridges getBinding, updateLevel
 * and reloadClaimStatus. loadClaimStatus posts the claim request and, on success, shows the
 * granted amount and locks the button in its claimed style.
 */
package unnamed;

import app.core.HttpClient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ysl.talk.R;

import java.util.HashMap;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.WebViewActivity;
import app.badge.DecryptedDrawables;
import app.radio.RadioRoomPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class LevelFragment extends BaseFragment2 {
    /**
     * Assigned only in onCreateView and read by LevelInfoCallback through getBinding, so any write
     * before the view is created finds it null.
     */
    public FragmentLevelBinding binding;


    /**
     * Posts the claim request to UrlConfig.indexUrl. The anonymous callback forwards a success to
     * onClaimResult, while an error is only logged and leaves the button as it was.
     */
    private final void loadClaimStatus() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.buildRequest(ApiConfig2.INSTANCE.claimLevelReward());
        HttpClient.request(UrlConfig.indexUrl, params, new GameCallback<ApiResponse<ClaimStatus>>() {
            public void onClaimResult(int code, ApiResponse<ClaimStatus> content, int requestId, Object extra) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Intrinsics.checkNotNullParameter(content, "content");
                // A response that is not a success is dropped with no toast and no change to the
                // button.
                if (content.isSuccess()) {

                    // Fills the level_claimed text with the amount from the response, passed as a
                    // string, so an amount of 50 becomes "50".
                    String tips = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.level_claimed), String.valueOf(content.data.getAmount()));
                    ToastUtils.show(LevelFragment.this.getActivity(), tips);
                    // The binding is fetched again before each use, and a null binding throws an
                    // uninitialized-property exception rather than touching a missing view.
                    FragmentLevelBinding levelBinding = LevelFragment.getBinding(LevelFragment.this);
                    if (levelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    }

                    // This claimed look matches prize status 2 in LevelInfoCallback: text a4t,
                    // drawable a9_, colour eo and not clickable. A later reload after claiming
                    // therefore shows the same state.
                    levelBinding.claimButton.setText(AppRuntime.getStringById(R.string.a4t));
                    Context context = LevelFragment.this.getContext();
                    // The background is swapped only while the fragment has a context, because
                    // DecryptedDrawables takes one. When the context is null, the text, colour and
                    // clickability still change.
                    if (context != null) {
                        levelBinding = LevelFragment.getBinding(LevelFragment.this);
                        if (levelBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        }
                        levelBinding.claimButton.setBackground(DecryptedDrawables.INSTANCE.getDrawable(context, R.drawable.a9_));
                    }

                    levelBinding = LevelFragment.getBinding(LevelFragment.this);
                    if (levelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    }

                    levelBinding.claimButton.setTextColor(AppRuntime.getColorById(R.color.eo));
                    levelBinding = LevelFragment.getBinding(LevelFragment.this);
                    if (levelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    }

                    levelBinding.claimButton.setClickable(false);
                }

            }

            @Override
            public void onSuccess(int what, ApiResponse<ClaimStatus> data, int requestId, Object data2) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                ApiResponse result = (ApiResponse)data;
                onClaimResult(what, result, requestId, data2);
            }

            @Override
            public void onError(int code, String message, int requestId, Object data) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Logger.error("BBKKEY", ": err " + code + ' ' + message);
            }
        });
    }

    /**
     * The room id is read straight from the presenter's current room, so a room must be current
     * whenever the fragment resumes.
     */
    private final void requestLevelInfo() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.buildRequest(ApiConfig2.INSTANCE.getRoomLevelInfo());
        Intrinsics.checkNotNullExpressionValue(params, "params");
        params.put("rid", RadioRoomPresenter.getInstance().getCurrentRoom().getRoomId());
        HttpClient.request(UrlConfig.indexUrl, params, (GameCallback)(new LevelInfoCallback(this)));
    }

    /**
     * Draws the unclaimed default before level info arrives: claim text on drawable a9a, colour eo
     * and the level-1 icons. The server response later replaces these.
     */
    private final void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ImageLoader.getInstance().load(R.drawable.a94, binding.bannerImage);
        binding.titleText.setText(AppRuntime.getStringById(R.string.level_title));
        binding.descText.setText(AppRuntime.getStringById(R.string.level_desc));
        binding.rulesButton.setOnClickListener(new ViewClickListener(this, 0));
        binding.claimButton.setText(AppRuntime.getStringById(R.string.level_claim));
        binding.claimButton.setBackgroundResource(R.drawable.a9a);
        binding.claimButton.setTextColor(AppRuntime.getColorById(R.color.eo));
        binding.claimButton.setOnClickListener(new ViewClickListener(this, 1));
        setLevelIcons(1);
    }


    /**
     * Maps a 1-based level to its background and icon drawables. For example, LevelInfoCallback
     * turns server level 2 into 3, which loads a90 and a97; 0, negatives and values above 5 keep
     * the defaults.
     */
    private final void setLevelIcons(int level) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // level 1 and unknown levels use the first pair
        int bgRes = R.drawable.a8y;
        int iconRes = R.drawable.a95;
        switch (level) {
            case 2:
               bgRes = R.drawable.a8z;
               iconRes = R.drawable.a96;
               break;
            case 3:
               bgRes = R.drawable.a90;
               iconRes = R.drawable.a97;
               break;
            case 4:
               bgRes = R.drawable.a91;
               iconRes = R.drawable.a98;
               break;
            case 5:
               bgRes = R.drawable.a92;
               iconRes = R.drawable.a99;
        }


        ImageLoader.getInstance().load(bgRes, this.binding.levelBgImage);
        ImageLoader.getInstance().load(iconRes, this.binding.levelIconImage);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is stored before initViews runs, because initViews writes through the field.
        FragmentLevelBinding inflated = FragmentLevelBinding.inflate(getLayoutInflater(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater, container, false)");
        binding = inflated;
        this.initViews();
        FragmentLevelBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }

        return rootBinding.getRoot();
    }


    @Override
    public void onResume() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The level data is fetched again each time the fragment returns to the foreground, so
        // progress and claim state follow any change made elsewhere.
        super.onResume();

        this.requestLevelInfo();
    }

    /**
     * Opens WebViewActivity with the rules address under the base_webview_url extra and starts it
     * through JumpUtils.
     */
    private static final void onRulesClick$lambda2(LevelFragment this$0, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0.getActivity(), WebViewActivity.class);
        intent.putExtra("base_webview_url", ApiConfig.levelRulesUrl);
        JumpUtils.safeStartActivity(this$0.getActivity(), intent);
    }

    private static final void onHintClick$lambda3(LevelFragment this$0, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToastUtils.show(this$0.getActivity(), AppRuntime.getStringById(R.string.level_not_yet));
    }

    /**
     * These static entry points let listeners built outside this class run the private lambda
     * bodies.
     */
    public static void onRulesClick(LevelFragment levelFragment, View viewL) {

        onRulesClick$lambda2(levelFragment, viewL);

    }

    public static void onHintClick(LevelFragment levelFragment, View viewL) {
        onHintClick$lambda3(levelFragment, viewL);
    }

    /**
     * This and the next two static methods give LevelInfoCallback access to the private
     * loadClaimStatus, the binding field and setLevelIcons.
     */
    public static final void reloadClaimStatus(LevelFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        fragment.loadClaimStatus();
    }

    public static final FragmentLevelBinding getBinding(LevelFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return fragment.binding;
    }

    public static final void updateLevel(LevelFragment fragment, int level) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        fragment.setLevelIcons(level);
        return;
    }
}
