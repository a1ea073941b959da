/*
 * Performs the medal-info POST synchronously and streams the JSON envelope into a Result. It
 * records status and timing on the RequestRecord tagged to the call. response_status supplies the
 * code and message, response_data is read as MedalInfo, and other fields are skipped. Failures
 * post a toast task to the main thread, and thrown errors become code -1.
 */
package app.room2

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.MedalInfo
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder
import com.ysl.talk.R
import okhttp3.Request
import retrofit2.HttpException

internal suspend fun request(productionFlag: Boolean, args: Map<String, Any>): Result<Any?> {
  // updates the shared read counter
  ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
  val recordHolder = ValueHolder<RequestRecord>()
  var request: Request? = null
  return try {
    val call = ApiClient.getService().post(ApiParams.buildRequestBody(args))
    request = call.request()
    // The record comes from the request's tag; if none is attached, every later null-safe record
    // update is skipped.
    recordHolder.value = request?.tag(RequestRecord::class.java)
    recordHolder.value?.silent = productionFlag
    val response = call.execute()
    val localResult = if (response.isSuccessful) {
      response.body().use { body ->
        var resultCode = -1
        var resultMsg = ""
        var info: Any? = null
        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
        reader.beginObject()
        while (reader.hasNext()) {
          val name = reader.nextName()
          if ("response_status" == name) {
            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
            if (status != null) {
              resultCode = status.code
              resultMsg = status.message
            }
          } else if ("response_data" == name) {
            info = JsonUtils.getGson().getAdapter(MedalInfoTypeToken()).read(reader)
          } else {
            reader.skipValue()
          }
        }
        reader.endObject()
        recordHolder.value?.resCode = resultCode
        if (resultCode == 0) {
          // A success without response_data still returns a non-null MedalInfo built through its
          // no-arg constructor.
          if (info == null) {
            Result.Success<Any>(MedalInfo::class.java.newInstance())
          } else {
            Result.Success<Any>(info)
          }
        } else {
          recordHolder.value?.message = resultMsg
          Result.Error<Any>(resultCode, resultMsg)
        }
      }
    } else {
      val e = HttpException(response)
      recordHolder.value?.httpCode = e.code()
      recordHolder.value?.errMsg = e.message()
      Result.Error<Any>(e.code(), RcApplication.getStringRes(R.string.wf))
    }
    // Duration is measured from the record's timeStart to now on the elapsedRealtime clock.
    recordHolder.value?.duration = SystemClock.elapsedRealtime() - (recordHolder.value?.timeStart?.toLong() ?: 0L)
    ReportManager.reportHttpResult(recordHolder.value)
    // A toast is posted only for HTTP failures and result code 34567; other nonzero codes return
    // an Error without one.
    if (recordHolder.value?.resCode == 34567 || !response.isSuccessful) {
      MainThreadExecutor.post(ShowMedalErrorTask(response, recordHolder))
    }
    localResult
  } catch (t: Throwable) {
    Logger4.d("BWU", t)

    // request is still null if the exception came before call.request(), and then nothing is
    // reported or shown.
    if (request != null) {
      val record = request.tag(RequestRecord::class.java)
      if (record != null) {
        record.errMsg = t.message
        record.resCode = -1
        record.duration = SystemClock.elapsedRealtime() - record.timeStart
        ReportManager.reportHttpResult(record)
        MainThreadExecutor.post(ShowNoNetTask())
      }
    }
    Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
  }
}
