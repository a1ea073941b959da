/*
 * Keeps one user's membership in a chat room. It applies the server's join response, joins the
 * room's IM group, listens for connection, group and message events, and writes group attributes
 * into the shared RoomSession. All work runs on one Main-dispatcher coroutine scope. Actions that
 * must stay ordered go through sendResEvent into an unbounded channel, which the loop started in
 * init drains one item at a time, while the request methods launch their coroutine classes
 * straight into the scope. Calls are expected in the order handlerJoinRoomResp (which sets groupId
 * and roomId), then joinGroup2, then leaveRoom, after which the cancelled scope starts nothing
 * more.
 */
package unnamed

import app.bottle.ReportManager
import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import okhttp3.Request
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.runtime.AppSession
import kotlin.coroutines.resume

class ImRoomController(var roomId: Int) {

    // 协程相关
    val scope get() = scopeLazy.value
    /**
     * Created lazily but first read in init, so it exists as soon as the controller does.
     * Cancelling it in leaveRoom is final, because a lazy value is never rebuilt.
     */
    private val scopeLazy = lazy { CoroutineScope(Dispatchers.Main) }

    private val config get() = configLazy.value
    /**
     * Built once, on the first read of config, through DefaultConfigFactory.
     */
    private val configLazy = lazy { DefaultConfigFactory.createConfig() }
    /**
     * A capacity of Int.MAX_VALUE makes the channel unbounded, so send never suspends for space.
     * The loop in init runs each received item to completion before taking the next, which keeps
     * sendResEvent actions serial.
     */
    internal val eventChannel = Channel<suspend CoroutineScope.() -> Unit>(Int.MAX_VALUE)

    // 核心状态
    private var isJoined = false
    /**
     * Empty until handlerJoinRoomResp succeeds, and emptied again when joinGroup2 fails with any
     * code other than 10013. The group listeners compare incoming IDs against it, so while it is
     * empty they skip their room-specific work.
     */
    private var groupId = ""
    /**
     * In milliseconds. The join response overrides it and falls back to 60000 when the server
     * sends no positive value.
     */
    private var _heartbeatInterval = 60000L
    /**
     * Non-null while an exit countdown is pending or has already fired. startExitCountdownFor
     * starts a new countdown only when this is null, and cancelExitOnConnect clears it.
     */
    internal var exitJob: Job? = null

    // 数据
    private val _roomSession = RoomSession()
    private var roomInfo: RoomInfo? = null
    /**
     * Keyed by uid and sized by MAX_CACHE_SIZE. It is filled from the join response, from owner
     * attributes and from the getUserInfo fallback.
     */
    internal val userInfoCache = BoundedCache<Int, RoomUser>(MAX_CACHE_SIZE)

    // 监听器定义
    private val sdkListener = object : V2TIMSDKListener() {
        override fun onConnectFailed(code: Int, error: String?) {
            super.onConnectFailed(code, error)

            Logger.debug(TAG, "onConnectFailed code=$code, error=$error")
        }

        override fun onConnectSuccess() {
            super.onConnectSuccess()
            // A reconnect within the 10-second window stops the timed exit that onConnecting
            // scheduled.
            cancelExitOnConnect()
            Logger.debug(TAG, "onConnectSuccess")
        }

        override fun onConnecting() {
            super.onConnecting()
            // Only a joined room schedules an exit; connecting before the join, or after
            // quitGroup2, schedules nothing.
            if (isJoined) {
                startExitCountdownFor()
            }
            Logger.debug(TAG, "onConnecting")
        }
    }

