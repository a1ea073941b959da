/*
 * Marker interface typed by a view holder and a data type.
 */
package unnamed;

public interface ViewHolderBinder<T extends ViewHolderBase, D> {

}
