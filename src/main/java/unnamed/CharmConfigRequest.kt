/*
 * Builds a room charm-config request for the view model's room, carrying the show and clear flags
 * and an optional currency, and passes the parameters to setRoomCharmWrapper.
 */
package unnamed

import app.common.ReadTracker
import app.core.RequestSigner
import app.room.setRoomCharmWrapper

object CharmConfigRequest{
    suspend fun setRoomCharmConfig(vm:SendGiftViewModel,show:Int,clear:Int,currency:String?){
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val id=vm.roomId
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val params=ApiParams.buildActionParams("Action/RoomApi.setCharmConfig")
        params["rid"] = id
        params["clear"] = clear
        params["show"] = show
        // A null currency leaves the key out of the request entirely.
        currency?.let { params["currency"] = it }
        val service=RequestSigner.plainRetrofit
        setRoomCharmWrapper(true, params)
    }
}
