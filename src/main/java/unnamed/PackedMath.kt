package unnamed

import app.common.RcApplication
import app.room.blockadeCoroutine
import app.room.kickUser
import app.room.quitMicPostResponse
import app.room.sendGiftPostResponse
import joinRoom
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The room the user is in, as its screens reach it: the room's service (chatPresenter, set while a
 * room is joined), its detail and members, and the seat, mute and PK requests sent for it.
 */
object PackedMath {
    @JvmField
    var chatPresenter: SendGiftViewModel? = null

    @JvmField
    var streamService: StreamService? = null

    @JvmStatic
    fun getCurrentRoom(): GameRoomSource? = chatPresenter?.groupState

    @JvmStatic
    fun getRoomDetail(): GameRoomSource? = getCurrentRoom()

    @JvmStatic
    fun findMember(uid: Int): AccountState? = chatPresenter?.getPk(uid)

    @JvmStatic
    fun fromKind(uid: Int): AccountState? = findMember(uid)

    /** The room's user of that uid, seated or not (RadioRoomPresenter.getSelfUser, MenuLoader's own entry). */
    @JvmStatic
    fun findUser(uid: Int): AccountState? = findMember(uid)

    @JvmStatic
    fun getMember(uid: Int): AccountState? = findMember(uid)

    @JvmStatic
    fun requestMic(touid: Int, pos: Int, invite: Int, micType: Int) {
        val room = chatPresenter ?: return
        room.scope.launch { JoinMicRequest(this, room, pos, invite, micType, touid).joinMic() }
    }

    /** Version B's name (ChatListFragment2's tap on a free seat). */
    @JvmStatic
    fun applyForSeat(touid: Int, pos: Int, invite: Int, micType: Int) = requestMic(touid, pos, invite, micType)

    @JvmStatic
    fun requestSeat(touid: Int, pos: Int, invite: Int, micType: Int) = requestMic(touid, pos, invite, micType)

    /** The apply list's name: "Take mic" asks a seat for me, an applicant's row puts them on the seat they asked for. */
    @JvmStatic
    fun openProfile(touid: Int, pos: Int, invite: Int, micType: Int) = requestMic(touid, pos, invite, micType)

    /** The user card's name: a manager puts the user on a seat (pos -1: the first free one), an invite. */
    @JvmStatic
    fun joinSeat(touid: Int, pos: Int, micType: Int) = requestMic(touid, pos, 1, micType)

    /** Version B's form: the signed-in user moves to seat pos. */
    @JvmStatic
    fun moveToSeat(pos: Int, micType: Int) = requestMic(RcApplication.getInstance().uid, pos, 0, micType)

    @JvmStatic
    fun sendGift(uids: String, gid: Int, source: Int, num: Int, bid: Int, luckyBox: Int, boxType: Int, extra: Map<String, Any?>?) {
        val room = chatPresenter ?: return
        val params: HashMap<String?, Any?> = HashMap(mapOf("rid" to room.roomId, "uids" to uids, "gid" to gid, "source" to source, "num" to num))
        params.putAll(ApiParams.buildActionParams("Action/RoomApi.sendGift"))
        if (bid > 0) params["bid"] = bid
        if (luckyBox > 0) params.putAll(mapOf("lucky_box" to luckyBox, "box_type" to boxType))
        if (extra != null) params.putAll(extra)
        room.scope.launch { sendGiftPostResponse(false, params) }
    }

    /** Set by a one-receiver panel (gift.GiftPopup, a chat's or a song's) for its send: run once the gift is taken. */
    @JvmField
    var privateGiftSent: Runnable? = null

    /**
     * The gift panel's send: a one-receiver panel's (privateGiftSent set), or any with no room open, to its one user as
     * gift2.GiftSendDialog sends, gift.sendPrivateGift with the panel's extras (a moment's usid); the room's panels' as
     * sendGift. The answer's coins are the balance; a refusal shows its message.
     */
    @JvmStatic
    fun send(uids: String, gid: Int, source: Int, num: Int, bid: Int, luckyBox: Int, boxType: Int, extra: Map<String, Any?>?) {
        val sent = privateGiftSent.also { privateGiftSent = null }
        if (chatPresenter != null && sent == null) return sendGift(uids, gid, source, num, bid, luckyBox, boxType, extra)
        val params = ApiParams.buildActionParams("gift.sendPrivateGift")
        params.putAll(mapOf("touid" to uids, "gid" to gid, "num" to num))
        if (extra != null) params.putAll(extra)
        app.core.HttpClient.post(params, object : app.core.ResponseParser<ApiResponse<GiftSendResult?>?>() {
            override fun onSuccess(data: ApiResponse<GiftSendResult?>?, code: Int, requestCode: Int, tag: Any?) {
                WalletManager.getInstance().onRewardResult(data?.data?.coins ?: 0, 0, "")
                sent?.run()
            }

            override fun onFailure(code: Int, requestCode: Int, tag: Any?, message: String?) = ToastUtil.show(RcApplication.getInstance(), message)
        })
    }

