/*
 * When invoked with true while the controller is joined, rejoins its room session through
 * Dispatcher.
 */
package unnamed

class ConnectionResultCallback(private val context: ImRoomController) : Function1<Boolean, Unit> {

    override fun invoke(onlyConnect: Boolean) {
        if (onlyConnect) {
            if (context.isJoined) {
                Dispatcher.getInstance().rejoinRoom(context.roomSession)
            }
        }
    }
}
