/*
 * Calls zh3.a with ai3.Expanded on the held sheet state, but only when sheetState.c.d() contains
 * that key.
 */
package unnamed

class ModalBottomSheetExpander(private val sheetState: zh3)  {
    suspend fun expand(){
        val targetValue = ai3.Expanded
        // 只有存在展开锚点时才执行动画
        if (sheetState.c.d().containsKey(targetValue)) {
            sheetState.run {
                zh3.a(this, targetValue)
            }
        }
    }
}
