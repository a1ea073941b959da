/*
 * Creates instances by calling a stored factory method with the requested class and a fixed int
 * argument.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveCreator extends AbstractCreator {

    public final Method factoryMethod;
    public final int argument;

    public ReflectiveCreator(Method method, int argument) {
        this.factoryMethod = method;
        this.argument = argument;
    }

    @Override
    public final <T> T newInstance(Class<T> clazz) throws IllegalAccessException, InvocationTargetException {
        // validate runs before the reflective call, and an exception thrown inside the factory
        // arrives wrapped in InvocationTargetException.
        AbstractCreator.validate(clazz);
        // The null receiver only works when the stored method is static.
        return (T) factoryMethod.invoke(null, clazz, argument);
    }
}
