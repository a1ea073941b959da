/*
 * Receives the room's instant messages from the Tencent IM SDK and turns each kind of payload into
 * calls on MainDispatcher. onRecvNewMessage does not parse anything itself: it wraps the message
 * in RecvNewMessageContinuation and hands it to client.sendResEvent, which then reaches the
 * handle* methods. Three pieces of state are shared between the handlers. lastActionTimes drops
 * messages of a type that are older than the newest one already accepted. micUsers and guestUsers
 * are seat maps that processMicList rebuilds. giftQueue holds timed gifts, and
 * launchGiftRefreshJob checks each one against those two maps after every accepted mic list.
 */
package unnamed

import app.bottle.ReportManager
import android.os.SystemClock
import android.util.SparseArray
import app.runtime.AppRuntime
import app.runtime.CallCounter
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.util.SparseLongArray
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject

class RoomMessageListener(
    val client: ImRoomController
) : V2TIMAdvancedMsgListener() {

    /**
     * Keyed by message type, holding the newest timestamp accepted so far. SparseLongArray.get
     * returns 0 for a type not seen yet, so the first message of any type with a timestamp of 0 or
     * more passes.
     */
    private val lastActionTimes = SparseLongArray()

    /**
     * Seated users keyed by uid. refreshMicUsers rebuilds this map and leaves guestUsers alone.
     */
    val micUsers: SparseArray<CacheUser> by lazy { SparseArray<CacheUser>() }

    /**
     * The second seat map, keyed by uid. refreshMicUsersReversed rebuilds it and leaves micUsers
     * alone.
     */
    val guestUsers: SparseArray<CacheUser> by lazy { SparseArray<CacheUser>() }

    /**
     * Timed gifts added by handleGiftMessage. launchGiftRefreshJob removes each one once its
     * expireTime has passed.
     */
    val giftQueue: MutableList<CacheItem> by lazy { mutableListOf() }

    companion object {

        /**
         * Defaults to 10 seconds. The JvmStatic setter lets Java code assign it as a plain static
         * property.
         */
        var refreshIntervalMs: Long = 10_000
            @JvmStatic set
    }

    /**
     * Builds a seated CacheUser from uid, pos and avatar. Both name and nick are set to the
     * payload's nick before the user is passed on with the seat and micType.
     */
    internal fun handleMicUserJoin(data: String) {
        val json = JSONObject(data)
        val uid = json.optInt("uid")
        val seat = json.optInt("pos")
        val micType = json.optInt("micType")
        val user = CacheUser()
        user.uid = uid
        user.name = json.optString("nick")
        user.nick = user.name
        user.seat = CacheUser.SeatState()
        user.seat.index = seat
        user.seat.avatar = json.optString("avatar")
        MainDispatcher.getInstance().addMicUser(user, seat, micType)
    }

    internal fun handleEnergyBall(data: String) {
        val json = JSONObject(data)
        val hasBall = json.optInt("hasEnergyBall")
        MainDispatcher.getInstance().setHasEnergyBall(hasBall)
    }

    /**
     * Returns at once when AppRuntime reports isLoggedIn. Otherwise it formats R.string.yx with
     * the coin count and colours and sizes the first place that number appears in the text. For
     * example, if the text is "won 500", start is 4 and both spans cover characters 4 to 7. Any
     * exception in the parsing or span setup is printed and the message is dropped.
     */
    internal fun handleGameWinTip(data: String) {
        try {
            val s = AppRuntime.getInstance()
            if (s.isLoggedIn) return
            val json = JSONObject(data)
            val gameName = json.optString("game_name")
            val winCoins = json.optInt("win_coins")
            val name = json.optString("nick")
            val avatar = json.optString("avatar")
            val gameIcon = json.optString("game_icon")
            val wealth = json.optInt("wealth_lv")
            val charm = json.optInt("charm_lv")
            val text = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.yx), winCoins)
            val start = text.indexOf(winCoins.toString())
            val spannable = SpannableStringBuilder()
            spannable.append(text)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FFD400"))
            val sizeSpan = AbsoluteSizeSpan(14, true)
            spannable.setSpan(colorSpan, start, start + winCoins.toString().length, 33)
            spannable.setSpan(sizeSpan, start, start + winCoins.toString().length, 33)
            GameTipMessage(101, avatar, wealth, charm, name, spannable, 0, gameIcon)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stale messages of this type are dropped first. A missing or unparsable groups value reaches
     * showGroupList as an empty list, never as null.
     */
    internal fun handleGroupList(type: Int, data: String, timestamp: Long) {
        if (!checkAndRecordTime(type, timestamp)) return
        val json = JSONObject(data)
        val groups: List<GiftItem>? = JsonUtils.getGson().fromJson(json.optString("groups"), MicListTypeToken().type)
        MainDispatcher.getInstance().showGroupList(groups ?: emptyList(), json.optInt("show"))
    }

    /**
     * Acts only on invites whose "to" equals the uid of the client's current room info, and does
     * nothing when there is no room info. A payload without pos passes -1 as the seat.
     */
    internal fun handleMicInvite(data: String) {
        val json = JSONObject(data)
        val room = client.roomInfo
        if (room == null || room.uid != json.optInt("to")) return
        val user = CacheUser()
        user.seat = CacheUser.SeatState()
        user.seat.avatar = json.optString("fromAvatar")
        user.uid = json.optInt("from")
        user.name = json.optString("fromNick")
        user.nick = user.name
        MainDispatcher.getInstance().showMicInvite(user, json.optInt("pos", -1), json.optInt("micType"))
    }

    /**
     * Every update is forwarded. When the uid is the current user's own, the client also leaves
     * the room after forwarding.
     */
    internal fun handleUserUpdate(data: String) {
        val json = JSONObject(data)
        val uid = json.optInt("uid")
        MainDispatcher.getInstance().updateUser(uid, json)
        if (uid == AppRuntime.getInstance().uid) {
            client.leaveRoom()
        }
    }

    /**
     * The deadline uses elapsedRealtime, so changes to the wall clock do not move it. For example,
     * surplus 30 gives a deadline 30,000 ms from now. A missing surplus gives a deadline of now.
     */
    internal fun handlePrizeCountdown(data: String) {
        val json = JSONObject(data)
        val prize = PrizeInfo(json.optInt("prizeType"), json.optInt("bid"))
        val surplus = json.optInt("surplus", 0)
        prize.expireAt = SystemClock.elapsedRealtime() + (surplus * 1000).toLong()
        prize.subType = json.optInt("subType")
        // Falls back to an empty CacheUser when fromUinfo is absent or carries no user.
        val from = JsonUtils.getGson().fromJson(json.optString("fromUinfo"), MicApplyEvent::class.java)?.user ?: CacheUser()
        MainDispatcher.getInstance().showPrizeCountdown(from, prize)
    }

    internal fun handleRawNotice(data: String) {
        val json = JSONObject(data)
        MainDispatcher.getInstance().showRawNotice(json)
    }

    /**
     * A payload without a uids array still dispatches an empty list.
     */
    internal fun handleUidList(data: String) {
        val json = JSONObject(data)
        val uids = mutableListOf<Int>()
        val arr = json.optJSONArray("uids")
        if (arr != null) {
            for (i in 0 until arr.length()) {
                uids.add(arr.getInt(i))
            }
        }
        MainDispatcher.getInstance().showUidList(uids)
    }

    /**
     * Every parsed gift is shown first. Only type 2 gifts with a positive duration are also queued
     * for timed display. A gift with a positive recipient uid queues one item and launches
     * RoomGiftDelayContinuation. Otherwise each positive uid in the comma-separated uids list gets
     * its own item; "12,0,34" queues two. RoomGiftRetryContinuation is launched after that loop.
     */
    internal fun handleGiftMessage(data: String) {
        val renderItem = JsonUtils.getGson().fromJson(data, DelayedRequest::class.java)
        val json = JSONObject(data)
        val fromApply = JsonUtils.getGson().fromJson(json.optString("fromUInfo"), MicApplyEvent::class.java)
        val from = fromApply?.user ?: CacheUser()
        val toApply = JsonUtils.getGson().fromJson(json.optString("toUInfo"), MicApplyEvent::class.java)
        val to = toApply?.user ?: CacheUser()
        if (renderItem == null) return
        MainDispatcher.getInstance().showGiftMessage(renderItem, from, to)
        if (renderItem.type != 2) return
        if (renderItem.duration <= 0) return
        val toId = to.uid
        if (toId > 0) {
            val item = CacheItem()
            item.gift = renderItem
            item.from = from
            item.to = to
            item.duration = renderItem.duration
            // The duration is in seconds, so a duration of 5 expires 5,000 ms after arrival on the
            // elapsedRealtime clock.
            item.expireTime = SystemClock.elapsedRealtime() + item.duration * 1000
            giftQueue.add(item)
            client.scope.launch(block = RoomGiftDelayContinuation(this, renderItem))
        } else {
            val uids = renderItem.uids
            if (uids.isNullOrBlank()) return
            val uidList = uids.split(",")
            for (uidStr in uidList) {
                val uid = LocaleUtils.parseInt(uidStr)
                // Entries that do not parse to a positive uid are skipped and do not stop the rest
                // of the list.
                if (uid <= 0) continue
                val item = CacheItem()
                item.gift = renderItem
                item.from = from
                val uu = CacheUser()
                uu.uid = uid
                item.to = uu
                item.duration = renderItem.duration
                item.expireTime = SystemClock.elapsedRealtime() + item.duration * 1000
                giftQueue.add(item)
            }
            client.scope.launch(block = RoomGiftRetryContinuation(this, renderItem))
        }
    }

    /**
     * Each contribute entry becomes a CacheUser holding only uid and avatar. The whole JSON object
     * is passed along as well for the other fields.
     */
    internal fun handleContributeRank(data: String) {
        val json = JSONObject(data)
        val users = mutableListOf<CacheUser>()
        val arr = json.optJSONArray("contribute")
        if (arr != null) {
            for (i in 0 until arr.length()) {
                val item = arr.optJSONObject(i)
                val user = CacheUser()
                user.uid = item.optInt("uid")
                user.seat = CacheUser.SeatState()
                user.seat.avatar = item.optString("avatar")
                users.add(user)
            }
        }
        MainDispatcher.getInstance().showContributeRank(users, json)
    }

    /**
     * The red and blue group lists are passed on as parsed, and either one may be null when its
     * key is missing.
     */
    internal fun handleGameStatus(data: String) {
        val json = JSONObject(data)
        val status = json.optInt("status")
        val surplus = json.optInt("surplus")
        val red: List<GiftItem>? = JsonUtils.getGson().fromJson(json.optString("groupRed"), IzListTypeToken().type)
        val blue: List<GiftItem>? = JsonUtils.getGson().fromJson(json.optString("groupBlue"), IzListTypeTokenB().type)
        val content = json.optString("content")
        MainDispatcher.getInstance().showGameStatus(status, surplus, red, blue, content)
    }

    /**
     * Stale messages of this type are dropped first. A missing users list becomes an empty list
     * before show, and currency is passed on as text.
     */
    internal fun handleUserListUpdate(type: Int, data: String, timestamp: Long) {
        if (!checkAndRecordTime(type, timestamp)) return
        val json = JSONObject(data)
        val users: List<GiftItem>? = JsonUtils.getGson().fromJson(json.optString("users"), KzListTypeToken().type)
        MainDispatcher.getInstance().showUserList(users ?: emptyList(), json.optInt("show"), json.optString("currency"))
    }

    /**
     * Each topList entry carries uid, nick (copied into name) and avatar. userCnt is passed on
     * separately from the list's size.
     */
    internal fun handleTopList(data: String) {
        val json = JSONObject(data)
        val users = mutableListOf<CacheUser>()
        val arr = json.optJSONArray("topList")
        if (arr != null) {
            for (i in 0 until arr.length()) {
                val item = arr.optJSONObject(i)
                val user = CacheUser()
                user.uid = item.optInt("uid")
                user.nick = item.optString("nick")
                user.name = user.nick
                user.seat = CacheUser.SeatState()
                user.seat.avatar = item.optString("avatar")
                users.add(user)
            }
        }
        MainDispatcher.getInstance().showTopList(users, json.optInt("userCnt"))
    }

    /**
     * Stale messages of this type are dropped first. A cached user has its role set to roleNew. An
     * unknown uid gets a placeholder whose name is the uid as text, and its role is left unset.
     * Both the old and new roles go to showRoleChange.
     */
    internal fun handleRoleChange(type: Int, timestamp: Long, data: String) {
        if (!checkAndRecordTime(type, timestamp)) return
        val json = JSONObject(data)
        val opUid = json.optInt("opUid")
        val uid = json.optInt("uid")
        val roleOld = json.optInt("roleOld")
        val roleNew = json.optInt("roleNew")
        var user = client.getUserInfo(uid)
        if (user != null) {
            user.role = roleNew
        } else {
            user = CacheUser()
            user.uid = uid
            user.name = uid.toString()
            user.name = uid.toString()
        }
        MainDispatcher.getInstance().showRoleChange(opUid, user, roleOld, roleNew)
    }

    /**
     * Logs the room id, the wall-clock time, the type and the data as one JSON string under
     * sdk_call_back. Any failure is printed and ignored.
     */
    private fun reportCallback(type: Int, data: String) {
        try {
            val params = JSONObject()
            params.put("rid", client.roomId)
            params.put("time", System.currentTimeMillis())
            params.put("type", type)
            params.put("data", data)
            ReportManager.reportLog("sdk_call_back", params.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops when EmojiFaces has no face for the emojiGroupId, which defaults to "0", and the emoji
     * type. The face object is serialised to JSON and sent as the text, with msgType "2" and the
     * action result in extra.
     */
    fun handleMicEmoji(data: String) {
        val json = JSONObject(data)
        val emojiType = json.optInt("micEmojiType")
        val actionResult = json.optInt("actionresult")
        val emojiGroupId = json.optString("emojiGroupId", "0")
        val face = EmojiFaces.getFaceById(emojiGroupId, emojiType) ?: return
        val fromApply = JsonUtils.getGson().fromJson(json.optString("fromUinfo"), MicApplyEvent::class.java)
        val from = fromApply?.user ?: CacheUser()
        val to = CacheUser()
        val extra = JSONObject()
        extra.put("msgType", "2")
        extra.put("actionresult", actionResult)
        MainDispatcher.getInstance().showText(JsonUtils.getGson().toJson(face), from, to, 0, extra)
    }

    /**
     * Prefers the client's cached user over the one in the payload, and puts the cached user back
     * onto the payload. A payload user that is not cached yet is marked pending and cached. When
     * neither exists, nothing is shown.
     */
    fun handleUserInfoUpdate(type: Int, data: String) {
        val apply = JsonUtils.getGson().fromJson(data, MicApplyEvent::class.java) ?: return
        val uid = apply.uid
        var user = client.getUserInfo(uid)
        if (user != null) {
            apply.user = user
        } else {
            user = apply.user
            if (user != null) {
                user.pending = true
                client.cacheUserInfo(user)
            } else {
                user = null
            }
        }
        if (user == null) return
        MainDispatcher.getInstance().showUserInfo(user)
    }

    /**
     * A positive toUid makes the text private, so other users drop it, while 0 or absent reaches
     * everyone. The users list, when present, is passed on as raw text in extra, and msgType
     * carries the message type.
     */
    fun handleTextMessage(type: Int, data: String) {
        val json = JSONObject(data)
        val toUid = json.optInt("toUid")
        if (toUid > 0 && AppRuntime.getInstance().uid != toUid) return
        val fromApply = JsonUtils.getGson().fromJson(json.optString("fromUinfo"), MicApplyEvent::class.java)
        val from = fromApply?.user ?: CacheUser()
        val text = json.optString("text") ?: ""
        val to = CacheUser()
        val extra = JSONObject()
        if (json.has("users")) {
            extra.put("users", json.optString("users"))
        }
        extra.put("msgType", type.toString())
        MainDispatcher.getInstance().showText(text, from, to, 0, extra)
    }

    override fun onRecvNewMessage(msg: V2TIMMessage) {
        val connector = this
        val logic = RecvNewMessageContinuation(msg, connector)
        client.sendResEvent(logic)
    }

    /**
     * Equal timestamps are accepted. With 100 stored, 100 passes and 99 is refused. processMicList
     * and the mic-list coroutines check again with the same timestamp, and that later check fails
     * only when a newer message of the type was accepted in between.
     */
    fun checkAndRecordTime(type: Int, timestamp: Long): Boolean {
        val last = lastActionTimes.get(type)
        val accepted = timestamp >= last
        if (accepted) {
            lastActionTimes.put(type, timestamp)
        }
        return accepted
    }

    /**
     * After clearing, the next message of every type is accepted whatever its timestamp, since
     * missing types read as 0.
     */
    fun clearTimestamps() {
        try {
            lastActionTimes.clear()
        } catch (_: Throwable) {
        }
    }

    /**
     * Runs inside client.sendResEvent. A live gift whose recipient sits in micUsers or guestUsers
     * is marked sent and collected into the list to show, which the code names expired. A live
     * gift whose recipient is not seated only loses its sent mark. An expired gift is removed and
     * forces an update if it had been shown. updateGiftList is called when anything was collected
     * or changed.
     */
    internal fun launchGiftRefreshJob() {
        client.sendResEvent {
            val expired = mutableListOf<CacheItem>()
            var needsUpdate = false
            val iterator = giftQueue.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val remaining = item.expireTime - SystemClock.elapsedRealtime()
                if (remaining > 0) {
                    val uid = item.to.uid
                    val micUser = micUsers.get(uid)
                    if (micUser != null) {
                        needsUpdate = !item.sent
                        item.sent = true
                        expired.add(item)
                        continue
                    }
                    val guestUser = guestUsers.get(uid)
                    if (guestUser != null) {
                        needsUpdate = !item.sent
                        item.sent = true
                        expired.add(item)
                        continue
                    }
                    if (item.sent) {
                        item.sent = false
                        needsUpdate = true
                    }
                } else {
                    if (item.sent) {
                        needsUpdate = true
                    }
                    iterator.remove()
                }
            }
            if (expired.isNotEmpty() || needsUpdate) {
                MainDispatcher.getInstance().updateGiftList(expired)
            }
        }
    }

    /**
     * Rebuilds micUsers while leaving users also found in guestUsers untouched. The finished slots
     * are posted as AnchorMicListCoroutine.
     */
    suspend fun refreshMicUsers(type: Int, timestamp: Long, data: String) {
        processMicList(type, timestamp, data, micUsers, guestUsers) { result ->
            client.sendResEvent(AnchorMicListCoroutine(this@RoomMessageListener, type, timestamp, result))
        }
    }

    /**
     * Rebuilds guestUsers while leaving users also found in micUsers untouched. The finished slots
     * are posted as MicListCoroutine.
     */
    suspend fun refreshMicUsersReversed(type: Int, timestamp: Long, data: String) {
        processMicList(type, timestamp, data, guestUsers, micUsers) { result ->
            client.sendResEvent(MicListCoroutine(this@RoomMessageListener, type, timestamp, result))
        }
    }

    /**
     * The parameter names shadow the fields, so the first map is the one rebuilt and the second
     * only protects its members. The steps run in a fixed order: a stale check, clearing old
     * seats, building one MicSlot per micList entry, waiting for pending users, a second stale
     * check, finding couple pairs, the callback, and the uid report. A missing micList returns
     * before anything is cleared.
     */
    suspend fun processMicList(type: Int, timestamp: Long, data: String, micUsers: SparseArray<CacheUser>, guestUsers: SparseArray<CacheUser>, callback: (List<MicSlot>) -> Unit) {
        if (!checkAndRecordTime(type, timestamp)) return
        val json = JSONObject(data)
        var oldIndexes: SparseIntArray? = null
        val arr = json.optJSONArray("micList") ?: return
        oldIndexes = SparseIntArray()
        val size = micUsers.size()
        for (i in 0 until size) {
            val uid = micUsers.keyAt(i)
            val old = micUsers.valueAt(i)
            // Users present in the other map keep their seat state. Everyone else has their old
            // seat index saved in oldIndexes and their seat fields reset before the map is
            // cleared.
            if (guestUsers.indexOfKey(uid) < 0) {
                oldIndexes.put(uid, old.seat?.index ?: -1)
                old.seat?.index = -1
                old.seat?.micMute = 0
                old.seat?.micMuteAdmin = 0
                old.seat?.gameFlag = 0
            }
        }
        micUsers.clear()
        val pendingUids = StringBuffer()
        val result = mutableListOf<MicSlot>()
        val uidsJson = JSONArray()
        for (i in 0 until arr.length()) {
            // The slot is added before the null check, so result keeps one slot per array entry in
            // order. An entry that is not an object leaves a slot with no user and lock 0.
            val slot = MicSlot(null, 0)
            result.add(slot)
            val item = arr.optJSONObject(i) ?: continue
            slot.lock = item.optInt("lock")
            val uid = item.optInt("uid")
            if (uid > 0) uidsJson.put(uid)
            // Cached users are reused. A positive uid with no cache entry gets a pending
            // placeholder, and uid 0 leaves the seat empty.
            var user: CacheUser? = client.getUserInfo(uid)
            if (user == null) {
                user = if (uid > 0) {
                    val u = CacheUser()
                    u.seat = CacheUser.SeatState()
                    u.uid = uid
                    u.pending = true
                    u
                } else {
                    null
                }
            }
            if (user != null) {
                val uu = user
                uu.seat?.index = i
                uu.seat?.micMute = item.optInt("mic_mute_op")
                uu.seat?.micMuteAdmin = item.optInt("mic_mute_op_admin")
                // Type 10300 sets gameFlag to 1 and every other type sets it to 0.
                uu.seat?.gameFlag = if (type == 10300) 1 else 0
                micUsers.put(uid, user)
                if (user.pending) {
                    // Pending uids are joined with commas, so uids 12 and 34 become "12,34".
                    if (pendingUids.isNotEmpty()) pendingUids.append(",")
                    pendingUids.append(uid)
                }
            }
            slot.user = user
        }
        if (pendingUids.isNotEmpty()) {
            val scope = client.scope
            // Suspends until one of the two launched blocks, both given this continuation, resumes
            // it. Both also receive the same result list and rebuilt map.
            suspendCancellableCoroutine<Unit> {
                scope.launch(block = SendReqCoroutine(this@RoomMessageListener, pendingUids, it, type, timestamp, callback, result, micUsers))
                scope.launch(block = DelayedReplyCoroutine(it))
            }
        }
        // Checks again because time passed while suspended. If a newer list of this type was
        // accepted meanwhile, this one is dropped without calling the callback.
        if (checkAndRecordTime(type, timestamp)) {
            val pairs = mutableListOf<Pair<Int, Int>>()
            // Pairs are computed only when earlier seat indexes exist and there are exactly 8
            // slots.
            if (oldIndexes != null && oldIndexes.size() > 0 && result.size == 8) {
                val seen = mutableListOf<Int>()
                val count = micUsers.size()
                for (i in 0 until count) {
                    val uid = micUsers.keyAt(i)
                    val user = micUsers.valueAt(i)
                    val index = user.seat?.index ?: -1
                    // seen holds both partners' seats once a couple has been handled, so a couple
                    // is not reported a second time from the partner's side.
                    if (index < 0 || seen.contains(index)) continue
                    seen.add(index)
                    val coupleUid = user.seat?.coupleUid ?: 0
                    // A user is skipped without a positive coupleUid, with a coupleStatus below 2,
                    // or when the partner is not in the rebuilt map.
                    if (coupleUid <= 0 || (user.seat?.coupleStatus ?: 0) < 2) continue
                    val partner = micUsers.get(coupleUid) ?: continue
                    val partnerIndex = partner.seat?.index ?: 0
                    seen.add(partnerIndex)
                    // A couple whose two seats both match their previous indexes has not moved and
                    // produces no pair.
                    if (index == oldIndexes.get(uid, -1) && partnerIndex == oldIndexes.get(coupleUid, -1)) continue
                    // neighbouring seats on the two rows of four
                    val first = index == 0 && (partnerIndex == 1 || partnerIndex == 4)
                        || index == 1 && (partnerIndex == 0 || partnerIndex == 2 || partnerIndex == 5)
                        || index == 2 && (partnerIndex == 1 || partnerIndex == 3 || partnerIndex == 6)
                        || index == 3 && (partnerIndex == 2 || partnerIndex == 7)
                        || index == 4 && (partnerIndex == 0 || partnerIndex == 5)
                        || index == 5 && (partnerIndex == 1 || partnerIndex == 4 || partnerIndex == 6)
                        || index == 6 && (partnerIndex == 2 || partnerIndex == 5 || partnerIndex == 7)
                        || index == 7 && (partnerIndex == 3 || partnerIndex == 6)
                    // Only neighbouring seats make a pair, and the smaller index is stored first.
                    // Seats 5 and 1 are neighbours, so they are stored as the pair (1, 5).
                    if (!first) continue
                    if (index > partnerIndex) {
                        pairs.add(partnerIndex to index)
                    } else {
                        pairs.add(index to partnerIndex)
                    }
                }
            }
            // The callback runs before showPair, so the slots are delivered before any couple pair
            // is shown.
            callback(result)
            if (pairs.size > 0) {
                for (co in pairs) {
                    MainDispatcher.getInstance().showPair(co.first, co.second)
                }
            }
        }
        // The report is sent only when at least one slot had a positive uid.
        if (uidsJson.length() > 0) {
            reportCallback(type, uidsJson.toString())
        }
    }

    /**
     * A function object that returns a new empty SparseArray each time it is invoked. invoke
     * delegates to createSparseArray.
     */
    object SparseArrayFactory2 : () -> SparseArray<CacheUser> {

        fun createSparseArray(): SparseArray<CacheUser> {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return SparseArray<CacheUser>()
        }

        override fun invoke(): SparseArray<CacheUser> {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return createSparseArray()
        }
    }

    /**
     * Captures the generic List<UserInfo2> type for Gson, which type erasure would otherwise lose.
     */
    class MicListTypeToken : TypeToken<List<UserInfo2>>()

    /**
     * Posts params through ApiClient on the IO dispatcher and turns the outcome into a Result. It
     * never throws. cacheNet sets the request record's silent flag before the call is executed.
     */
    class FetchCoroutine(
        val cacheNet: Boolean,
        val params: Map<String, String>
    ) : suspend (CoroutineScope) -> Result<MicApplyEvent.ResponseData> {

        override suspend fun invoke(scope: CoroutineScope): Result<MicApplyEvent.ResponseData> {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            try {
                return withContext(Dispatchers.IO) {
                    CallCounter.readCount = (CallCounter.readCount / 13).inv()
                    // Kept outside the try so the catch can still reach the RequestRecord tag when
                    // the failure happens after the call was built.
                    var tempRequest: Request? = null
                    try {
                        val call = ApiClient.getService().post(params)
                        tempRequest = call.request()
                        val requestLog = tempRequest?.tag(RequestRecord::class.java)
                        // Wraps the request record so the toast task can receive it.
                        val requestLogRef = AtomicReference<RequestRecord?>(requestLog)
                        var result: Result<MicApplyEvent.ResponseData>
                        var response: Response<ResponseBody>? = null
                        if (requestLog != null) {
                            requestLog.silent = cacheNet
                        }
                        response = call.execute()
                        if (response.isSuccessful) {
                            // Reads the body as a stream, keeping response_status's code and
                            // message and response_data and skipping every other key. Status 0
                            // succeeds with the data, or with a new instance made by reflection
                            // when the data is absent. Any other status, including -1 when
                            // response_status is missing, becomes an ErrorResult with that status
                            // and the message.
                            result = response.body().use<ResponseBody?, Result<MicApplyEvent.ResponseData>> { body ->
                                var responseStatus2 = -1
                                var errorMsg2 = ""
                                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                                reader.beginObject()
                                var responseData2: MicApplyEvent.ResponseData? = null
                                while (true) {
                                    if (!reader.hasNext()) {
                                        break
                                    }
                                    val name = reader.nextName()
                                    if (name != "response_status") {
                                        if (name != "response_data") {
                                            reader.skipValue()
                                            continue
                                        }
                                        responseData2 = JsonUtils.getGson()
                                            .getAdapter(AltResponseDataType())
                                            .read(reader)
                                    } else {
                                        val responseStatus1 = JsonUtils.getGson()
                                            .getAdapter(ResponseStatus::class.java).read(reader)
                                        if (responseStatus1 != null) {
                                            responseStatus2 = responseStatus1.code
                                            errorMsg2 = responseStatus1.message
                                        }
                                    }
                                }
                                reader.endObject()
                                requestLog?.resCode = responseStatus2
                                if (responseStatus2 == 0) {
                                    if (responseData2 != null) {
                                        return@use ResultSuccess<MicApplyEvent.ResponseData>(responseData2)
                                    }
                                    return@use ResultSuccess<MicApplyEvent.ResponseData>(MicApplyEvent.ResponseData::class.java.newInstance())
                                }
                                requestLog?.errMsg = errorMsg2
                                return@use ErrorResult<MicApplyEvent.ResponseData>(responseStatus2, errorMsg2)
                            }
                        } else {
                            // A response that is not successful records the HTTP code and message
                            // on the record. The caller gets the HTTP code with the R.string.rh
                            // text.
                            val e = HttpException(response)
                            requestLog?.httpCode = e.code()
                            requestLog?.message = e.message()
                            result = ErrorResult<MicApplyEvent.ResponseData>(
                                e.code(),
                                AppRuntime.getStringById(R.string.rh)
                            )
                        }
                        // The duration is measured from the record's timeStart on the same
                        // elapsedRealtime clock.
                        if (requestLog != null) {
                            requestLog.duration = SystemClock.elapsedRealtime() - requestLog.timeStart
                        }
                        // Both successful and failed responses are reported here, before the toast
                        // decision.
                        ReportManager.reportHttpResult(requestLog)
                        // Status 34567 or an HTTP failure is handed to the main thread
                        val isAlt = requestLog?.resCode == 34567
                        // An HTTP failure triggers the toast even without a RequestRecord, whereas
                        // status 34567 can only be seen through a RequestRecord.
                        if (isAlt || (response != null && !response.isSuccessful)) {
                            // The reference wraps the same RequestRecord instance that was already
                            // reported above.
                            val showTips = ShowAltResponseToastTask(response, requestLogRef)
                            // The task is posted for the main thread, or run at once when the
                            // current thread permits.
                            ThreadUtils.postOrRun(showTips)
                        }
                        return@withContext result
                    } catch (e: Throwable) {
                        Logger.d("BWU", e)
                        val requestTemp2 = tempRequest?.tag(RequestRecord::class.java)
                        if (requestTemp2 != null) {
                            requestTemp2.message = e.message
                            requestTemp2.resCode = -1
                            requestTemp2.duration = SystemClock.elapsedRealtime() - requestTemp2.timeStart
                            ReportManager.reportHttpResult(requestTemp2)
                            ThreadUtils.postOrRun(ShowAltNoNetworkToastTask(requestTemp2))
                        }
                        // Both catch blocks return status -1 with the R.string.ye text.
                        val errorMsg = AppRuntime.getStringById(R.string.ye)
                        return@withContext ErrorResult<MicApplyEvent.ResponseData>(-1, errorMsg)
                    }
                }
            } catch (e: Throwable) {
                // Catches failures raised outside the inner try, around the switch to the IO
                // dispatcher.
                Logger.d("BWU", e)
                val errorMsg = AppRuntime.getStringById(R.string.ye)
                return ErrorResult<MicApplyEvent.ResponseData>(-1, errorMsg)
            }
        }
    }

    /**
     * Posted by refreshMicUsers, with selfSlotId carrying the message timestamp. It drops the list
     * if a newer message of the same type was accepted before it ran. Otherwise it notifies the
     * anchor mic list first and then refreshes the gift queue against the new seats.
     */
    class AnchorMicListCoroutine(
        val listener: RoomMessageListener,
        val event: Int,
        val selfSlotId: Long,
        val micList: List<MicSlot>
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            if (!listener.checkAndRecordTime(event, selfSlotId)) {
                return
            }
            MainDispatcher.instance().notifyAnchorMicList(micList)
            listener.launchGiftRefreshJob()
        }
    }

    /**
     * Posted by refreshMicUsersReversed, with selfSlotId carrying the message timestamp. The same
     * stale check applies before notifyMicList, and the gift queue is refreshed afterwards.
     */
    class MicListCoroutine(
        val listener: RoomMessageListener,
        val event: Int,
        val selfSlotId: Long,
        val micList: List<MicSlot>
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            if (!listener.checkAndRecordTime(event, selfSlotId)) {
                return
            }
            MainDispatcher.instance().notifyMicList(micList)
            listener.launchGiftRefreshJob()
        }
    }
}
