/*
 * Two yes/no checks on a FilterItem, for selecting and for deselecting.
 */
package unnamed;

public interface ItemFilter extends FilterBase {
    boolean shouldSelect(FilterItem item);

    boolean shouldDeselect(FilterItem item);
}
