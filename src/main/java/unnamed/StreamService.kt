package unnamed

/**
 * The voice channel of the joined room: the engine joins the channel named by the room id.
 */
class StreamService(val room: SendGiftViewModel) {
    val scope get() = room.scope
    val config = StreamConfig().apply { channel = room.roomId.toString() }
}

/**
 * Points the config at the joined room again, in the room's scope.
 */
class StreamRefreshBlock(val service: StreamService, completion: kotlin.coroutines.Continuation<Unit>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        service.config.channel = service.room.roomId.toString()
    }
}
