/*
 * An abstract base whose subclasses supply the single execute step to run later.
 */
package unnamed;

public abstract class DeferredAction {
    public abstract void execute();
}
