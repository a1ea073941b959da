/*
 * Wraps a context in a ThemeOverlayContext when a material theme overlay attribute resolves to a
 * resource. It then re-applies the view's own theme on top of that overlay.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ThemeOverlayUtils {
    public static final int[] THEME_ATTRS = {16842752, wb4.theme};
    public static final int[] THEME_OVERLAY_ATTRS = {wb4.materialThemeOverlay};

    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Reads the overlay ID with the default style attribute and resource. The ID is read
        // before recycle(), because a recycled TypedArray must not be read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId3 = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean alreadyWrapped;
        // If the context is already a ThemeOverlayContext for the same ID, it is returned as is,
        // so repeated calls do not stack the same overlay.
        if (context instanceof ThemeOverlayContext && ((ThemeOverlayContext) context).a == resourceId3) {
            alreadyWrapped = true;
        } else {
            alreadyWrapped = false;
        }
        // An ID of 0 means no overlay was found, and the original context is returned.
        if (resourceId3 == 0 || alreadyWrapped) {
            return context;
        }
        ThemeOverlayContext themeOverlayContext = new ThemeOverlayContext(context, resourceId3);
        // Reads the two entries of THEME_ATTRS without defStyleAttr or defStyleRes.
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int resourceId = obtainStyledAttributes2.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes2.getResourceId(1, 0);
        obtainStyledAttributes2.recycle();
        // android:theme wins over the app theme attribute
        int themeId = resourceId != 0 ? resourceId : resourceId2;
        if (themeId != 0) {
            // Forces the chosen theme over the overlay. For example, with overlay X, entry 0 unset
            // and entry 1 set to Y, the result is the overlay for X with Y applied on top.
            themeOverlayContext.getTheme().applyStyle(themeId, true);
        }
        return themeOverlayContext;
    }
}
