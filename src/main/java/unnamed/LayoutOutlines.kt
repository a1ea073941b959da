package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

object LayoutOutlines {
    @JvmStatic
    fun updater(composer: Composer): Any = SkippableUpdater<Any>(composer)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun materialize(changed: Int, materializer: Function3<*, *, *, *>, updater: Any, composer: Composer, key: Int) {
        (materializer as Function3<Any, Composer, Int, Unit>).invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }
}
