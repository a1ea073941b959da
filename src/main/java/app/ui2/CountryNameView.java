/*
 * A text view whose typeface is chosen from a two-value enum through setFontWeight; its
 * constructors add nothing to AppCompatTextView.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose weight is set by name: medium or semibold.
 */
public class CountryNameView extends AppCompatTextView {
    public enum FontWeight {
        MEDIUM,
        SEMIBOLD
    }

    public CountryNameView(Context context) {
        super(context);
    }

    public CountryNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setFontWeight(FontWeight weight) {
        // SEMIBOLD maps to the platform's default bold face; MEDIUM asks for the sans-serif-medium
        // family in normal style.
        setTypeface(weight == FontWeight.SEMIBOLD ? Typeface.DEFAULT_BOLD : Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
