/*
 * Contract for producing an Android Typeface for a font weight and style, either by default or
 * from a generic font family.
 */
package unnamed;

import android.graphics.Typeface;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;

public abstract interface TypefaceLoader
{
  public abstract Typeface loadTypeface(FontWeight fontWeight, int style);

  public abstract Typeface loadTypefaceFromFamily(GenericFontFamily familyName, FontWeight fontWeight, int style);
}
