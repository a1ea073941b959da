/*
 * Extension-style helpers that test whether a Spanned text holds a span of a given class, either
 * anywhere in the text or within an offset range. Both throw if the text or the class is null.
 */
package unnamed;

import android.text.Spanned;
import kotlin.jvm.internal.Intrinsics;

public final class SpannedExtKt {
   public static final boolean hasSpan(Spanned spanned, Class<?> clazz) {
      Intrinsics.checkNotNullParameter(spanned, "<this>");
      Intrinsics.checkNotNullParameter(clazz, "clazz");
      // nextSpanTransition returns the limit when no span of clazz starts or ends before it.
      // Starting at -1 also counts a boundary at offset 0: a span on 0..3 in a 5-character text
      // gives 0, not 5, so the result is true.
      return spanned.nextSpanTransition(-1, spanned.length(), clazz) != spanned.length();
   }

   public static final boolean hasSpanInRange(Spanned spanned, Class<?> clazz, int startPadding, int endPadding) {
      Intrinsics.checkNotNullParameter(spanned, "<this>");
      Intrinsics.checkNotNullParameter(clazz, "clazz");
      // Starting one before startPadding counts a span boundary that falls exactly at
      // startPadding. A span that covers the whole range without starting or ending inside it is
      // not detected.
      return spanned.nextSpanTransition(startPadding - 1, endPadding, clazz) != endPadding;
   }
}
