/*
 * Lets the user pick a coin option and a number range for the current room's lucky-number setting,
 * then saves that choice to the server. If a current room exists, onViewCreated requests its
 * config. The reply fills each radio row with one button per option, checking the ones that match
 * the room's current setting. Each button's tag holds its option id. onClick reads the tags of the
 * checked buttons and posts them with the room id. session holds the room and config holds the
 * loaded reply.
 */
package app.moment2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ysl.talk.R;

import java.util.HashMap;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseDialogFragment;
import unnamed.CacheManager;
import unnamed.Dimens;
import unnamed.GameConfig;
import unnamed.GameRoomSource;
import unnamed.PackedMath;
import unnamed.UrlConfig;
import unnamed.ViewFinder;

/**
 * LuckyNumberDialog 幸运数字设置对话框
 */
public class LuckyNumberDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The last successful config reply; it stays null until getConfig succeeds.
     */
    public GameConfig config;
    /**
     * The room found when the view was created; while it is null no config is loaded and submit
     * sends nothing.
     */
    public GameRoomSource session;
    /**
     * Filled from the config reply; each child is a RadioButton whose tag is the option id, read
     * back in onClick with an int cast, so the tag must be an Integer.
     */
    public RadioGroup coinGroup;
    public RadioGroup numberGroup;
    public static final int DEFAULT_ID = 0;
    public TextView submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.eb, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // 标题与关闭按钮
        ((ImageView) ViewFinder.setTextAndFind(R.string.afs, (TextView) view.findViewById(R.id.b2b), view, R.id.vz))
                .setOnClickListener(this);

        // 赠币选择行
        coinGroup = (RadioGroup) ViewFinder.setTextAndFind(R.string.a9z, (TextView) view.findViewById(R.id.b2d), view, R.id.a9x);

        // 幸运数字选择行
        numberGroup = (RadioGroup) ViewFinder.setTextAndFind(R.string.aft, (TextView) view.findViewById(R.id.b2c), view, R.id.a9w);

        // 底部按钮
        submitButton = (TextView) view.findViewById(R.id.b1o);
        submitButton.setText(RcApplication.getResString(R.string.ads));
        submitButton.setOnClickListener(this);

        // 获取当前房间
        session = PackedMath.getCurrentRoom();
        // Without a current room both rows stay empty and no request is made.
        if (session != null) {
            int roomId = session.getRoomId();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // 从 API 加载配置
            HashMap<String, Object> params = ApiParams.buildActionParams("Action/LuckyNumber.getConfig");
            // The room id goes out as rid, the same key the setConfig request uses.
            params.put("rid", roomId);
            String apiUrl = UrlConfig.indexUrl;
            HttpClient.post(apiUrl, params, new ResponseParser<ApiResponse<GameConfig>>() {
                @Override
                public void onSuccess(ApiResponse<GameConfig> response, int code, int flag, Object extra) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Activity activity = getActivity();
                    // The reply can arrive after the dialog or its activity is gone; getResources
                    // on a detached fragment throws, so such replies are dropped before any view
                    // work.
                    if (activity == null || activity.isDestroyed() || activity.isFinishing()
                            || !isAdded() || getView() == null || isDetached()) return;

                    // A failed reply or one without data leaves the rows as they were, and onError
                    // shows nothing either.
                    if (response.isSuccess() && response.data != null) {
                        int defaultId = DEFAULT_ID;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        config = response.data;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                        // 解析当前配置
                        GameConfig.RoomConfig currentConfig = config.getRoomCurrentConfig();
                        int currentCoin = currentConfig.getCoin();
                        int currentNumber = currentConfig.getNumberMax();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                        // 解析配置列表并添加 RadioButton
                        List<GameConfig.ConfigList.CoinItem> coinList = config.getConfigList().getCoinList();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Clearing first stops a repeated reply from adding a second set of
                        // buttons.
                        coinGroup.removeAllViews();
                        for (int i = 0; i < coinList.size(); i++) {
                            RadioButton radioButton = new RadioButton(activity);
                            // With no button drawable the radio circle is hidden, so the button is
                            // drawn only with the background and text set below.
                            radioButton.setButtonDrawable(0);
                            radioButton.setBackgroundResource(R.drawable.y8);
                            radioButton.setGravity(Gravity.CENTER);
                            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                            radioButton.setTextColor(getResources().getColorStateList(R.color.im));
                            // The tag takes the option id, not the coin amount; onClick sends it
                            // as coin_config_id.
                            radioButton.setTag(coinList.get(i).getId());

                            // 设置按钮文本（含金币图标）
                            if (coinList.get(i).getCoin() > 0) {
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                // This single space is a placeholder that the ImageSpan draws over
                                // as the icon.
                                builder.append(" ");
                                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.nm);
                                drawable.setBounds(0, 0, Dimens.dpToPx(14.67f), Dimens.dpToPx(14.67f));
                                // Alignment 2 is ImageSpan.ALIGN_CENTER, which centres the icon on
                                // the text line.
                                ImageSpan imageSpan = new ImageSpan(drawable, 2);
                                // The span covers only the placeholder because the amount is
                                // appended after it.
                                builder.setSpan(imageSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.append(" " + coinList.get(i).getCoin());
                                radioButton.setText(builder);
                            } else {
                                radioButton.setText(RcApplication.getResString(R.string.rt));
                            }
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                            // Three buttons fill a row: two 9dp gaps (18dp) are taken from the
                            // group's measured width and the rest is split in three. Example: a
                            // 1000px row at 3x density gives (1000 - 54) / 3 = 315px per button.
                            // This relies on coinGroup already having been measured.
                            RadioGroup.LayoutParams params2 = new RadioGroup.LayoutParams(
                                    (coinGroup.getMeasuredWidth() - Dimens.dpToPx(18.0f)) / 3, ViewGroup.LayoutParams.MATCH_PARENT);
                            // The last button gets no end margin, so three buttons use exactly the
                            // two gaps counted above.
                            if (i != coinList.size() - 1) {
                                params2.setMarginEnd(Dimens.dpToPx(9.0f));
                            }
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            coinGroup.addView(radioButton, params2);
                            // Matching is by amount: the button whose coin equals the room's
                            // current coin starts checked.
                            radioButton.setChecked(currentCoin == coinList.get(i).getCoin());
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                        // 解析数字配置列表
                        List<GameConfig.ConfigList.NumberRule> numberList = config.getConfigList().getNumberList();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        numberGroup.removeAllViews();
                        for (int i2 = 0; i2 < numberList.size(); i2++) {
                            Activity act = getActivity();
                            RadioButton rb = new RadioButton(act);
                            rb.setButtonDrawable(0);
                            rb.setBackgroundResource(R.drawable.y8);
                            rb.setGravity(Gravity.CENTER);
                            rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                            rb.setTextColor(getResources().getColorStateList(R.color.im));
                            rb.setTag(numberList.get(i2).getId());
                            // Example: a rule with min 1 and max 10 is labelled "1-10".
                            rb.setText(numberList.get(i2).getMin() + "-" + numberList.get(i2).getMax());
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                            // The number row reuses coinGroup's width, so both rows get the same
                            // button size.
                            RadioGroup.LayoutParams params3 = new RadioGroup.LayoutParams(
                                    (coinGroup.getMeasuredWidth() - Dimens.dpToPx(18.0f)) / 3, ViewGroup.LayoutParams.MATCH_PARENT);
                            if (i2 != numberList.size() - 1) {
                                params3.setMarginEnd(Dimens.dpToPx(9.0f));
                            }
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            numberGroup.addView(rb, params3);
                            // The rule whose max equals the room's numberMax starts checked, for
                            // example "1-10" when numberMax is 10.
                            rb.setChecked(currentNumber == numberList.get(i2).getMax());
                        }
                    }
                }

                @Override
                public void onError(int code, int flag, Object data, String message) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // vz is the close button and b1o the submit button, both wired in onViewCreated.
        if (v.getId() == R.id.vz) {
            dismiss();
        } else if (v.getId() == R.id.b1o) {
            // 提交按钮 - 遍历获取选中的金币和数字配置
            int selectedCoin = 0;
            int selectedNumber = 0;
            // Each loop keeps the tag of the last checked child; if none is checked the id stays 0
            // and 0 is sent.
            for (int i = 0; i < coinGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton) coinGroup.getChildAt(i);
                if (rb.isChecked()) {
                    // The cast unboxes the Integer tag stored when the row was built.
                    selectedCoin = (int) rb.getTag();
                }
            }
            for (int i2 = 0; i2 < numberGroup.getChildCount(); i2++) {
                RadioButton rb2 = (RadioButton) numberGroup.getChildAt(i2);
                if (rb2.isChecked()) {
                    selectedNumber = (int) rb2.getTag();
                }
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Selections are read even without a room but are sent only when one exists.
            if (session != null) {
                // The loading indicator shown here is hidden again in both callbacks.
                CacheManager.showLoading(getActivity());
                final int roomId = session.getRoomId();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                HashMap<String, Object> params = ApiParams.buildActionParams("Action/LuckyNumber.setConfig");
                params.put("rid", roomId);
                params.put("coin_config_id", selectedCoin);
                params.put("number_config_id", selectedNumber);
                String apiUrl = UrlConfig.indexUrl;
                HttpClient.post(apiUrl, params, new ResponseParser<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response, int code, int flag, Object extra) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        CacheManager.hideLoading();
                        // Only a successful reply whose data is exactly TRUE closes the dialog;
                        // false, null or a network error leave it open.
                        if (response.isSuccess() && Boolean.TRUE.equals(response.data)) {
                            // dismissAllowingStateLoss avoids the exception that dismiss throws if
                            // the reply arrives after the activity has saved its state.
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError(int code, int flag, Object data, String message) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        CacheManager.hideLoading();
                    }
                });
            }
        }
    }

}
