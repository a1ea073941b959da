/*
 * Handles the room level-info response for a LevelFragment. On success it shifts the server level
 * up by one to pick the icon set, fills the progress bar and the level labels, styles the claim
 * button for the prize status and builds the coloured experience text. Two static helpers either
 * re-send the claim request via LevelFragment.reloadClaimStatus or show the level_not_yet toast.
 * Errors are only logged, and non-success responses are ignored.
 */
package unnamed;

import app.badge.DecryptedDrawables;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ysl.talk.R;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LevelInfoCallback extends GameCallback<ApiResponse<LevelProgress>> {
    public final LevelFragment fragment;

    public LevelInfoCallback(LevelFragment fragment) {
        this.fragment = fragment;
    }

    private static final void retry$lambda4(LevelFragment this_runOnMainThread, View it) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(this_runOnMainThread, "this$0");
        LevelFragment.reloadClaimStatus(this_runOnMainThread);
    }

    private static final void showHint$lambda5(LevelFragment this_runOnMainThread, View it) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(this_runOnMainThread, "this$0");
        ToastUtils.show(this_runOnMainThread.getActivity(), AppRuntime.getStringById(R.string.level_not_yet));
    }
    public static void onRetryClick(LevelFragment fragment, View view) {

        retry$lambda4(fragment, view);
    }
    public static void onHintClick(LevelFragment fragment, View view) {
        showHint$lambda5(fragment, view);
    }
    /**
     * Every UI write goes through LevelFragment.getBinding, so the fragment's view must still
     * exist when the response arrives.
     */
    public void onLevelInfo(int code, ApiResponse<LevelProgress> content, int requestId, Object extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(content, "content");
        if (content.isSuccess()) {
            LevelProgress levelProgress = content.data;
            // One is added before picking icons: server level 0 selects the first pair and 4 the
            // fifth, while 5 or more falls back to the first. The labels below print the unshifted
            // value, such as LV.0.
            int level = levelProgress.getLevel() + 1;
            LevelFragment.updateLevel(this.fragment, level);
            // getRatio is passed straight to setProgress, so it is read on the bar's own scale.
            LevelFragment.getBinding(this.fragment).progressBar.setProgress(levelProgress.getRatio());
            LevelFragment.getBinding(this.fragment).currentLevelText.setText("LV." + levelProgress.getLevel());
            LevelFragment.getBinding(this.fragment).nextLevelText.setText("LV." + levelProgress.getNextLevel());
            // 1: reward can be claimed, 0: shows a hint, 2: already claimed
            if (levelProgress.getPrizeStatus() == 1) {
                // Status 1 uses drawable a9b and status 0 the default a9a. Both use colour dt and
                // a fresh click listener, differing only in listener index 2 or 3.
                LevelFragment.getBinding(this.fragment).claimButton.setText(AppRuntime.getStringById(R.string.level_claim));
                LevelFragment.getBinding(this.fragment).claimButton.setBackgroundResource(R.drawable.a9b);
                LevelFragment.getBinding(this.fragment).claimButton.setTextColor(AppRuntime.getColorById(R.color.dt));
                LevelFragment.getBinding(this.fragment).claimButton.setOnClickListener(new ViewClickListener(this.fragment, 2));
            }
            else if (levelProgress.getPrizeStatus() == 0) {
                LevelFragment.getBinding(this.fragment).claimButton.setText(AppRuntime.getStringById(R.string.level_claim));
                LevelFragment.getBinding(this.fragment).claimButton.setBackgroundResource(R.drawable.a9a);
                LevelFragment.getBinding(this.fragment).claimButton.setTextColor(AppRuntime.getColorById(R.color.dt));
                LevelFragment.getBinding(this.fragment).claimButton.setOnClickListener(new ViewClickListener(this.fragment, 3));
            }
            else if (levelProgress.getPrizeStatus() == 2) {
                // A status other than 0, 1 or 2 matches no branch and leaves the button as
                // initViews or the previous response set it.
                LevelFragment.getBinding(this.fragment).claimButton.setText(AppRuntime.getStringById(R.string.a4t));
                Context context = this.fragment.getContext();
                if (context != null) {
                    LevelFragment.getBinding(this.fragment).claimButton.setBackground(DecryptedDrawables.INSTANCE.getDrawable(context, R.drawable.a9_));
                }

                LevelFragment.getBinding(this.fragment).claimButton.setTextColor(AppRuntime.getColorById(R.color.eo));
                LevelFragment.getBinding(this.fragment).claimButton.setClickable(false);
            }


            // Template a4r gets ### replaced by the current experience and @@@ by getExp. For
            // example, nowExp 350 and exp 1000 insert "350" and "1000".
            String tips0 = AppRuntime.getStringById(R.string.a4r);
            int nowExp = levelProgress.getNowExp();
            Intrinsics.checkNotNullExpressionValue(tips0, "tips");
            String tips = StringsKt.replace(tips0, "###", String.valueOf(nowExp), false);
            Intrinsics.checkNotNullExpressionValue(tips, "tips");
            tips = StringsKt.replace(tips, "@@@", String.valueOf(levelProgress.getExp()), false);

            ForegroundColorSpan expColor = new ForegroundColorSpan(Color.parseColor("#ffa333"));

            SpannableStringBuilder expSpannable = new SpannableStringBuilder();
            expSpannable.append(tips);
            // Colours as many leading characters as nowExp has digits, so 350 colours characters 0
            // to 2; that span covers the number only when the template begins with ###. Flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            expSpannable.setSpan(expColor, 0, String.valueOf(nowExp).length(), 33);
            LevelFragment.getBinding(this.fragment).expTipsText.setText(expSpannable);


        }
    }

    @Override
    public void onSuccess(int what, ApiResponse<LevelProgress> result, int requestId, Object extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ApiResponse apiResult = (ApiResponse)result;
        onLevelInfo(what, apiResult, requestId, extra);
    }

    @Override
    public void onError(int code, String message, int requestId, Object extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Failures only log the code and message, so the view keeps whatever it showed before.
        Logger.error("BBKKEY", "getRoomLevelInfo err " + code + ' ' + message);
    }
}
