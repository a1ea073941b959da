/*
 * Instance allocator that creates objects through a reflected method, called on the stored target
 * with the requested class as its only argument.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends InstanceAllocator {
	public final Method method;
	public final Object target;

	public ReflectiveInvoker(Method method, Object target) {
		super();
		this.method = method;
		this.target = target;
	}

	@Override
	public final <T> T newInstance(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
		// The check runs before the method is invoked; exceptions from the method arrive wrapped
		// in InvocationTargetException, and the result is cast to T unchecked.
		InstanceAllocator.checkInstantiable(cls);
		Object[] args = {cls};
		return (T) method.invoke(this.target, args);
	}
}