    @JvmStatic
    fun setMicState(pos: Int, op: Int, micType: Int) {
        val room = chatPresenter ?: return
        room.scope.launch { LockMicRequest(room, pos, op, micType).invokeSuspend() }
    }

    @JvmStatic
    fun setMicBanned(uid: Int, op: Int) {
        val room = chatPresenter ?: return
        room.scope.launch { MuteRoomRequest(room, uid, op)(this) }
    }

    @JvmStatic
    fun setSeatMute(uid: Int, op: Int) = setMicBanned(uid, op)

    @JvmStatic
    fun moveToSeat(touid: Int, pos: Int, micType: Int) {
        val room = chatPresenter ?: return
        val params: HashMap<String?, Any?> = HashMap(ApiParams.buildActionParams("Action/RoomApi.quitMic"))
        params.putAll(mapOf("rid" to room.roomId, "touid" to touid, "pos" to pos, "micType" to micType))
        room.scope.launch { quitMicPostResponse(true, params) }
    }

    @JvmStatic
    fun kickFromRoom(touid: Int) {
        val room = chatPresenter ?: return
        val params = ApiParams.buildActionParams("Action/RoomApi.kickUser")
        params.putAll(mapOf("rid" to room.roomId, "touid" to touid))
        room.scope.launch { kickUser(true, params) }
    }

    @JvmStatic
    fun blockUser(touid: Int, type: Int) {
        val room = chatPresenter ?: return
        val params = ApiParams.buildActionParams("Action/RoomApi.blockade")
        params.putAll(mapOf("rid" to room.roomId, "touid" to touid, "type" to type))
        room.scope.launch { blockadeCoroutine(true, params)() }
    }

    @JvmStatic
    fun setPkMode(groupNum: Int) {
        val room = chatPresenter ?: return
        room.scope.launch { DivideGroupRequest(room, groupNum).run(this) }
    }

    @JvmStatic
    fun setCalculatorState(show: Int, currency: String?) {
        val room = chatPresenter ?: return
        room.scope.launch { CharmConfigRequest.setRoomCharmConfig(room, show, show, currency) }
    }

    @JvmStatic
    fun syncUserInfo() {
        val room = chatPresenter ?: return
        room.scope.launch { NotifyUpdateUInfoCoroutine(room) }
    }

    @JvmStatic
    fun startPk(times: Int, reds: List<*>, blues: List<*>, content: String?) {
        val room = chatPresenter ?: return
        room.scope.launch {
            startTimingPkGroupRequest(room, times, JsonUtils.getGson().toJson(reds), JsonUtils.getGson().toJson(blues), content)
        }
    }

    @JvmStatic
    fun enterRoom(roomId: Int, password: String?) {
        val room = chatPresenter?.takeIf { it.roomId == roomId } ?: SendGiftViewModel(roomId).also { chatPresenter = it }
        streamService = StreamService(room)
        room.scope.launch { joinRoom(room, roomId, password) }
    }

    /** Leaving the room: my seat in it is given up at the server (Action/RoomApi.quitMic, as the card's mic button does), then its IM group is quit. */
    @JvmStatic
    fun leaveRoomJni(roomId: Int) {
        val room = chatPresenter ?: return
        if (room.roomId == roomId) {
            chatPresenter = null
            streamService = null
            val params: HashMap<String?, Any?> = HashMap(ApiParams.buildActionParams("Action/RoomApi.quitMic"))
            params.putAll(mapOf("rid" to roomId, "touid" to app.common.RcApplication.getInstance().uid))
            room.scope.launch { quitMicPostResponse(true, params) }.invokeOnCompletion { room.scope.cancel() }
            room.quitGroup2 { }
        }
    }

    /** The room panel's seat tap for a user already seated: the signed-in user moves to seat pos (joinMic, as a free seat's tap). */
    @JvmStatic
    fun requestSeatAdmin(pos: Int, micType: Int) = requestMic(RcApplication.getInstance().uid, pos, 0, micType)
}
