/*
 * Runs live-room actions on a shared background coroutine scope: following or unfollowing a room,
 * finding and entering a user's room, and launching room-setting update blocks. Each network
 * action builds params with RequestParams.buildRequest and passes them to a Request wrapper. The
 * wrapper switches to Dispatchers.IO and turns any escaping throwable into Result.Error(-1).
 * Inside it, a Fetch body executes the Retrofit call, streams the JSON envelope, fills and reports
 * the request's RequestRecord, and toasts on failure. On success, the action posts an EventBus
 * event or opens a room or profile.
 */
package unnamed

import unnamed.EventBus as EventBus3
import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime as DN
import app.bottle.ReportManager
import app.radio.RadioRoomPresenter

object LiveRoomActions {
    /**
     * Built on first use. SupervisorJob keeps one failed launch from cancelling the others, and
     * launch bodies run on Dispatchers.Default until they switch to IO.
     */
    private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    /**
     * op is sent as "op". On success, a RoomUpdateEvent carrying roomId is posted; failures post
     * nothing here, and any toast comes from the fetch.
     */
    fun focusLiveRoom(roomId: Int, op: Int) {
        scope.launch {
            val params = RequestParams.buildRequest("Action/LiveRoom.collectRoom")
            params["rid"] = roomId.toString()
            params["op"] = op
            val result = collectRoomRequest(true, params)
            if (result.isSuccess()) {
                // op 0 posts event code -502; any other op, e.g. 1, posts -503.
                val code = if (op == 0) -502 else -503
                EventBus3.getDefault().post(
                    EventBus3.RoomUpdateEvent(code).apply {
                        success = true
                        payload = roomId
                    },
                )
            }
        }
    }

    /**
     * Asks the server which room uid is in, then opens that room through RadioRoomPresenter, or
     * opens the user's profile on the top activity when there is no room.
     */
    fun gotoRoom(uid: Int) {
        scope.launch {
            val params = RequestParams.buildRequest("Action/LiveRoom.whichRoom")
            params["uid"] = uid
            val result = whichRoomRequest(true, params)
            if (result.isSuccess()) {
                val roomId = (result as Result.Success<RoomInfo>).data.roomId
                if (roomId == 0 || roomId == -1) {
                    // No room to enter: the user's profile is shown instead (read from UserProfileActivity.startProfile's callers)
                    JumpUtils.getTopActivity()?.let { app.visitor.UserProfileActivity.startProfile(it, uid) }
                    return@launch
                }
                RadioRoomPresenter.getInstance().attach(uid, ChatRoom().apply { setRoomId(roomId.toString()) })
            }
        }
    }

    /**
     * sendContent, sendNotice and setRoomPassword each hand i and the text to a suspend block and
     * launch it on the shared scope without waiting for it.
     */
    fun sendContent(i: Int, content: String) {
        scope.launch(block = UpdateRoomAnnounceCoroutine(i, content))
    }

    fun sendNotice(i: Int, content: String) {
        scope.launch(block = UpdateRoomNameCoroutine(i, content))
    }

    fun setRoomPassword(i: Int, passWord: String) {
        scope.launch(block = RoomPasswdUpdater(i, passWord))
    }

    /**
     * Runs the fetch on Dispatchers.IO; a throwable escaping it is logged and becomes
     * Result.Error(-1) with the R.string.ye text, so the caller always gets a Result.
     */
    private suspend fun collectRoomRequest(refresh: Boolean, params: MutableMap<String, Any?>) = supervisorScope {
        try {
            withContext(Dispatchers.IO) { collectRoomFetch(refresh, params) }
        } catch (th: Throwable) {
            Logger.d("BWU", th)
            Result.Error(-1, DN.getStringById(R.string.ye))
        }
    }

    private suspend fun whichRoomRequest(refresh: Boolean, params: MutableMap<String, Any?>) = supervisorScope {
        try {
            withContext(Dispatchers.IO) { whichRoomFetch(refresh, params) }
        } catch (th: Throwable) {
            Logger.d("BWU", th)
            Result.Error(-1, DN.getStringById(R.string.ye))
        }
    }

