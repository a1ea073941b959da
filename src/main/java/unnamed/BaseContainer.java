/*
 * Declares a concrete subclass of ContainerBase that adds no members.
 */
package unnamed;

public class BaseContainer extends ContainerBase {
}
