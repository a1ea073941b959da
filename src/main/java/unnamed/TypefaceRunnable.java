/*
 * A Runnable holding a TextView, a typeface and a style, so the two-argument setTypeface call
 * happens only when run is invoked, on whichever thread runs it.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceRunnable implements Runnable {
    public final TextView view;
    public final Typeface typeface;
    public final int style;

    public TypefaceRunnable(TextView textView, Typeface typeface, int i) {
        this.view = textView;
        this.typeface = typeface;
        this.style = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.setTypeface(this.typeface, this.style);
    }
}
