/*
 * Compose layout helpers built on a Composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

object LayoutOutlines {
    @JvmStatic
    fun updater(composer: Composer): Any = SkippableUpdater<Any>(composer)

    @JvmStatic
    fun materialize(changed: Int, materializer: Function3<Any, Composer, Int, Unit>, updater: Any, composer: Composer, key: Int) {
        // Runs the materializer with updater, composer and changed, then opens a replaceable group
        // under key. The caller must close that group with endReplaceableGroup.
        materializer.invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }
}
