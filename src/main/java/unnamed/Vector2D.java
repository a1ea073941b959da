/*
 * A two-component float vector with index-based access. Index 0 maps to v1, index 1 maps to v2,
 * and the size is fixed at 2. Indexed reads and writes outside those two positions are tolerated
 * rather than rejected.
 */
package unnamed;

public final class Vector2D extends Vector {
   public float v1;
   public float v2;
   public final int dimensions;

   public Vector2D(float v1, float v2) {
      this.v1 = v1;
      this.v2 = v2;
      this.dimensions = 2;
   }

   @Override
   public int getSize() {
      return this.dimensions;
   }

   @Override
   public float get(int index) {
      switch(index) {
      case 0:
         return this.v1;
      case 1:
         return this.v2;
      default:
         // An out-of-range index reads as 0 instead of throwing.
         return 0.0F;
      }
   }

   @Override
   public Vector newVector() {
      // Returns a new zero vector of the same size, separate from this one.
      return new Vector2D(0.0F, 0.0F);
   }

   @Override
   public void reset() {
      this.v1 = 0.0F;
      this.v2 = 0.0F;
   }

   @Override
   public void set(float value, int index) {
      if (index == 0) {
         this.v1 = value;
      } else if (index == 1) {
         this.v2 = value;
      }

   }

   @Override
   public boolean equals(Object o) {
      boolean isVector = o instanceof Vector2D;
      boolean result = false;
      if (isVector) {
         Vector2D other = (Vector2D)o;
         // Only another Vector2D whose components both compare equal with == matches.
         if (other.v1 == this.v1 && other.v2 == this.v2) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Mixes the bit patterns of both components. For example, (0, 0) hashes to 0.
      return Float.floatToIntBits(this.v1) * 31 + Float.floatToIntBits(this.v2);
   }

   @Override
   public String toString() {
      return "AnimationVector2D: v1 = " + this.v1 + ", v2 = " + this.v2;
   }
}
