/*
 * Loads rooms page by page for a keyword and hands them to the page through two LiveData holders.
 * loadRooms builds request parameters from the keyword and the offset in roomCount, then picks the
 * encrypted or the plain fetch depending on whether AppRuntime reports a login. It writes the list
 * to roomList on a refresh or to historyRoomList otherwise, then advances the offset. Each fetch
 * runs the Retrofit call synchronously on Dispatchers.IO, stream-parses the response_status /
 * response_data envelope, fills the RequestRecord tagged on the request, reports it through
 * ReportManager and may show a toast. Both fetches catch Throwable and return Result.Error instead
 * of throwing.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager
import unnamed.RequestParams.reqParamsEncrypt

/**
 * 房间列表。
 */
class RoomListViewModel3 : BaseViewModel() {

    //当前列表偏移量。
    private var roomCount = 0

    //所有房间列表
    private val roomListLazy = lazy { MutableLiveData<List<RoomData>>() }

    //历史房间列表
    private val historyRoomListLazy = lazy { MutableLiveData<List<RoomData>>() }

    //暴露给页面
    val roomList: MutableLiveData<List<RoomData>>
        get() = roomListLazy.value

    //暴露给页面
    val historyRoomList: MutableLiveData<List<RoomData>>
        get() = historyRoomListLazy.value

    //当前筛选类型
    var currentFilter: RoomFilter? = null

    //关键词
    var keyword: String = ""

    /**
     * 获得房间
     * refresh是否是刷新。如果是刷新就从头开始加载
     */
    fun loadRooms(refresh: Boolean) {
        // The work runs in viewModelScope, so the job is cancelled when the ViewModel is cleared,
        // and the LiveData writes below happen on that scope's main dispatcher.
        viewModelScope.launch {
            if (refresh) {//刷新就先清零
                // The offset is reset before the parameters are built, so a refresh asks from
                // offset 0 instead of after the rooms already loaded.
                roomCount = 0
            }

            //构建请求参数
            val params = RequestParamsBuilder.instance.build(keyword, roomCount)

            // The login check runs on every call, so the same ViewModel uses the encrypted or the
            // plain path according to the login state at that moment.
            val result: Result<MutableList<RoomData>> = if (AppRuntime.getInstance().isLoggedIn()) {
                //如果是登录了，参数加密后再请求
                fetchRoomsEncrypted(params)
            } else {//未登录直接用未加密的参数请求
                fetchRoomsPlain(params)
            }
            // roomCount grows only on success, so a failed page is asked for again at the same
            // offset on the next call.
            if (result is Result.Success) {
                //界面刷新
                if (refresh) {
                    // Example: a refresh that returns 20 rooms sets roomList to those 20 and
                    // leaves roomCount at 20. The next non-refresh call then asks from offset 20,
                    // and if it returns 15 rooms, historyRoomList gets just those 15 and roomCount
                    // becomes 35.
                    roomList.value = result.data
                } else {
                    // historyRoomList holds only the newly fetched page, not a merge with earlier
                    // pages.
                    historyRoomList.value = result.data
                }
                //请求成功了。增加一下数量
                roomCount += result.data.size
            } else {//请求失败了。把列表清空一下
                // Any Error clears roomList, even when the failed call was a non-refresh page
                // load. historyRoomList is left as it was.
                roomList.value = ArrayList()
            }
        }
    }

