/*
 * Handles the lucky-number config response for the action menu. It stores the GameConfig on the
 * dialog, fills the price subtitle and icon of the row MenuLoader handed in, and redraws the first
 * adapter row of type 23. Failed responses, errors and any thrown exception leave the row as it
 * was.
 */
package app.room.ui;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import com.ysl.talk.R;

import app.common.RcApplication;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.Dimens;
import unnamed.GameConfig;
import unnamed.ImageSpanHelper;
import unnamed.ScaledDrawableSpan;

class LuckyNumberCallback extends ResponseParser<ApiResponse<GameConfig>>{
    public final MenuLoader loader;

    public final ActionMenuDialog.MenuItem2 item;

    public LuckyNumberCallback(MenuLoader outerRef, ActionMenuDialog.MenuItem2 item) {
        this.loader = outerRef;
        this.item = item;
    }

    @Override
    public void onSuccess(ApiResponse<GameConfig> response, int what,
                          int messageCode, Object tag) {
        try {
        if (!response.isSuccess()) {
            return;
        }
        GameConfig data = response.data;
        // Stored before any other field is read, so the dialog's case 23 can use the price even if
        // a later step throws and the catch drops the exception.
        loader.dialog.shopInfo = data;
        GameConfig.RoomConfig config = data.getRoomCurrentConfig();
        int coin = config.getCoin();
        if (coin > 0) {
            final Drawable drawable = RcApplication.getInstance().getResources().getDrawable(R.drawable.nm);
            // The coin icon is drawn 9.67 dp square. For a price of 50 the subtitle becomes that
            // icon followed by " 50".
            drawable.setBounds(0, 0, Dimens.dpToPx(9.67f), Dimens.dpToPx(9.67f));
            SpannableStringBuilder builder = SpannableStringBuilder.valueOf(ImageSpanHelper.applySpan(R.drawable.nm, new ScaledDrawableSpan(drawable, String.valueOf(R.drawable.nm))));
            builder.append(" ").append(String.valueOf(coin));
            item.subtitle = builder;
        } else {
            item.subtitle = RcApplication.getStringRes(R.string.rt);
        }
        item.icon = config.getIcon();
        // Only the first type 23 row is refreshed. The row is found only once MenuUpdateTask has
        // placed the list in the adapter.
        for (int i = 0; i < loader.dialog.adapter.getItemCount(); i++) {
            if (loader.dialog.adapter.getItem(i).type == 23) {
                loader.dialog.adapter.notifyItemChanged(i);
                break;
            }
        }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onError(int what, int messageCode, Object tag, String error) {
    }
}
