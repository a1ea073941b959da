package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image in a line of text (the coin before a seat's charm count). */
public class DrawableSpan extends ImageSpan {
    public DrawableSpan(Drawable drawable) {
        super(drawable);
    }
}
