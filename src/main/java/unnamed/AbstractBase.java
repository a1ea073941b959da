/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package unnamed;

public abstract class AbstractBase {
}
