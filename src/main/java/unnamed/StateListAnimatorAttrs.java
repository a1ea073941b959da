/*
 * Holds a one-element array with only the platform stateListAnimator attribute id.
 */
package unnamed;

public final class StateListAnimatorAttrs {
   public static final int[] attrs = new int[]{android.R.attr.stateListAnimator};
}
