/*
 * Sends a multipart POST and turns the reply into a Result, filling in the request's RequestRecord
 * for reporting on the way. The body is streamed with a JsonReader: response_status supplies the
 * code and error text, response_data is read as an untyped value, and other keys are skipped. When
 * a response arrives, the record is reported and a toast may be posted. A thrown exception gives
 * Error(-1) and a no-network toast. The call uses the blocking execute(), and muteResultCoroutine
 * moves it onto the IO dispatcher.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.stream.JsonReader
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

suspend fun muteRequestCoroutine(silent: Boolean, params: Map<String, out Any?>): Result<Any> {
   // Rewrites the shared counter, for example 40 / 13 = 3, and inv() then gives -4.
   CallCounter.readCount = (CallCounter.readCount / 13).inv()
   // Declared outside the try so that the catch block can still reach the record of a request that
   // was built before the failure.
   var request: Request? = null

   try {
      val api = ApiClient.getService()
      val encryptedParams: HashMap<String, Any> = RequestParams.buildMultipartParams(params)
      val call: Call<ResponseBody> = api.postRequest(encryptedParams)
      request = call.request()
      // The AtomicReference lets the toast runnable posted later read the same record.
      val holder = AtomicReference<RequestRecord?>()
      // The RequestRecord comes from the request tag and may be absent, so every log update below is
      // null-safe.
      val requestLog: RequestRecord? = request?.tag(RequestRecord::class.java)
      holder.set(requestLog)
      requestLog?.isSilent = silent
      val response: Response<ResponseBody> = call.execute()
      val result: Result<Any>
      // For a non-2xx HTTP status, the HTTP code and message go into the record, and the result is
      // an error carrying the HTTP code and a fixed string.
      if (!response.isSuccessful) {
         val httpException = HttpException(response)
         holder.get()?.httpCode = httpException.code()
         holder.get()?.errMsg = httpException.message()
         result = Result.Error(httpException.code(), AppRuntime.getStringById(R.string.rh))
      } else {
         result = response.body().use { body ->
            val reader: JsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
            reader.beginObject()
            var error: String = ""
            // Stays -1 when the body has no response_status, so such a reply ends up as Error(-1,
            // "").
            var code: Int = -1
            var data: Any? = null
            while (reader.hasNext()) {
               val name: String = reader.nextName()
               if (name == "response_status") {
                  val status: ResponseStatus? = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                  if (status != null) {
                     code = status.code
                     error = status.error
                  }
               } else if (name == "response_data") {
                  data = JsonUtils.getGson().getAdapter(MuteResponseDataType()).read(reader)
               } else {
                  reader.skipValue()
               }
            }

            reader.endObject()
            val log: RequestRecord? = holder.get()
            log?.resCode = code
            // Example: status code 0 with no response_data gives Success holding a new plain
            // Object. Code 5 gives Error(5, error) and copies the error into the record's message.
            if (code != 0) {
               log?.message = error
               Result.Error(code, error)
            } else if (data == null) {
               Result.Success(Any::class.java.newInstance())
            } else {
               Result.Success(data)
            }
         }
      }

      val log: RequestRecord? = holder.get()
      if (log != null) {
         log.duration = SystemClock.elapsedRealtime() - (holder.get()?.timeStart ?: 0L)
      }
      ReportManager.reportHttpResult(holder.get())
      // a successful call stays silent unless the server answered with status 34567
      if (holder.get()?.resCode != 34567 && response.isSuccessful) {
         return result
      }
      ThreadUtils.postOrRun(MuteShowMessageRunnable(response, holder))
      return result
   } catch (e: Throwable) {
      Logger.d("BWU", e)
      if (request != null) {
         val log: RequestRecord? = request.tag(RequestRecord::class.java)
         if (log != null) {
            log.errMsg = e.message
            log.resCode = -1
            log.duration = SystemClock.elapsedRealtime() - log.timeStart
            ReportManager.reportHttpResult(log)
            ThreadUtils.postOrRun(MuteShowNoNetRunnable(log))
         }
      }
      return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
   }
}
