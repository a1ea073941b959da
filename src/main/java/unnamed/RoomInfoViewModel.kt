/*
 * Loads one room's details by id and publishes them to an observable LiveData holder. loadRoomInfo
 * starts a coroutine in viewModelScope and builds the parameters. It then takes one of two request
 * paths, chosen by login state, and runs the blocking Retrofit call on the IO dispatcher. The JSON
 * response envelope is streamed into a Result. Along the way it fills in the RequestRecord tagged
 * on the OkHttp request, reports that record through ReportManager and may show a toast. Finally,
 * back in viewModelScope, it writes the room data or null into the LiveData, so each call
 * overwrites whatever an earlier call published.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager

/**
 * The ViewModel owns one LiveData instance for its whole life, and every load writes into that
 * same instance.
 */
class RoomInfoViewModel: BaseViewModel() {

    /**
     * Wrapping the holder in lazy means the MutableLiveData is created on first access. Kotlin's
     * default lazy mode is synchronized, so concurrent first calls still get a single instance.
     */
    private val lazyLiveData: Lazy<MutableLiveData<RoomInfo>> = lazy { MutableLiveData<RoomInfo>() }

    /**
     * Returns the same instance on every call, so observers can attach before or after
     * loadRoomInfo runs. A null value means the latest load failed.
     */
    fun getRoomInfoLiveData() : MutableLiveData<RoomInfo> {
        return lazyLiveData.value
    }

