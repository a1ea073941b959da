package unnamed;

/**
 * Field-less value type whose equality, hash and text all use fixed zero values, so every
 * PlaceholderSpan equals every other and they share one hash code.
 */
public final class PlaceholderSpan {

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof PlaceholderSpan)) {
         return false;
      }
      if(!TextUnitUtils.isSame(0L, 0L)) {
         return false;
      }
      if(!TextUnitUtils.isSame(0L, 0L)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int hash = TextUnitUtils.hashOf(0L);
      // Computes (h + 31h) * 31, that is 992h: a base hash of 1 gives 992.
      return (hash + hash * 31) * 31 + 0;
   }

   @Override
   public final String toString() {
      // Always prints the formatted zero for width and height, followed by the fixed alignment
      // text Invalid.
      return "Placeholder(width=" + TextUnitUtils.format(0L) + ", height=" + TextUnitUtils.format(0L) + ", placeholderVerticalAlign=Invalid)";
   }
}
