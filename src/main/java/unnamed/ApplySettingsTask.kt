/*
 * Merges a settings set over the connection's stored peer settings, stores the result, queues a
 * SettingsTask for it and writes it through the connection writer, then shifts every stream's
 * write window by the change in setting 7. The writer lock is taken before the connection lock so
 * the settings write stays under the writer lock, and stream windows are adjusted only after both
 * locks are released, each under that stream's own monitor.
 */
package unnamed

import java.io.IOException

class ApplySettingsTask(
    name: String,
    val peer: Connection.Peer,
    val settings: Settings,
) : Task(name, true) {
    /** When false, the received settings are merged over the peer's current settings.  */
    val initial = false

    override fun execute(): Long {
        val peer = peer
        val initial = initial
        var settings = settings
        // These holders carry results out of the synchronized blocks to the window update that
        // runs after them.
        val delta = LongHolder()
        val streamsToNotify = ValueHolder<Array<Stream>?>()
        val settingsToAck = ValueHolder<Settings?>()
        synchronized(peer.connection.writer) {

            synchronized(peer.connection) {
                val peerSettings =
                    peer.connection.peerSettings
                if (!initial) {
                    val merged =
                        Settings()
                    // Slots 0 to 9 are copied from the current peer settings first, then any slot
                    // flagged in the new settings overwrites them; a slot flagged in neither stays
                    // unset.
                    for (i in 0 until 10) {
                        if ((1 shl i) and peerSettings.flags != 0) {
                            merged.set(i, peerSettings.values[i])
                        }
                    }
                    for (i in 0 until 10) {
                        if ((1 shl i) and settings.flags != 0) {
                            merged.set(i, settings.values[i])
                        }
                    }
                    settings = merged
                }
                settingsToAck.value = settings
                // The change in the initial window size (setting 7, 65535 when unset) becomes the
                // per-stream window delta; a size going from 65535 to 65537 gives +2.
                delta.value = (if ((1 shl 7) and settings.flags != 0) settings.values[7] else 65535).toLong() -
                    (if ((1 shl 7) and peerSettings.flags != 0) peerSettings.values[7] else 65535)
                // The streams are copied into an array so their windows can be changed after the
                // connection lock is released; null means there is nothing to adjust.
                streamsToNotify.value =
                    if (delta.value != 0L && peer.connection.streams.isNotEmpty()) peer.connection.streams.values.toTypedArray() else null
                peer.connection.peerSettings = settingsToAck.value!!
                val timeout =
                    peer.connection.taskRunner
                val name =
                    peer.connection.connectionName + " onSettings"
                // The SettingsTask is queued with zero delay while the connection lock is held,
                // after peerSettings already holds the new values.
                timeout.execute(SettingsTask(name, peer, settingsToAck), 0)
            }

            // Send the applied settings; a write failure fails the connection.
            try {
                peer.connection.writer.applySettings(settingsToAck.value!!)
            } catch (e: IOException) {
                peer.connection.failConnection(e)
            }
        }

        // Grow each stream's write window by the settings delta.
        if (streamsToNotify.value != null) {
            for (stream in streamsToNotify.value!!) {
                synchronized(stream) {
                    stream.writeWindow += delta.value!!
                    // Only a growing window wakes threads waiting on the stream's monitor; a
                    // shrinking one wakes none.
                    if (delta.value!! > 0L) {
                        (stream as Object).notifyAll()
                    }
                }
            }
        }
        return -1L
    }
}
