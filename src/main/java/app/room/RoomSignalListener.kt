/*
 * Receives room signalling messages from the Tencent IM SDK, parses their JSON payloads into
 * account, seat, gift, prize and rank objects, and passes the results to listeners held by
 * GroupManager. Each incoming message goes to client.sendResEvent as a block that calls
 * recvNewMessage. The handlers here each take the raw JSON string. Those that also take a type and
 * timestamp first check lastTimestamps through acceptIfNewer, so an older message of that type is
 * dropped. Mic-list updates rebuild one of two uid-keyed seat maps, may suspend until unknown
 * users are loaded, and then report seat pairs on a 2x4 grid. Timed gifts are kept in
 * pendingTimedItems, and refreshRoom prunes that list under a lock on it.
 */
package app.room

import android.os.SystemClock
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.SparseLongArray
import app.bottle.StringUtils
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import app.common.RcApplication
import unnamed.ActionMessage
import unnamed.EmojiManager
import unnamed.RoomStatus
import unnamed.SeatRank
import unnamed.SendGiftViewModel
import unnamed.JsonUtils
import unnamed.SeatInfo
import unnamed.PkRank
import unnamed.PrizeBean
import unnamed.GroupManager
import unnamed.AccountState
import unnamed.RoomGiftDelayCoroutine
import unnamed.SeatGiftInfo

/**
 * Holds the state for one room client: per-type timestamps, two mic seat maps and the running
 * timed gifts.
 */
class RoomSignalListener(val client: SendGiftViewModel) : V2TIMAdvancedMsgListener() {
    // Latest timestamp seen for each message type
    val lastTimestamps = SparseLongArray()
    /**
     * Seats for the list handled by onMicList, keyed by uid. Each accepted update rebuilds it, so
     * it holds only the users on the latest list.
     */
    private val primaryMicSeats by lazy { SparseArray<AccountState>() }
    /**
     * Same role as primaryMicSeats, for the list handled by onSecondaryMicList.
     */
    private val secondaryMicSeats by lazy { SparseArray<AccountState>() }
    /**
     * Timed gifts still counting down. handleGiftMessage adds to it, and refreshRoom removes
     * expired entries while holding a lock on this list.
     */
    val pendingTimedItems: MutableList<SeatGiftInfo> by lazy { ArrayList<SeatGiftInfo>() }

    /**
     * No parsing happens here. The message goes to client.sendResEvent as a block that calls
     * recvNewMessage with this listener, so it is handled wherever that event runs.
     */
    override fun onRecvNewMessage(msg: V2TIMMessage) {
        client.sendResEvent { recvNewMessage(msg, this@RoomSignalListener) }
    }

    /**
     * Callers pass a message type as the key, whatever the parameter name says. A key not seen
     * before reads as 0, so the first message of a type with a non-negative time passes. Equal
     * timestamps also pass and are stored again. For example, with 500 stored, 500 passes and 499
     * fails.
     */
    fun acceptIfNewer(micIndex: Int, timestamp: Long): Boolean {
        if (timestamp < lastTimestamps.get(micIndex)) {
            return false
        }
        lastTimestamps.put(micIndex, timestamp)
        return true
    }

