/*
 * Immutable value holder for a layout pass: a start time, an index, three state flags, two scale
 * factors and a line limit, all final and set once in the constructor.
 */
package unnamed;

public final class LayoutParams {
   public final long startTime;
   public final Index insets;
   public final Flags flags;
   public final double scaleX;
   public final double scaleY;
   public final int maxLines;

   public LayoutParams(long startTime, Index insets, Flags flags, double scaleX, double scaleY, int maxLines) {
      this.startTime = startTime;
      this.insets = insets;
      this.flags = flags;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.maxLines = maxLines;
   }

   /**
    * Wraps the index in its own type, so the constructor cannot be handed a bare int in its place.
    */
   public static final class Index {
      public final int index;

      public Index(int index) {
         this.index = index;
      }
   }

   public static final class Flags {
      public final boolean enabled;
      public final boolean focused;
      public final boolean pressed;

      public Flags(boolean enabled, boolean focused, boolean pressed) {
         this.enabled = enabled;
         this.focused = focused;
         this.pressed = pressed;
      }
   }
}
