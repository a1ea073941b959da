/*
 * Reads a typed setting and takes a fallback value of the same type T.
 */
package unnamed;

public interface SettingsReader {
    <T> T getOrDefault(AnimationProperty<T> setting, T def);
}
