/*
 * Holds one fixed integer ID named view_tree_lifecycle_owner.
 */
package unnamed;

public final class ViewTreeLifecycleIds {
   public static final int view_tree_lifecycle_owner = 2131299011;
}
