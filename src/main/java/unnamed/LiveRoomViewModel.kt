/*
 * Closes a live room and starts photo upload tasks, exposing results through LiveData fields.
 * closeLive builds the request parameters, then picks a multipart post when the runtime reports a
 * logged-in user and a plain post otherwise. Both paths switch to the IO dispatcher and end in
 * liveRequest. liveRequest runs the Retrofit call synchronously, reads the JSON envelope into a
 * Result, fills the RequestRecord tagged on the request, reports it and may show a toast. Only a
 * Success result reaches closeResult.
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
import app.runtime.AppRuntime as DN
import java.io.File
import app.bottle.ReportManager

class LiveRoomViewModel : BaseViewModel() {

    val loading by lazy { MutableLiveData<Boolean>() }
    val roomInfo by lazy { MutableLiveData<LiveRoomInfo?>() }
    val closeResult by lazy { MutableLiveData<Any>() }

    /**
     * Written only by uploadPhoto, before its task is launched, so it already holds the file while
     * the upload runs.
     */
    var photo: File? = null
        private set

    fun closeLive() {
        viewModelScope.launch {
            // Build request params first
            val params = RequestParams.buildRequest("Action/LiveRoom.closeLive")
            // Then fire request on IO and wait for result
            val result = if (DN.getInstance().isLoggedIn) {
                // The true flag later marks the request record as silent in liveRequest; the
                // fallback path passes false.
                closeLiveOuter(true, params)
            } else {
                closeLiveFallbackOuter(false, params)
            }
            // Errors are not published, so observers of closeResult see only successful data.
            if (result.isSuccess()) {
                closeResult.value = (result as Result.Success<Any>).data
            }
        }
    }

    fun retryUpload(fileId: Int) {
        // RoomInfoFetcher is the coroutine body itself, built with the file id and this view
        // model.
        viewModelScope.launch(block = RoomInfoFetcher(fileId, this))
    }

    fun uploadPhoto(photo: File, uploadType: Int) {
        this.photo = photo
        viewModelScope.launch(block = UpdateRoomImgTask(photo, uploadType, this))
    }

    // Outer methods run on main thread but dispatch to IO for actual work
    private suspend fun closeLiveOuter(isLoggedIn: Boolean, params: HashMap<String, Any>): Result<Any> =
        coroutineScope {
            try {
                // Any throwable escaping the IO block becomes Error(-1) with the R.string.ye text,
                // so closeLive always receives a Result.
                withContext(Dispatchers.IO) { closeLiveRequest(isLoggedIn, params) }
            } catch (t: Throwable) {
                Logger.d("BWU", t)
                Result.Error(-1, DN.getStringById(R.string.ye))
            }
        }

    private suspend fun closeLiveFallbackOuter(isLoggedIn: Boolean, params: HashMap<String, Any>): Result<Any> =
        coroutineScope {
            try {
                withContext(Dispatchers.IO) { closeLiveFallbackRequest(isLoggedIn, params) }
            } catch (t: Throwable) {
                Logger.d("BWU", t)
                Result.Error(-1, DN.getStringById(R.string.ye))
            }
        }

    // These run on IO thread
    private fun closeLiveRequest(isLoggedIn: Boolean, params: HashMap<String, Any>): Result<Any> =
        liveRequest(isLoggedIn) {
            // Converts the params to multipart parts before posting.
            ApiClient.getService()
                .post(RequestParams.buildMultipartParams(params))
        }

    private fun closeLiveFallbackRequest(isLoggedIn: Boolean, params: HashMap<String, Any>): Result<Any> =
        liveRequest(isLoggedIn) {
            // Posts the parameter map directly, without multipart conversion.
            ApiClient.getService().post(params)
        }

    private fun liveRequest(
        isLoggedIn: Boolean,
        execute: () -> Call<ResponseBody>
    ): Result<Any> {
        // Declared outside try so the catch block can still reach the RequestRecord tagged on the
        // request.
        var request: Request? = null
        try {
            val call = execute()
            request = call.request()
            // The record exists only if one was attached when the call was built; every later
            // write uses ?. and is skipped when it is absent.
            var requestLog: RequestRecord? = request?.tag(RequestRecord::class.java)
            requestLog?.silent = isLoggedIn
            // execute() blocks, which is why both callers wrap this method in Dispatchers.IO.
            val response = call.execute()

            // A non-2xx status skips body parsing: the HTTP code goes into the Error and the
            // record, with the R.string.rh text as the message.
            val result: Result<Any> = if (!response.isSuccessful) {
                val httpEx = HttpException(response)
                requestLog?.httpCode = httpEx.code()
                requestLog?.errMsg = httpEx.message()
                Result.Error(httpEx.code(), DN.getStringById(R.string.rh))
            } else {
                // use closes the body after parsing, also when parsing throws, which then lands in
                // the outer catch.
                response.body().use { body ->
                    val capturedLog = requestLog
                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    // The body must be a JSON object; fields are matched by name in any order and
                    // unknown ones are skipped. Example: response_status with code 0 plus a
                    // response_data object gives Success holding the parsed data.
                    reader.beginObject()
                    // If response_status is missing or null, code stays -1 and the result is an
                    // Error.
                    var code = -1
                    var responseData: Any? = null
                    var msg = ""

                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "response_data" -> {
                                // Read through a TypeToken<Any> adapter, so objects, arrays and
                                // numbers come back as Gson's generic map, list and number types.
                                responseData = JsonUtils.getGson()
                                    .getAdapter(object : TypeToken<Any>() {})
                                    .read(reader)
                            }
                            "response_status" -> {
                                val status = JsonUtils.getGson()
                                    .getAdapter(ResponseStatus::class.java)
                                    .read(reader)
                                status?.let { code = it.code; msg = it.error }
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()

                    // Set before branching so the report carries the server code for both
                    // outcomes.
                    capturedLog?.resCode = code
                    if (code == 0) {
                        // A success with no response_data still yields a non-null Any, built
                        // through its no-argument constructor.
                        if (responseData == null) Result.Success(Any::class.java.newInstance())
                        else Result.Success(responseData)
                    } else {
                        capturedLog?.message = msg
                        Result.Error(code, msg)
                    }
                }
            }

            // Duration uses the monotonic elapsedRealtime clock, measured from the record's
            // timeStart.
            requestLog?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
            ReportManager.reportHttpResult(requestLog)

            // Toasts for any non-2xx response, and for a 2xx response whose record holds resCode
            // 34567, using the server message; without a record only the HTTP failure case can
            // toast.
            if (requestLog?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun {
                    ToastUtils.show(
                        DN.getInstance(),
                        if (response.isSuccessful) requestLog?.message
                        else DN.getStringById(R.string.rh)
                    )
                }
            }
            return result
        } catch (t: Throwable) {
            Logger.d("BWU", t)
            // If execute() threw before returning a call, request is null, so nothing is reported
            // or toasted.
            val log = request?.tag(RequestRecord::class.java)
            if (log != null) {
                log.errMsg = t.message
                log.resCode = -1
                log.duration = SystemClock.elapsedRealtime() - log.timeStart
                ReportManager.reportHttpResult(log)
                ThreadUtils.postOrRun {
                    ToastUtils.show(DN.getInstance(), DN.getStringById(R.string.ye))
                }
            }
            // Every caught throwable maps to code -1.
            return Result.Error(-1, DN.getStringById(R.string.ye))
        }
    }

}
