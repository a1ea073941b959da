package unnamed

object ResultKt {
    /** Rethrows the exception of a failed Result handed to a resumed coroutine body; other values pass. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is kotlin.Result<*>) {
            result.getOrThrow()
        }
    }

    /** The request that subscribes the user to activity actId, as shown in room rid. */
    @JvmStatic
    fun buildMap(rid: Int, actId: String): HashMap<String, Any> {
        val params = ApiParams.buildActionParams("Action/RoomAct.subscribeAct")
        params["rid"] = rid
        params["actId"] = actId
        return params
    }

    /** The subscribe request for a channel activity, named by its room and its owner. */
    @JvmStatic
    fun buildParams(rid: Int, ownerId: Int): HashMap<String, Any> {
        val params = ApiParams.buildActionParams("Action/RoomAct.subscribeAct")
        params["rid"] = rid
        params["ownerId"] = ownerId
        return params
    }

    /** One page of a song's sung versions; type is the list (0 and 1 the song page's tabs, 2 the lyrics page). */
    @JvmStatic
    fun targetPageRequest(type: Int, musicId: Int, start: Int): HashMap<String, Any> {
        val params = ApiParams.buildActionParams("singWeek.getMusicUsongList")
        params["type"] = type
        params["music_id"] = musicId
        params["start"] = start
        return params
    }

    /** One page of the moment topics (TopicListLoader's name for topicPageRequest). */
    @JvmStatic
    fun createPageParams(start: Int, type: Int): HashMap<String, Any> = topicPageRequest(start, type)

    /** One page of the topics offered when posting a moment. */
    @JvmStatic
    fun topicPageRequest(start: Int, type: Int): HashMap<String, Any> {
        val params = ApiParams.buildActionParams("feedTopic.list")
        params["start"] = start
        params["type"] = type
        return params
    }
}
