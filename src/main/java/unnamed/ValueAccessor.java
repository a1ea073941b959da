/*
 * Reads and writes one float value on a target; the constructor ignores its name.
 */
package unnamed;

public abstract class ValueAccessor<T> {
    public ValueAccessor(String name) {}

    public abstract float readValue(T target);
    public abstract void writeValue(T target, float value);
}
