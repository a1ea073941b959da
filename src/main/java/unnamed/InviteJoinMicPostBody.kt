/*
 * Sends the encrypted params to postRoom synchronously and builds a Result, recording status,
 * messages and duration in the RequestRecord tagged on the request. A non-2xx status gives an
 * Error with the HTTP code; otherwise the streamed JSON counts as Success only when
 * response_status code is 0. The record is then reported, and InviteSuccessToast may be posted. If
 * anything throws, the record gets resCode -1, InviteNoNetToast is posted, and Error(-1) is
 * returned.
 */
package unnamed

import android.os.SystemClock
import app.runtime.AppRuntime
import app.runtime.CallCounter
import com.ysl.talk.R
import retrofit2.HttpException
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager
import okhttp3.Request

fun inviteJoinMicPostBody(flag: Boolean, params: Map<String, Any>): Result<Any>? {
  CallCounter.readCount = (CallCounter.readCount / 13).inv()
  // Shared with InviteSuccessToast so the UI thread can read errMsg after this returns.
  val r = AtomicReference<RequestRecord?>()
  // Kept outside try so the catch block can still reach the record tag.
  var request: Request? = null
  try {
    val call = ApiClient.getApiService().postRoom(RequestParams.reqParamsEncrypt(params))
    var result: Result<Any>?
    request = call.request()
    r.set(request?.tag(RequestRecord::class.java))
    r.get()?.silent = flag
    // Synchronous call that blocks the current thread until the reply arrives.
    val response = call.execute()
    if (!response.isSuccessful) {
      val httpException = HttpException(response)
      r.get()?.httpCode = httpException.code()
      r.get()?.httpMessage = httpException.message()
      result = Result.Error(
        httpException.code(), AppRuntime.getStringById(R.string.rh)
      )
    } else {
      val    responseBody = response.body()
      responseBody.use {
        val jsonReader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
        jsonReader.beginObject()
        // The defaults stand when response_status is missing, so {"response_data":1} gives
        // Error(-1, "").
        var code = -1
        var message = ""
        var data: Any? = null
        while (jsonReader.hasNext()) {
          when (jsonReader.nextName()) {
            "response_status" -> {
              JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                .read(jsonReader)?.let {
                  code = it.code
                  message = it.error
                }
            }

            "response_data" -> {
              data = JsonUtils.getGson().getAdapter(InviteObjectType()).read(jsonReader)
            }
            else -> {
              jsonReader.skipValue()
            }
          }

        }
        jsonReader.endObject()
        r.get()?.resCode = code
        if (code != 0) {
          r.get()?.errMsg = message
          result = Result.Error(code, message)
        } else {
          // Missing or JSON-null data still produces a non-null Success payload.
          if (data == null) {
            result = Result.Success(Any())
          } else {
            result = Result.Success(data)
          }
        }
      }
    }
    r.get()?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
    ReportManager.reportHttpResult(r.get())
    // a failed HTTP call or result code 34567 is shown to the user
    if (r.get()?.resCode == 34567 || !response.isSuccessful) {
      ThreadUtils.runOnUi(
        InviteSuccessToast(
          response,
          r
        )
      )
    }
    return result
  } catch (t: Throwable) {
    Logger.error("BWU", t)
    var requestLog: RequestRecord? = null
    // A failure before request() returned leaves no record, so nothing is reported or shown.
    request?.tag(RequestRecord::class.java)?.let {
      it.httpMessage = t.message
      it.resCode = -1
      it.duration = SystemClock.elapsedRealtime() - it.timeStart
      ReportManager.reportHttpResult(it)
      requestLog = it
    }
    requestLog?.let {
      ThreadUtils.runOnUi(
        InviteNoNetToast(
          it
        )
      )
    }
    return Result.Error(
      -1, AppRuntime.getStringById(R.string.ye)
    )
  }
}
