/*
 * Container element that exposes the Controller it belongs to.
 */
package unnamed;

public interface HasController extends ElementContainer.Element {
    Controller getController();
}
