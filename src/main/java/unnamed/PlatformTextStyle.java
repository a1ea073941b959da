/*
 * Immutable pair of a SpanStyle and a ParagraphStyle, either of which may be null, with
 * value-based equals, hashCode and toString. equals and hashCode both use the two fields, so
 * objects that are equal also hash the same.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.SpanStyle;

public final class PlatformTextStyle {

   public final SpanStyle spanStyle;
   public final ParagraphStyle paragraphStyle;


   public PlatformTextStyle(SpanStyle spanStyle, ParagraphStyle paragraphStyle) {
      this.spanStyle = spanStyle;
      this.paragraphStyle = paragraphStyle;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      // The class is final, so an instanceof check is an exact type check and equality stays
      // symmetric.
      if(!(other instanceof PlatformTextStyle)) {
         return false;
      }
      PlatformTextStyle style = (PlatformTextStyle)other;
      ParagraphStyle otherParagraphStyle = style.paragraphStyle;
      // Intrinsics.areEqual treats two nulls as equal and a null against a value as unequal.
      if(!Intrinsics.areEqual(this.paragraphStyle, otherParagraphStyle)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.spanStyle, style.spanStyle)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      SpanStyle spanStyle = this.spanStyle;
      // A null style hashes as 0, and the result is spanHash * 31 + paragraphHash: hashes 2 and 5
      // give 67.
      int result = (spanStyle != null ? spanStyle.hashCode() : 0) * 31;
      ParagraphStyle paragraphStyle = this.paragraphStyle;
      return result + (paragraphStyle != null ? paragraphStyle.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // A null style prints as the text null.
      return "PlatformTextStyle(spanStyle=" + this.spanStyle + ", paragraphSyle=" + this.paragraphStyle + ")";
   }
}
