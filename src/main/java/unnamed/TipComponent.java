/*
 * Supplies a tip's view: a white 12sp text view holding the given text on a rounded black
 * background with alpha 0xCC.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.guide.Tip;

public final class TipComponent implements Tip.Component {
    public final String text;

    public TipComponent(String text) {
        this.text = text;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // A fresh view is made on every call from the inflater's context; the inflater itself
        // inflates nothing.
        TextView view = new TextView(inflater.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(12);
        int padding = Dimens.dp(8.0f);
        // Horizontal padding is twice the vertical.
        view.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(Dimens.dp(12.0f));
        view.setBackground(background);
        return view;
    }
}
