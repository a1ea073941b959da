/*
 * Merges two coroutine contexts, handling copyable elements one by one only when either side holds
 * one, and otherwise using a plain plus. It also walks a continuation's caller frames to find a
 * ScopedContinuation and stores the context and result on it. During a merge, the local CopyFold
 * class and the final plus share the right context through a ValueHolder that shrinks as keys are
 * merged.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Lambda;

public final class CoroutineContextsKt {
   public static final CoroutineContext mergeContexts(CoroutineContext context, CoroutineContext context2, boolean handleInterception) {
      Boolean initial = Boolean.FALSE;
      CopyableElementCheck check = CopyableElementCheck.instance;
      // Both contexts are folded from false with CopyableElementCheck, and the two Boolean results
      // choose between the fast path and the element-wise merge.
      boolean hasElement = (Boolean) context.fold(initial, check);
      boolean hasElement2 = (Boolean) context2.fold(initial, check);
      if (!hasElement && !hasElement2) {
         // With plus, an element of context2 replaces an element of context that has the same key.
         return context.plus(context2);
      } else {
         // CopyFold removes each merged key from this holder, so the final plus adds only
         // right-side elements that were not already merged into the fold.
         ValueHolder rightRemaining = new ValueHolder<>();
         rightRemaining.value = context2;
         EmptyCoroutineContext folded = EmptyCoroutineContext.INSTANCE;

         // Copies or merges copyable elements of the left context while folding it
         final class CopyFold extends Lambda implements Function2 {
            public CopyFold() {
               super(2);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
               CoroutineContext acc = (CoroutineContext) o;
               CoroutineContext.Element element = (CoroutineContext.Element) o1;
               CoroutineContext merged;
               if (!(element instanceof CopyableContextElement)) {
                  merged = acc.plus(element);
               } else {
                  ValueHolder<CoroutineContext> holder = rightRemaining;
                  // A key absent from the right context is copied for a child only when
                  // handleInterception is set; a key in both is merged with the right element and
                  // removed from the right side so it is not added twice.
                  CoroutineContext.Element newElement = holder.value.get(element.getKey());
                  if (newElement == null) {
                     CopyableContextElement copyable = (CopyableContextElement) element;
                     merged = acc.plus(handleInterception ? copyable.copyForChild() : copyable);
                  } else {
                     holder.value = holder.value.minusKey(element.getKey());
                     merged = acc.plus(((CopyableContextElement) element).mergeForChild(newElement));
                  }
               }
               return merged;
            }
         }

         // The left side is folded from an empty context, so the result holds only the left
         // elements, some of them copied or merged.
         CoroutineContext fold = context.fold(folded, new CopyFold());
         if (hasElement2) {
            // The remaining right elements are re-folded only when the right side had a copyable
            // element; otherwise they are added as they are.
            rightRemaining.value = ((CoroutineContext) rightRemaining.value).fold(folded, ContextMergeFold.instance);
         }

         return fold.plus((CoroutineContext) rightRemaining.value);
      }
   }

   /**
    * Returns null unless the continuation is a CoroutineStackFrame and the context has an element
    * under the EmptyContext.instance key.
    */
   public static final ScopedContinuation<?> findSuspendProbe(Continuation<?> continuation, CoroutineContext context, Object result) {
      boolean isFrame = continuation instanceof CoroutineStackFrame;
      ScopedContinuation probe = null;
      if (!isFrame) {
         return null;
      }
      if (context.get(EmptyContext.instance) == null) {
         return null;
      }

      CoroutineStackFrame completion = (CoroutineStackFrame) continuation;
      // The starting frame is never tested as a ScopedContinuation itself, only its callers are.
      // The walk stops at a DispatchedFrame, at the end of the chain, or at the first
      // ScopedContinuation.
      while (!(completion instanceof DispatchedFrame)) {
         completion = completion.getCallerFrame();
         if (completion == null) {
            break;
         }
         if (completion instanceof ScopedContinuation) {
            probe = (ScopedContinuation) completion;
            break;
         }
      }

      // The pair is stored only when a probe was found; a null return leaves every frame
      // untouched.
      if (probe != null) {
         Pair pair = new Pair<>(context, result);
         probe.contextHolder.set(pair);
      }

      return probe;
   }
}
