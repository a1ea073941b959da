/*
 * Reads colors, drawables and dimensions from styled attribute values, with a font-scale check.
 * Color and drawable readers first follow a resource reference through AppCompatResources and only
 * fall back to the attribute array's own getter when the index is empty, holds no resource id, or
 * the lookup returns null. The dimension reader follows one level of theme-attribute reference
 * before reading a pixel size.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import androidx.appcompat.content.res.AppCompatResources;

public final class ThemeResources {
    /**
     * A resource id of 0 means the value is not a reference, such as an inline color, so the
     * array's own getColorStateList answers.
     */
    public static ColorStateList resolveColorStateList(Context context, TintedAttributes attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * Same order as resolveColorStateList, but for a platform TypedArray.
     */
    public static ColorStateList readColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Type 2 is TypedValue.TYPE_ATTRIBUTE, whose data holds the referenced attribute id; a missing
     * dimension there yields defaultValue.
     */
    public static int readDimensionPixelSize(Context context, TypedArray typedArray, int index, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // a theme attribute reference is resolved against the context's theme
        if (typedArray.getValue(index, typedValue) && typedValue.type == 2) {
            TypedArray typedArray2 = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = typedArray2.getDimensionPixelSize(0, defaultValue);
            // recycle releases the temporary array, so it must come after the value is read.
            typedArray2.recycle();
            return dimensionPixelSize;
        }
        return typedArray.getDimensionPixelSize(index, defaultValue);
    }

    /**
     * Same fallback order as the color readers: AppCompatResources first for a non-zero resource
     * id, else the array's getDrawable.
     */
    public static Drawable readDrawable(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * True at a font scale of 1.3 or more: 1.3 gives true, 1.15 gives false.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3F;
    }
}
