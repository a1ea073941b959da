/*
 * Resolves a typeface through the cache's font resolver. Immutable results are returned directly;
 * mutable ones are recorded in a tracker chain kept on the cache.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.TypefaceResult

class TypefaceLoader2(val fontCache: ParagraphFonts) : (FontFamily?, FontWeight, FontStyle, FontVariationMode) -> Typeface {
    override fun invoke(family: FontFamily?, fontWeight: FontWeight, fontStyle: FontStyle, variationMode: FontVariationMode): Typeface {
        val holder = fontCache
        val result = holder.fontResolver.resolve(family, fontWeight, fontStyle, variationMode)
        val typeface: Typeface
        if (result !is TypefaceResult.Immutable) {
            // Mutable results are chained so later changes can be detected
            val tracker = TypefaceTracker(result, holder.resolvedTypefaces)
            holder.resolvedTypefaces = tracker
            typeface = tracker.typeface as Typeface
        } else {
            typeface = result.value as Typeface
        }
        return typeface
    }
}
