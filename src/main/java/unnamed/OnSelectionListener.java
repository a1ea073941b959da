/*
 * Callback that receives a Dialog3 and an integer when a selection is made in it.
 */
package unnamed;

public interface OnSelectionListener {
    void onSelected(Dialog3 dialog3, int i);
}
