/*
 * Applies a loaded product list to ThemeMoreFragment: it replaces the adapter items, switches to
 * the content view, then stops the pull-to-refresh indicator.
 */
package app.room.ui

import app.common.ReadTracker
import unnamed.MallProduct

class ThemeListUpdateCoroutine(
    private val fragment: ThemeMoreFragment,
    private val items: List<MallProduct>,
) {
    fun invokeSuspend() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        fragment.themeAdapter.setItems(items)
        fragment.showContent()
        fragment.binding().layoutContent.refreshLayout.setRefreshing(false)
    }
}
