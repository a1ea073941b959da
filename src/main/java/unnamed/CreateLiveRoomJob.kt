/*
 * Sends the given parameters as a multipart POST on the IO dispatcher and turns the reply into a
 * Result holding a LiveRoom. The JSON body is streamed key by key: response_status supplies the
 * result code and error text, response_data supplies the room, and other keys are skipped. The
 * RequestRecord tagged onto the request collects the HTTP outcome, result code and duration. That
 * record is handed to ReportManager.reportHttpResult, and a toast is posted when the HTTP call
 * fails or the code is 34567. Any throwable, inside or around the IO block, becomes Result.Error
 * with code -1.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

/**
 * Used as a suspend function taking a scope: enable is copied into the record's silent flag, and
 * params become the multipart body.
 */
class CreateLiveRoomJob(
    private val enable: Boolean,
    private val params: Map<String,Any?>) : suspend (CoroutineScope) -> Result<LiveRoom> {
    override suspend fun invoke(scope: CoroutineScope): Result<LiveRoom> {
        // Replaces the counter with the bitwise inverse of its quotient by 13, so 26 becomes 2 and
        // then -3; the same step runs again on the IO thread and in each toast runnable.
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        try{
            return withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()

                // Held in an AtomicReference so the response toast runnable can read the same
                // record later, including the message set when the code is nonzero.
                val requestLog = AtomicReference<RequestRecord?>()
                // Declared outside the try so the catch block can still reach the request's record
                // tag when execute or parsing throws.
                var request: Request? = null

                try {
                    val fragmentService = ApiClient.getService()
                    val body = RequestParams.buildMultipartParams(params)
                    val call = fragmentService.postParams(body)
                    request = call.request()
                    // The record is whatever RequestRecord was tagged onto the request when it was
                    // built; when there is none, every later write through requestLog is skipped
                    // by the safe calls.
                    requestLog.set(request?.tag(RequestRecord::class.java))
                    requestLog.get()?.silent = enable
                    // A blocking execute is fine here only because this block runs on
                    // Dispatchers.IO.
                    val response = call.execute()

                    // For a non-2xx reply the HTTP status becomes the Error code and the body is
                    // never parsed; for example, a 500 reply yields Result.Error(500, rh string).
                    val map = if (!response.isSuccessful) {
                        val exception = HttpException(response)
                        requestLog.get()?.httpCode = exception.code()
                        requestLog.get()?.httpMessage = exception.message()
                        Result.Error(
                            exception.code(),
                            AppRuntime.getStringById(R.string.rh)
                        )
                    } else {
                        // use closes the body after parsing, even if reading throws, and that
                        // throwable then lands in the catch below.
                        response.body().use { responseBody ->
                            val jsonReader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                            var errMsg = ""
                            // Starts at -1 so a body without response_status counts as an error,
                            // not a success.
                            var code = -1
                            var responseData: LiveRoom? = null
                            jsonReader.beginObject()
                            // Keys may arrive in any order, and unknown keys are skipped so that
                            // extra server fields do not break parsing.
                            while (jsonReader.hasNext()) {
                                when (jsonReader.nextName()) {

                                    "response_status" -> {
                                        val responseStatus =
                                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(
                                                jsonReader
                                            )
                                        // The adapter can return null for a JSON null status,
                                        // which leaves code at -1.
                                        responseStatus?.let {
                                            code = it.code
                                            errMsg = it.error
                                        }
                                    }

                                    "response_data" -> {
                                        responseData = JsonUtils.getGson().getAdapter(object :
                                            TypeToken<LiveRoom>() {}).read(
                                            jsonReader
                                        )
                                    }

                                    else -> jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()


                            // The code is stored before branching so that the report carries it in
                            // both the success and the error case.
                            requestLog.get()?.resCode = code
                            // Only code 0 is a success; for example, code 5 with text "x" returns
                            // Result.Error(5, "x") and stores "x" as the record message that the
                            // toast shows.
                            if (code != 0) {
                                requestLog.get()?.message = errMsg
                                Result.Error(code, errMsg)
                            } else {   //正常
                                if (null == responseData) {
                                    // A success without response_data still returns a non-null
                                    // room, built by reflection through LiveRoom's no-argument
                                    // constructor.
                                    Result.Success(LiveRoom::class.java.newInstance() as LiveRoom)
                                } else {
                                    Result.Success(responseData!!)
                                }
                            }
                        }
                    }

                    requestLog.get()?.let {
                        // Duration is taken after parsing, so it includes the time spent reading
                        // the body.
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    }
                    //埋点上报
                    ReportManager.reportHttpResult(requestLog.get())

                    // Other nonzero result codes are returned as errors without any toast.
                    if (requestLog.get()?.resCode == 34567
                        || !response.isSuccessful
                    ) {
                        ThreadUtils.postOrRun(LiveRoomResponseToastRunnable(response, requestLog))
                    }
                    map
                } catch (e: Throwable) {
                    Logger.d("BWU", e)
                    // The failure is reported and toasted only when the request was built and
                    // carries a record; otherwise it is only logged.
                    request?.tag(RequestRecord::class.java)?.let { requestLog ->
                        requestLog.httpMessage = e.message
                        requestLog.resCode = -1
                        requestLog.duration = SystemClock.elapsedRealtime() - requestLog.timeStart

                        //埋点上报
                        ReportManager.reportHttpResult(requestLog)

                        //请求遇到错误的toast
                        ThreadUtils.postOrRun(LiveRoomErrorRunnable(requestLog))
                    }
                    Result.Error(
                        -1,
                        AppRuntime.getStringById(R.string.ye)
                    )
                }
            }
        }catch (e: Throwable) {
            // Catches throwables raised outside the inner try, such as one from withContext
            // itself, and maps them to the same -1 error.
            Logger.d("BWU", e)
            return Result.Error(
                -1,
                AppRuntime.getStringById(R.string.ye)
            )
        }
    }
    /**
     * The text is chosen when the runnable runs: after a successful HTTP reply it shows the
     * record's server error message, otherwise the rh string.
     */
    private class LiveRoomResponseToastRunnable(
        private val response: Response<ResponseBody>,
        private val requestLog: AtomicReference<RequestRecord?>
    ) : Runnable {
        override fun run() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            ToastUtils.show(
                AppRuntime.getInstance(),
                if (response.isSuccessful) requestLog.get()?.message else AppRuntime.getStringById(
                    R.string.rh
                )
            )
        }
    }

    /**
     * Shows the ye string whatever the failure was.
     */
    private class LiveRoomErrorRunnable(requestLog: RequestRecord?) : Runnable {
        override fun run() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            ToastUtils.show(
                AppRuntime.getInstance(),
                AppRuntime.getStringById(
                    R.string.ye
                )
            )
        }
    }
}
