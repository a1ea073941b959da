package unnamed;

import android.text.Spanned;

public final class SpannedExtKt {
   /**
    * nextSpanTransition returns the limit when no span of the type starts in range. Starting at -1
    * also counts spans that begin at index 0.
    */
   public static final boolean hasSpan(Spanned spanned, Class<?> clazz) {
      jv1.g(spanned, "<this>");
      jv1.g(clazz, "clazz");
      return spanned.nextSpanTransition(-1, spanned.length(), clazz) != spanned.length();
   }

   /**
    * Same check limited to the span from startPadding to endPadding; a span starting exactly at
    * startPadding counts.
    */
   public static final boolean hasSpanInRange(Spanned spanned, Class<?> clazz, int startPadding, int endPadding) {
      jv1.g(spanned, "<this>");
      jv1.g(clazz, "clazz");
      return spanned.nextSpanTransition(startPadding - 1, endPadding, clazz) != endPadding;
   }
}
