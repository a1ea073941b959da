/*
 * A font family value whose equality ignores state: every instance equals every other, hashes to
 * 0, and prints as LoadedFontFamily(typeface=null).
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedFontFamily extends FontFamilyBase {
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof LoadedFontFamily)) {
         return false;
      } else {
         // Comparing null with null is always true, so any two instances are equal.
         return Intrinsics.areEqual((Object)null, (Object)null);
      }
   }

   @Override
   public int hashCode() {
      String typeface = null;
      return typeface == null ? 0 : typeface.hashCode();
   }

   @Override
   public String toString() {
      return "LoadedFontFamily(typeface=".concat(String.valueOf((Object)null)).concat(")");
   }
}