    /**
     * Checks freshness, clears the mic fields of every user in seats, rebuilds seats from micList,
     * waits for unknown users if there are any, then checks freshness again before calling
     * onParsed and reporting links. The second check matters because a newer message of the same
     * type can be accepted during the wait. In that case this update ends without calling
     * onParsed, but seats already holds its rebuilt contents.
     */
    @Throws(JSONException::class)
    suspend fun updateMicList(
        type: Int,
        time: Long,
        data: String,
        seats: SparseArray<AccountState>,
        onParsed: (List<SeatInfo>) -> Unit
    ) {
        if (!acceptIfNewer(type, time)) {
            return
        }
        // If micList is absent, the call ends here. The timestamp is already stored and seats is
        // untouched.
        val micArray = JSONObject(data).optJSONArray("micList") ?: return
        // Records each user's previous position by uid, or -1 when micInfo is missing. The link
        // check below uses it to tell whether a pair moved.
        val oldPositions = SparseIntArray()
        val seatCount = seats.size()
        for (index in 0 until seatCount) {
            val uid = seats.keyAt(index)
            val user = seats.valueAt(index)
            oldPositions.put(uid, user.micInfo?.position ?: -1)
            // Users who are not on the new list keep these reset, off-mic values on their objects.
            user.micInfo?.position = -1
            user.micInfo?.status = 0
            user.micInfo?.setMuteOp(0)
            user.micInfo?.adminMuteOp = 0
            user.summary?.clientMicType = 0
        }
        seats.clear()
        // Comma-separated uids of users still flagged pending, for example "12,34". These users
        // are loaded in one batch.
        val missingUids = StringBuffer()
        val micSeats = ArrayList<SeatInfo>()
        val length = micArray.length()
        for (index in 0 until length) {
            // Each array slot gets one SeatInfo, null slots included, so an index in micSeats
            // equals the seat position. A slot that is not an object leaves a seat with the
            // default lock and no user.
            val seat = SeatInfo()
            micSeats.add(seat)
            val item = micArray.optJSONObject(index)
            if (item != null) {
                seat.setLock(item.optInt("lock"))
                val uid = item.optInt("uid")
                var user: AccountState? = client.getPk(uid)
                // A positive uid unknown to client.getPk gets a placeholder marked pending. A uid
                // of 0 or less means the seat is empty.
                if (user == null) {
                    if (uid > 0) {
                        user = AccountState()
                        user.summary = AccountState.RoomSummary()
                        user.uid = uid
                        user.pending = true
                    } else {
                        user = null
                    }
                }
                if (user != null) {
                    user.micInfo?.position = index
                    user.micInfo?.status = 1  // on the mic, as AvatarInfoDialog reads it
                    user.micInfo?.setMuteOp(item.optInt("mic_mute_op"))
                    user.micInfo?.adminMuteOp = item.optInt("mic_mute_op_admin")
                    // Type 10300 sets clientMicType to 1. Any other type sets it to 0.
                    user.summary?.clientMicType = if (type == 10300) 1 else 0
                    // If a uid appears twice, both SeatInfo slots point to the same user. Its
                    // position ends up as the later index, and seats holds it once.
                    seats.put(uid, user)
                    // This includes users returned by getPk that are still flagged pending, not
                    // only the placeholders made above.
                    if (user.pending) {
                        if (missingUids.length > 0) {
                            missingUids.append(",")
                        }
                        missingUids.append(uid)
                    }
                }
                seat.setUser(user)
            }
        }
        // Both launched jobs get the same cancellable continuation. Execution stays suspended
        // until one of them resumes it, and cancelling client.scope ends the wait.
        if (missingUids.length > 0) {
            // Wait until the unknown users on the mic list have been loaded
            suspendCancellableCoroutine<Boolean> { continuation ->
                client.scope.launch {
                    batchUserInfo(
                        this@RoomSignalListener, missingUids, continuation, type, time, onParsed, micSeats, seats
                    )
                }
                client.scope.launch { delayedMicCheck(continuation) }
            }
        }
        // Passes unless a newer message of this type was stored while the loads above were
        // suspended.
        if (acceptIfNewer(type, time)) {
            val links = ArrayList<Pair<Int, Int>>()
            // Links are computed only when there was a previous seat map and the new list has
            // exactly 8 seats.
            if (oldPositions.size() > 0 && micSeats.size == 8) {
                // Positions already paired or checked, so each couple is handled once, from
                // whichever member is reached first in uid-key order.
                val seen = ArrayList<Int>()
                val size = seats.size()
                for (index in 0 until size) {
                    val uid = seats.keyAt(index)
                    val user = seats.valueAt(index)
                    val position = user.micInfo?.position ?: -1
                    if (position >= 0 && !seen.contains(position)) {
                        seen.add(position)
                        val linkedUid = user.summary?.coupleUid ?: 0
                        // A partner counts only if coupleUid is positive, coupleLv is at least 2
                        // and the partner is also seated on this list.
                        if (linkedUid > 0 && (user.summary?.coupleLv ?: 0) >= 2) {
                            val linkedUser = seats.get(linkedUid)
                            if (linkedUser != null) {
                                val linkedPosition = linkedUser.micInfo?.position ?: 0
                                // The partner's position is marked seen even when the pair is not
                                // adjacent, so the partner is not checked again from its own side.
                                // A partner without micInfo counts as position 0 here, not -1.
                                seen.add(linkedPosition)
                                // Seats form a 2x4 grid; report changed links between neighbouring seats
                                if ((position != oldPositions.get(uid, -1) || linkedPosition != oldPositions.get(linkedUid, -1)) &&
                                    (position == 0 && (linkedPosition == 1 || linkedPosition == 4) ||
                                        position == 1 && (linkedPosition == 0 || linkedPosition == 2 || linkedPosition == 5) ||
                                        position == 2 && (linkedPosition == 1 || linkedPosition == 3 || linkedPosition == 6) ||
                                        position == 3 && (linkedPosition == 2 || linkedPosition == 7) ||
                                        position == 4 && (linkedPosition == 0 || linkedPosition == 5) ||
                                        position == 5 && (linkedPosition == 1 || linkedPosition == 4 || linkedPosition == 6) ||
                                        position == 6 && (linkedPosition == 2 || linkedPosition == 5 || linkedPosition == 7) ||
                                        position == 7 && (linkedPosition == 3 || linkedPosition == 6))
                                ) {
                                    // The condition above accepts neighbours in the same row (p
                                    // and p±1 within 0–3 or within 4–7) or the same column (p and
                                    // p±4). It also requires at least one of the two to have
                                    // changed seat, so 3 and 4 are never linked. Pairs are stored
                                    // with the lower position first: positions 5 and 1 give (1,
                                    // 5).
                                    if (position > linkedPosition) {
                                        links.add(Pair(linkedPosition, position))
                                    } else {
                                        links.add(Pair(position, linkedPosition))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // onParsed is called before any onMicLinked callbacks. Each listener then receives one
            // onMicLinked per pair.
            onParsed(micSeats)
            if (links.size > 0) {
                for (link in links) {
                    val bus = GroupManager.getInstance()
                    val first = link.first
                    val second = link.second
                    for (listener in bus.listeners) {
                        listener.onMicLinked(first, second)
                    }
                }
            }
        }
    }

    /**
     * Feeds the primary seat map. The parsed list is wrapped in a MicListUpdater and dispatched
     * through client.sendResEvent instead of being applied here.
     */
    @Throws(JSONException::class)
    suspend fun onMicList(type: Int, time: Long, data: String) {
        updateMicList(type, time, data, primaryMicSeats) { micList ->
            client.sendResEvent(MicListUpdater(this, type, time, micList, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    suspend fun syncPrimaryMicList(type: Int, time: Long, data: String) = onMicList(type, time, data)

    /**
     * Feeds the secondary seat map and dispatches the result as an AnchorMicListUpdater through
     * client.sendResEvent.
     */
    @Throws(JSONException::class)
    suspend fun onSecondaryMicList(type: Int, time: Long, data: String) {
        updateMicList(type, time, data, secondaryMicSeats) { micList ->
            client.sendResEvent(AnchorMicListUpdater(this, type, time, micList, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    suspend fun syncSecondaryMicList(type: Int, time: Long, data: String) = onSecondaryMicList(type, time, data)

    /**
     * When the client already knows the user, applyFull merges the info into that object.
     * Otherwise a new user is built, flagged pending and stored with cachePk. Listeners receive
     * the resulting object either way, and a null parse result is ignored.
     */
    fun handleUserInfo(str: String) {
        val info = JsonUtils.parseJsonClass(RoomUserInfo::class.java, str) as RoomUserInfo?
        if (info != null) {
            val uid = info.uid
            val client = this.client
            var user = client.getPk(uid)
            if (user != null) {
                info.applyFull(user)
            } else {
                user = info.toRoomUser()
                user.pending = true
                client.cachePk(user)
            }
            val bus = GroupManager.getInstance()
            for (listener in bus.listeners) {
                listener?.onUserInfoUpdated(user)
            }
        }
    }

    fun handleMicStatusChange(str: String) = handleUserInfo(str)

    /**
     * Delegates to the companion refreshRoom with this instance.
     */
    fun refreshRoom() = refreshRoom(this)

    companion object {
        @JvmField
        var DEFAULT_TIMEOUT = 10000L

        /**
         * Drops the timed gifts whose time is up and hands the ones still running to the listeners.
         */
        @JvmStatic
        fun refreshRoom(self: RoomSignalListener) {
            // This is the same clock handleGiftMessage uses to set expireDateClient, so changes to
            // the wall clock don't move expiry.
            val now = SystemClock.elapsedRealtime()
            // An entry is dropped once expireDateClient is at or before now. The copy is taken
            // inside the lock, so listeners iterate a snapshot that later adds or removals don't
            // touch.
            val running = synchronized(self.pendingTimedItems) {
                self.pendingTimedItems.removeAll { it.expireDateClient <= now }
                ArrayList(self.pendingTimedItems)
            }
            for (listener in GroupManager.getInstance().listeners) {
                listener?.onMembersChanged(running)
            }
        }

        @JvmStatic
        fun requestRoomSync(self: RoomSignalListener) {
            // Runs refreshRoom through client.sendResEvent instead of calling it directly.
            self.client.sendResEvent { refreshRoom(self) }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun handleMicEnter(self: RoomSignalListener, str: String) {
            // Builds a new AccountState from the payload and does not look up the cached user. The
            // seat position goes into summary.position, not micInfo.
            val obj = JSONObject(str)
            val pos = obj.optInt("pos")
            val user = AccountState()
            user.uid = obj.optInt("uid")
            user.nick = obj.optString("nick")
            user.displayName = user.nick
            user.summary = AccountState.RoomSummary()
            user.summary.position = pos
            user.summary.setAvatar(obj.optString("avatar"))
            val bus = GroupManager.getInstance()
            obj.optInt("micType")
            for (listener in bus.listeners) {
                listener.onMicEnter(pos, user)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun handleEnergyBall(self: RoomSignalListener, str: String) {
            val obj = JSONObject(str)
            val bus = GroupManager.getInstance()
            // A missing hasEnergyBall key reaches listeners as 0.
            val hasEnergyBall = obj.optInt("hasEnergyBall")
            for (listener in bus.listeners) {
                listener?.onEnergyBallChanged(hasEnergyBall)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun handleResourceMessage(self: RoomSignalListener, str: String) {
            // Builds a new user from the payload. Missing nick, avatar, resource or content values
            // become empty strings through optString.
            val obj = JSONObject(str)
            val user = AccountState()
            user.uid = obj.optInt("uid")
            user.nick = obj.optString("nick")
            user.displayName = user.nick
            user.summary = AccountState.RoomSummary()
            user.summary.setAvatar(obj.optString("avatar"))
            val bus = GroupManager.getInstance()
            val resource = obj.optString("resource")
            val content = obj.optString("content")
            for (listener in bus.listeners) {
                listener.onResourceMessage(resource, user, content)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun handleGroupCharmInfo(type: Int, time: Long, self: RoomSignalListener, str: String) {
            // Charm updates are parsed only if they are newer than the last one of this type. A
            // null groups result reaches listeners as an empty list.
            if (self.acceptIfNewer(type, time)) {
                val obj = JSONObject(str)
                val charms = JsonUtils.fromJsonType(
                    obj.optString("groups"),
                    object : TypeToken<List<SeatRank>>() {}.type
                ) as List<SeatRank>?
                val bus = GroupManager.getInstance()
                val list = charms ?: emptyList()
                val show = obj.optInt("show")
                for (listener in bus.listeners) {
                    listener?.onGroupCharmInfo(show, list)
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun handleMicInvite(self: RoomSignalListener, str: String) {
            val obj = JSONObject(str)
            val selfInfo = self.client.roomDataSource
            // Only the invited user reacts: the payload's to uid must equal roomDataSource.uid,
            // and nothing happens while roomDataSource is null.
            if (selfInfo != null && selfInfo.uid == obj.optInt("to")) {
                val user = AccountState()
                user.summary = AccountState.RoomSummary()
                user.summary.setAvatar(obj.optString("fromAvatar"))
                user.uid = obj.optInt("from")
                user.nick = obj.optString("fromNick")
                user.displayName = user.nick
                val bus = GroupManager.getInstance()
                // pos defaults to -1 when absent rather than to 0, which is a real seat.
                val pos = obj.optInt("pos", -1)
                val micType = obj.optInt("micType")
                for (listener in bus.listeners) {
                    listener?.onMicInvite(pos, micType, user)
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun handleUserKicked(self: RoomSignalListener, str: String) {
            val obj = JSONObject(str)
            val uid = obj.optInt("uid")
            val bus = GroupManager.getInstance()
            for (listener in bus.listeners) {
                listener?.onUserKicked(uid, obj)
            }
            // Listeners hear about every kick first. Only when the kicked uid is the current app
            // user does the client leave the group and cancel client.scope. Cancelling the scope
            // also cancels coroutines launched on it, such as pending mic-list loads and gift
            // timers.
            if (uid == RcApplication.getInstance().uid) {
                val client = self.client
                client.quitGroup2 {}
                client.scope.cancel()
            }
        }

        @JvmStatic
        fun handleUserRemoved(self: RoomSignalListener, str: String) = handleUserKicked(self, str)

        @JvmStatic
        @Throws(JSONException::class)
        fun handleLuckyPrize(self: RoomSignalListener, str: String) {
            val obj = JSONObject(str)
            val prize = PrizeBean(obj.optInt("prizeType"), obj.optInt("bid"))
            // surplus is in seconds. For example, surplus 30 sets endTime to elapsedRealtime plus
            // 30000 ms.
            val surplus = obj.optInt("surplus", 0) * 1000
            prize.endTime = SystemClock.elapsedRealtime() + surplus
            prize.subType = obj.optInt("subType")
            val bus = GroupManager.getInstance()
            // Sender info is required here. A null parse result makes the cast throw before any
            // listener is called.
            val sender = (JsonUtils.parseJsonClass(RoomUserInfo::class.java, obj.optString("fromUinfo")) as RoomUserInfo).toOverlay()
            for (listener in bus.listeners) {
                listener.onLuckyPrize(sender, prize)
            }
        }

        @JvmStatic
        fun handlePrizeNotice(self: RoomSignalListener, str: String) = handleLuckyPrize(self, str)

        @JvmStatic
        @Throws(JSONException::class)
        fun handleRoomNotice(self: RoomSignalListener, str: String) {
            // Listeners get the whole JSONObject and read their own fields from it.
            val obj = JSONObject(str)
            val bus = GroupManager.getInstance()
            for (listener in bus.listeners) {
                listener.onRoomNotice(obj)
            }
        }

        @JvmStatic
        fun handleRawEvent(self: RoomSignalListener, str: String) = handleRoomNotice(self, str)

        @JvmStatic
        @Throws(JSONException::class)
        fun handleGiftMessage(self: RoomSignalListener, str: String) {
            // The same string is parsed three ways: as RoomStatus for the gift, and for the
            // fromUInfo and toUInfo sub-objects. A missing sender or receiver becomes an empty
            // AccountState, so listeners receive non-null users.
            val gift = JsonUtils.parseJsonClass(RoomStatus::class.java, str) as RoomStatus?
            val obj = JSONObject(str)
            val fromInfo = JsonUtils.parseJsonClass(RoomUserInfo::class.java, obj.optString("fromUInfo")) as RoomUserInfo?
            val sender = if (fromInfo != null) fromInfo.toOverlay() else AccountState()
            val toInfo = JsonUtils.parseJsonClass(RoomUserInfo::class.java, obj.optString("toUInfo")) as RoomUserInfo?
            val receiver = if (toInfo != null) toInfo.toOverlay() else AccountState()
            if (gift != null) {
                val bus = GroupManager.getInstance()
                for (listener in bus.listeners) {
                    listener?.onGift(gift, sender, receiver)
                }
                // Only type 2 gifts with a positive duration start timers. A receiver with a
                // positive uid gets one entry. Otherwise each positive uid in the gift's comma
                // list gets its own entry.
                if (gift.type == 2 && gift.duration > 0L) {
                    val receiverUid = receiver.uid
                    val client = self.client
                    if (receiverUid > 0) {
                        val timed = SeatGiftInfo()
                        timed.gift = gift
                        timed.from = sender
                        timed.to = receiver
                        timed.surplus = gift.duration
                        val now = SystemClock.elapsedRealtime()
                        // duration is in seconds. For example, duration 60 at elapsedRealtime
                        // 1,000,000 gives an expireDateClient of 1,060,000.
                        timed.expireDateClient = timed.surplus * 1000 + now
                        self.pendingTimedItems.add(timed)
                        // One RoomGiftDelayCoroutine is launched for each gift, not for each
                        // entry.
                        client.scope.launch { RoomGiftDelayCoroutine(self, gift) }
                    } else {
                        val uids = gift.uids
                        // If uids is null or blank, no entries are added and no coroutine is
                        // launched.
                        if (!(uids == null || uids.isBlank())) {
                            for (part in gift.uids.split(",")) {
                                // Parts whose parsed value is not positive are skipped. Each kept
                                // part gets a placeholder receiver that holds only the uid.
                                val uid = StringUtils.parseInt(part)
                                if (uid > 0) {
                                    val timed = SeatGiftInfo()
                                    timed.gift = gift
                                    timed.from = sender
                                    val target = AccountState()
                                    target.uid = uid
                                    timed.to = target
                                    timed.surplus = gift.duration
                                    val now = SystemClock.elapsedRealtime()
                                    timed.expireDateClient = timed.surplus * 1000 + now
                                    self.pendingTimedItems.add(timed)
                                }
                            }
                            client.scope.launch { RoomGiftDelayCoroutine(self, gift) }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun handleGiftSent(self: RoomSignalListener, str: String) = handleGiftMessage(self, str)

        @JvmStatic
        @Throws(JSONException::class)
        fun handleContributeInfo(self: RoomSignalListener, str: String) {
            // Only uid and avatar are read from each contribute entry. Listeners also get the
            // whole object for any other fields.
            val obj = JSONObject(str)
            val users = ArrayList<AccountState>()
            val array = obj.optJSONArray("contribute")
            if (array != null) {
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index)
                    val user = AccountState()
                    user.uid = item.optInt("uid")
                    user.summary = AccountState.RoomSummary()
                    user.summary.setAvatar(item.optString("avatar"))
                    users.add(user)
                }
            }
            val bus = GroupManager.getInstance()
            for (listener in bus.listeners) {
                listener?.onContributeInfo(users, obj)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun handleTimingPkInfo(self: RoomSignalListener, str: String) {
            // Delivered to bus.timingPkListeners, not the general listener list. The red and blue
            // groups may be null and are passed on unchanged.
            val obj = JSONObject(str)
            val bus = GroupManager.getInstance()
            val status = obj.optInt("status")
            val surplus = obj.optInt("surplus")
            val redGroup = JsonUtils.fromJsonType(
                obj.optString("groupRed"),
                object : TypeToken<List<PkRank>>() {}.type
            ) as List<PkRank>?
            val blueGroup = JsonUtils.fromJsonType(
                obj.optString("groupBlue"),
                object : TypeToken<List<PkRank>>() {}.type
            ) as List<PkRank>?
            val content = obj.optString("content")
            for (listener in bus.timingPkListeners) {
                listener.onTimingPkInfo(status, surplus, content, redGroup, blueGroup)
            }
        }

        @JvmStatic
        fun handleTimingPk(self: RoomSignalListener, str: String) = handleTimingPkInfo(self, str)

        @JvmStatic
        @Throws(JSONException::class)
        fun handleUserCharmInfo(type: Int, time: Long, self: RoomSignalListener, str: String) {
            // Gated by timestamp like handleGroupCharmInfo. It reads the users list instead of
            // groups and also passes the currency string.
            if (self.acceptIfNewer(type, time)) {
                val obj = JSONObject(str)
                val charms = JsonUtils.fromJsonType(
                    obj.optString("users"),
                    object : TypeToken<List<SeatRank>>() {}.type
                ) as List<SeatRank>?
                val bus = GroupManager.getInstance()
                val list = charms ?: emptyList()
                val show = obj.optInt("show")
                val currency = obj.optString("currency")
                for (listener in bus.listeners) {
                    listener.onUserCharmInfo(show, currency, list)
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun handleAudienceList(self: RoomSignalListener, str: String) {
            val obj = JSONObject(str)
            val users = ArrayList<AccountState>()
            val array = obj.optJSONArray("topList")
            if (array != null) {
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index)
                    val user = AccountState()
                    user.uid = item.optInt("uid")
                    user.displayName = item.optString("nick")
                    user.nick = user.displayName
                    user.summary = AccountState.RoomSummary()
                    user.summary.setAvatar(item.optString("avatar"))
                    users.add(user)
                }
            }
            val bus = GroupManager.getInstance()
            // userCnt is a separate total, not the length of topList.
            val userCount = obj.optInt("userCnt")
            for (listener in bus.listeners) {
                listener?.onAudienceList(userCount, users)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun handleRoleChanged(type: Int, time: Long, self: RoomSignalListener, str: String) {
            // For a known user the role is updated in place. An unknown uid gets a new
            // AccountState whose nick is the uid as text and whose role is not set. That object is
            // not cached.
            if (self.acceptIfNewer(type, time)) {
                val obj = JSONObject(str)
                obj.optInt("opUid")
                val uid = obj.optInt("uid")
                val oldRole = obj.optInt("roleOld")
                val newRole = obj.optInt("roleNew")
                var user = self.client.getPk(uid)
                if (user != null) {
                    user.setRole(newRole)
                } else {
                    user = AccountState()
                    user.uid = uid
                    user.nick = uid.toString()
                    user.nick = uid.toString()
                }
                val bus = GroupManager.getInstance()
                for (listener in bus.listeners) {
                    listener?.onRoleChanged(user, oldRole, newRole)
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun handleMicEmoji(str: String) {
            // Finds the emoji whose emojiType equals micEmojiType. The search is limited to
            // emojiGroupId unless that is "0" or absent.
            val obj = JSONObject(str)
            val emojiType = obj.optInt("micEmojiType")
            val actionResult = obj.optInt("actionresult")
            val groupId = obj.optString("emojiGroupId", "0")
            var found: ActionMessage? = null
            // Iterates a copy of the groups list. The first match in group, page and item order
            // wins.
            search@ for (group in ArrayList(EmojiManager.getGroups())) {
                if ("0" != groupId && !group.groupId.equals(groupId)) {
                    continue
                }
                for (page in group.pages) {
                    for (item in page) {
                        if (emojiType == item.emojiType) {
                            found = item
                            break@search
                        }
                    }
                }
            }
            // An emoji type that is not found drops the message without notifying anyone.
            if (found == null) {
                return
            }
            val sender = (JsonUtils.parseJsonClass(RoomUserInfo::class.java, obj.optString("fromUinfo")) as RoomUserInfo).toOverlay()
            val bus = GroupManager.getInstance()
            // The matched item is serialised as the message content and posted with an empty
            // receiver. msgType "2" and actionresult go in extra.
            val content = JsonUtils.toJson(found)
            val receiver = AccountState()
            val extra = JSONObject()
            extra.put("msgType", "2")
            extra.put("actionresult", actionResult)
            bus.postMessage(content, sender, receiver, extra)
        }

        @JvmStatic
        fun handleEmojiAction(str: String) = handleMicEmoji(str)

        @JvmStatic
        @Throws(JSONException::class)
        fun handleTextMessage(msgType: Int, str: String) {
            val obj = JSONObject(str)
            val toUid = obj.optInt("toUid")
            // A positive toUid limits the message to that user. A toUid of 0 or absent means
            // everyone gets it.
            if (toUid > 0 && RcApplication.getInstance().uid != toUid) {
                return
            }
            val sender = (JsonUtils.parseJsonClass(RoomUserInfo::class.java, obj.optString("fromUinfo")) as RoomUserInfo).toOverlay()
            val bus = GroupManager.getInstance()
            val text = obj.optString("text") ?: ""
            val receiver = AccountState()
            val extra = JSONObject()
            if (obj.has("users")) {
                extra.put("users", obj.optString("users"))
            }
            // msgType is passed on as a string in extra, together with the users value when the
            // payload has one.
            extra.put("msgType", msgType.toString())
            bus.postMessage(text, sender, receiver, extra)
        }
    }
}
