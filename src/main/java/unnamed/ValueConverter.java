/*
 * Abstract converter from one value to another; its toString gives the simple class name, an @
 * sign and DebugUtil.hexIdentity of the object.
 */
package unnamed;

public abstract class ValueConverter {
    public abstract Object transform(Object value);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + DebugUtil.hexIdentity(this);
    }
}
