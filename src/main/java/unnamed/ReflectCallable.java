/*
 * Describes a callable found by reflection. It can be called with positional arguments or with a
 * map of arguments. It also reports its parameters, return type, type parameters, visibility and
 * modifiers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ReflectCallable<R> extends ReflectElement {
    R call(Object... args);

    R callBy(Map<Object, ? extends Object> args);

    List<Object> getParameters();

    ReflectType getReturnType();

    List<Object> getTypeParameters();

    ReflectVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
