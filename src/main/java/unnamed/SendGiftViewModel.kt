/*
 * Runs one chat room's Tencent IM session. It reacts to SDK connection events, group events and
 * room messages, and keeps the room's state plus a cache of user accounts. Group attribute maps
 * are parsed in updateGroupAttributes into groupState, the owner's account and the join level.
 * Event work goes through sendResEvent into pkChannel, where one coroutine started in init runs
 * the blocks one at a time in the order they were queued. quitGroup2 detaches the listeners, stops
 * reconnection and then quits the group, reporting the outcome to its callback.
 */
package unnamed

import android.util.LruCache
import app.bottle.StringUtils
import app.common.RcApplication
import app.radio.RadioRoomPresenter
import app.room.RoomSignalListener
import app.room.RoomUserInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers

class SendGiftViewModel(val roomId: Int) {
    var groupId = ""
    val groupState = GameRoomSource()
    var roomDataSource: RoomUserInfo? = null

    /**
     * SupervisorJob means a failing child coroutine does not cancel its siblings or the channel
     * loop. Dispatchers.Default means that every launched block, including the callback passed to
     * updateGroupAttributes, runs off the main thread.
     */
    val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    /**
     * onConnecting starts a reconnect job only while this is true, and quitGroup2 sets it back to
     * false.
     */
    var autoReconnect: Boolean = false
    var timeout: Long = 60000
    /**
     * A null value means no reconnect job is running, so at most one job exists at a time.
     */
    var reconnectJob: Job? = null
    val stateHolder by lazy { RoomState(0) }
    /**
     * The capacity of Int.MAX_VALUE makes the channel unlimited, so trySend in sendResEvent does
     * not fail for lack of room.
     */
    val pkChannel: Channel<suspend CoroutineScope.() -> Unit> = Channel(Int.MAX_VALUE)
    /**
     * Holds up to 200 accounts keyed by uid and evicts the least recently used one. getPk rebuilds
     * an evicted entry only for the logged-in user.
     */
    val pkCache: LruCache<Int, AccountState> = LruCache(200)

    // SDK连接状态
    val sdkListener: V2TIMSDKListener = object : V2TIMSDKListener() {
        override fun onConnecting() {
            super.onConnecting()
            // The null check stops repeated onConnecting callbacks from launching a second
            // reconnect job.
            if (autoReconnect && reconnectJob == null) {
                reconnectJob = scope.launch { ReconnectCoroutine(this@SendGiftViewModel) }
            }
            markCall()
            Logger4.debug("BRV", "onConnecting")
        }

        override fun onConnectFailed(code: Int, error: String?) {
            super.onConnectFailed(code, error)
            markCall()
            Logger4.debug("BRV", "onConnectFailed code=" + code + ", error=" + error)
        }

        override fun onConnectSuccess() {
            super.onConnectSuccess()
            reconnectJob?.cancel()
            // The field is cleared so that a later onConnecting can start a fresh job.
            reconnectJob = null
            markCall()
            Logger4.debug("BRV", "onConnectSuccess")
        }
    }

    // 群事件
    val groupListener = object : V2TIMGroupListener() {
        override fun onGroupAttributeChanged(
            groupID: String,
            groupAttributeMap: Map<String, String>
        ) {
            // Events for other groups are ignored, and so are all events while groupId is still
            // blank.
            if (!StringUtils.isBlank(groupId) && groupId == groupID) {
                markCall()
                Logger4.debug("BRV", "onGroupAttributeChanged: " + groupAttributeMap.keys)
                updateGroupAttributes(groupAttributeMap, GroupSyncOnResult(this@SendGiftViewModel))
            }
        }

        override fun onMemberLeave(groupID: String?, info: V2TIMGroupMemberInfo?) {
            super.onMemberLeave(groupID, info)

            if (groupId == groupID) {
                // This block is launched directly instead of queued, so it can run at the same
                // time as blocks from pkChannel.
                scope.launch(block = MemberLeaveCoroutine(this@SendGiftViewModel, info))
            }

            // The notify block is queued for every leave event, including events from other
            // groups.
            sendResEvent(MemberLeaveNotifyCoroutine(info))
        }

        override fun onMemberKicked(
            groupID: String?,
            info: V2TIMGroupMemberInfo?,
            list: List<V2TIMGroupMemberInfo>?
        ) {
            super.onMemberKicked(groupID, info, list)

            if (groupId == groupID) {
                scope.launch(block = MemberKickedCoroutine(list, this@SendGiftViewModel))
            }
        }

        override fun onGroupDismissed(groupID: String?, info: V2TIMGroupMemberInfo?) {
            super.onGroupDismissed(groupID, info)
            if (groupId == groupID) {
                // Dismissal and recycling go through the queue, so they run only after the events
                // queued before them.
                sendResEvent(GroupDismissedCoroutine(this@SendGiftViewModel))
            }
        }

        override fun onGroupRecycled(groupID: String?, info: V2TIMGroupMemberInfo?) {
            super.onGroupRecycled(groupID, info)
            if (groupId == groupID) {
                sendResEvent(GroupRecycledCoroutine(this@SendGiftViewModel))
            }
        }
    }

