/*
 * Mutable tint list and tint mode, each paired with a flag saying it was set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public boolean hasTintList;
}
