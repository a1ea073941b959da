/*
 * Value wrapper around an int mode: instances are equal when their ints match, the hash is the int
 * itself, and toString names modes 1 to 5, printing Invalid for any other value, including 0.
 */
package unnamed;

public final class DirectionMode {
   public final int mode;

   public DirectionMode(int mode) {
      this.mode = mode;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = false;
      boolean same = false;
      if(other instanceof DirectionMode) {
         int mode = this.mode;
         if(mode == ((DirectionMode) other).mode) {
            same = true;
         }

         result = same;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.mode;
   }

   @Override
   public final String toString() {
      String name;
      if(this.mode == 1) {
         name = "Ltr";
      } else if(this.mode == 2) {
         name = "Rtl";
      } else if(this.mode == 3) {
         name = "Content";
      } else if(this.mode == 4) {
         name = "ContentOrLtr";
      } else if(this.mode == 5) {
         name = "ContentOrRtl";
      } else {
         name = "Invalid";
      }

      return name;
   }
}
