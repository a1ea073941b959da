/*
 * Callback that turns a preferences parse exception into some replacement object.
 */
package unnamed;

public interface Resolver2<T> {
    Object resolve(PreferencesParseException exception);
}
