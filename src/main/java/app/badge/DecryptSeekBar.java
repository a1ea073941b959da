/*
 * Replaces a seek bar's thumb with a drawable from DecryptedDrawables, named by index 0 of the
 * DecryptionSeekBar styleable, when the view is inflated.
 */
package app.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import unnamed.Styleable;

public final class DecryptSeekBar extends AppCompatSeekBar {
    public DecryptSeekBar(Context context) {
        super(context);
    }

    public DecryptSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public DecryptSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyAttributes(context, attributeSet);
    }

    private final void applyAttributes(Context context, AttributeSet attrs) {
        // In the layout editor preview no resource is loaded and the default thumb stays.
        if (isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.DecryptionSeekBar);
        int thumbEncryptedRes = typedArray.getResourceId(0, -1);
        // The default -1 and an absent id both fail this test, and a null result from a failed
        // load also keeps the default thumb.
        if (thumbEncryptedRes > 0) {
            Drawable drawable = DecryptedDrawables.getDrawable(context, thumbEncryptedRes);
            if (drawable != null) {
                setThumb(drawable);
            }
        }
        typedArray.recycle();
    }
}
