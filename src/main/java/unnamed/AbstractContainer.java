/*
 * Abstract base that joins ContainerBase with the TimeCallback interface and adds no members of
 * its own.
 */
package unnamed;

public abstract class AbstractContainer extends ContainerBase implements TimeCallback {
}
