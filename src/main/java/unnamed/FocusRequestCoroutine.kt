/*
 * Clears a held focus state after first passing an unfocus event for it to the requester, as a
 * resumable two-step coroutine. On first run it reads the holder and, if it holds a state, wraps
 * it in an UnfocusedInteraction and hands it to the requester. The holder is cleared once that
 * call returns, or on resume if the call suspended. create copies the requester and holder into a
 * fresh instance, and invoke runs that copy from the start.
 */
package unnamed

class FocusRequestCoroutine(
    @JvmField val requester: Callback?,
    @JvmField val stateHolder: ValueHolder<FocusedInteraction>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var savedHolder: ValueHolder<FocusedInteraction>? = null

    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FocusRequestCoroutine(requester, stateHolder, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<*>) as FocusRequestCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val holder: ValueHolder<FocusedInteraction>
        if (label != 0) {
            // Any label other than 0 or 1 means the coroutine was resumed without first being
            // started.
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // resumed after the requester suspended
            holder = savedHolder!!
            ResultKt.throwOnFailure(result)
            holder.setValue(null)
        } else {
            ResultKt.throwOnFailure(result)
            holder = stateHolder
            val state = holder.getValue()
            if (state != null) {
                val interaction = UnfocusedInteraction(state)
                val requester = this.requester
                if (requester != null) {
                    // Holder and label are stored before the call, so a resume after suspension
                    // takes the label-1 branch with the same holder.
                    savedHolder = holder
                    label = 1
                    if (requester.request(interaction, this) === suspended) {
                        return suspended
                    }
                }
                // Reached when the requester is null or returned without suspending; an empty
                // holder skips this whole block.
                holder.setValue(null)
            }
        }
        return Unit
    }
}