    private val groupListener = object : V2TIMGroupListener() {
        override fun onGroupAttributeChanged(groupID: String, groupAttributeMap: MutableMap<String, String>) {
            // Attribute changes are applied only for this room's group and only once a group ID is
            // known.
            if (!LocaleUtils.isEmpty(groupId) && groupId == groupID) {
                Logger.debug(TAG, "onGroupAttributeChanged: ${JsonUtils.getGson().toJson(groupAttributeMap)}")
                updateGroupAttributes(groupAttributeMap, ConnectionResultCallback(this@ImRoomController))
            }
        }

        override fun onGroupDismissed(groupID: String?, opInfo: V2TIMGroupMemberInfo?) {
            super.onGroupDismissed(groupID, opInfo)
            // Dismissal of other groups is ignored; this room's dismissal is handled through the
            // serial event queue.
            if (groupId != groupID) return
            sendResEvent(GroupDismissedCoroutine(this@ImRoomController))
        }

        override fun onGroupRecycled(groupID: String?, opInfo: V2TIMGroupMemberInfo?) {
            super.onGroupRecycled(groupID, opInfo)
            // Same filtering as dismissal; recycling is also handled in queue order.
            if (groupId != groupID) return
            sendResEvent(GroupRecycledCoroutine(this@ImRoomController))
        }

        override fun onMemberKicked(
            groupID: String?,
            opInfo: V2TIMGroupMemberInfo?,
            memberList: MutableList<V2TIMGroupMemberInfo>?,
        ) {
            super.onMemberKicked(groupID, opInfo, memberList)
            if (groupId != groupID) return
            // Launched directly rather than queued, so it can interleave with items still waiting
            // in eventChannel.
            scope.launch(block = MemberKickedCoroutine(memberList, this@ImRoomController))
        }

        override fun onMemberLeave(groupID: String?, member: V2TIMGroupMemberInfo?) {
            super.onMemberLeave(groupID, member)
            if (groupId == groupID) {
                scope.launch(block = MemberLeaveCoroutine(this@ImRoomController, member))
            }
            // Queued for every member leave, whatever the group, after any group-specific handling
            // above.
            sendResEvent(MemberLeaveNotifyCoroutine(member))
        }
    }

    private val messageListener = RoomMessageListener(this)

    init {
        _roomSession.applySettings(RoomSession.Settings())
        // 依次执行事件队列中的任务
        scope.launch {
            while (isActive) {
                try {
                    val item = eventChannel.receive()
                    item.invoke(this)
                } catch (e: Exception) {
                    Logger.error(TAG, "sendEvent", e)
                }
            }
        }
    }

    /**
     * Applies the join-room HTTP result and reports whether it succeeded. On success it writes the
     * mode, room id, heartbeat interval, an optional tip, the current user's cache entry and
     * roomInfo, and it sets groupId, which joinGroup2 needs next. On error it reports the failure
     * and saves a timing log; errorCode stays 0 on success. joinRoomTime is an elapsedRealtime
     * value taken by the caller.
     */
    internal fun handlerJoinRoomResp(
        it: Result<JoinRoomData>,
        joinRoomTime: Long,
        from: String
    ): Boolean {
        var success = true
        var errorCode = 0
        val joinHttpLog = JSONObject()

        when (it) {
            is Result.Success -> {
                val joinRoomData = it.data
                val mode = joinRoomData.mode
                _roomSession.updateMode(mode)

                // A zero room id in the response keeps the id already held, both here and for the
                // roomId property below.
                if (joinRoomData.roomId != 0) {
                    _roomSession.updateRoomId(joinRoomData.roomId)
                }

                // Example: heartbeatSeconds 30 gives 30000 ms, and 0 or a negative value gives the
                // 60000 default.
                _heartbeatInterval = if (joinRoomData.heartbeatSeconds > 0) {
                    joinRoomData.heartbeatSeconds * 1000
                } else {
                    60000L
                }
                val tMtName = joinRoomData.tmtName
                // The tip is the a9i string used as a format and filled with the name; a null or
                // blank name leaves the tip unchanged.
                if (!tMtName.isNullOrBlank()) {
                    val name = AppSession.getString(R.string.a9i)
                    _roomSession.tipState.setTip(LocaleUtils.formatSafe(name, joinRoomData.tmtName))
                }
                val roomInfoInResp = joinRoomData.roomInfo
                if (roomInfoInResp != null) {
                    val userInfo = roomInfoInResp.currentUser
                    // The response's extra is copied onto the current user before caching, so
                    // later getUserInfo lookups see it.
                    userInfo.detail.extra = joinRoomData.extra
                    cacheUserInfo(userInfo)
                    roomInfo = roomInfoInResp.copy()
                }
                groupId = joinRoomData.groupId
                if (it.data.roomId != 0) {
                    roomId = it.data.roomId
                }
            }

            is Result.Error -> {
                errorCode = it.code
                EventTracker.Builder("app_enterRoom_fail").build().report()
                // The report runs later through the serial queue and reads roomId at that time.
                // Codes map as follows: 10001 and 19999 pass through unchanged, 30000 becomes 513,
                // 34567 becomes 0, and any other code becomes 408, so a server code of 500 is
                // reported as 408.
                sendResEvent {
                    // 将服务端错误码转换为上报码
                    UrRequest.getInstance().reportEnterRoomResult(
                        roomId, when (it.code) {
                            10001 -> 10001
                            19999 -> 19999
                            30000 -> 513
                            34567 -> 0
                            else -> 408
                        }, it.msg
                    )
                }
                success = false
            }
        }

        // Builds the join log. Its "http" entry holds the elapsed time, a timeout flag set above
        // 10000 ms, and the error code, while "joinIm" holds zeroes because no IM join took place.
        // Example: 12000 ms since joinRoomTime gives times 12000 and timeout true. Any exception
        // while building or saving is swallowed.
        fun saveToLocalCache(success: Boolean) {
            try {
                val joinHttpLogMsg = JSONObject()
                joinHttpLog.put("http", joinHttpLogMsg)
                val joinImTime = SystemClock.elapsedRealtime() - joinRoomTime
                joinHttpLogMsg.put("times", joinImTime)
                joinHttpLogMsg.put("timeout", joinImTime > 10000)
                joinHttpLogMsg.put("errorCode", errorCode)
                val joinImLogMsg = JSONObject()
                joinHttpLog.put("joinIm", joinImLogMsg)
                joinHttpLog.put("times", SystemClock.elapsedRealtime() - joinRoomTime)
                joinHttpLog.put("joinSuccess", success)
                joinHttpLog.put("rid", roomId)
                joinHttpLog.put("type", from)
                joinHttpLog.put("uid", AppSession.currentUser().uid)
                joinImLogMsg.put("times", 0)
                joinImLogMsg.put("timeout", false)
                joinImLogMsg.put("errorCode", 0)
                CacheHelper.save("sdk_login_report", joinHttpLog.toString())
            } catch (e: Exception) {
            }
        }

        // Only failures are saved here; on success joinGroup2 writes the same cache key with the
        // IM join timing added.
        if (!success) {
            saveToLocalCache(success)
        }
        return success
    }

