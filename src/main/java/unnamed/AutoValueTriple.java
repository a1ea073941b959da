/*
 * AutoValue generates the immutable class for this triple of an Integer id, a value and a Tag.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AutoValueTriple<T> {
    public abstract Integer id();

    public abstract T value();

    public abstract Tag tag();
}
