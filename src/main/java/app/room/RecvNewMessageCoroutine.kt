/*
 * Handles one incoming IM message for the current room. It reads the custom element's description
 * as JSON and drops messages not addressed to this room. For types from 10000 on, it derives a
 * sequence number, and it routes the data payload to a handler chosen by the numeric type.
 * Handlers are called on RoomSignalListener, on the brn instance or on the GroupManager singleton.
 * The sequence check runs before dispatch, so a stale signal is dropped. Any Exception raised
 * while parsing or handling is logged and not rethrown.
 */
package app.room

import app.bottle.StringUtils
import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONObject
import unnamed.GroupManager
import unnamed.Logger4
import unnamed.JsonUtils

suspend fun recvNewMessage(
    message: V2TIMMessage,
    brn: RoomSignalListener
) {
    app.common.ReadTracker.readCount = (app.common.ReadTracker.readCount / 13).inv()
    try {
        // Messages without a custom element are ignored. Each return@let below leaves this block,
        // so the function ends without dispatching.
        message.customElem?.let { elem ->
            val messageJO = JSONObject(elem.getDescription())
            // The sender is compared with the literal by equals, so a null sender counts as a
            // non-main message.
            val sender = message.getSender()
            val isMainMsg = "9999" == sender
            // messages from "9999" are matched by room id, all others by group id
            if (isMainMsg) {
                // optInt gives 0 when rid is missing or not numeric, so such a main message is
                // dropped unless the room id is also 0.
                if (brn.client.roomId != messageJO.optInt("rid")) return@let
            } else {
                // Empty group ids are dropped before the client is asked whether the group belongs
                // to the room.
                if (StringUtils.isEmpty(message.groupID)) return@let
                if (brn.client.isRoomGroup(message.groupID).not()) return@let
            }
            // A missing type becomes -1, which falls through to the else branch and is only
            // logged.
            val type = messageJO.optInt("type", -1)
            // types from 10000 on carry MsgTimeStamp and Seq in the extension
            val seq = if (type >= 10000) {
                // An extension that fails to parse yields null, and the seq falls back to 0.
                val extJson = try {
                    JSONObject(String(elem.getExtension(), Charsets.UTF_8))
                } catch (_: Exception) {
                    null
                }
                // With a parsed extension, the block's value is the Seq read below. The timeout
                // report runs first, as a side effect.
                extJson?.let {
                    try {
                        // Latency is local time minus the server's MsgTimeStamp. A missing field
                        // reads as 0, so the difference becomes the whole current time.
                        val ts = it.optLong("MsgTimeStamp")
                        val ctNow = System.currentTimeMillis()
                        app.common.ReadTracker.readCount = (app.common.ReadTracker.readCount / 13).inv()
                        app.common.ReadTracker.readCount = (app.common.ReadTracker.readCount / 13).inv()
                        ((ctNow - ts) > RoomSignalListener.DEFAULT_TIMEOUT).let {
                            if (it) {
                                val reportData = JSONObject().apply {
                                    put("type", type)
                                    put("rid", brn.client.roomId)
                                    put("uid", app.common.RcApplication.getInstance().uid)
                                    put("MsgTimeStamp", ts)
                                    put("ClientTimeStamp", ctNow)
                                    put("times", (ctNow - ts))
                                }
                                app.bottle.ReportManager.reportLog("im_time_out", reportData.toString())
                            }
                        }
                    } catch (e: Exception) {
                        Logger4.e("BRN", "MsgTimeStamp", e)
                    }
                    // The Seq read is separate from the report, so a failed report still yields a
                    // seq. A missing Seq gives 0.
                    try {
                        it.optLong("Seq")
                    } catch (_: Exception) {
                        0L
                    }
                } ?: 0L
            } else {
                0L
            }
            // A seq of 0 (low types, or a missing extension or Seq) skips the freshness check and
            // goes straight to dispatch. A positive seq is dropped when acceptIfNewer rejects it.
            if (seq > 0L && !brn.acceptIfNewer(type, seq)) {
                return@let
            }
            // The payload is the element's data bytes decoded as UTF-8, and every handler receives
            // it as this string.
            val data = String(elem.getData(), Charsets.UTF_8)
            // Types 0, 1 and 3 to 7 go to handleTextMessage together with their type, and type 2
            // goes to handleEmojiAction. Higher codes route to room and group handlers.
            when (type) {
                0 -> {
                    Logger4.d("BRN", "onUserText type=$type data=$data")
                    RoomSignalListener.handleTextMessage(type, data)
                }
                1 -> {
                    Logger4.d("BRN", "onUserText type=$type data=$data")
                    RoomSignalListener.handleTextMessage(type, data)
                }
                2 -> {
                    Logger4.d("BRN", "parseFace type=$type data=$data")
                    RoomSignalListener.handleEmojiAction(data)
                }
                3, 4, 5, 6, 7 -> {
                    Logger4.d("BRN", "onUserText type=$type data=$data")
                    RoomSignalListener.handleTextMessage(type, data)
                }
                10201 -> {
                    Logger4.d("BRN", "BRO type=$type data=$data")
                    // If the payload yields no RoomUserInfo, nothing happens.
                    val userInfo = JsonUtils.parseJsonClass(RoomUserInfo::class.java, data) as RoomUserInfo?
                    userInfo?.let {
                        val uid = it.uid
                        // A known user is marked no longer pending and updated in place without a
                        // further client call. An unknown user is added to the client as an
                        // overlay built from the payload.
                        val existing = brn.client.getPk(uid)
                        if (existing != null) {
                            existing.pending = false
                            it.applyFull(existing)
                        } else {
                            brn.client.updateUser(it.toOverlay())
                        }
                    }
                }
                10300 -> {
                    Logger4.d("BRN", "onAnchorMicList type=$type data=$data")
                    if (brn.acceptIfNewer(type, seq)) {
                        brn.syncPrimaryMicList(type, seq, data)
                    }
                }
                10401 -> {
                    Logger4.d("BRN", "onApplyToMic, type=$type data=$data")
                    // Most room codes from here on pass brn and the raw payload to a
                    // RoomSignalListener handler, without a second freshness check.
                    RoomSignalListener.handleMicEnter(brn, data)
                }
                10200 -> {
                    Logger4.d("BRN", "parseJoInUser type=$type data=$data")
                    brn.handleMicStatusChange(data)
                }
                10600 -> {
                    Logger4.d("BRN", "onRoomGift type=$type data=$data")
                    RoomSignalListener.handleGiftSent(brn, data)
                }
                10403 -> {
                    Logger4.d("BRN", "onInviteJoinMic, type=$type data=$data")
                    RoomSignalListener.handleMicInvite(brn, data)
                }
                10405 -> {
                    Logger4.d("BRN", "onMicList, type=$type data=$data seq=$seq")
                    if (brn.acceptIfNewer(type, seq)) {
                        brn.syncSecondaryMicList(type, seq, data)
                    }
                }
                10800 -> {
                    Logger4.d("BRN", "onUserRoleChange type=$type data=$data")
                    // Unlike most handlers, the role and charm handlers also receive type and seq
                    // along with the payload.
                    RoomSignalListener.handleRoleChanged(type, seq, brn, data)
                }
                10700 -> {
                    Logger4.d("BRN", "onKickUser type=$type data=$data")
                    RoomSignalListener.handleUserRemoved(brn, data)
                }
                10900 -> {
                    Logger4.d("BRN", "onTimingPKInfo type=$type data=$data")
                    // Like 10300 and 10405, 10900 calls acceptIfNewer again at dispatch, after the
                    // check above.
                    if (brn.acceptIfNewer(type, seq)) {
                        RoomSignalListener.handleTimingPk(brn, data)
                    }
                }
                11200 -> {
                    Logger4.d("BRN", "onEnergyBall type=$type data=$data")
                    RoomSignalListener.handleEnergyBall(brn, data)
                }
                12001 -> {
                    Logger4.d("BRN", "onUserList type=$type data=$data")
                    RoomSignalListener.handleAudienceList(brn, data)
                }
                11401 -> {
                    Logger4.d("BRN", "onLuckyBagNum type=$type data=$data")
                    // 11401 goes to the generic handleRawEvent with the unparsed payload.
                    RoomSignalListener.handleRawEvent(brn, data)
                }
                11300 -> {
                    Logger4.d("BRN", "onGlobalHorn type=$type data=$data")
                    RoomSignalListener.handleResourceMessage(brn, data)
                }
                11400 -> {
                    Logger4.d("BRN", "onLuckyBag type=$type data=$data")
                    RoomSignalListener.handlePrizeNotice(brn, data)
                }
                12000 -> {
                    Logger4.d("BRN", "onRoomRank type=$type data=$data")
                    RoomSignalListener.handleContributeInfo(brn, data)
                }
                11000 -> {
                    Logger4.d("BRN", "onCallFans type=$type data=$data  userid=${message.userID}")
                    // GroupManager handlers get the payload parsed afresh with JSONObject.
                    // Malformed data throws and ends in the outer catch.
                    GroupManager.getInstance().onCallFans(type, JSONObject(data))
                }
                10501 -> {
                    Logger4.d("BRN", "onGroupCharmInfo type=$type data=$data")
                    RoomSignalListener.handleGroupCharmInfo(type, seq, brn, data)
                }
                13000 -> {
                    Logger4.d("BRN", "onSystemMsg type=$type data=$data")
                    // Only the msg field is forwarded, read with optString, so a missing field
                    // does not throw.
                    GroupManager.getInstance().onSystemMsg(JSONObject(data).optString("msg"))
                }
                11601 -> {
                    Logger4.d("BRN", "onRoomVipMsg type=$type data=$data")
                    GroupManager.getInstance().onRoomVipMsg(JSONObject(data).optString("msg"))
                }
                11100 -> {
                    Logger4.d("BRN", "onTextConfig type=$type data=$data")
                    GroupManager.getInstance().onTextConfig(2, JSONObject(data))
                }
                11700 -> {
                    Logger4.d("BRN", "onMsgCommon type=$type data=$data")
                    GroupManager.getInstance().onMsgCommon(JSONObject(data))
                }
                11402 -> {
                    Logger4.d("BRN", "onLucky777 type=$type data=$data")
                    GroupManager.getInstance().onLucky777(JSONObject(data))
                }
                11403 -> {
                    Logger4.d("BRN", "onTurntable type=$type data=$data")
                    GroupManager.getInstance().onTurntable(JSONObject(data))
                }
                11902 -> {
                    Logger4.d("BRN", "onSuperTreasure type=$type data=$data")
                    GroupManager.getInstance().onSuperTreasure(JSONObject(data).optString("actId"))
                }
                // All five banner codes share one handler, which receives the type to tell them
                // apart.
                11800, 11801, 11802,
                11803, 11804,
                -> {
                    Logger4.d("BRN", "onTopBanner type=$type data=$data")
                    GroupManager.getInstance().onTopBanner(type, JSONObject(data))
                }
                11500 -> {
                    Logger4.d("BRN", "onRoomCollect type=$type data=$data")
                    GroupManager.getInstance().onRoomCollect(JSONObject(data))
                }
                11501 -> {
                    Logger4.d("BRN", "onFollowUser type=$type data=$data")
                    GroupManager.getInstance().onFollowUser(JSONObject(data))
                }
                11600 -> {
                    Logger4.d("BRN", "onRoomVipApply type=$type data=$data")
                    GroupManager.getInstance().onRoomVipApply(JSONObject(data).optString("msg"))
                }
                11900 -> {
                    Logger4.d("BRN", "onActiveStatus type=$type data=$data")
                    GroupManager.getInstance().onActiveStatus(JSONObject(data))
                }
                11901 -> {
                    Logger4.d("BRN", "onActiveSendGiftNotice type=$type data=$data")
                    GroupManager.getInstance().onActiveSendGiftNotice(JSONObject(data))
                }
                11903 -> {
                    Logger4.d("BRN", "onActStart type=$type data=$data")
                    val jsonObject = JSONObject(data)
                    // A missing actId or themeType arrives as 0 from optInt.
                    GroupManager.getInstance().onActStart(jsonObject.optInt("actId"), jsonObject.optInt("themeType"))
                }
                10500 -> {
                    Logger4.d("BRN", "onUserCharmInfo type=$type data=$data")
                    RoomSignalListener.handleUserCharmInfo(type, seq, brn, data)
                }
                10400 -> {
                    Logger4.d("BRN", "onApplyToMicNum type=$type data=$data")
                    // A missing reqNum is forwarded as 0.
                    GroupManager.getInstance().onApplyToMicNum(JSONObject(data).optInt("reqNum"))
                }
                else -> {
                    // Unrecognized types, including the -1 default, are logged and otherwise
                    // ignored.
                    Logger4.d("BRN", "客户端没定义, type=$type data=$data")
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions from JSON parsing or from any handler end here, so the caller sees normal
        // completion.
        Logger4.e("BRN", "BRN", e)
    }
}
