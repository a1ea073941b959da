/*
 * Periodically asks the server for one recommended room after login and opens it when the user is
 * not already on a room screen. A main-looper Handler receives message 5001 and launches a
 * coroutine; the request runs on the IO dispatcher, the JSON body is streamed through Gson into a
 * Result, and a success is passed to joinRoom. Every fetch ends with scheduleRefresh, so after the
 * first scheduleRefresh call the cycle repeats until cancelRefresh clears the pending message or
 * the refresh setting is off. A RequestRecord attached to the OkHttp request collects codes,
 * messages and timing and is reported through CacheHelper.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import app.ktv.RoomActivity
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import app.runtime.AppRuntime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import ui.RoomActivity as RoomDetailActivity

/**
 * 登录后推荐房间的定时拉取与进房逻辑。
 */
object RecommendRoomRefresher {
    /** Version B's Java name of this object (app.country.HomeActivity). */
    @JvmField
    val instance = this

    /**
     * Runs on the main thread. Only message 5001 starts a fetch, and exceptions thrown while
     * launching it are swallowed.
     */
    private val refreshHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            try {
                if (msg.what == 5001) {
                    fetchRecommendRooms()
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }
    /**
     * The SupervisorJob keeps one failed fetch from cancelling the scope, so later timer ticks can
     * still launch.
     */
    private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    private val refreshScope get() = scope

    private fun fetchRecommendRooms() {
        refreshScope.launch {
            val params = RequestParams.buildRequest("room.userLoginRecommendRoom")
            // Any throwable becomes Result.Error(-1, ...), so execution always reaches
            // scheduleRefresh below.
            val result = supervisorScope {
                try {
                    withContext(Dispatchers.IO) {
                        requestRecommendRoom(true, params)
                    }
                } catch (e: Throwable) {
                    Logger.d("BWU", e)
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
            if (ResultUtils.isSuccess(result)) {
                val room = (result as Result.Success<RecommendRoom>).data
                joinRoom(room, true)
            }
            // Re-arms the timer after both success and failure.
            scheduleRefresh()
        }
    }

    /**
     * Does nothing while a room screen of either type is on top, when roomType is 0, or when the
     * top object is not an Activity (for example null). showToast only decides whether the room is
     * marked as shown.
     */
    fun joinRoom(room: RecommendRoom, showToast: Boolean) {
        val top = JumpUtils.getTopActivity()
        if (top is RoomActivity || top is RoomDetailActivity) return
        if (room.roomType == 0) return
        if (top is Activity) {
            KroomHelperKt.openRoom(room.roomId)
            if (showToast) {
                RoomSettings.getInstance().markRoomShown()
            }
        }
    }

    fun scheduleRefresh() {
        if (!RoomSettings.getInstance().isRefreshEnabled()) return
        // Keeps at most one pending tick, so repeated calls never stack timers.
        if (refreshHandler.hasMessages(5001)) return
        // Fast mode waits 60 s and normal mode 300 s before the next fetch.
        if (RoomSettings.getInstance().isFastMode()) {
            refreshHandler.sendEmptyMessageDelayed(5001, 60_000L)
        } else {
            refreshHandler.sendEmptyMessageDelayed(5001, 300_000L)
        }
    }

    /**
     * Only pending ticks are removed. A fetch already running still calls scheduleRefresh when it
     * finishes and arms a new tick.
     */
    fun cancelRefresh() {
        refreshHandler.removeMessages(5001)
    }

    private suspend fun requestRecommendRoom(
        isLogined: Boolean,
        params: Map<String, Any>
    ): Result<RecommendRoom> {
        var requestLog: RequestRecord? = null

        try {
            val request = ApiClient.getService().fetchRecommendRoom(params)
            // The log is read from the OkHttp request tag, so it stays null when no RequestRecord was
            // attached; every later log write and report is then skipped.
            requestLog = request.request()?.tag(RequestRecord::class.java)
            requestLog?.silent = isLogined
            val response = request.execute()

            // A non-2xx status returns the HTTP code, for example Error(500, ...), and the body is
            // not parsed.
            val result = if (!response.isSuccessful) {
                val exception = HttpException(response)
                requestLog?.httpCode = exception.code()
                requestLog?.httpMessage = exception.message()
                Result.Error(
                    exception.code(),
                    AppRuntime.getStringById(R.string.rh)
                )
            } else {
                parseRecommendRoom(response.body()!!, requestLog)
            }

            // If timeStart is 1000 and the clock reads 1450, duration becomes 450 ms.
            requestLog?.duration = SystemClock.elapsedRealtime() - (requestLog?.timeStart ?: 0)
            CacheHelper.reportHttpResult(requestLog)

            // resCode and message are set by parseRecommendRoom, so code 34567 shows the server
            // message, while an HTTP failure shows the fixed string.
            if (requestLog?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun {
                    val message =
                        if (response.isSuccessful) requestLog?.message else AppRuntime.getStringById(
                            R.string.rh
                        )
                    ToastUtils.show(AppRuntime.getInstance(), message)
                }
            }

            return result
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            requestLog?.apply {
                errMsg = e.message
                resCode = -1
                duration = SystemClock.elapsedRealtime() - timeStart
                CacheHelper.reportHttpResult(this)

                ThreadUtils.postOrRun {
                    ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                }
            }

            return Result.Error(
                -1,
                AppRuntime.getStringById(R.string.ye)
            )
        }
    }

    private fun parseRecommendRoom(
        responseBody: ResponseBody,
        requestLog: RequestRecord?
    ): Result<RecommendRoom> {
        var code = -1
        var message = ""
        var parsed: RecommendRoom? = null

        // The body is read as a stream, and only two top-level keys are kept, in any order. use
        // closes the body afterwards.
        responseBody.use {
            val reader = JsonUtils.getGson().newJsonReader(it.charStream())
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "response_status" -> {
                        val responseStatus =
                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                        responseStatus?.apply {
                            code = this.code
                            message = this.message
                        }
                    }

                    "response_data" -> {
                        val typeToken = object : TypeToken<RecommendRoom>() {}
                        parsed = JsonUtils.getGson().getAdapter(typeToken).read(reader)
                    }

                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        // If response_status is absent, code stays -1 and the result is Error(-1, "").
        requestLog?.resCode = code

        return if (code != 0) {
            requestLog?.message = message
            Result.Error(code, message)
        } else if (parsed == null) {
            // With code 0 but no response_data, a RecommendRoom built through its no-argument
            // constructor is returned instead of an error.
            Result.Success(RecommendRoom::class.java.newInstance())
        } else {
            Result.Success(parsed!!)
        }
    }
}
