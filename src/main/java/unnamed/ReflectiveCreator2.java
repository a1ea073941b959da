/*
 * Creates instances by calling a static reflective Method supplied at construction. Each request
 * is first checked by InstanceAllocator.checkInstantiable, then the method is invoked with the
 * requested class and Object.class as its two arguments.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveCreator2 extends InstanceAllocator {
   public final Method method;

   public ReflectiveCreator2(Method method) {
      super();
      this.method = method;
   }

   @Override
   public final <T> T newInstance(Class<T> type) throws IllegalAccessException, InvocationTargetException {
      InstanceAllocator.checkInstantiable(type);
      Object[] args = new Object[]{type, Object.class};
      // A null receiver means the Method must be static; Method.invoke throws NullPointerException
      // for an instance method.
      Object receiver = null;
      Object result = this.method.invoke(receiver, args);
      // The cast is unchecked, so a result of the wrong type only fails where the caller uses it.
      return (T) result;
   }
}
