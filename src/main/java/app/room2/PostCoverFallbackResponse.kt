/*
 * Executes the POST synchronously through the API service, then parses the JSON envelope by hand:
 * it reads response_status into a code and message, reads response_data through the cover type
 * token, and skips every other field. A non-2xx HTTP response or a nonzero status becomes an error
 * result; otherwise the success result wraps the parsed data or a bare object. The request record
 * taken from the OkHttp request tag is filled in along the way, given a duration and reported,
 * both after a response and when the call throws.
 */
package app.room2

import unnamed.ResponseStatus

import android.os.SystemClock
import app.common.ReadTracker
import unnamed.Result

suspend fun postCoverFallbackResponse(
    productionEnv: Boolean,
    params: Map<String, Any>,
): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // 先持有 Request，异常路径上报时从中取出请求记录
    var request: okhttp3.Request? = null
    // The holder lets the also block after the main expression reach the record captured inside
    // the try body.
    val record = unnamed.ValueHolder<unnamed.RequestRecord?>()
    return try {
        val call = unnamed.ApiClient.getService().post(params)
        request = call.request()
        record.value = request?.tag(unnamed.RequestRecord::class.java)
        // The record's silent flag mirrors productionEnv.
        record.value?.silent = productionEnv

        val okHttpResponse = call.execute()
        (if (!okHttpResponse.isSuccessful) {
            val httpException = retrofit2.HttpException(okHttpResponse)
            record.value?.httpCode = httpException.code()
            record.value?.message = httpException.message()
            // HTTP failures keep the status code but show a generic localized message rather than
            // the server's text.
            Result.Error(httpException.code(), app.common.RcApplication.getStringRes(com.ysl.talk.R.string.wf))
        } else {
            // use 自动关闭 body
            okHttpResponse.body().use { body ->
                // 使用 JsonUtils 获取 Gson
                val reader = unnamed.JsonUtils
                    .getGson()
                    .newJsonReader(body?.charStream())

                // These defaults stand if response_status is absent, so a missing status yields
                // Error(-1, "") with an empty message.
                var responseStatusCode: Int = -1
                var responseStatusMsg: String = ""
                var responseDataObj: Any? = null

                // 手动解析顶层对象
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if (name == "response_status") {
                        val status = unnamed.JsonUtils.getGson().getAdapter(unnamed.ResponseStatus::class.java).read(reader)
                        if (status != null) {
                            responseStatusCode = status.code
                            responseStatusMsg = status.error
                        }
                    } else if (name == "response_data") {
                        // 按 TypeToken 解析 response_data
                        responseDataObj = unnamed.JsonUtils.getGson().getAdapter(app.room2.CoverResponseTypeTokenAlt()).read(reader)
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()
                record.value?.resCode = responseStatusCode
                if (responseStatusCode != 0) {
                    record.value?.errMsg = responseStatusMsg
                    Result.Error(responseStatusCode, responseStatusMsg)
                } else {
                    if (responseDataObj == null) {
                        // A zero status with missing or null response_data still succeeds,
                        // carrying a plain Any() instead of null.
                        Result.Success(Any())
                    } else {
                        Result.Success(responseDataObj)
                    }
                }
            }
        }).also {
            // 记录耗时并上报
            if (record.value != null) {
                record.value?.duration = SystemClock.elapsedRealtime() - (record.value?.timeStart ?: 0L)
            }
            app.bottle.ReportManager.reportHttpResult(record.value)
            // A toast is posted for any HTTP failure, or for resCode 34567 on a response that
            // parsed.
            if (record.value?.resCode == 34567 || !okHttpResponse.isSuccessful) {
                unnamed.MainThreadExecutor.post(app.room2.ShowCoverResultToastAlt(okHttpResponse, record))
            }
        }
    } catch (e: Throwable) {
        // 使用上面拿到的 request 来提取请求记录
        unnamed.Logger4.d("BWU", e);
        // The record is read from the request again because the exception may come before the
        // record was captured; if no request was built, nothing is reported and no toast is shown.
        val failedRecord = request?.tag(unnamed.RequestRecord::class.java)
        if (failedRecord != null) {
            failedRecord.message = e.message
            failedRecord.resCode = -1
            failedRecord.duration = SystemClock.elapsedRealtime() - failedRecord.timeStart
            app.bottle.ReportManager.reportHttpResult(failedRecord)
            unnamed.MainThreadExecutor.post(app.room2.ShowNoNetToastAlt())
        }
        Result.Error(-1, app.common.RcApplication.getStringRes(com.ysl.talk.R.string.a5n))
    }
}
