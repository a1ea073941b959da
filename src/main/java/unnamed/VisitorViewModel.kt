/*
 * Loads one page of visitor profiles at a time and publishes it through LiveData. loadVisitors
 * picks one of two request paths by login state. Each path runs inside a catch-all wrapper that
 * moves the blocking Retrofit call onto the IO dispatcher. Both request functions stream-parse the
 * JSON envelope into a Result, fill in and report the RequestRecord tagged on the OkHttp request,
 * and post a toast from the UI thread on failure. The page counter is the only state kept across
 * calls, and it advances only after a successful result.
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
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager
import unnamed.UserProfile as Visitor

class VisitorViewModel : BaseViewModel() {
    /**
     * Holds only the latest page's list. Each success replaces the value rather than appending to
     * it, and a failure leaves it untouched.
     */
    val visitors by lazy {
        MutableLiveData<List<Visitor?>?>()
    }
    /**
     * The page number sent with the next request. It starts at 1 and is never reset by this class.
     */
    private var page = 1

    fun loadVisitors() {
        viewModelScope.launch {
            val map = RequestParams.buildRequest("user.visitors")
            // The page number and a fixed page_size of 20 are added to the base map from
            // buildRequest.
            map["page"] = page
            map["page_size"] = 20
            var result: Result<List<Visitor?>?>?
            if (AppRuntime.getInstance().isLoggedIn) {
                // When logged in, the params go through buildMultipartParams, and true is passed
                // on as the RequestRecord's silent flag.
                result = coroutineScope {
                    visitorCallWrapper(true, map)
                }
            } else {
                // When not logged in, the params go out unchanged, and silent is set to false.
                result = coroutineScope {
                    visitorFallbackWrapper(false, map)
                }
            }
            // An Error result, including one caused by a missing status code, leaves page as it
            // is, so the next call asks for the same page again.
            if (result is Result.Success) {
                page++
                visitors.value = result.data
            }
        }
    }

    /**
     * Runs visitorRequest on the IO dispatcher because call.execute blocks. Any throwable that
     * escapes becomes Error(-1, R.string.ye) instead of cancelling the launched coroutine.
     */
    private suspend fun visitorCallWrapper(loggedIn: Boolean, params: Map<String, Any>): Result<List<Visitor?>?>? {
        try {
            return withContext(Dispatchers.IO) { visitorRequest(loggedIn, params) }
        } catch (throwable: Throwable) {
            Logger.d("BWU", throwable)
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    /**
     * Has the same shape as visitorCallWrapper, but it wraps visitorFallbackRequest.
     */
    private suspend fun visitorFallbackWrapper(loggedIn: Boolean, params: Map<String, Any>): Result<List<Visitor?>?>? {
        try {
            return withContext(Dispatchers.IO) { visitorFallbackRequest(loggedIn, params) }
        } catch (throwable: Throwable) {
            Logger.d("BWU", throwable)
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    // Sends the request with encrypted params
    private suspend fun visitorRequest(loggedIn: Boolean, params: Map<String, Any>): Result<List<Visitor?>?>? {
        // Declared outside the try so the catch block can still read the request's RequestRecord.
        // It stays null if buildMultipartParams or post throws first, and then nothing is reported
        // or toasted.
        var request: Request? = null
        try {
            val map: Map<*, *> = RequestParams.buildMultipartParams(params)
            // buildMultipartParams returns a Map<*, *>, which is cast unchecked to fit the post
            // signature.
            val call = ApiClient.getApiService().post(map as Map<String?, Any?>)
            var response0: ResponseBody? = null
            request = call.request()
            // The RequestRecord is read from the OkHttp request tag, so this only works if the call
            // factory attaches one. Each field write is null-safe so an untagged request still
            // goes through.
            var requestLog = request?.tag(RequestRecord::class.java)
            requestLog?.silent = loggedIn
            // This call is synchronous, so the caller must already be off the main thread; the
            // wrapper's withContext ensures that.
            val response = call.execute()
            val result: Result<List<Visitor?>?>?
            if (!response.isSuccessful) {
                val httpException = HttpException(response)
                requestLog?.httpCode = httpException.code()
                requestLog?.errMsg = httpException.message()
                // The code in this error is the HTTP status, for example 500, not a
                // response_status code.
                result = Result.Error(httpException.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                response0 = response.body()
                // use closes the body even when parsing throws, and the exception then lands in
                // the catch block below.
                response0.use { body ->
                    val jsonReader = JsonUtils.getGson()
                        .newJsonReader(body?.charStream())
                    jsonReader.beginObject()
                    var str = ""
                    // -1 is kept when response_status is absent or reads as null, so such a body
                    // gives Error(-1, "") rather than success.
                    var i = -1
                    var list: List<Visitor?>? = null
                    while (jsonReader.hasNext()) {
                        val nextName: String = jsonReader.nextName()
                        if (("response_status" == nextName)) {
                            val responseStatus = JsonUtils.getGson()
                                .getAdapter(ResponseStatus::class.java).read(jsonReader)
                            if (responseStatus != null) {
                                i = responseStatus.code
                                // A status object without an error string is read as empty text,
                                // so a code of 0 still counts as success.
                                str = responseStatus.error ?: ""
                            }
                        } else if (("response_data" == nextName)) {
                            // A JSON null here leaves list as null, and the success branch then
                            // turns that into an empty list.
                            list = JsonUtils.getGson()
                                .getAdapter(object : TypeToken<List<Visitor?>?>() {
                                }).read(jsonReader)
                        } else {
                            // Unknown keys are skipped whole, so extra fields in the envelope
                            // don't break parsing.
                            jsonReader.skipValue()
                        }
                    }
                    // Only the top-level object's keys are read. A body that is not a JSON object
                    // makes beginObject throw into the catch block.
                    jsonReader.endObject()
                    requestLog?.resCode = i
                    // For example, {"response_status":{"code":0},"response_data":[a,b]} gives
                    // Success([a,b]). {"response_status":{"code":7,"error":"x"}} gives Error(7,
                    // "x") and stores "x" as the record's message.
                    result = if (i != 0) {
                        requestLog?.message = str
                        Result.Error<List<Visitor?>?>(i, str)
                    } else {
                        if (list == null) {
                            Result.Success<List<Visitor?>?>(
                                emptyList()
                            )
                        } else {
                            Result.Success<List<Visitor?>?>(list)
                        }
                    }
                }
            }
            // If there is no RequestRecord tag, startTime falls back to 0. That only matters for the
            // assignment, because requestLog itself is null in that case.
            requestLog?.duration = SystemClock.elapsedRealtime() - (requestLog?.timeStart ?: 0L)
            // Reported once per attempt, after duration is set. requestLog may be null here.
            ReportManager.reportHttpResult(requestLog)
            // Toast on HTTP failure or on status 34567
            if (requestLog?.resCode != 34567 && response.isSuccessful) {
                // With no RequestRecord, resCode reads as null, which differs from 34567, so a
                // successful untagged response returns without a toast.
                return result
            }
            // showToast is posted to the UI thread because this code runs on the IO dispatcher. On
            // HTTP success the text is the status error stored in message; otherwise it is
            // R.string.rh. Either way, result is returned unchanged.
            runOnUiThread {
                showToast(
                    AppRuntime.getInstance(), if (response.isSuccessful) requestLog?.message else AppRuntime.getStringById(
                        R.string.rh
                    )
                )
            }
            return result
        } catch (throwable: Throwable) {
            Logger.d("BWU", throwable)
            val request2: Request? = request
            val requestLog2 = if (request2 != null) request2.tag(RequestRecord::class.java) else null
            if (requestLog2 != null) {
                requestLog2.errMsg = throwable.message
                // The catch path writes code and errMsg, while the HTTP-failure branch writes
                // httpCode and the parse branch writes resCode.
                requestLog2.code = -1
                // Duration is elapsed realtime since the RequestRecord was started. For example, a
                // start of 1000 with an end of 1450 reports 450 ms.
                requestLog2.duration = SystemClock.elapsedRealtime() - requestLog2.timeStart
                ReportManager.reportHttpResult(requestLog2)
                runOnUiThread {
                    showToast(AppRuntime.getInstance(),
                        AppRuntime.getStringById(
                        R.string.ye
                    ))
                }
            }
            // Returned whether or not a RequestRecord was found, so this path always yields an
            // Error with code -1.
            return Result.Error<List<Visitor?>?>(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    // Sends the request with the params as they are
    private suspend fun visitorFallbackRequest(
        loggedIn: Boolean,
        params: Map<String, Any>
    ): Result<List<Visitor?>?>? {
        // Follows visitorRequest step for step. The only difference is that params go to post
        // without buildMultipartParams.
        var request: Request? = null
        try {
            val call = ApiClient.getApiService().post(params)
            var response0: ResponseBody? = null
            request = call.request()
            var requestLog = request?.tag(RequestRecord::class.java)
            // loadVisitors calls this path with false, so records from it are never marked silent
            // in this class.
            requestLog?.silent = loggedIn
            val response = call.execute()
            val result: Result<List<Visitor?>?>?
            if (!response.isSuccessful) {
                val httpException = HttpException(response)
                requestLog?.httpCode = httpException.code()
                requestLog?.errMsg = httpException.message()
                result = Result.Error(httpException.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                response0 = response.body()
                response0.use { body ->
                    val jsonReader = JsonUtils.getGson()
                        .newJsonReader(body?.charStream())
                    jsonReader.beginObject()
                    var str = ""
                    // Same default as in visitorRequest: a missing response_status gives Error(-1,
                    // "").
                    var i = -1
                    var list: List<Visitor?>? = null
                    while (jsonReader.hasNext()) {
                        val nextName: String = jsonReader.nextName()
                        if (("response_status" == nextName)) {
                            val responseStatus = JsonUtils.getGson()
                                .getAdapter(ResponseStatus::class.java).read(jsonReader)
                            if (responseStatus != null) {
                                i = responseStatus.code
                                str = responseStatus.error ?: ""
                            }
                        } else if (("response_data" == nextName)) {
                            list = JsonUtils.getGson()
                                .getAdapter(object : TypeToken<List<Visitor?>?>() {
                                }).read(jsonReader)
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    requestLog?.resCode = i
                    result = if (i != 0) {
                        requestLog?.message = str
                        Result.Error<List<Visitor?>?>(i, str)
                    } else {
                        if (list == null) {
                            Result.Success<List<Visitor?>?>(
                                emptyList()
                            )
                        } else {
                            Result.Success<List<Visitor?>?>(list)
                        }
                    }
                }
            }
            // An untagged request gives a null requestLog, so this assignment and its 0 fallback
            // have no effect.
            requestLog?.duration = SystemClock.elapsedRealtime() - (requestLog?.timeStart ?: 0L)
            ReportManager.reportHttpResult(requestLog)
            // Toast on HTTP failure or on status 34567
            if (requestLog?.resCode != 34567 && response.isSuccessful) {
                // This early return skips the toast only for an HTTP success whose status is not
                // 34567.
                return result
            }
            runOnUiThread {
                showToast(
                    AppRuntime.getInstance(), if (response.isSuccessful) requestLog?.message else AppRuntime.getStringById(
                        R.string.rh
                    )
                )
            }
            return result
        } catch (throwable: Throwable) {
            Logger.d("BWU", throwable)
            val request2: Request? = request
            val requestLog2 = if (request2 != null) request2.tag(RequestRecord::class.java) else null
            if (requestLog2 != null) {
                requestLog2.errMsg = throwable.message
                requestLog2.code = -1
                // Uses the same elapsed-realtime difference as the catch path in visitorRequest.
                requestLog2.duration = SystemClock.elapsedRealtime() - requestLog2.timeStart
                ReportManager.reportHttpResult(requestLog2)
                runOnUiThread {
                    showToast(AppRuntime.getInstance(),
                        AppRuntime.getStringById(
                        R.string.ye
                    ))
                }
            }
            // No toast is shown when the request carried no RequestRecord, yet the same Error(-1,
            // R.string.ye) is returned.
            return Result.Error<List<Visitor?>?>(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
