/*
 * Fetches badge data and publishes it through badgeLiveData. loadBadge builds parameters from
 * badgeCount and picks the encrypted or plain path from the login state. Both paths run
 * badgeRequest on the IO dispatcher. badgeRequest executes the Retrofit call, reads the JSON
 * envelope, records the outcome on the request's RequestRecord tag, reports it and may post a
 * toast. Only successful results reach the LiveData; every failure becomes a Result.Error that is
 * logged and then dropped.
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
import app.runtime.CallCounter
import app.bottle.ReportManager

class BadgeViewModel : BaseViewModel() {

    /** 拉取角标时作为请求参数传入的计数 */
    var badgeCount: Int = 0
        get() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return field
        }
        set(value) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            field = value
        }

    /**
     * Created on the first read of badgeLiveData; Kotlin's default lazy is synchronized, so all
     * readers share one instance.
     */
    private val badgeLiveDelegate = lazy {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        MutableLiveData<BadgeInfo>()
    }

    val badgeLiveData: MutableLiveData<BadgeInfo>
        get() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return badgeLiveDelegate.value
        }

    /**
     * 拉取角标数据，成功后更新 badgeLiveData。
     */
    fun loadBadge() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        viewModelScope.launch {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            // badgeCount is read once, when the coroutine starts, so later changes do not affect a
            // request already in flight.
            val params = ParamsBuilder.buildBadgeParams(badgeCount)
            val result = if (AppRuntime.getInstance().isLoggedIn()) {
                coroutineScope { encryptedBadge(params) }
            } else {
                coroutineScope { plainBadge(params) }
            }
            // An error result leaves badgeLiveData untouched, so observers keep the last
            // successful value.
            if (result.isSuccess()) {
                badgeLiveData.value = (result as Result.Success<BadgeInfo>).data
            }
        }
    }

    private suspend fun encryptedBadge(params: Map<String, Any>): Result<BadgeInfo> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // badgeRequest already turns its own failures into Result.Error, so this catch only
        // handles what escapes it, such as cancellation surfacing from withContext.
        return try {
            withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                badgeRequest(true) {
                    // Parameters are wrapped by reqParamsEncrypt here, while plainBadge passes the
                    // same map unchanged.
                    ApiClient.getService().getBadge(RequestParams.reqParamsEncrypt(params))
                }
            }
        } catch (e: Throwable) {
            Logger.logError("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    private suspend fun plainBadge(params: Map<String, Any>): Result<BadgeInfo> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                badgeRequest(false) {
                    ApiClient.getService().getBadge(params)
                }
            }
        } catch (e: Throwable) {
            Logger.logError("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    /**
     * createCall is deferred so that building the call happens inside the try. The encrypted flag
     * is only written to the request record.
     */
    private suspend fun badgeRequest(
        encrypted: Boolean,
        createCall: () -> Call<ResponseBody>
    ): Result<BadgeInfo> {
        // Declared outside the try so that the catch can still reach the request's tag when
        // execute or parsing throws.
        var request: Request? = null
        return try {
            val call = createCall()
            request = call.request()
            // The tag may be absent. Every record update is null-safe, so a missing tag skips
            // logging and reporting but not the result.
            val requestLog = request.tag(RequestRecord::class.java)
            requestLog?.encrypt = encrypted
            // execute blocks the thread, so callers must already be on Dispatchers.IO.
            val response = call.execute()
            val result: Result<BadgeInfo> = if (!response.isSuccessful) {
                val ex = HttpException(response)
                requestLog?.httpCode = ex.code()
                requestLog?.message = ex.message()
                Result.Error(ex.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                response.body().use { body ->
                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    var badgeInfo: BadgeInfo? = null
                    var status = -1
                    var message = ""
                    // Keys may arrive in any order and unknown keys are skipped. For example,
                    // {"response_status":{"code":0,"error":""},"response_data":{...}} yields
                    // Success with the parsed data.
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "response_status" -> {
                                val s = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                if (s != null) {
                                    status = s.code
                                    message = s.error
                                }
                            }
                            "response_data" -> {
                                badgeInfo = JsonUtils.getGson().getAdapter(object : TypeToken<BadgeInfo>() {}).read(reader)
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    // If response_status is missing or null, status stays -1 and the result is
                    // Error(-1, "").
                    requestLog?.resCode = status
                    when {
                        status != 0 -> {
                            requestLog?.errMsg = message
                            Result.Error(status, message)
                        }
                        // Status 0 with missing or null data counts as success with a default
                        // BadgeInfo.
                        badgeInfo == null -> Result.Success(BadgeInfo())
                        else -> Result.Success(badgeInfo)
                    }
                }
            }
            // Duration runs from the record's timeStart to now. The 0 fallback only applies when
            // there is no record, and then the assignment is skipped anyway.
            requestLog?.duration = SystemClock.elapsedRealtime() - (requestLog?.timeStart ?: 0L)
            ReportManager.reportHttpResult(requestLog)
            // 状态码 34567 或 HTTP 请求失败时弹出提示
            if (requestLog?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun(Runnable {
                    CallCounter.readCount = (CallCounter.readCount / 13).inv()
                    ToastUtils.show(
                        AppRuntime.getInstance(),
                        if (response.isSuccessful) requestLog?.errMsg else AppRuntime.getStringById(R.string.rh)
                    )
                })
            }
            result
        } catch (e: Throwable) {
            Logger.logError("BWU", e)
            // Reporting and the toast happen only when the tag exists. The returned error is the
            // same either way.
            val failedLog = request?.tag(RequestRecord::class.java)
            if (failedLog != null) {
                failedLog.message = e.message
                failedLog.resCode = -1
                failedLog.duration = SystemClock.elapsedRealtime() - failedLog.timeStart
                ReportManager.reportHttpResult(failedLog)
                ThreadUtils.postOrRun(Runnable {
                    CallCounter.readCount = (CallCounter.readCount / 13).inv()
                    ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                })
            }
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