    /**
     * Earlier loads are not cancelled, so if two calls overlap, whichever finishes last decides
     * the published value.
     */
    fun loadRoomInfo(rid: Int) {
        viewModelScope.launch {
            var roomResult: Result<RoomInfo>

            // The rid entry is added to whatever base map RoomParams.newParams supplies.
            var params: MutableMap<String, Any> = RoomParams.newParams()
            params["rid"] = rid
            // Not logged in: the plain params are sent and the record is marked not silent. Logged
            // in (the else branch): the params go through RequestParams.reqParamsEncrypt and the
            // record is marked silent. Parsing, reporting and toasting are otherwise identical in
            // both branches.
            roomResult = if(!AppRuntime.getInstance().isLoggedIn()) {
                // The outer try around withContext turns anything that escapes the IO block into
                // Result.Error(-1, ye string), so roomResult always receives a value.
                coroutineScope {
                    try {
                        val roomInfoResult = withContext(Dispatchers.IO) {
                            var call: Call<ResponseBody>? = null
                            var request: Request? = null
                            var log: RequestRecord? = null
                            try {
                                // call.execute() further down blocks the calling thread, which is
                                // why the whole request runs inside withContext(Dispatchers.IO).
                                call = ApiClient.getService().postRoomInfo(params)
                                request = call.request()
                                // The RequestRecord is attached to the request as a tag by code
                                // outside this class and may be absent. Every write to it is
                                // null-safe, so a missing record only skips the bookkeeping.
                                log = request?.tag(RequestRecord::class.java)
                                log?.silent = false
                                val response = call.execute()
                                // A non-2xx status never reaches body parsing. For example, HTTP
                                // 500 becomes Result.Error(500, rh string), with the code and
                                // message also copied into the record.
                                val r = if (!response.isSuccessful) {
                                    val exception = HttpException(response)
                                    log?.httpCode = exception.code()
                                    log?.message = exception.message()
                                    Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
                                } else
                                    response.body()
                                        .use {
                                            // use closes the response body once parsing finishes
                                            // or throws, which releases the connection.
                                            val jsonReader =
                                                JsonUtils.getGson().newJsonReader(it?.charStream())
                                            // The body must be a single JSON object. If it isn't,
                                            // beginObject throws and the catch block below handles
                                            // it. Keys may arrive in any order.
                                            jsonReader.beginObject()
                                            // code starts at -1, so a body without response_status
                                            // ends up as Result.Error(-1, "") rather than a
                                            // success.
                                            var code = -1
                                            var message = ""
                                            var roomInfo: RoomInfo? = null
                                            while (jsonReader.hasNext()) {
                                                val name = jsonReader.nextName()
                                                if (name == "response_status") {
                                                    val responseStatus =
                                                        JsonUtils.getGson()
                                                            .getAdapter(ResponseStatus::class.java)
                                                            .read(jsonReader)
                                                    // A null status (for example "response_status":
                                                    // null) leaves code at -1 and message empty.
                                                    if (responseStatus != null) {
                                                        code = responseStatus.code
                                                        message = responseStatus.error
                                                    }
                                                } else if (name == "response_data") {
                                                    // The anonymous TypeToken subclass gives Gson the
                                                    // full RoomInfo type to pick its adapter.
                                                    val response =
                                                        JsonUtils.getGson()
                                                            .getAdapter(object : TypeToken<RoomInfo>() {})
                                                            .read(jsonReader)
                                                    roomInfo = response
                                                } else {
                                                    // Unknown keys are skipped whole, nested values
                                                    // included, so the reader stays aligned for the next
                                                    // name.
                                                    jsonReader.skipValue()
                                                }
                                            }
                                            jsonReader.endObject()
                                            log?.resCode = code

                                            // Worked cases: code 0 with data gives Success(data).
                                            // Code 0 without data gives Success with a
                                            // default-constructed RoomInfo(). Code 7 with error
                                            // "x" gives Error(7, "x") and sets errMsg to "x".
                                            if (code != 0) {
                                                log?.errMsg = message
                                                Result.Error(code, message)
                                            } else if (roomInfo == null) {
                                                Result.Success(RoomInfo())
                                            } else
                                                Result.Success(roomInfo)
                                        }

                                // timeStart is read from the record itself, so duration measures
                                // from when the record was stamped until the response was parsed.
                                log?.run {
                                    duration = SystemClock.elapsedRealtime() - timeStart
                                }
                                // The report is sent for HTTP failures and server error codes
                                // alike, and log is passed even when it is null.
                                ReportManager.reportHttpResult(log)
                                // A toast appears only when resCode is 34567 or the HTTP status
                                // failed. Because 34567 is non-zero, errMsg was already set above,
                                // so the server's message is what gets shown.
                                if (log?.resCode == 34567 || !response.isSuccessful)
                                    // This block runs on an IO thread, so the toast is handed to
                                    // ThreadUtils.postOrRun instead of being shown directly.
                                    ThreadUtils.postOrRun {
                                        val cmd = if (response.isSuccessful)
                                            log?.errMsg
                                        else
                                            AppRuntime.getStringById(R.string.rh)
                                        ToastUtils.show(AppRuntime.getInstance(), cmd)
                                    }
                                // r, not the log, is the value this withContext block returns.
                                r

                            } catch (e: Throwable) {
                                Logger.d("BWU", e)
                                // request stays null only when postRoomInfo or call.request()
                                // threw, and in that case nothing is reported or toasted.
                                if (request != null) {
                                    val errLog = request.tag(RequestRecord::class.java)
                                    errLog?.run {
                                        message = e.message
                                        // resCode -1 marks the record as a client-side failure,
                                        // distinct from any server status code.
                                        resCode = -1
                                        duration =
                                            SystemClock.elapsedRealtime() - timeStart
                                        ReportManager.reportHttpResult(errLog)
                                        ThreadUtils.postOrRun {
                                            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                                        }
                                    }
                                }
                                // This error result is returned whether or not a record was found
                                // to report.
                                Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                            }
                        }
                        roomInfoResult
                    } catch (e: Throwable) {
                        Logger.d("BWU", e)
                        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                    }
                }
            } else {
                coroutineScope {
                    try {
                        val roomInfoResult = withContext(Dispatchers.IO) {
                            var call: Call<ResponseBody>? = null
                            var request: Request? = null
                            var log: RequestRecord? = null
                            try {
                                // Only here are the parameters passed through
                                // RequestParams.reqParamsEncrypt before being sent.
                                call = ApiClient.getService().postRoomInfo(RequestParams.reqParamsEncrypt(params))
                                request = call.request()
                                log = request?.tag(RequestRecord::class.java)
                                // The record is marked silent for logged-in requests. The toast
                                // logic below does not read this flag.
                                log?.silent = true
                                val response = call.execute()
                                val r = if (!response.isSuccessful) {
                                    val exception = HttpException(response)
                                    log?.httpCode = exception.code()
                                    log?.message = exception.message()
                                    Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
                                } else
                                    response.body()
                                        .use {
                                            val jsonReader =
                                                JsonUtils.getGson().newJsonReader(it?.charStream())
                                            jsonReader.beginObject()
                                            var code = -1
                                            var message = ""
                                            var roomInfo: RoomInfo? = null
                                            while (jsonReader.hasNext()) {
                                                val name = jsonReader.nextName()
                                                if (name == "response_status") {
                                                    val responseStatus =
                                                        JsonUtils.getGson()
                                                            .getAdapter(ResponseStatus::class.java)
                                                            .read(jsonReader)
                                                    if (responseStatus != null) {
                                                        code = responseStatus.code
                                                        message = responseStatus.error
                                                    }
                                                } else if (name == "response_data") {
                                                    val response =
                                                        JsonUtils.getGson()
                                                            .getAdapter(object : TypeToken<RoomInfo>() {})
                                                            .read(jsonReader)
                                                    roomInfo = response
                                                } else {
                                                    jsonReader.skipValue()
                                                }
                                            }
                                            jsonReader.endObject()
                                            log?.resCode = code

                                            if (code != 0) {
                                                log?.errMsg = message
                                                Result.Error(code, message)
                                            } else if (roomInfo == null) {
                                                Result.Success(RoomInfo())
                                            } else
                                                Result.Success(roomInfo)
                                        }

                                log?.run {
                                    duration = SystemClock.elapsedRealtime() - timeStart
                                }
                                ReportManager.reportHttpResult(log)
                                // Same toast rule as the other branch: server code 34567 or an
                                // HTTP failure.
                                if (log?.resCode == 34567 || !response.isSuccessful)
                                    ThreadUtils.postOrRun {
                                        val cmd = if (response.isSuccessful)
                                            log?.errMsg
                                        else
                                            AppRuntime.getStringById(R.string.rh)
                                        ToastUtils.show(AppRuntime.getInstance(), cmd)
                                    }
                                r

                            } catch (e: Throwable) {
                                // Failures get the same handling as in the logged-out path:
                                // resCode -1, duration, a report, a ye toast and Error(-1, ye
                                // string).
                                Logger.d("BWU", e)
                                if (request != null) {
                                    val errLog = request.tag(RequestRecord::class.java)
                                    errLog?.run {
                                        message = e.message
                                        resCode = -1
                                        duration =
                                            SystemClock.elapsedRealtime() - timeStart
                                        ReportManager.reportHttpResult(errLog)
                                        ThreadUtils.postOrRun {
                                            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                                        }
                                    }
                                }
                                Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                            }
                        }
                        roomInfoResult
                    } catch (e: Throwable) {
                        Logger.d("BWU", e)
                        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                    }
                }
            }

            // This line runs on viewModelScope's main dispatcher after withContext returns, so
            // assigning value directly is allowed. Any non-success result clears the LiveData to
            // null instead of leaving an older room visible.
            if(roomResult is Result.Success) {
                getRoomInfoLiveData().value = roomResult.data
            } else
                getRoomInfoLiveData().value = null

        }
    }
}
