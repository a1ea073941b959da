package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose font weight is set by name (a selected tab or row is drawn heavier).
 */
public class CountryNameView extends AppCompatTextView {
    public enum FontWeight {
        MEDIUM(500), SEMIBOLD(600);

        public final int weight;

        FontWeight(int weight) {
            this.weight = weight;
        }
    }

    public CountryNameView(Context context) {
        super(context);
    }

    public CountryNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFontWeight(FontWeight fontWeight) {
        if (Build.VERSION.SDK_INT >= 28) {
            setTypeface(Typeface.create(getTypeface(), fontWeight.weight, false));
        } else {
            setTypeface(getTypeface(), fontWeight.weight >= 600 ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