    val advancedMsgListener = RoomSignalListener(this)

    init {
        // Room info is set before any attribute update dereferences getRoomInfo.
        groupState.setRoomInfo(GameRoomSource.GameRoomInfo())

        // receive suspends until a block arrives, and each block finishes before the next one is
        // taken. When the scope is cancelled, receive throws a CancellationException, which is
        // caught and logged; isActive is then false, so the loop ends.
        scope.launch {
            while (isActive) {
                try {
                    pkChannel.receive().invoke(this)
                } catch (e: Exception) {
                    markCall()
                    Logger4.errorWithStack("BRV", "sendEvent", e)
                }
            }
        }
    }

    companion object {
        fun launchRefresh(t: SendGiftViewModel) {
            t.scope.launch {
                RoomHeartbeatCoroutine(t)
            }
        }

        fun markCall() {
        }
    }

    val state: RoomState
        get() = stateHolder

    fun sendText(userId: Int, msg: String, msgType: String, list: List<UserInfo2?>?) {
        scope.launch {
            // When msgType is "2", msg must already be a JSON object and is used as the payload;
            // otherwise the text and the optional users are wrapped. If msg is invalid JSON,
            // JSONObject throws, and nothing here catches it.
            val jsonObject = if ("2" == msgType) {
                JSONObject(msg)
            } else {
                JSONObject().apply {
                    if (list != null) {
                        put("users", JsonUtils.toJsonSafe(list))
                    }
                    put("text", msg)
                }
            }
            jsonObject.put("fromUinfo", JSONObject(JsonUtils.toJsonSafe(roomDataSource)))

            val customMessage = V2TIMManager.getMessageManager()
                .createCustomMessage(jsonObject.toString().toByteArray(Charsets.UTF_8), "{\"type\":$msgType}", null)
            customMessage.isExcludedFromUnreadCount = true
            // A positive userId is passed as the receiver alongside groupId; zero or a negative id
            // sends with a null receiver. The true flag sends the message to online users only.
            V2TIMManager.getMessageManager().sendMessage(customMessage, if (userId > 0) userId.toString() else null, groupId,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, true, null, SendTextCallback())
        }
    }

    /**
     * A launched coroutine resumes with false after a second if the continuation is still active, so whichever
     * resumes first, it or the callback, decides the result. The isActive check keeps that branch
     * from resuming twice.
     */
    suspend fun fetchGroupAttributes() = suspendCancellableCoroutine<Boolean?> { cont ->
        scope.launch {
            // For example, if the reply arrives after 1500 ms, the caller has already resumed with
            // false.
            delay(1000L)
            if (cont.isActive) {
                cont.resume(false)
            }
        }
        V2TIMManager.getGroupManager().getGroupAttributes(groupId, null, GroupAttributesCallback(this, cont))
    }

