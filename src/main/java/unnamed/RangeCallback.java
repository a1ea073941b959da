/*
 * Receives a changed range's bounds, its removed and added sizes, and the text.
 */
package unnamed;

public interface RangeCallback {
    void onRangeChanged(int start, int end, int removedSize, int addedSize, String text);
}
