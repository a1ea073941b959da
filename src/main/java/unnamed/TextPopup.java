/*
 * A popup whose content is a single white 13sp text view on a rounded, mostly opaque black
 * background; callers set textView's text and show it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class TextPopup extends PopupWindow {
    public final TextView textView;

    public TextPopup(Activity activity) {
        super(activity);
        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        int padding = Dimens.dp(10.0f);
        // Vertical padding is half the horizontal: Dimens.dp(10) on the sides and half of that on
        // top and bottom.
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(Dimens.dp(6.0f));
        textView.setBackground(background);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window itself gets no background, so only the text view's rounded shape is visible.
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
    }
}
