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
}
