package unnamed

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import app.common.ReadTracker

/**
 * Emits each kicked member's user ID to the presenter's member emitter; a null list emits nothing.
 */
class MemberKickedCoroutine(
    @JvmField val list: List<V2TIMGroupMemberInfo>?,
    @JvmField val presenter: SendGiftViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return MemberKickedCoroutine(list, presenter, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<*>
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return (create(coroutineScope, continuation) as MemberKickedCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ResultKt.throwOnFailure(result)
        // A non-numeric user ID makes toInt throw, and the catch then drops the remaining members
        // too. A null ID emits 0.
        try {
            list?.forEach { info ->
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // For example, a user ID of "1024" emits 1024.
                presenter.memberEmitter.onNext(info.getUserID()?.toInt() ?: 0)
            }
        } catch (e: Exception) {
        }
        return Unit
    }
}
