/*
 * Creates new objects by calling a stored reflective constructor with no arguments, turning each
 * reflection failure into an unchecked error.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ConstructorInstantiator implements TypefaceProvider<Object> {
    public final Constructor constructor;

    public ConstructorInstantiator(Constructor constructor) {
        this.constructor = constructor;
    }

    @Override
    public final Object create() {
        Constructor constructor = this.constructor;
        try {
            // Reflection treats a null argument array as zero arguments, so the stored constructor
            // must take none.
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            // Instantiation failures are wrapped, with the constructor named in the message.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // The exception thrown by the constructor itself is unwrapped, so the cause points at
            // it rather than at the reflection wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            // An access failure is raised as an error rather than a runtime exception.
            throw new AssertionError(e);
        }
    }
}