    /**
     * Removes all three listeners before quitting, so no further SDK callbacks reach this
     * controller. isJoined turns false first, so a later onConnecting no longer schedules an exit.
     * groupId is kept, and the SDK result reaches callback through QuitGroupCallback.
     */
    internal fun quitGroup2(callback: (Boolean) -> Unit) {
        V2TIMManager.getInstance().removeIMSDKListener(sdkListener)
        V2TIMManager.getInstance().removeGroupListener(groupListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
        isJoined = false
        messageListener.release()
        V2TIMManager.getInstance().quitGroup(groupId, QuitGroupCallback(callback))
    }

    /**
     * Joins the IM group named by groupId, so handlerJoinRoomResp must have run successfully
     * first. Listeners are registered before the join call, so callbacks during the join are
     * already handled. json is a log object the caller has started; both outcomes add a "joinIm"
     * entry and save it under sdk_login_report.
     */
    internal fun joinGroup2(json: JSONObject, joinRoomTime: Long, from: String) {
        val beginJoinIm = SystemClock.elapsedRealtime()
        registerListeners()
        V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
            override fun onError(code: Int, msg: String?) {
                Logger.debug(TAG, "joinGroup code:$code, msg:$msg")
                // 10013：已是群成员
                if (code == 10013) {
                    isJoined = true
                    startPolling()
                    sendResEvent(ImGroupErrorReportCoroutine(this@ImRoomController))
                } else {
                    // Emptying the ID makes isCurrentGroup and the group listeners reject this
                    // group from now on.
                    groupId = ""
                    sendResEvent(ImGroupErrorToastCoroutine(this@ImRoomController))
                    EventTracker.Builder("app_enterRoom_fail").build().report()
                }
                try {
                    val imLog = JSONObject()
                    json.put("joinIm", imLog)
                    // "times" is measured from the start of the join request, while joinIm.times
                    // covers only the IM join since beginJoinIm.
                    val it = SystemClock.elapsedRealtime() - joinRoomTime
                    json.put("times", it)
                    json.put("joinSuccess", isJoined)
                    json.put("rid", roomId)
                    json.put("uid", AppSession.currentUser().uid)
                    json.put("type", "voice/live")
                    imLog.put("times", SystemClock.elapsedRealtime() - beginJoinIm)
                    imLog.put("timeout", false)
                    imLog.put("errorCode", code)
                    CacheHelper.save("sdk_login_report", json.toString())
                } catch (e: Exception) {
                }
            }

            override fun onSuccess() {
                // Set before polling starts, so from here on onConnecting schedules the timed
                // exit.
                isJoined = true

                startPolling()
                sendResEvent(ImGroupSuccessCoroutine(this@ImRoomController))

                try {
                    val imLog = JSONObject()
                    json.put("joinIm", imLog)
                    val it = SystemClock.elapsedRealtime() - joinRoomTime
                    json.put("times", it)
                    json.put("joinSuccess", true)
                    json.put("rid", roomId)
                    json.put("uid", AppSession.currentUser().uid)
                    imLog.put("times", SystemClock.elapsedRealtime() - beginJoinIm)
                    imLog.put("timeout", false)
                    imLog.put("errorCode", 0)
                    CacheHelper.save("sdk_login_report", json.toString())
                } catch (e: Exception) {
                }
            }
        })
    }

    private fun registerListeners() {
        V2TIMManager.getInstance().addIMSDKListener(sdkListener)
        V2TIMManager.getInstance().addGroupListener(groupListener)
        V2TIMManager.getMessageManager()
            .addAdvancedMsgListener(messageListener)
    }

    /**
     * Reads the group's attributes and suspends until the continuation is resumed. An SDK error
     * resumes with true. A successful read hands the map to updateGroupAttributes with
     * ResumeWithTrue wrapping the continuation. DelayedResumeCoroutine is launched beside the
     * request with the same continuation.
     */
    internal suspend fun queryGroupAttributes(): Boolean = suspendCancellableCoroutine { continuation ->
        scope.launch(block = DelayedResumeCoroutine(continuation))
        V2TIMManager.getGroupManager()
            .getGroupAttributes(groupId, null, object : V2TIMValueCallback<Map<String, String>> {
                override fun onError(code: Int, desc: String?) {
                    Logger.debug(TAG, "getGroupAttributes code:$code, msg:$desc")
                    // Resuming a continuation twice throws IllegalStateException. The isActive
                    // checks and the empty catch keep this callback from throwing when the
                    // continuation has already completed.
                    if (continuation.isActive) {
                        try {
                            if (continuation.isActive) {
                                continuation.resume(true)
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }

                override fun onSuccess(attributes: Map<String, String>?) {
                    Logger.debug(TAG, "getGroupAttributes map=${JsonUtils.getGson().toJson(attributes)}")
                    attributes?.let {
                        updateGroupAttributes(it, ResumeWithTrue(continuation, this@ImRoomController))
                    }
                }

            })
    }

    /**
     * Runs as its own coroutine on the scope, not through the serial queue. The callback receives
     * whether any change was recorded, and it is called only while that coroutine is still active.
     */
    fun updateGroupAttributes(attributes: Map<String, String>, callback: (Boolean) -> Unit) {
        scope.launch(block = RoomAttributesApplier(attributes, callback, this))
    }

    /**
     * Fills in an empty Detail first, so every user stored through this method has a non-null
     * detail.
     */
    fun cacheUserInfo(userInfo: RoomUser) {
        if (userInfo.detail == null) {
            userInfo.detail = RoomUser.Detail()
        }
        userInfoCache.put(userInfo.uid, userInfo)
    }

    internal fun startPolling() {
        // Each call launches a new HeartbeatSender; nothing here prevents two from running at
        // once.
        scope.launch(block = HeartbeatSender(this))
    }

    /**
     * Cancelling a finished job has no effect. Setting the field to null lets the next
     * onConnecting start a fresh countdown.
     */
    internal fun cancelExitOnConnect() {
        exitJob?.cancel()
        exitJob = null
    }

    internal fun startExitCountdownFor() {
        // Repeated onConnecting callbacks keep the first timer rather than restarting it. After 10
        // seconds without onConnectSuccess, ExitByTimeOutCoroutine is queued. The finished job
        // stays stored, so no new countdown starts until cancelExitOnConnect or setExitJob
        // replaces it.
        if (exitJob == null) {
            exitJob = scope.launch {
                delay(10000)
                sendResEvent(ExitByTimeOutCoroutine(this@ImRoomController))
            }
        }
    }

    companion object {
        val TAG = "BRV"
        /**
         * Passed to userInfoCache as its size.
         */
        private const val MAX_CACHE_SIZE = 200
    }

    /**
     * This method and the request methods below each launch a request class straight into the
     * scope. They run concurrently with one another and with the event queue, and none of them
     * starts after leaveRoom has cancelled the scope.
     */
    fun sendEndEvent() {
        scope.launch(block = StopTimingPkGroupRequest(this))
    }

    fun sendNameEvent(name: String) {
        scope.launch(block = CreateLiveRoomCoroutine(this, name))
    }

    fun sendLevelEvent(level: Int, name: String?) {
        scope.launch(block = EnterRoomCoroutine(level, name))
    }

    fun sendCountEvent(liveId: Int, limit: Int) {
        scope.launch(block = SwitchGameSendReq(this, limit))
    }

    fun sendUserEvent(
        uids: String,
        type: Int,
        uid: Int,
        start: Int,
        showType: Int,
        offsetH: Int,
        offsetV: Int,
        option: Map<String, Any>?,
    ) {
        scope.launch(block = SendGiftSendReq(this, uids, type, uid, start, showType, offsetH, offsetV, option))
    }

    fun sendStartEvent() {
        scope.launch(block = StartCallFansCoroutine(this))
    }

    fun sendMicEvent(
        seatIndex: Int,
        seatUid: Int,
        status: Int,
        scenarioParams: Int,
    ) {
        scope.launch(block = JoinMicCoroutine(this, seatUid, status, scenarioParams, seatIndex))
    }

    fun sendSyncEvent() {
        scope.launch(block = SendLuckyNumCoroutine(this))
    }

    fun joinLiveRoom(rid: Int, from: String?) {
        scope.launch(block = JoinLiveRoomCoroutine(this, rid, from))
    }

    fun sendStatusEvent(roomId: Int, type: Int, minutes: Int) {
        scope.launch(block = QuitMicCoroutine(this, type, minutes, roomId))
    }

    fun sendSeatUpdate(index: Int, lockStatus: Int, muteStatus: Int) {
        scope.launch(block = InviteJoinMicRequestCoroutine(this, index, lockStatus, muteStatus))
    }

    fun divideGroup(index: Int) {
        scope.launch(block = DivideGroupCoroutine(this, index))
    }

    fun sendRefreshEvent() {
        scope.launch(block = NotifyUpdateUInfoSender(this))
    }

    fun sendRoomEvent(idxRoom: Int, uid: Int, roomId: String?) {
        scope.launch(block = SendGiftCoroutine2(uid, this, idxRoom, roomId))
    }

    fun sendRankEvent(page: Int, industryType: Int) {
        scope.launch(block = SwitchPosRequestCoroutine(this, page, industryType))
    }

    fun sendRefreshRequest(rid: Int) {
        scope.launch(block = ResetRoomRequest2(this, rid))
    }

    fun sendTeamScores(rid: Int, groupRed: String, groupBlue: String, third: String?) {
        scope.launch(block = PkTimingRequest(this, rid, groupRed, groupBlue, third))
    }

    fun sendBlockadeEvent(type: Int, minutes: Int) {
        scope.launch(block = BlockadeRequestCoroutine(this, type, minutes))
    }

    fun sendStateEvent(position: Int) {
        scope.launch(block = KickUserCoroutine(this, position))
    }

    fun sendKickEvent(rmId: Int) {
        scope.launch(block = AddAnimSendReq(this, rmId))
    }

    fun sendFlagEvent(seatIndex: Int, uid: Int, state: Int) {
        scope.launch(block = DisableMicSendCoroutine(this, seatIndex, uid, state))
    }

    fun sendPairEvent(role: Int, linkAccount: Int) {
        scope.launch(block = MuteCoroutine(this, role, linkAccount))
    }

    fun sendBalanceEvent(balance: Int) {
        scope.launch(block = SetTextConfigRequestCoroutine(this, balance))
    }

    /**
     * Unlike the methods around it, this one only enqueues. The launched coroutine sends into the
     * unbounded channel and finishes at once, and the loop in init runs the action later, one at a
     * time.
     */
    fun sendResEvent(action: suspend CoroutineScope.() -> Unit) {
        scope.launch {
            eventChannel.send(action)
        }
    }

    fun sendCloseEvent() {
        scope.launch(block = CancelCallFansCoroutine(this))
    }

    fun sendTripleEvent(seatIndex: Int, uid: Int, action: Int) {
        scope.launch(block = LockMicRequestCoroutine(this, seatIndex, uid, action))
    }

    fun sendCurrencyEvent(type: Int, rid: Int, currency: String) {
        scope.launch(block = RoomCharmRequest(this, type, rid, currency))
    }

    fun sendIdEvent(id: Int) {
        scope.launch(block = RoomIdEventCoroutine(this, id))
    }

    fun sendPrepareEvent() {
        scope.launch(block = DynamicKeyCoroutine(this))
    }

    fun sendBombConfig() {
        scope.launch(block = BombConfigSender(this))
    }

    fun sendMessageEvent(uid: Int, msg: String, msgType: String, list: List<MessageSegment>?) {
        scope.launch(block = SendPublicMessageReq(msgType, msg, uid, this, list))
    }

    fun sendUserNumEvent() {
        scope.launch(block = SentRecommendedRoomCoroutine())
    }

    // Getters and Setters
    fun getUserInfo(uid: Int): RoomUser? {
        var userInfo = userInfoCache.get(uid)
        if (userInfo == null) {
            if (uid == AppSession.currentUser().uid) {
                userInfo = this.roomInfo?.currentUser
                if (userInfo != null) {
                    cacheUserInfo(userInfo)
                }
            }
        }
        return userInfo
    }


    /**
     * In milliseconds, as set by handlerJoinRoomResp.
     */
    fun getTotalHeartbeatInterval(): Long = _heartbeatInterval

    /**
     * Replacing the stored job does not cancel the previous one.
     */
    fun setExitJob(job: Job?) {
        this.exitJob = job
    }

    fun getRoomInfo(): RoomInfo? {
        return roomInfo
    }

    fun isJoined(): Boolean = isJoined

    fun setJoined(joined: Boolean) {
        this.isJoined = joined
    }

    fun getConfig(): RoomConfig = config

    fun getRoomSession(): RoomSession = _roomSession

    fun getGroupId(): String = groupId

    fun setGroupId(groupId: String) {
        this.groupId = groupId
    }

    /**
     * A blank stored ID never matches, so no group counts as current before a successful join
     * response.
     */
    fun isCurrentGroup(id: String): Boolean {
        return !this.groupId.isNullOrBlank() && this.groupId == id
    }

    /**
     * JvmName keeps this method's JVM signature apart from the getter generated for the roomId
     * property.
     */
    @JvmName("getRoomIdValue")
    fun getRoomId(): Int = roomId

    /**
     * Quits without waiting for the result, then cancels the scope. This stops the event loop, any
     * pending countdown and every coroutine launched here, and queued actions are dropped.
     */
    fun leaveRoom() {
        quitGroup2 {}
        scope.cancel()
    }

    /**
     * A TypeToken subclass, so that Gson receives the generic type it names.
     */
    private class GroupTimingDataType : TypeToken<Any?>() {
    }

    /**
     * Shows the errMsg held in the request record when the HTTP response was successful, and the
     * rh string otherwise.
     */
    private class GroupTimingToastTask constructor(
        private val response: Response<*>,
        private val logHolder: AtomicReference<RequestRecord?>
    ) : Runnable {
        override fun run() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            ToastUtils.show(
                AppRuntime.getInstance(),
                if (response.isSuccessful)
                    logHolder.get()?.errMsg
                else
                    AppRuntime.getStringById(R.string.rh)
            )
        }
    }

    /**
     * Shows the ye string; the RequestRecord it receives is not read.
     */
    private class GroupTimingNoNetTask constructor(requestLog: RequestRecord) : Runnable {
        override fun run() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
        }
    }

    /**
     * Supplies the default config: both createConfig and invoke return a new AudioChannelInfo.
     */
    private object DefaultConfigFactory : () -> AudioChannelInfo {
        fun createConfig(): AudioChannelInfo {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return AudioChannelInfo()
        }

        override fun invoke(): AudioChannelInfo {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return createConfig()
        }
    }

    /**
     * Builds parameters from the room's current roomId and suspends in coroutineScope until
     * TimingRoomPostCall, given true as its first argument, completes.
     */
    private class StopTimingPkGroupRequest constructor(
        private val room: ImRoomController
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            val params = ParamsBuilder.buildParams(room.roomId)
            coroutineScope(TimingRoomPostCall(true, params))
        }
    }

    /**
     * Posts the multipart form of params and turns the reply into a Result. showError is copied
     * into the request record before the call runs.
     */
    private class ResetRoomRequest constructor(
        private val showError: Boolean,
        private val params: Map<String, Any>
    ) : suspend (CoroutineScope) -> Result<ResetUserData> {

        /**
         * Subclassing TypeToken keeps the ResetUserData? type, so Gson reads response_data with
         * the matching adapter.
         */
        private class RoomDataType : TypeToken<ResetUserData?>() {
        }

        /**
         * Same behaviour as GroupTimingToastTask, scoped to this request.
         */
        private class ResponseToastTask constructor(
            private val response: Response<*>,
            private val logHolder: AtomicReference<RequestRecord?>
        ) : Runnable {
            override fun run() {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                ToastUtils.show(
                    AppRuntime.getInstance(),
                    if (response.isSuccessful)
                        logHolder.get()?.errMsg
                    else
                        AppRuntime.getStringById(R.string.rh)
                )
            }
        }

        private class NoNetToastTask constructor(requestLog: RequestRecord) : Runnable {
            override fun run() {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
            }
        }

        /**
         * Runs the blocking call on Dispatchers.IO. An exception inside the block fills and
         * reports the request record, posts the no-network toast and returns Error(-1, ye string).
         * A failure of withContext itself is only logged and returns the same error.
         */
        override suspend fun invoke(scope: CoroutineScope): Result<ResetUserData> {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return try {
                withContext(Dispatchers.IO) {
                    CallCounter.readCount = (CallCounter.readCount / 13).inv()
                    var request: Request? = null

                    try {
                        val call = ApiClient.getService()
                            .post(
                                RequestParams.buildMultipartParams(params)
                            )

                        request = call.request()
                        val logHolder = AtomicReference<RequestRecord?>()
                        // The RequestRecord travels as a tag on the OkHttp request; if no tag is set,
                        // every log update below is skipped through the null-safe calls.
                        logHolder.set(request?.tag(RequestRecord::class.java))

                        logHolder.get()?.showError = showError

                        // execute blocks the IO thread until the whole response has arrived or the
                        // call throws.
                        val response = call.execute()

                        // A non-2xx status maps to an Error with the HTTP code and the rh string;
                        // for example, a 502 gives Error(502, rh).
                        val result: Result<ResetUserData> = if (!response.isSuccessful) {
                            val httpException = HttpException(response)
                            logHolder.get()?.httpCode = httpException.code()
                            logHolder.get()?.errMsg = httpException.message()
                            Result.Error(
                                httpException.code(),
                                AppRuntime.getStringById(R.string.rh)
                            )
                        } else {
                            // use closes the body once parsing ends, on success or on a throw.
                            response.body().use { responseBody ->
                                val jsonReader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                                var errorMessage = ""
                                // Stays -1 when no response_status key arrives, so such a reply
                                // becomes an error with an empty message.
                                var code = -1
                                var data: ResetUserData? = null

                                // Streams the top-level object. response_status supplies the code
                                // and error, response_data becomes ResetUserData, and any other
                                // key is skipped, so extra fields do not break parsing.
                                jsonReader.beginObject()
                                while (jsonReader.hasNext()) {
                                    val name = jsonReader.nextName()
                                    if (name == "response_status") {
                                        val status = JsonUtils.getGson()
                                            .getAdapter(ResponseStatus::class.java).read(jsonReader)
                                        if (status != null) {
                                            code = status.code
                                            errorMessage = status.error
                                        }
                                    } else if (name == "response_data") {
                                        data = JsonUtils.getGson()
                                            .getAdapter(RoomDataType()).read(jsonReader)
                                    } else {
                                        jsonReader.skipValue()
                                    }
                                }
                                jsonReader.endObject()

                                val log = logHolder.get()
                                log?.resCode = code

                                // Any non-zero code is an error that carries the server's message.
                                // Code 0 without data becomes a success holding a new
                                // ResetUserData created through its no-argument constructor.
                                when {
                                    code != 0 -> {
                                        log?.errMsg = errorMessage
                                        Result.Error(code, errorMessage)
                                    }

                                    data == null -> Result.Success(ResetUserData::class.java.newInstance())
                                    else -> Result.Success(data)
                                }
                            }
                        }

                        logHolder.get()?.let {
                            it.duration = SystemClock.elapsedRealtime() - (logHolder.get()?.timeStart ?: 0L)
                        }

                        ReportManager.reportHttpResult(logHolder.get())

                        // A toast follows result code 34567 or any HTTP failure. For 34567 with
                        // HTTP 200, ResponseToastTask shows the server message stored in errMsg.
                        if ((logHolder.get()?.resCode == 34567) || !response.isSuccessful) {
                            ThreadUtils.postOrRun(ResponseToastTask(response, logHolder))
                        }

                        return@withContext result
                    } catch (e: Throwable) {
                        Logger.d("BWU", e)
                        // Only a request carrying a RequestRecord tag is reported and toasted;
                        // resCode -1 marks a call that threw.
                        request?.tag(RequestRecord::class.java)?.let { log ->
                            log.errMsg = e.message
                            log.resCode = -1
                            log.duration = SystemClock.elapsedRealtime() - log.timeStart
                            ReportManager.reportHttpResult(log)
                            ThreadUtils.postOrRun(NoNetToastTask(log))
                        }
                        return@withContext Result.Error(
                            -1,
                            AppRuntime.getStringById(R.string.ye)
                        )
                    }
                }
            } catch (e: Throwable) {
                Logger.d("BWU", e)
                Result.Error(-1, AppRuntime.getStringById(R.string.ye))
            }
        }
    }

    /**
     * Writes room attribute JSON values into the room's RoomSession and caches owner data, then
     * reports through callback whether a change was recorded.
     */
    private class RoomAttributesApplier constructor(
        private val attrs: Map<String, String>,
        private val callback: ((Boolean) -> Unit),
        private val room: ImRoomController
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Reads the session through getRoomSession, so the member accesses below stay short.
         */
        private val ImRoomController.roomSession: RoomSession get() = getRoomSession()

        /**
         *  把房间的附加属性写入会话，协程仍活跃时回调是否有变化
         */
        override suspend fun invoke(scope: CoroutineScope) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            var changed = false

            // Each recognised key is parsed in its own try, so a malformed value skips only that
            // key; unrecognised keys are ignored.
            for (entry in attrs.entries) {
                if ("roomInfo" == entry.key) {
                    try {
                        val obj = JSONObject(entry.value)
                        // optString returns an empty string for a missing key, so an absent field
                        // overwrites the stored value with "".
                        val rname = obj.optString("rname")
                        room.roomSession.roomName = rname
                        room.roomSession.roomInfo.bulletin = obj.optString("bulletin")
                        room.roomSession.roomInfo.talkTopic = obj.optString("talk_topic")
                        room.roomSession.roomInfo.picUrl = obj.optString("pic_url")
                        room.roomSession.roomInfo.themeUrl = obj.optString("themeUrl")
                        room.roomSession.roomInfo.themeDiyJson = obj.optString("themeDiyJson")

                        if (obj.has("pretty_uid_info")) {
                            val jsonObject = obj.getJSONObject("pretty_uid_info")
                            val prettyUidInfo = PrettyUidInfo().apply {
                                // Example: label "3" becomes 3. A non-numeric label throws
                                // NumberFormatException, which skips the rest of this block,
                                // including changed, while the fields set above stay written.
                                label = jsonObject.optString("label", "0").toInt()
                                uid = jsonObject.optString("pretty_uid", "0")
                            }
                            room.roomSession.roomInfo.prettyUidInfo = prettyUidInfo
                        } else {
                            // Without pretty_uid_info, any earlier value is cleared.
                            room.roomSession.roomInfo.prettyUidInfo = null
                        }
                        changed = true
                    } catch (ignored: java.lang.Exception) {
                    }
                }
                if ("ownerInfo" == entry.key) {
                    try {
                        val obj = JSONObject(entry.value)
                        room.roomSession.ownerUid = obj.optInt("uid")

                        // Owner data only seeds the cache when nothing is cached for that uid, so
                        // an existing entry is never overwritten; this key never sets changed.
                        if (room.getUserInfo(room.roomSession.ownerUid) == null) {
                            val owner = CacheUser().apply {
                                seatState = CacheUser.SeatState()
                                uid = room.roomSession.ownerUid
                                role = obj.optInt("role")
                                nick = obj.optString("nick")
                                seatNo = seatNo
                                userInfo.avatar = obj.optString("avatar")
                                userInfo.focusNum = obj.optString("actTitles")
                                userInfo.medal = obj.optString("medal")
                                isOwner = true
                            }
                            room.cacheUserInfo(owner)
                        }
                    } catch (ignored: java.lang.Exception) {
                    }
                }
                if ("roomStatus" == entry.key) {
                    try {
                        val obj = JSONObject(entry.value)
                        room.roomSession.roomInfo.micMode = obj.optInt("mic_mode")
                        room.roomSession.roomInfo.passwd = obj.optString("passwd")
                        val levelMedal = obj.optString("level_medal")
                        // roomStatus counts as a change only when level_medal differs; updates to
                        // mic_mode or passwd alone do not set changed.
                        if (levelMedal != room.roomSession.roomInfo.levelMedal) {
                            room.roomSession.roomInfo.levelMedal = levelMedal
                            changed = true
                        }
                        if (obj.has("text_config")) {
                            // The text config goes through the serial event queue and reads
                            // text_config from the captured object when it runs.
                            room.sendResEvent {
                                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                                MainDispatcher.getInstance()
                                    .dispatchTextConfig(obj.optInt("text_config"), JSONObject())
                            }
                        }
                    } catch (ignored: java.lang.Exception) {
                    }
                }
                //gameInfo
                if ("gameInfo" == entry.key) {
                    try {
                        val obj = JSONObject(entry.value)
                        // optInt gives 0 for a missing key, and this key always counts as a change
                        // once it parses.
                        room.roomSession.roomInfo.gameType = obj.optInt("game_type")
                        room.roomSession.roomInfo.littleGameType = obj.optInt("little_game_type")
                        changed = true
                    } catch (ignored: java.lang.Exception) {
                    }
                }
            }
            // The coroutine's scope becomes inactive once the room's scope is cancelled, so after
            // leaveRoom the callback is not called.
            if (scope.isActive) {
                callback(changed)
            }
        }
    }
}
