/*
 * Posts the given params as a multipart request on Dispatchers.IO and returns Result<Any>. Non-2xx
 * responses give Error with the HTTP code. A JSON body gives Error(code, error) for a nonzero
 * response_status code, and otherwise Success with response_data parsed into untyped values. When
 * the request has a RequestRecord tag, that tag receives the code, message and duration and is
 * reported via ReportManager. Toasts are shown for HTTP failure, for code 34567 or for a thrown
 * exception, and thrown exceptions become Error(-1).
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager

//交换座位
class SwitchPosCoroutine(
    private val retry: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<Any> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any> =
        try { withContext(Dispatchers.IO) {
            var request: Request? = null
            try {
                val call = ApiClient.getService().post(RequestParams.buildMultipartParams(params))
                request = call.request()
                // Null when the request has no RequestRecord tag, and then every ?. update below
                // is skipped.
                var requestLog: RequestRecord? = request.tag(RequestRecord::class.java)
                requestLog?.encrypt = retry
                val response = call.execute()
                val result: Result<Any> = if (!response.isSuccessful) {
                    val ex = HttpException(response)
                    requestLog?.apply {
                        httpCode = ex.code()
                        httpMessage = ex.message()
                    }
                    Result.Error(ex.code(), AppRuntime.getStringById(R.string.rh))
                } else {
                    response.body().use { body ->
                        var code = -1
                        var msg = ""
                        var data: Any? = null
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if (name == "response_status") {
                                val status: ResponseStatus? = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                status?.let { code = it.code; msg = it.error }
                            } else if (name == "response_data") {
                                // With TypeToken<Any>, Gson by default maps JSON objects to maps,
                                // arrays to lists and numbers to doubles.
                                data = JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {}).read(reader)
                            } else reader.skipValue()
                        }
                        reader.endObject()
                        requestLog?.resCode = code
                        // This if/else is the last expression of use, so its value becomes result.
                        // A null response_data gives Success(Any()), not null.
                        if (code != 0) { requestLog?.errMsg = msg; Result.Error(code, msg) }
                        else Result.Success(data ?: Any())
                    }
                }
                // Measured from the record's timeStart. With no record there is nowhere to store
                // it.
                val costTime = SystemClock.elapsedRealtime() - (requestLog?.timeStart ?: 0L)
                requestLog?.duration = costTime
                ReportManager.reportHttpResult(requestLog)
                if ((requestLog?.resCode == 34567) || !response.isSuccessful) {
                    // For an HTTP failure the toast shows the fixed string. For code 34567 it
                    // shows errMsg, which parsing set because 34567 is nonzero.
                    ThreadUtils.postOrRun { ToastUtils.show(AppRuntime.getInstance(), if (!response.isSuccessful) AppRuntime.getStringById(R.string.rh) else requestLog?.errMsg) }
                }
                return@withContext result
            } catch (e: Throwable) {
                Logger4.d("BWU", e)
                // request is null if creating the call threw. Then nothing is reported or toasted,
                // though Error(-1) is still returned.
                val requestLog = request?.tag(RequestRecord::class.java)
                if (requestLog != null) {
                    requestLog.apply {
                        httpMessage = e.message
                        resCode = -1
                        duration = SystemClock.elapsedRealtime() - this.timeStart
                    }
                    ReportManager.reportHttpResult(requestLog)
                    ThreadUtils.runOnUi { ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye)) }
                }
                return@withContext Result.Error(-1, AppRuntime.getStringById(R.string.ye))
            }
        } } catch (e: Throwable) {
            // Catches failures around withContext itself and returns the same Error(-1) without
            // reporting.
            Logger4.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
}
