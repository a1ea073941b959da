/*
 * Builds a room.delRole request that takes the admin role from user uid in the view model's room,
 * and hands the parameters to DelAnimSuspend.
 */
package unnamed

import app.common.ReadTracker
import app.core.RequestSigner
import app.room.DelAnimSuspend

object DelAdminRequest{
    suspend fun delAdminRequest(c:SendGiftViewModel,uid:Int){
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val id=c.roomId
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val params=ApiParams.buildActionParams("room.delRole")
        params["rid"]=id
        params["fromUserId"]=uid
        params["type"]="admin"
        val service=ApiClient.getService()
        DelAnimSuspend(true,params)
    }
}