    /**
     * Fetches one page with the parameters passed through reqParamsEncrypt. The outer try/catch
     * only sees what escapes withContext itself.
     */
    private suspend fun fetchRoomsEncrypted(params: Map<String, Any>): Result<MutableList<RoomData>> {
        return run {
            try {
                withContext(Dispatchers.IO) {
                    var log: RequestRecord? = null
                    // request is declared outside the inner try so the catch block can still read
                    // the RequestRecord tag of a call that was built before a later step failed.
                    var request: Request? = null
                    try {
                        val call = ApiClient.getService().getRoomList(reqParamsEncrypt(params))
                        request = call.request()
                        // The RequestRecord attached to the request as a tag is marked with refresh =
                        // true on this path. The plain path marks it false.
                        log = request.tag(RequestRecord::class.java)?.apply { this.encrypt = true }

                        // execute() blocks the thread until the reply arrives, which is why this
                        // block runs on Dispatchers.IO.
                        val response = call.execute()

                        // A non-2xx HTTP status becomes an Error with the HTTP code and the
                        // R.string.rh text, and the body is not parsed in that case.
                        val result = if (!response.isSuccessful) {
                            val exception = HttpException(response)
                            log?.httpStatus = exception.code()
                            log?.httpMessage = exception.message()
                            Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
                        } else {
                            // use closes the response body after parsing, whether the parsing
                            // returns or throws.
                            response.body().use {
                                //本次请求的错误码。只有0才是正常
                                var responseStatusCode = -1
                                //本次请求的错误消息
                                var errorMessage = ""

                                //获得返回的数据
                                var dataArray: MutableList<RoomData>? = null

                                // The body is read as a stream, so the envelope fields are handled
                                // in whatever order they arrive.
                                val jsonReader = JsonUtils.getGson().newJsonReader(it?.charStream())

                                jsonReader.beginObject()
                                while (jsonReader.hasNext()) {
                                    val fieldName = jsonReader.nextName()
                                    when (fieldName) {
                                        "response_status" -> {
                                            // The adapter returns null for a JSON null value. In
                                            // that case the code and message keep their starting
                                            // values of -1 and "".
                                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)?.let { status ->
                                                responseStatusCode = status.code
                                                errorMessage = status.message
                                            }
                                        }
                                        "response_data" -> {
                                            // The anonymous TypeToken subclass keeps the generic
                                            // element type, so Gson builds RoomData objects rather
                                            // than untyped maps.
                                            dataArray = JsonUtils.getGson().getAdapter(object : TypeToken<MutableList<RoomData>>() {}).read(jsonReader)
                                        }
                                        else -> {
                                            // Fields other than response_status and response_data
                                            // are skipped.
                                            jsonReader.skipValue()
                                        }
                                    }
                                }
                                // Malformed or truncated JSON throws here or earlier and ends up
                                // in the catch below.
                                jsonReader.endObject()

                                log?.resCode = responseStatusCode
                                // Example: a status code of 0 with response_data null gives
                                // Success with an empty list. A code of 5 gives Error(5, message)
                                // even if response_data holds rooms. A missing response_status
                                // gives Error(-1, "").
                                if (responseStatusCode != 0) {
                                    //返回的错误码有错误
                                    log?.errMsg = errorMessage
                                    Result.Error(responseStatusCode, errorMessage)
                                } else if (dataArray == null) {
                                    Result.Success(ArrayList())
                                } else {
                                    Result.Success(dataArray!!)
                                }
                            }
                        }
                        // Duration is the elapsedRealtime difference from the record's timeStart,
                        // so timeStart has to come from the same clock.
                        log?.apply { this.duration = SystemClock.elapsedRealtime() - this.timeStart }

                        // The report is sent even when the log is null, for example when the
                        // request carries no RequestRecord tag.
                        ReportManager.reportHttpResult(log);

                        // The toast shows when the HTTP status failed or when resCode equals
                        // 34567. The result is returned in both branches, so the toast is only a
                        // side effect. After a successful HTTP reply, the toast text is errMsg,
                        // which is filled only when the code is non-zero.
                        if (log?.resCode != 34567 && response.isSuccessful) {
                            return@withContext result
                        } else {
                            // The toast goes through ThreadUtils.postOrRun because this code runs
                            // on an IO thread.
                            ThreadUtils.postOrRun {
                                val message = if (response.isSuccessful) {
                                    log?.errMsg
                                } else {
                                    AppRuntime.getStringById(R.string.rh)
                                }
                                ToastUtils.show(AppRuntime.getInstance(), message)
                            }
                        }
                        return@withContext result
                    } catch (e: Throwable) {
                        // This catch receives any Throwable from building the call, executing it,
                        // parsing the reply or reporting it.
                        Logger.d("BWU", e)
                        // request is still null if building the call threw before request() ran,
                        // so the tag lookup yields null as well.
                        val logTemp = request?.tag(RequestRecord::class.java)
                        // An exception thrown while building the call, executing it or parsing the
                        // reply is reported and toasted only when a RequestRecord tag exists. Without
                        // the tag, only an ErrorResult is returned.
                        return@withContext if (logTemp != null) {
                            // The record gets resCode -1 and the exception message, overwriting
                            // any values set before the failure.
                            logTemp.apply {
                                this.httpMessage = e.message
                                this.resCode = -1
                                this.duration = SystemClock.elapsedRealtime() - this.timeStart
                            }
                            ReportManager.reportHttpResult(logTemp)
                            ThreadUtils.postOrRun {
                                ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                            }
                            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                        } else {
                            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                        }
                    }

                }
            } catch (e: Throwable) {
                // This covers throws from withContext outside the inner try, such as a
                // CancellationException when the coroutine is cancelled.
                Logger.d("BWU", e)
                return@run Result.Error(-1, AppRuntime.getStringById(R.string.ye))
            }
        }
    }

    /**
     * Same flow as fetchRoomsEncrypted, except that the parameters go to getRoomList unchanged and
     * the record gets encrypt = false. A change to parsing, reporting or toasting has to be made
     * in both methods to keep the two paths alike.
     */
    private suspend fun fetchRoomsPlain(params: Map<String, Any>): Result<MutableList<RoomData>> {
        return run {
            try {
                withContext(Dispatchers.IO) {
                    var log: RequestRecord? = null
                    var request: Request? = null
                    try {
                        val call = ApiClient.getService().getRoomList(params)
                        request = call.request()
                        // The unencrypted parameters are sent as they are, and the RequestRecord for
                        // this path has refresh = false.
                        log = request.tag(RequestRecord::class.java)?.apply { this.encrypt = false }

                        val response = call.execute()

                        val result = if (!response.isSuccessful) {
                            val exception = HttpException(response)
                            log?.httpStatus = exception.code()
                            log?.httpMessage = exception.message()
                            Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
                        } else {
                            // body names the nullable ResponseBody, which use closes once the
                            // envelope is parsed.
                            response.body().use { body ->
                                //本次请求的错误码。只有0才是正常
                                var responseStatusCode = -1
                                //本次请求的错误消息
                                var errorMessage = ""

                                //获得返回的数据
                                var dataArray: MutableList<RoomData>? = null

                                val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())

                                jsonReader.beginObject()
                                while (jsonReader.hasNext()) {
                                    val fieldName = jsonReader.nextName()
                                    when (fieldName) {
                                        "response_status" -> {
                                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)?.let { status ->
                                                responseStatusCode = status.code
                                                errorMessage = status.message
                                            }
                                        }
                                        "response_data" -> {
                                            dataArray = JsonUtils.getGson().getAdapter(object : TypeToken<MutableList<RoomData>>() {}).read(jsonReader)
                                        }
                                        else -> {
                                            jsonReader.skipValue()
                                        }
                                    }
                                }
                                jsonReader.endObject()

                                // resCode keeps the envelope code, so a missing response_status is
                                // recorded as -1. The catch block also records -1 for exceptions.
                                log?.resCode = responseStatusCode
                                if (responseStatusCode != 0) {
                                    //返回的错误码有错误
                                    log?.errMsg = errorMessage
                                    Result.Error(responseStatusCode, errorMessage)
                                } else if (dataArray == null) {
                                    Result.Success(ArrayList())
                                } else {
                                    Result.Success(dataArray!!)
                                }
                            }
                        }

                        log?.apply { this.duration = SystemClock.elapsedRealtime() - this.timeStart }

                        ReportManager.reportHttpResult(log);

                        // Same toast rule as the encrypted path: the result is returned either
                        // way.
                        if (log?.resCode != 34567 && response.isSuccessful) {
                            return@withContext result
                        } else {
                            ThreadUtils.postOrRun {
                                val message = if (response.isSuccessful) {
                                    log?.errMsg
                                } else {
                                    AppRuntime.getStringById(R.string.rh)
                                }
                                ToastUtils.show(AppRuntime.getInstance(), message)
                            }
                        }
                        return@withContext result
                    } catch (e: Throwable) {
                        Logger.d("BWU", e)
                        val logTemp = request?.tag(RequestRecord::class.java)
                        // When a tag exists, the record is completed, reported and toasted with
                        // the R.string.ye text. The returned Error is the same in both branches.
                        return@withContext if (logTemp != null) {
                            logTemp.apply {
                                this.httpMessage = e.message
                                this.resCode = -1
                                this.duration = SystemClock.elapsedRealtime() - this.timeStart
                            }
                            ReportManager.reportHttpResult(logTemp)
                            ThreadUtils.postOrRun {
                                ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                            }
                            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                        } else {
                            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                        }
                    }

                }
            } catch (e: Throwable) {
                Logger.d("BWU", e)
                // This returns the same Error(-1) with the R.string.ye text, so callers cannot
                // tell this case from an exception inside the block.
                return@run Result.Error(-1, AppRuntime.getStringById(R.string.ye))
            }
        }
    }

}
