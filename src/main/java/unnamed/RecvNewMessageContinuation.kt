/*
 * Handles one incoming IM custom message for a room inside a coroutine. It first reads the JSON
 * description to decide whether the message belongs to the current room or group, and then reads
 * its type code. For types of 10000 and above, it also parses the extension bytes: the server
 * timestamp feeds a latency report, and the Seq number is checked through the listener's
 * checkAndRecordTime so that repeated or stale updates can be dropped. The UTF-8 data payload is
 * then routed by type to handler methods on the RoomMessageListener or to dispatcher callbacks.
 * Any exception is logged and the message is dropped.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

/**
 * Suspend lambda bound to one received message and to the listener whose client state (room id,
 * current group, cached users, config) and handler methods it uses.
 */
internal class RecvNewMessageContinuation(
    private val msg: V2TIMMessage,
    private val self: RoomMessageListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
                    CallCounter.readCount = (CallCounter.readCount / 13).inv()
                    try {
                        // Messages without a custom element are ignored silently.
                        val element = msg.customElem
                        if (element != null) {
                            val dtStr = element.description
                            // The description carries the routing fields rid and type; invalid
                            // JSON throws here and ends in the outer catch, which logs it.
                            val gson = JSONObject(dtStr)
                            // A message whose sender equals "9999" is treated as global and is
                            // kept only if its rid equals the client's current roomId; every other
                            // message needs a non-empty groupID that the client reports as its
                            // current group.
                            val globalMsg = ("9999" == msg.sender)
                            if (globalMsg) {
                                //过滤进房间前的全局广播消息
                                if (self.client.roomId != gson.optInt("rid")) {
                                    return
                                }
                            }else{
                                if (LocaleUtils.isEmpty(msg.groupID)) {
                                    return
                                }
                                if (!self.client.isCurrentGroup(msg.groupID)) {
                                    return
                                }

                            }
                            // A missing type yields -1, which matches no branch below and is only
                            // logged.
                            val type = gson.optInt("type", -1)
                            // Stays 0 for types below 10000, for an unreadable extension, or when
                            // Seq is absent, so the duplicate gate below is skipped in those
                            // cases.
                            var seq: Long = 0
                            if (type >= 10000) {
                                var json: JSONObject? = null
                                try {
                                    // A parse failure of the extension leaves json null, which
                                    // skips both the latency report and the Seq read.
                                    json = JSONObject(String(element.extension, Charsets.UTF_8))
                                } catch (ignore: Exception) {
                                    // ignore
                                }
                                if (json != null) {
                                    try {
                                        // optLong returns 0 when MsgTimeStamp is absent, so loss
                                        // then equals the current epoch millis and exceeds any
                                        // threshold smaller than that.
                                        val MsgTimeStamp = json.optLong("MsgTimeStamp")
                                        val ClientTimeStamp: Long = System.currentTimeMillis()
                                        // Example: with a server stamp of 1000 and a client time
                                        // of 4000, loss is 3000 ms, and the report is sent only if
                                        // 3000 is greater than refreshIntervalMs.
                                        val loss: Long = (ClientTimeStamp - MsgTimeStamp)
                                        if (loss > RoomMessageListener.refreshIntervalMs) {
                                            try {
                                                val jsonObject = JSONObject()
                                                jsonObject.put("type", type)
                                                jsonObject.put("rid", self.client.roomId)
                                                jsonObject.put("uid", AppRuntime.getInstance().uid)
                                                jsonObject.put("MsgTimeStamp", MsgTimeStamp)
                                                jsonObject.put("ClientTimeStamp", ClientTimeStamp)
                                                jsonObject.put("times", loss)
                                                // Reporting failures are logged and never stop the
                                                // message from being handled.
                                                ReportManager.reportLog("im_time_out", jsonObject.toString())
                                            } catch (e: Exception) {
                                                Logger.e("BRN", "MsgTimeStamp", e)
                                            }
                                        }
                                    } catch (ex: Exception) {
                                        Logger.e("BRN", "MsgTimeStamp", ex)
                                    }
                                    try {
                                        seq = json.optLong("Seq")
                                    } catch (ignore: Exception) {
                                        // ignore
                                    }
                                }
                            }
                            // Only a positive Seq is checked here; when checkAndRecordTime rejects
                            // the type and Seq pair, the whole message is dropped before its
                            // payload is decoded.
                            if (seq > 0 && !self.checkAndRecordTime(type, seq)) {
                                return
                            }
                            // The payload is decoded as UTF-8 and passed to the handlers as a raw
                            // string; each branch parses it in its own way.
                            val data = String(element.data, Charsets.UTF_8)
                            when (type) {
                                // Types 0, 1 and 3 to 7 share one text handler that receives the
                                // type; these codes are below 10000, so they never go through the
                                // Seq gate.
                                0, 1, 3, 4, 5, 6, 7 -> {
                                    Logger.i("BRN", "onUserText type=$type data=$data")
                                    self.handleTextMessage(type, data)
                                }
                                2 -> {
                                    Logger.i("BRN", "parseFace type=$type data=$data")
                                    self.parseFace(data)
                                }
                                10200 -> {
                                    Logger.i("BRN", "parseJoInUser type=$type data=$data")
                                    self.handleUserInfoUpdate(type, data)
                                }
                                10201 -> {
                                    Logger.i("BRN", "BRO type=$type data=$data")
                                    // Gson returns null for empty input, so nothing happens for an
                                    // empty payload.
                                    val mic = JsonUtils.getGson().fromJson(data, MicApplyEvent::class.java)
                                    if (mic != null) {
                                        // If the user is already cached, it is marked as not in
                                        // mic and the event's fields are applied to it; otherwise,
                                        // the event's cacheUser is stored as a new cache entry.
                                        val pair = self.client.getUserInfo(mic.uid)
                                        if (pair != null) {
                                            pair.inMic = false
                                            mic.applyCacheUser(pair)
                                        } else {
                                            val cacheUser = mic.cacheUser
                                            self.client.cacheUserInfo(cacheUser)
                                        }
                                    }
                                }
                                10202 -> {
                                    Logger.i("BRN", "radioInfo type=$type,seq=$seq")
                                    // The client's shared config object is changed in place;
                                    // optString turns missing keys into empty strings before the
                                    // audio channel is refreshed.
                                    val config = self.client.config
                                    val r = JSONObject(data)
                                    config.audioModel = r.optString("audio_model")
                                    config.agoraKey = r.optString("agoraKey")
                                    config.channelName = r.optString("channelName")
                                    dispatcher.refreshAudioChannel()
                                }
                                10300 -> {
                                    Logger.i("BRN", "onAnchorMicList type=$type data=$data")
                                    // Calls checkAndRecordTime with this type and seq before
                                    // refreshing; when seq is 0, the earlier gate was skipped, so
                                    // this call is the only check for such a message.
                                    if (self.checkAndRecordTime(type, seq)) {
                                        self.refreshMicUsers(type, seq, data)
                                    }
                                }
                                10400 -> {
                                    Logger.i("BRN", "onApplyToMicNum type=$type data=$data")
                                    // A missing reqNum is passed on as 0.
                                    dispatcher.onApplyToMicNum(JSONObject(data).optInt("reqNum"))
                                }
                                10401 -> {
                                    Logger.i("BRN", "onApplyToMic, type=$type data=$data")
                                    self.handleMicUserJoin(data)
                                }
                                10403 -> {
                                    Logger.i("BRN", "onInviteJoinMic, type=$type data=$data")
                                    self.handleMicInvite(data)
                                }
                                10405 -> {
                                    Logger.i("BRN", "onMicList, type=$type data=$data seq=$seq")
                                    // The same guarded pattern as the mic list above, but the data
                                    // goes to the reversed refresh.
                                    if (self.checkAndRecordTime(type, seq)) {
                                        self.refreshMicUsersReversed(type, seq, data)
                                    }
                                }
                                10500 -> {
                                    Logger.i("BRN", "onUserCharmInfo type=$type data=$data")
                                    // Seq is passed on so the handler can order list updates by
                                    // itself.
                                    self.handleUserListUpdate(type, data, seq)
                                }
                                10501 -> {
                                    Logger.i("BRN", "onGroupCharmInfo type=$type data=$data")
                                    self.handleGroupList(type, data, seq)
                                }
                                10600 -> {
                                    Logger.i("BRN", "onRoomGift type=$type data=$data")
                                    self.handleGiftMessage(data)
                                }
                                10700 -> {
                                    Logger.i("BRN", "onKickUser type=$type data=$data")
                                    self.handleUserUpdate(data)
                                }
                                10800 -> {
                                    Logger.i("BRN", "onUserRoleChange type=$type data=$data")
                                    // The role handler receives both type and seq alongside the
                                    // payload.
                                    self.handleRoleChange(type, seq, data)
                                }
                                10900 -> {
                                    Logger.i("BRN", "onTimingPKInfo type=$type data=$data")
                                    // The game status is applied only when checkAndRecordTime
                                    // accepts this type and seq.
                                    if (self.checkAndRecordTime(type, seq)) {
                                        self.handleGameStatus(data)
                                    }
                                }
                                11000 -> {
                                    // The sender's userID is logged as well, since the payload
                                    // alone does not show it here.
                                    Logger.i("BRN", "onCallFans type=$type data=$data" + "  userid=" + msg.userID)
                                    val fans = JSONObject(data)
                                    dispatcher.onCallFans(type, fans)
                                }
                                11100 -> {
                                    Logger.i("BRN", "onTextConfig type=$type data=$data")
                                    dispatcher.handleTextConfig(2, JSONObject(data))
                                }
                                11200 -> {
                                    Logger.i("BRN", "onEnergyBall type=$type data=$data")
                                    self.handleEnergyBall(data)
                                }
                                13000 -> {
                                    Logger.i("BRN", "onSystemMsg type=$type data=$data")
                                    // A missing msg field yields an empty string, which is still
                                    // passed to showSystemMessage.
                                    val systemMessage = JSONObject(data).optString("msg")
                                    dispatcher.showSystemMessage(systemMessage)
                                }
                                14000 -> {
                                    Logger.i("BRN", "bomb info type=$type data=$data")
                                    // The parsed BombInfo, or null for an empty payload, is passed
                                    // straight to the dispatcher.
                                    val bombInfo = JsonUtils.getGson().fromJson(data, BombInfo::class.java)
                                    dispatcher.onBombInfo(bombInfo)
                                }
                                14002 -> {
                                    Logger.i("BRN", "bomb_coins type=$type data=$data")
                                    val defusedInfo = JSONObject(data)
                                    dispatcher.onBombCoins(defusedInfo)
                                }
                                14004 -> {
                                    Logger.i("BRN", "bomb_nothing type=$type data=$data")
                                    self.handleUidList(data)
                                }
                                14100 -> {
                                    Logger.i("BRN", "dj_exp_info type=$type data=$data")
                                    val dJInfo = JsonUtils.getGson().fromJson(data, DjExpInfo::class.java)
                                    dispatcher.onDjExpInfo(dJInfo)
                                }
                                14200 -> {
                                    Logger.i("BRN", "room_level type=$type data=$data")
                                    // A missing level is reported as 0.
                                    val pp = JSONObject(data).optInt("level", 0)
                                    dispatcher.onRoomLevel(pp)
                                }
                                14600 -> {
                                    Logger.i("BRN", " game banner, type=$type data=$data")
                                    self.handleGameWinTip(data)
                                }
                                // The order of branches does not matter because every type value
                                // is distinct; these 114xx codes are listed after the 14xxx codes.
                                11400 -> {
                                    Logger.i("BRN", "onLuckyBag type=$type data=$data")
                                    self.handlePrizeCountdown(data)
                                }
                                11401 -> {
                                    Logger.i("BRN", "onLuckyBagNum type=$type data=$data")
                                    self.handleRawNotice(data)
                                }
                                11402 -> {
                                    Logger.i("BRN", "onLucky777 type=$type data=$data")
                                    val result = JSONObject(data)
                                    dispatcher.onLucky777(result)
                                }
                                11403 -> {
                                    Logger.i("BRN", "onTurntable type=$type data=$data")
                                    val rodSp = JSONObject(data)
                                    dispatcher.onTurntable(rodSp)
                                }
                                11500 -> {
                                    Logger.i("BRN", "onRoomCollect type=$type data=$data")
                                    val result = JSONObject(data)
                                    dispatcher.onRoomCollect(result)
                                }
                                11501 -> {
                                    Logger.i("BRN", "onFollowUser type=$type data=$data")
                                    val followRoom = JSONObject(data)
                                    dispatcher.onFollowUser(followRoom)
                                }
                                12000 -> {
                                    Logger.i("BRN", "onRoomRank type=$type data=$data")
                                    self.handleContributeRank(data)
                                }
                                12001 -> {
                                    Logger.i("BRN", "onUserList type=$type data=$data")
                                    self.handleTopList(data)
                                }
                                else -> {
                                    Logger.i("BRN", "client is not defined, type=$type data=$data")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.e("BRN", "BRN", e)
                    }
                    return
    }
}
