/*
 * Performs one blocking multipart POST and turns the outcome into a Result<RankResponse>. The
 * RequestRecord tagged on the OkHttp request is shared through an AtomicReference and gets the
 * silent flag, codes, message and duration before ReportManager receives it. A successful body is
 * streamed with Gson, reading response_status and response_data and skipping other keys, and
 * status 0 means success. Any throwable is caught, reported and mapped to Error(-1);
 * requestDispatchCoroutine runs this on Dispatchers.IO.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import unnamed.Result.Error
import unnamed.Result.Success
import app.bottle.ReportManager

fun requestCoroutine(
    loggedIn: Boolean,
    params: Map<String, Any?>
): Result<RankResponse> {
    // Declared outside try so the catch block can still reach the request's RequestRecord.
    var outerRequest: Request? = null
    val tag = AtomicReference<RequestRecord?>()
    try {
        val formBody = RequestParams.buildMultipartParams(params)
        val call = ApiClient.getService().postRequest(formBody)

        outerRequest = call.request()
        // The tag may be absent, so every later write uses ?. and is skipped when null.
        tag.set(outerRequest?.tag(RequestRecord::class.java))
        tag.get()?.silent = loggedIn
        val response = call.execute()

        var result: Result<RankResponse>
        if (!response.isSuccessful) {
            val error = HttpException(response)

            tag.get()?.httpCode = error.code()
            tag.get()?.errMsg = error.message()
            result = Error(
                error.code(),
                AppRuntime.getStringById(R.string.rh)
            )
        } else {
            response.body().use { body ->
                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                reader.beginObject()
                var message = ""
                // Starts at -1 so a body without response_status counts as an error.
                var status = -1
                var dataRs: RankResponse? = null

                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if ("response_status" == name) {
                        val obj = JsonUtils.getGson()
                            .getAdapter(ResponseStatus::class.java)
                            .read(reader)
                        if (obj != null) {
                            status = obj.code
                            message = obj.error
                        }
                    } else if ("response_data" == name) {
                        dataRs = JsonUtils.getGson()
                            .getAdapter(ResponseListType())
                            .read(reader)
                    } else {
                        // Unknown keys are skipped so the reader stays on the next name.
                        reader.skipValue()
                    }
                } // >>> END OF while (reader.hasNext())

                reader.endObject()
                tag.get()?.resCode = status
                if (status != 0) {
                    tag.get()?.serverMessage = message
                    result = Error(
                        status,
                        message
                    )
                } else {
                    // Status 0 without response_data still succeeds, with a RankResponse built
                    // through its no-argument constructor.
                    result = Success(
                        dataRs ?: RankResponse::class.java.newInstance()
                    )
                }
            }
        }
        tag.get()?.let {
            it.duration = SystemClock.elapsedRealtime() - it.timeStart
        }
        ReportManager.reportHttpResult(tag.get())
        // A toast is posted for resCode 34567 or any non-2xx response; other server errors only
        // return Error.
        if (tag.get()?.resCode == 34567 || !response.isSuccessful) {
            ThreadUtils.post(
                ErrorToastRunnable(response, tag)
            )
        }
        return result
    } catch (e: Throwable) {
        Logger.d("BWU", e)
        val request = outerRequest
        // Read from the request directly; if the failure came before call.request(), nothing is
        // reported or toasted.
        val context = request?.tag(RequestRecord::class.java)
        if (context != null) {
            context.errMsg = e.message
            context.resCode = -1
            context.duration = SystemClock.elapsedRealtime() - context.timeStart
            ReportManager.reportHttpResult(context)
            ThreadUtils.post(
                NoNetworkRunnable(context)
            )
        }
        return Error(
            -1,
            AppRuntime.getStringById(R.string.ye)
        )
    }
}