    /**
     * isUpdate becomes true when roomInfo or gameInfo parses, or when the level medal changes.
     * ownerInfo never sets it. A malformed value only skips its own key, because each parse
     * swallows its exception.
     */
    fun updateGroupAttributes(attributes: Map<String, String>, block: (Boolean) -> Unit) {
        scope.launch {
            var isUpdate = false
            for ((key, value) in attributes.entries) {
                if ("roomInfo" == key) { // 房间信息
                    try {
                        val jsonObject = JSONObject(value)

                        groupState.setName(jsonObject.optString("rname"))
                        groupState.getRoomInfo().setNotice(jsonObject.optString("bulletin"))
                        groupState.getRoomInfo().setTalkTopic(jsonObject.optString("talk_topic"))
                        groupState.getRoomInfo().setCover(jsonObject.optString("pic_url"))
                        groupState.getRoomInfo().setBackground(jsonObject.optString("themeUrl"))
                        groupState.getRoomInfo().setThemeDiyJson(jsonObject.optString("themeDiyJson"))
                        // The default of 1 gives joinLevel 0; for example, a join_vip_type of 3
                        // gives 2.
                        RadioRoomPresenter.getInstance().joinLevel = jsonObject.optInt("join_vip_type", 1) - 1
                        isUpdate = true
                    } catch (e: Exception) {
                    }
                }

                if ("ownerInfo" == key) { // 房主信息
                    try {
                        val jsonObject = JSONObject(value)

                        // optInt yields 0 when uid is absent, so the owner uid becomes 0.
                        groupState.setOwnerUid(jsonObject.optInt("uid"))

                        // An owner account is built only when none is cached. A cached owner keeps
                        // its old nick and avatar even when the attribute changes.
                        if (getPk(groupState.getOwnerUid()) == null) {
                            val pk = AccountState()
                            pk.setSummary(AccountState.RoomSummary())
                            pk.setUid(groupState.getOwnerUid())
                            pk.setRole(jsonObject.optInt("role"))
                            pk.setNick(jsonObject.optString("nick"))
                            pk.setDisplayName(pk.getNick())

                            pk.getProfile().setAvatar(jsonObject.optString("avatar"))
                            pk.getProfile().actTitles = jsonObject.optString("actTitles")
                            pk.getProfile().setMedal(jsonObject.optString("medal"))
                            pk.isOwner = true
                            cachePk(pk)
                        }
                    } catch (e: Exception) {
                    }
                }

                if ("roomStatus" == key) { // 房间状态
                    try {
                        val jsonObject = JSONObject(value)

                        groupState.getRoomInfo().setMicMode(jsonObject.optInt("mic_mode"))
                        groupState.getRoomInfo().setPassword(jsonObject.optString("passwd"))

                        val medalId = jsonObject.optString("level_medal")
                        // An unchanged medal id does not raise isUpdate, so a roomStatus change to
                        // mic mode or password alone reports false.
                        if (medalId != groupState.getRoomInfo().getLevelMedal()) {
                            groupState.getRoomInfo().setLevelMedal(medalId)
                            isUpdate = true
                        }
                        if (jsonObject.has("text_config")) {
                            // Applying the text config through the queue keeps it in order with
                            // the other room events.
                            sendResEvent {
                                GroupManager.getInstance().applyTextConfig(jsonObject.optInt("text_config"), JSONObject())
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                if ("gameInfo" == key) { // 房间游戏信息
                    try {
                        val jsonObject = JSONObject(value)

                        groupState.getRoomInfo().setGameType(jsonObject.optInt("game_type"))
                        groupState.getRoomInfo().setLittleGameType(jsonObject.optInt("little_game_type"))
                        // guess_type falls back to -1 when missing, while the two game types fall
                        // back to 0.
                        groupState.getRoomInfo().setGuessType(jsonObject.optInt("guess_type", -1))

                        isUpdate = true
                    } catch (e: Exception) {
                    }
                }
            }

            // isActive refers to this coroutine, so block is skipped if the scope was cancelled
            // while parsing.
            if (isActive) {
                block.invoke(isUpdate)
            }
        }
    }

    fun sendResEvent(c: suspend CoroutineScope.() -> Unit) {
        // queued here, in the order the events come: sent from coroutines on Dispatchers.Default, two room messages of a
        // type could enter the channel swapped, and the older one was then dropped by its Seq (RoomSignalListener.acceptIfNewer)
        pkChannel.trySend(c)
    }

    /**
     * The account is stored under its uid and replaces any entry with the same uid. When
     * getProfile returns null, a new RoomSummary is set first.
     */
    fun cachePk(pk: AccountState) {
        if (pk.getProfile() == null) {
            pk.setSummary(AccountState.RoomSummary())
        }
        pkCache.put(pk.getUid(), pk)
    }

    fun updateUser(pk: AccountState) = cachePk(pk)


    /**
     * A cache hit is returned as is. On a miss, only the logged-in user's uid is rebuilt, from
     * roomDataSource, and cached. Any other uid, or a null roomDataSource, yields null.
     */
    fun getPk(i: Int): AccountState? {
        var pk = pkCache.get(i)
        if (pk == null) {
            if (i == RcApplication.getInstance().uid) {
                roomDataSource?.run {
                    val overlay = toOverlay()
                    pk = overlay
                    cachePk(overlay)
                }
            }
        }
        return pk
    }

    /**
     * A blank local groupId never matches, so an empty incoming id cannot match a room that is not
     * yet set.
     */
    fun matchesGroup(groupId: String) = !this.groupId.isNullOrBlank() && this.groupId == groupId

    fun isRoomGroup(groupId: String) = matchesGroup(groupId)

    fun quitGroup2(ib: (Boolean) -> Unit) {
        // The listeners are removed first so that no SDK or group events arrive while the quit is
        // in progress.
        V2TIMManager.getInstance().removeIMSDKListener(sdkListener)
        V2TIMManager.getInstance().removeGroupListener(groupListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)

        // Turning autoReconnect off before cancelling keeps a new reconnect job from being
        // launched.
        autoReconnect = false
        reconnectJob?.cancel()
        // runCatching swallows any exception from clearing lastTimestamps, so the quit still
        // proceeds.
        runCatching {
            advancedMsgListener.lastTimestamps.clear()
        }

        // The callback gets true on success and false on any error. groupId is left unchanged
        // either way.
        V2TIMManager.getInstance().quitGroup(groupId, object : V2TIMCallback {
            override fun onSuccess() {
                markCall()
                Logger4.debug("BRV", "quitGroup onSuccess")
                ib(true)
            }

            override fun onError(code: Int, msg: String?) {
                markCall()
                Logger4.debug("BRV", "quitGroup code:$code, msg:$msg")
                ib(false)
            }
        })
    }
}
