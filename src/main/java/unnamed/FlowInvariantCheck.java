/*
 * Checks that a flow is emitted from the same coroutine that collects it. It does this by folding
 * over the emitter's context elements and counting those that match the collector's context. For
 * the job element, it climbs from the emitting job through ScopedJob parent handles until it
 * reaches the collector's job. If it cannot reach that job, it throws. Any other element that
 * differs turns the count into Integer.MIN_VALUE. Example: the collector has job J and dispatcher
 * D, and the emitter has ScopedJob C (whose parent is J) and D. C climbs to J and counts 1, D
 * matches and counts 2, for a total of 2.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FlowInvariantCheck extends Lambda implements Function2 {
    public final SafeFlowCollector<?> context;

    public FlowInvariantCheck(SafeFlowCollector<?> context) {
        super(2);
        this.context = context;
    }

    @Override
    public final Object invoke(Object count, Object element) {
        int value = ((Number)count).intValue();
        ContextMap.Element current = (ContextMap.Element)element;
        ContextMap.Key key = current.getKey();
        ContextMap.Element collected = this.context.collectContext.get(key);
        if(key == JobHandle.Key.INSTANCE) {
            JobHandle expected = (JobHandle)collected;
            JobHandle job = (JobHandle)current;
            // The climb stops at the expected job, or at a job that is not a ScopedJob. It ends
            // with null when a ScopedJob has no parent handle.
            while(true) {
                if(job == null) {
                    job = null;
                    break;
                }

                if(job == expected || !(job instanceof ScopedJob)) {
                    break;
                }

                ParentHandle parentHandle = ((ScopedJob)job).getParentHandle();
                if(parentHandle != null) {
                    job = parentHandle.getParent();
                }
                else {
                    job = null;
                }
            }

            // If both jobs are null, they are equal and the check passes. An emitting job that
            // never reaches the collector's job throws.
            if(job != expected) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                        + job + ", expected child of " + expected
                        + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        .toString());
            }

            // The job element counts only when the collector has a job.
            return expected != null ? value + 1 : value;
        }

        // A mismatch sets the count to Integer.MIN_VALUE. Later +1 steps then leave the total far
        // below any real element count.
        value = current != collected ? Integer.MIN_VALUE : value + 1;

        return value;
    }
}
