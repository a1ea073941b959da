/*
 * Rebuilds a coroutine context one element at a time as a fold step. Each CopyableContextElement
 * is replaced by its copyForChild() result, and every other element is added unchanged.
 * mergeContexts reuses the shared instance for the right-hand context.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Lambda;

public final class ContextMergeFold extends Lambda implements Function2 {
   public static final ContextMergeFold instance = new ContextMergeFold();

   public ContextMergeFold() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      CoroutineContext acc = (CoroutineContext) o;
      CoroutineContext.Element element = (CoroutineContext.Element) o1;
      CoroutineContext merged;
      // plus on the accumulator means an element whose key is already present replaces the earlier
      // one.
      if (element instanceof CopyableContextElement) {
         merged = acc.plus(((CopyableContextElement) element).copyForChild());
      } else {
         merged = acc.plus(element);
      }

      return merged;
   }
}
