/*
 * Lets a coroutine suspend until the first layout is reported: onFirstLayout sets firstLayoutDone
 * once and resumes the stored continuation, after which waitForFirstLayout returns at once; the
 * other overrides let this element take part in a modifier chain.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import androidx.compose.ui.layout.LayoutInfo

class AwaitFirstLayoutModifier : PositionedModifier {
    @JvmField
    var firstLayoutDone = false
    @JvmField
    var continuation: Continuation<Unit>? = null

    override fun then(other: UiModifier): UiModifier {
        return StringFormat.then(this, other)
    }

    override fun any(predicate: ElementPredicate): Boolean {
        return ElementDefaults.any(this, predicate)
    }

    override fun foldIn(
        initial: Any?,
        operation: ElementFolder
    ): Any? {
        return operation.invoke(initial, this)
    }

    override fun onFirstLayout(coordinates: LayoutInfo) {
        if (!firstLayoutDone) {
            firstLayoutDone = true
            continuation?.resume(Unit)
            continuation = null
        }
    }

    suspend fun waitForFirstLayout() {
        if (firstLayoutDone) return // 첫 번째 레이아웃 완료 상태로 설정 됐다면 여기서 종료
        // A second waiter overwrites continuation, so the earlier one is held here and resumed
        // only after the newer one is woken.
        val previous = continuation
        suspendCoroutine<Unit> { continuation = it } // continuation 초기화
        previous?.resume(Unit) // 이전에 대기 중이던 continuation 재개
    }
}
