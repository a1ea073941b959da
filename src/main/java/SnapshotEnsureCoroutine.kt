/*
 * Drains the channel and calls s05.a for each element when the checked collection is non-empty.
 */
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

private suspend fun Channel<Unit>.ensureStarted() {
    consumeEach {
        val hasChanges = synchronized(s05.c) {
            val modified: Collection<*>? = s05.i.get().g
            modified != null && !modified.isEmpty()
        }
        // s05.a runs only after the lock on s05.c is released.
        if (hasChanges) {
            s05.a()
        }
    }
}
