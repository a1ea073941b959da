/*
 * Image view contract for setting a tint list and a blend mode separately.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableImage {

    void setTintMode(PorterDuff.Mode mode);
    void setImageTintList(ColorStateList list);
    
}
