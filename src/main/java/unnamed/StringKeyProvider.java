/*
 * A single-method factory that turns a string key into a StringKey.
 */
package unnamed;

public interface StringKeyProvider {
    StringKey create(String key);
}
