/*
 * Derives a Typeface from an existing one with a given weight and italic flag, as a single shared
 * instance.
 */
package unnamed;

import android.graphics.Typeface;
import kotlin.jvm.internal.Intrinsics;

public final class TypefaceHelper {
  public static final TypefaceHelper INSTANCE = new TypefaceHelper();

  private TypefaceHelper() {
  }

  public final Typeface createTypeface(Typeface typeface, int fontWeight, boolean italic) {
    Intrinsics.checkNotNullParameter(typeface, "typeface");
    // This platform overload needs API 28 or later and a weight from 1 to 1000; other weights
    // throw IllegalArgumentException.
    Typeface created = Typeface.create(typeface, fontWeight, italic);
    // Fails with a Kotlin null check if the platform returns null.
    Intrinsics.checkNotNullExpressionValue(created, "create(typeface, finalFontWeight, finalFontStyle)");
    return created;
  }
}
