package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

class ImRoomController {
    private class GroupTimingDataType : TypeToken<Any?>() {
    }

    private class GroupTimingToastTask constructor(
        private val response: Response<*>,
        private val logHolder: AtomicReference<RequestLog?>
    ) : Runnable {
        override fun run() {
            // Each task, invoke and factory call applies the same update to CallCounter.readCount
            // before doing its real work.
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            ToastUtils.show(
                AppRuntime.getInstance(),
                if (response.isSuccessful)
                    logHolder.get()?.errorMessage
                else
                    AppRuntime.getStringById(R.string.rh)
            )
        }
    }

    private class GroupTimingNoNetTask constructor(requestLog: RequestLog) : Runnable {
        override fun run() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
        }
    }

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

    private class StopTimingPkGroupRequest constructor(
        private val room: ImRoomController
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            val params = ParamsBuilder.buildParams(room.roomId)
            wp3.c(TimingRoomPostCall(true, params))
        }
    }

    private class ResetRoomRequest constructor(
        private val showError: Boolean,
        private val params: Map<String, Any>
    ) : suspend (CoroutineScope) -> Result<ResetUserData> {

        private class RoomDataType : TypeToken<ResetUserData?>() {
        }

        private class ResponseToastTask constructor(
            private val response: Response<*>,
            private val logHolder: AtomicReference<RequestLog?>
        ) : Runnable {
            override fun run() {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                ToastUtils.show(
                    AppRuntime.getInstance(),
                    if (response.isSuccessful)
                        logHolder.get()?.errorMessage
                    else
                        AppRuntime.getStringById(R.string.rh)
                )
            }
        }

        private class NoNetToastTask constructor(requestLog: RequestLog) : Runnable {
            override fun run() {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
            }
        }

        override suspend fun invoke(scope: CoroutineScope): Result<ResetUserData> {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return try {
                withContext(Dispatchers.IO) {
                    CallCounter.readCount = (CallCounter.readCount / 13).inv()
                    var request: Request? = null

                    try {
                        val call = ApiClient
                            .getService()
                            .resetRoom(
                                RequestParams.reqParamsEncrypt(params)
                            )

                        request = call.request()
                        val logHolder = AtomicReference<RequestLog?>()
                        // The RequestLog travels as a tag on the OkHttp request; if no tag is set,
                        // every log update below is skipped through the null-safe calls.
                        logHolder.set(request?.tag(RequestLog::class.java))

                        // Written before execute() so the reporting side can read the flag during
                        // the call.
                        logHolder.get()?.showError = showError

                        val response = call.execute()

                        // An HTTP failure is recorded with the status code and message, and the
                        // user sees the generic R.string.rh text instead of server output.
                        val result: Result<ResetUserData> = if (!response.isSuccessful) {
                            val httpException = HttpException(response)
                            logHolder.get()?.httpCode = httpException.code()
                            logHolder.get()?.errorDetail = httpException.message()
                            Result.Error(
                                httpException.code(),
                                AppRuntime.getStringById(R.string.rh)
                            )
                        } else {
                            // The body is read as a stream, one field at a time. Only
                            // "response_status" and "response_data" are decoded and every other
                            // field is skipped. use() closes the body even when parsing throws,
                            // and the outer catch then turns that into a -1 result.
                            response.body().use { responseBody ->
                                val jsonReader = Gson2.getGson().newJsonReader(responseBody?.charStream())
                                var errorMessage = ""
                                // Starts at -1 so a body with no "response_status" is treated as
                                // an error, because only code 0 counts as success.
                                var code = -1
                                var data: ResetUserData? = null

                                jsonReader.beginObject()
                                while (jsonReader.hasNext()) {
                                    val name = jsonReader.nextName()
                                    if (name == "response_status") {
                                        val status = Gson2.getGson()
                                            .getAdapter(ResponseStatus::class.java).read(jsonReader)
                                        if (status != null) {
                                            code = status.code
                                            errorMessage = status.error
                                        }
                                    } else if (name == "response_data") {
                                        data = Gson2.getGson()
                                            .getAdapter(RoomDataType()).read(jsonReader)
                                    } else {
                                        jsonReader.skipValue()
                                    }
                                }
                                jsonReader.endObject()

                                val log = logHolder.get()
                                log?.responseCode = code

                                when {
                                    // A non-zero server code wins over any data that was parsed,
                                    // and its message is copied into the log for the toast check
                                    // below.
                                    code != 0 -> {
                                        log?.errorMessage = errorMessage
                                        Result.Error(code, errorMessage)
                                    }

                                    // A success code with no "response_data" still yields a
                                    // non-null value, built by reflection, so callers never
                                    // receive a null payload; this requires ResetUserData to have
                                    // a public no-argument constructor.
                                    data == null -> Result.Success(ResetUserData::class.java.newInstance())
                                    else -> Result.Success(data)
                                }
                            }
                        }

                        logHolder.get()?.let {
                            // Elapsed time is measured from the log's startTime; if that is
                            // missing it falls back to 0, which gives the raw uptime.
                            it.elapsedTime = SystemClock.elapsedRealtime() - (logHolder.get()?.startTime ?: 0L)
                        }

                        ReportManager.reportHttpResult(logHolder.get())

                        // Code 34567 shows a toast even though the HTTP call succeeded; it reuses
                        // the server's error text held in the log, while an HTTP failure shows the
                        // generic R.string.rh text instead.
                        if ((logHolder.get()?.responseCode == 34567) || !response.isSuccessful) {
                            ThreadUtils.postOrRun(ResponseToastTask(response, logHolder))
                        }

                        return@withContext result
                    } catch (e: Throwable) {
                        Logger.d("BWU", e)
                        request?.tag(RequestLog::class.java)?.let { log ->
                            log.errorDetail = e.message
                            log.responseCode = -1
                            log.elapsedTime = SystemClock.elapsedRealtime() - log.startTime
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

    private class RoomAttributesApplier constructor(
        private val attrs: Map<String, String>,
        private val callback: ((Boolean) -> Unit),
        private val room: ImRoomController
    ) : suspend (CoroutineScope) -> Unit {
        /**
         *  把房间的附加属性写入会话，协程仍活跃时回调是否有变化
         */
        override suspend fun invoke(scope: CoroutineScope) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            var changed = false

            // Each known key is parsed on its own try, so bad JSON for one attribute is dropped
            // quietly and the others are still applied.
            for (entry in attrs.entries) {
                if ("roomInfo" == entry.key) {
                    try {
                        val obj = JSONObject(entry.value)
                        val rname = obj.optString("rname")
                        // Any missing field becomes an empty string because optString returns ""
                        // for it, so a partial roomInfo clears the fields it leaves out.
                        room.roomSession.roomName = rname
                        room.roomSession.roomInfo.bulletin = obj.optString("bulletin")
                        room.roomSession.roomInfo.talkTopic = obj.optString("talk_topic")
                        room.roomSession.roomInfo.picUrl = obj.optString("pic_url")
                        room.roomSession.roomInfo.themeUrl = obj.optString("themeUrl")
                        room.roomSession.roomInfo.themeDiyJson = obj.optString("themeDiyJson")

                        if (obj.has("pretty_uid_info")) {
                            val jsonObject = obj.getJSONObject("pretty_uid_info")
                            val prettyUidInfo = PrettyUidInfo().apply {
                                // label is sent as a string; toInt() throws on a non-numeric
                                // value, which abandons the rest of roomInfo, and changed then
                                // stays unset for this key.
                                label = jsonObject.optString("label", "0").toInt()
                                uid = jsonObject.optString("pretty_uid", "0")
                            }
                            room.roomSession.roomInfo.prettyUidInfo = prettyUidInfo
                        } else {
                            // Having no pretty_uid_info clears any earlier value, so a later
                            // update can remove it.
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

                        // The owner is cached only if no user with that uid is already known, so
                        // existing cached details are never overwritten here.
                        if (room.getUserInfo(room.roomSession.ownerUid) == null) {
                            val owner = CacheUser().apply {
                                seatState = CacheUser.SeatState()
                                uid = room.roomSession.ownerUid
                                role = obj.optInt("role")
                                nick = obj.optString("nick")
                                // Assigns seatNo to itself inside apply, so the new CacheUser
                                // keeps its default seat number.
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
                        // Only a changed level_medal marks the room as changed; micMode and passwd
                        // are updated without setting the flag.
                        if (levelMedal != room.roomSession.roomInfo.levelMedal) {
                            room.roomSession.roomInfo.levelMedal = levelMedal
                            changed = true
                        }
                        if (obj.has("text_config")) {
                            // The text config is sent through the room's resource event path, not
                            // on this coroutine.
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
                        room.roomSession.roomInfo.gameType = obj.optInt("game_type")
                        room.roomSession.roomInfo.littleGameType = obj.optInt("little_game_type")
                        changed = true
                    } catch (ignored: java.lang.Exception) {
                    }
                }
            }
            // The callback is skipped if the scope was cancelled, but the session changes made
            // above remain in place.
            if (scope.isActive) {
                callback(changed)
            }
        }
    }
}
