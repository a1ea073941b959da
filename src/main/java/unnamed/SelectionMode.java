/*
 * Three selection states, None, Selection and Cursor, with ordinals 0 to 2 in that order.
 */
package unnamed;

public enum SelectionMode {
    None,
    Selection,
    Cursor;

    SelectionMode() {
    }
}
