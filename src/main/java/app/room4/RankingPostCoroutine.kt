/*
 * Sends a POST built from the given params through ApiClient and parses the JSON envelope into a
 * Result. Timing and outcome go onto the request's RequestRecord tag, which is then reported. The
 * record travels in a ValueHolder so that a toast posted later to the main thread can still read
 * the server message. An HTTP failure gives Error with the HTTP code. A nonzero response_status
 * code gives Error with the server's error text. Code 0 gives Success with response_data, parsed
 * as a map of string keys to UserTicket lists.
 */
package app.room4

import android.os.SystemClock
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.Result
import unnamed.ResponseStatus
import unnamed.UserTicket
import unnamed.ValueHolder
import kotlinx.coroutines.Dispatchers
/**
 * Posts params on the Dispatchers.IO dispatcher and returns Success or Error; a thrown call never escapes,
 * it becomes Error -1 with the no-network string.
 */
suspend fun RankingPostCoroutine(
  isMainUrl: Boolean,
  params: MutableMap<String?, Any?>?
): Result<Any> {
  ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
  try {
    return withContext(Dispatchers.IO) {
      ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
      var request: Request? = null
      val recordRef = ValueHolder<RequestRecord?>()
      try {
        val body = ApiParams.buildRequestBody(params)
        val call: Call<ResponseBody> = ApiClient.getService().post(body)
        request = call.request()
        // The RequestRecord comes from the OkHttp request tag. When there is none, every record
        // update below is skipped through null-safe calls.
        val record: RequestRecord? = request?.tag(RequestRecord::class.java)
        recordRef.value = record
        if (record != null) {
          record.silent = isMainUrl
        }
        var response: Response<ResponseBody?>
        response = call.execute()
        var result: Result<Any>
        if (!response.isSuccessful) {
          val httpException: HttpException = HttpException(response)
          recordRef.value?.httpCode = httpException.code()
          recordRef.value?.errMsg = httpException.message()
          val msg: String = RcApplication.getStringRes(R.string.wf)
          result = Result.Error(httpException.code(), msg)
        } else {
          response.body().use { responseBody ->
            val reader: JsonReader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
            reader.beginObject()
            // If response_status is missing or null, code stays -1, so the result is an Error
            // carrying the default status.
            var status: String = ""
            var code: Int = -1
            var data: Any? = null
            // Fields may come in any order, and unknown keys are skipped so the reader stays
            // aligned for endObject.
            while (reader.hasNext()) {
              val name: String = reader.nextName()
              if (name == "response_status") {
                val statusObj: ResponseStatus? = JsonUtils.getGson()
                    .getAdapter(ResponseStatus::class.java)
                    .read(reader)
                if (statusObj != null) {
                  code = statusObj.code
                  status = statusObj.error
                }
              } else if (name == "response_data") {
                data = JsonUtils.getGson()
                    .getAdapter(object : TypeToken<ConcurrentHashMap<String?, MutableList<UserTicket?>?>?>() {}).read(reader)
              } else {
                reader.skipValue()
              }
            }
            reader.endObject()
            recordRef.value?.resCode = code
            if (code != 0) {
              recordRef.value?.serverMessage = status
              result = Result.Error(code, status)
            } else {
              // A code-0 response without response_data yields Success with a new empty
              // ConcurrentHashMap rather than null data.
              if (data == null) {
                result = Result.Success(ConcurrentHashMap::class.java.newInstance())
              } else {
                result = Result.Success(data)
              }
            }
          }
        }
        if (recordRef.value != null) {
          // Duration is in milliseconds, because both values come from
          // SystemClock.elapsedRealtime.
          recordRef.value?.duration = SystemClock.elapsedRealtime() - (recordRef.value?.timeStart ?: 0L)
        }
        ReportManager.reportHttpResult(recordRef.value)
        // A toast is posted only when HTTP failed or resCode is 34567. Any other nonzero server
        // code with a successful HTTP response returns its Error silently.
        if (recordRef.value != null && recordRef.value!!.resCode == 34567) {
        } else {
          if (response.isSuccessful) return@withContext result
        }
        // Toasts go through MainThreadExecutor because this code runs on Dispatchers.IO.
        MainThreadExecutor.post(ShowFailureToast(response, recordRef))
        return@withContext result
      } catch (throwable: Throwable) {
        Logger4.error("BWU", throwable)
        // If building the body or the call threw, request is still null, so nothing is reported
        // and no toast is shown.
        val tag: RequestRecord? = request?.tag(RequestRecord::class.java)
        if (tag != null) {
          tag.errMsg = throwable.message
          tag.resCode = -1
          tag.duration = SystemClock.elapsedRealtime() - tag.timeStart
          ReportManager.reportHttpResult(tag)
          MainThreadExecutor.post(ShowNoNetToast())
        }
      }
      // Reached only after the inner catch, so every thrown request ends as Error -1 with the a5n
      // string.
      val msg2: String? = RcApplication.getStringRes(R.string.a5n)
      return@withContext Result.Error(-1, msg2!!)
    }
  } catch (throwable: Throwable) {
    Logger4.error("BWU", throwable)
    val msg: String? = RcApplication.getStringRes(R.string.a5n)
    return Result.Error(-1, msg!!)
  }
}
