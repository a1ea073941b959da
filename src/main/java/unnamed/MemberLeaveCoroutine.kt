package unnamed

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import app.common.ReadTracker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Emits the leaving member's user ID to the presenter's member emitter.
 */
class MemberLeaveCoroutine(
    @JvmField val presenter: SendGiftViewModel,
    @JvmField val info: V2TIMGroupMemberInfo?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return MemberLeaveCoroutine(presenter, info, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<*>
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return (create(coroutineScope, continuation) as MemberLeaveCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ResultKt.throwOnFailure(result)
        // A non-numeric ID throws NumberFormatException, which is swallowed so nothing is emitted.
        // A null info or null ID emits 0.
        try {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            presenter.memberEmitter.onNext(info?.getUserID()?.toInt() ?: 0)
        } catch (e: Exception) {
        }
        return Unit
    }
}
