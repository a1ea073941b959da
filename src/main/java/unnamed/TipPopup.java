/*
 * Builds text popups for tips. The constructor styles a white 13sp text view on a rounded dark
 * background, fills it with the room manager tip, and wraps it in a wrap-content popup that takes
 * outside touches. show builds a fresh instance, swaps in another text and places it just above an
 * anchor view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ysl.talk.R;

/**
 * A short tip in a popup: the room's manager tip (shown by its caller through popupWindow), or a
 * given text shown above an anchor view.
 */
public final class TipPopup {
    public final Activity activity;
    public final PopupWindow popupWindow;
    public final TextView textView;

    public TipPopup(Activity activity) {
        this.activity = activity;
        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        int padding = Dimens.dp(10.0f);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(Dimens.dp(6.0f));
        textView.setBackground(background);
        textView.setText(R.string.w5_room_manager_tip);
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
    }

    public static void show(Activity activity, View anchor, int textRes) {
        TipPopup tip = new TipPopup(activity);
        tip.textView.setText(textRes);
        // The view is measured before showing because the popup has not laid it out yet, and its
        // height is needed to place the popup.
        tip.textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup's top-left goes at the anchor's screen x and at its y less the text height.
        // For example, an anchor at (100, 500) and a text 40 px tall give (100, 460), so the tip's
        // bottom meets the anchor's top.
        tip.popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - tip.textView.getMeasuredHeight());
    }
}
