/*
 * Sends one blocking POST built from the parameter map and streams the JSON body into a Result,
 * recording outcome and timing on the RequestRecord tagged to the request. The record lives in a
 * ValueHolder so that the success path, the HTTP-failure path and the final reporting step all
 * read the same instance, and ShowErrorToast can read it later on the main thread. Every finished
 * call is reported through SI.reportHttpResult before returning. Error toasts are posted to the
 * main thread rather than shown from this IO-side code.
 */
package app.room2

import android.os.SystemClock
import app.bottle.SI
import com.ysl.talk.R
import retrofit2.HttpException
import app.common.ReadTracker as CHU
import app.common.RcApplication as DN
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.MainThreadExecutor
import unnamed.HttpRequest
import unnamed.JsonUtils
import unnamed.ListResponse
import unnamed.Logger4
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.TaskScope
import unnamed.ValueHolder

class DoGetResponseInner(private val isSuccessfulFlag: Boolean, private val map: Map<String, Any?>) : suspend (TaskScope) -> Result<*> {


    override suspend fun invoke(scope: TaskScope): Result<*> {
        CHU.readCount = (CHU.readCount / 13).inv()
        var request: HttpRequest? = null
        try {
            // Kept outside the try's inner scope so the catch block can still reach the request's
            // RequestRecord tag when execute or parsing throws.
            val call = ApiClient.getService().post(ApiParams.buildRequestBody(map))
            request = call.request()
            val bi = ValueHolder<RequestRecord?>()
            val requestRecord = request?.tag(RequestRecord::class.java)
            bi.value = requestRecord
            if (requestRecord != null) {
                // The flag is copied onto the record before the call executes, so whatever reads
                // the record sees it for this request.
                requestRecord.silent = isSuccessfulFlag
            }
            val execute = call.execute()
            (if (execute.isSuccessful) {
                // use closes the body after parsing, including when the reader throws.
                execute.body().use { body ->
                    // body holds "response_status" and "response_data"
                    val fGet = JsonUtils.getGson().newJsonReader(body?.charStream())
                    fGet.beginObject()
                    var str = ""
                    // Stays -1 if no "response_status" field appears, so such a body yields
                    // Result.Error(-1, "").
                    var i: Int = -1
                    var obj: Any? = null
                    // Fields may come in any order; any name other than the two handled ones is
                    // skipped whole with skipValue so the reader stays aligned.
                    while (fGet.hasNext()) {
                        val name = fGet.nextName()
                        if (name == "response_status") {
                            val responseStatus = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(fGet)
                            if (responseStatus != null) {
                                i = responseStatus.code
                                str = responseStatus.error
                            }
                            continue
                        }
                        if (name == "response_data") {
                            obj = JsonUtils.getGson().getAdapter(ListResponseToken()).read(fGet)
                            continue
                        }
                        fGet.skipValue()
                    }
                    fGet.endObject()
                    val current = bi.value
                    current?.resCode = i
                    // Code 0 is success; any other code, e.g. 5 with its error text, becomes
                    // Result.Error(5, text) and the text is stored on the record.
                    if (i != 0) {
                        current?.message = str
                        Result.Error(i, str)
                    } else if (obj == null) {
                        // A missing "response_data", or one read as null, still succeeds with an
                        // empty ListResponse so callers need no null check.
                        Result.Success(ListResponse::class.java.newInstance())
                    } else {
                        Result.Success(obj)
                    }
                }
            } else {
                // Non-2xx HTTP status: the code and message go onto the record and the result
                // carries the generic request-failed string.
                val httpException = HttpException(execute)
                bi.value?.httpCode = httpException.code()
                bi.value?.errMsg = httpException.message()
                Result.Error(httpException.code(), DN.getStringById(R.string.net_request_failed))
            }).also { aVar ->
                val a2 = bi.value
                if (a2 != null) {
                    // Elapsed milliseconds since the record's start, e.g. start 1000 and now 1250
                    // gives 250.
                    a2.duration = SystemClock.elapsedRealtime() - (bi.value?.timeStart ?: 0L)
                }
                SI.reportHttpResult(bi.value)
                // These returns leave invoke itself; a toast is posted only when HTTP failed or
                // the recorded status code is 34567.
                if (bi.value?.resCode != 34567 && execute.isSuccessful) {
                    return aVar
                }
                MainThreadExecutor.post(ShowErrorToast(execute, bi))
                return aVar
            }
        } catch (th: Throwable) {
            Logger4.d("BWU", th)
            // Without a request or record there is nothing to report, so only the logged exception
            // remains, yet the same error is returned.
            if (request != null) {
                val requestRecord2 = request.tag(RequestRecord::class.java)
                if (requestRecord2 != null) {
                    requestRecord2.errMsg = th.message
                    requestRecord2.resCode = -1
                    requestRecord2.duration = SystemClock.elapsedRealtime() - requestRecord2.timeStart
                    SI.reportHttpResult(requestRecord2)
                    MainThreadExecutor.post(ShowNoNetToast())
                }
            }
            return Result.Error(-1, DN.getStringById(R.string.hel_no_net))
        }
    }

}
