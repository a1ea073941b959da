package unnamed

import app.common.ReadTracker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that reports error code 501 with an empty message for the presenter's group.
 */
class GroupDismissedCoroutine(
    @JvmField val presenter: SendGiftViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Each invoke builds a fresh instance so the coroutine state is never shared between runs.
        return GroupDismissedCoroutine(presenter, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<*>
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return (create(coroutineScope, continuation) as GroupDismissedCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Rethrows a failed resume result before reporting, so no report is made on failure.
        ResultKt.throwOnFailure(result)
        GroupManager.getInstance().reportError(presenter.groupId, 501, "")
        return Unit
    }
}
