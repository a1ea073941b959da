/*
 * A final subclass of BaseComponent that adds no members and inherits all its behaviour.
 */
package unnamed;

public final class DefaultComponent extends BaseComponent {}
