/*
 * Executes the theme list POST synchronously, parses its JSON envelope into a Result and reports
 * the outcome through ReportManager. The RequestRecord tagged on the request is shared through a
 * ValueHolder with readBody and ThemeSuccessToast, which read or fill in its cache flag, codes and
 * message.
 */
package app.room.ui

import unnamed.Logger4
import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.Result
import unnamed.ResponseStatus
import unnamed.MallProductList
import unnamed.ValueHolder

class ThemeNetworkRequest(
    private val fromCache: Boolean,
    private val params: Map<String, Any?>
) {
    suspend fun invokeSuspend(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Stays null if the request carries no RequestRecord tag. Later writes use safe calls and
        // are skipped in that case.
        val record = ValueHolder<RequestRecord?>()
        var request: Request? = null

        try {
            val call = ApiClient.getService().post(params)
            request = call.request()
            record.value = request?.tag(RequestRecord::class.java)
            record.value?.fromCache = fromCache

            val response = call.execute()
            // A non-2xx response becomes an Error with the HTTP code and the wf string, and its
            // body is not read.
            val result = if (!response.isSuccessful) {
                val e = HttpException(response)
                record.value?.httpCode = e.code()
                record.value?.errMsg = e.message()
                Result.Error(e.code(), RcApplication.getStringRes(R.string.wf))
            } else {
                readBody(response.body(), record)
            }

            record.value?.let {
                it.duration = (SystemClock.elapsedRealtime() - it.timeStart)
            }
            ReportManager.reportHttpResult(record.value)

            // A toast is posted when HTTP failed or the parsed result code is 34567. The same
            // result is returned either way.
            if (record.value?.resCode != 34567 && response.isSuccessful) {
                return result
            } else {
                MainThreadExecutor.post(ThemeSuccessToast(response, record))
                return result
            }
        } catch (e: Throwable) {
            Logger4.d("BWU", e)
            // Only a request that was built and tagged is reported and toasted here. The method
            // then falls through to the generic -1 error.
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = e.message
                it.resCode = -1
                it.duration = (SystemClock.elapsedRealtime() - it.timeStart)
                ReportManager.reportHttpResult(it)
                MainThreadExecutor.post(ThemeFailureToast())
            }
        }

        return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }

    /**
     * Reads the envelope field by field: response_status supplies code and message, response_data
     * is read as a MallProductList, and other fields are skipped. use closes the body even when
     * parsing throws. Code starts at -1, so a body without response_status gives Error(-1, "").
     * Code 0 returns Success(data), or a new empty MallProductList if response_data was absent.
     */
    private fun readBody(body: ResponseBody?, record: ValueHolder<RequestRecord?>): Result<Any> {
        body.use { b ->
            val reader = JsonUtils.getGson().newJsonReader(b?.charStream())

            reader.beginObject()
            var code = -1
            var status = ""
            var data: Any? = null

            while (reader.hasNext()) {
                val name = reader.nextName()
                when (name) {
                    "response_status" -> {
                        val responseStatus = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                        responseStatus?.let {
                            code = responseStatus.code
                            status = responseStatus.message
                        }
                    }
                    "response_data" -> {
                        data = JsonUtils.getGson().getAdapter(ThemeListTypeToken()).read(reader)
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()

            record.value?.resCode = code

            return if (code != 0) {
                record.value?.message = status
                Result.Error(code, status)
            } else {
                data?.let {
                    Result.Success(it)
                } ?: Result.Success(MallProductList::class.java.newInstance())
            }
        }
    }
}