    /**
     * Executes the call synchronously and blocks the calling thread; collectRoomRequest runs it on
     * Dispatchers.IO.
     */
    private suspend inline fun collectRoomFetch(refresh: Boolean, params: MutableMap<String, Any?>): Result<Any> {
        // Declared outside try so the catch block can still reach the request's RequestRecord tag.
        var request: Request? = null
        return try {
            val apiService = ApiClient.getService()
            val call = apiService.post(params)
            request = call.request()
            var log: RequestRecord? = null
            // Keeps the RequestRecord tag, if the request has one, in log and sets its silent flag
            // from refresh. With no tag, log stays null and every later update to log is skipped.
            request?.tag(RequestRecord::class.java).also { log = it }?.silent = refresh
            val result = call.execute()
            if (result.isSuccessful) {
                // use closes the response body after parsing, also when reading throws.
                result.body().use { body ->
                    val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    jsonReader.beginObject()
                    var msg = ""
                    var code: Int = -1
                    var returnValue: Any? = null
                    // Reads the top-level object field by field: response_status gives code and
                    // msg, response_data is read as untyped JSON, and other fields are skipped.
                    // Without response_status, code stays -1 and the result is Error(-1) with an
                    // empty message.
                    while (jsonReader.hasNext()) {
                        when (jsonReader.nextName()) {
                            "response_status" -> JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)?.let {
                                code = it.code
                                msg = it.error
                            }

                            "response_data" -> returnValue = JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {}).read(jsonReader)
                            else -> jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    log?.resCode = code
                    // Any nonzero code is an error carrying the server message. For example, a
                    // body with response_status code 0 and no response_data still succeeds, with a
                    // bare Any() as its data.
                    if (code != 0) {
                        log?.errMsg = msg
                        Result.Error(code, msg)
                    } else if (returnValue == null) {
                        Result.Success(Any())
                    } else {
                        Result.Success(returnValue!!)
                    }
                }
            } else {
                // For a non-2xx status, HttpException supplies the status code and message for the
                // record, and the error pairs that code with the R.string.rh text.
                val exception = HttpException(result)
                log?.httpCode = exception.code()
                log?.httpMessage = exception.message()
                Result.Error(exception.code(), DN.getStringById(R.string.rh))
            }.also {
                log?.run { duration = SystemClock.elapsedRealtime() - timeStart }
                ReportManager.reportHttpResult(log)
                // 34567 marks a server result whose message is shown to the user
                if (log?.resCode == 34567 || !result.isSuccessful) {
                    // A 2xx response with code 34567 shows the server errMsg; a non-2xx response
                    // shows the R.string.rh text.
                    ThreadUtils.postOrRun { ToastUtils.showToast(DN.getInstance(), if (result.isSuccessful) log?.errMsg else DN.getStringById(R.string.rh)) }
                }
            }
        } catch (ex: Throwable) {
            Logger.d("BWU", ex)
            // A failure is recorded, reported and toasted only if the request was built and
            // carries a RequestRecord; Error(-1) is returned either way.
            request?.tag(RequestRecord::class.java)?.run {
                httpMessage = ex.message
                resCode = -1
                duration = SystemClock.elapsedRealtime() - timeStart
                ReportManager.reportHttpResult(this)
                ThreadUtils.postOrRun { ToastUtils.showToast(DN.getInstance(), DN.getStringById(R.string.ye)) }
            }
            Result.Error(-1, DN.getStringById(R.string.ye))
        }
    }

    /**
     * Same flow as collectRoomFetch, but response_data is parsed as RoomInfo.
     */
    private suspend inline fun whichRoomFetch(refresh: Boolean, params: MutableMap<String, Any?>): Result<RoomInfo> {
        var request: Request? = null
        return try {
            val apiService = ApiClient.getService()
            val call = apiService.post(params)
            request = call.request()
            var log: RequestRecord? = null
            request?.tag(RequestRecord::class.java).also { log = it }?.silent = refresh
            val result = call.execute()
            if (result.isSuccessful) {
                result.body().use { body ->
                    val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    jsonReader.beginObject()
                    var msg = ""
                    var code = -1
                    var returnValue: RoomInfo? = null
                    while (jsonReader.hasNext()) {
                        when (jsonReader.nextName()) {
                            "response_status" -> JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)?.let {
                                code = it.code
                                msg = it.error
                            }

                            "response_data" -> returnValue = JsonUtils.getGson().getAdapter(object : TypeToken<RoomInfo>() {}).read(jsonReader)
                            else -> jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    log?.resCode = code
                    if (code != 0) {
                        log?.errMsg = msg
                        Result.Error(code, msg)
                    } else if (returnValue == null) {
                        // With code 0 and no response_data, a RoomInfo made through its
                        // no-argument constructor is returned, and gotoRoom reads that instance's
                        // roomId.
                        Result.Success(RoomInfo::class.java.newInstance())
                    } else {
                        Result.Success(returnValue!!)
                    }
                }
            } else {
                val exception = HttpException(result)
                log?.httpCode = exception.code()
                log?.httpMessage = exception.message()
                Result.Error(exception.code(), DN.getStringById(R.string.rh))
            }.also {
                log?.run { duration = SystemClock.elapsedRealtime() - timeStart }
                ReportManager.reportHttpResult(log)
                // 34567 marks a server result whose message is shown to the user
                if (log?.resCode == 34567 || !result.isSuccessful) {
                    ThreadUtils.postOrRun { ToastUtils.showToast(DN.getInstance(), if (result.isSuccessful) log?.errMsg else DN.getStringById(R.string.rh)) }
                }
            }
        } catch (ex: Throwable) {
            Logger.d("BWU", ex)
            request?.tag(RequestRecord::class.java)?.run {
                httpMessage = ex.message
                resCode = -1
                duration = SystemClock.elapsedRealtime() - timeStart
                ReportManager.reportHttpResult(this)
                ThreadUtils.postOrRun { ToastUtils.showToast(DN.getInstance(), DN.getStringById(R.string.ye)) }
            }
            Result.Error(-1, DN.getStringById(R.string.ye))
        }
    }
}
