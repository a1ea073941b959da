/*
 * Contract for a type that takes an Android Drawable.Callback through setCallback.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface AnimatedDrawable {
    void setCallback(Drawable.Callback callback);
}
