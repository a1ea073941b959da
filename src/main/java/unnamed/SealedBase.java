/*
 * Abstract generic base; its private constructor is reachable from outside only through the public
 * one that takes an mw0 value.
 */
package unnamed;

public abstract class SealedBase<T> {
   private SealedBase() {
   }

   public SealedBase(final mw0 $constructor_marker) {
      this();
   }
}
