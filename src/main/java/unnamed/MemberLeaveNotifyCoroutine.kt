package unnamed

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import app.common.ReadTracker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Tells every registered listener that a member was removed; null listener entries are skipped.
 */
class MemberLeaveNotifyCoroutine(
    @JvmField val info: V2TIMGroupMemberInfo?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return MemberLeaveNotifyCoroutine(info, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<*>
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return (create(coroutineScope, continuation) as MemberLeaveNotifyCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ResultKt.throwOnFailure(result)
        val manager = GroupManager.getInstance()
        // This has no catch, so a non-numeric user ID throws out of the coroutine before any
        // listener runs. A null info or null ID gives 0.
        val userId = info?.getUserID()?.toInt() ?: 0
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        for (listener in manager.listeners) {
            listener?.onUserLeave(userId)
        }
        return Unit
    }
}
