/*
 * Contract for an object that holds a replaceable Selection and reports whether selecting is
 * allowed.
 */
package unnamed;

public interface SelectionHolder {
    Selection getSelection();

    boolean isSelectable();

    void setSelection(Selection selection);
}
