/*
 * Builds a fresh request parameter map for the LiveRoom.getRoomInfo action.
 */
package unnamed

object RoomParams {
    @JvmStatic
    fun newParams(): HashMap<String, Any> = RequestParams.buildRequest("Action/LiveRoom.getRoomInfo")
}
