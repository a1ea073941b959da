/*
 * Fetches room VIP info over ApiClient. Unlike the fallback variant, it first wraps the parameters
 * with ApiParams.buildRequestBody. The call runs synchronously, and the body is streamed key by
 * key into a Result. The RequestRecord found on the request is kept in a ValueHolder shared by
 * parsing, reporting and the VipInfoToastRunnable. Failures come out as Error values rather than
 * exceptions.
 */
package app.room2

import android.os.SystemClock
import app.bottle.ReportManager
import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import app.core.RequestSigner
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder
import unnamed.RoomVipInfo

internal suspend fun fetchVipInfo(
    isProduction: Boolean,
    params: MutableMap<String, Any>,
): Result<*> {
    // 更新读取计数
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // Kept outside the try so the catch block can find the RequestRecord tag; it is null when the
    // failure happens before the call exists.
    var request: Request? = null
    try {
        // The map is turned into a request body before posting, rather than being passed directly.
        val call = ApiClient.getService().post(ApiParams.buildRequestBody(params))
        request = call.request()
        val holder = ValueHolder<RequestRecord?>()
        holder.value = request?.tag(RequestRecord::class.java)
        holder.value?.silent = isProduction
        val response = call.execute()
        return if (response.isSuccessful) {
            response.body().use { body ->
                var code = -1
                // Stays empty unless response_status supplies a message, so a missing status
                // yields Error(-1, "").
                var msg = ""
                val gson = JsonUtils.getGson()
                val reader = gson.newJsonReader(body?.charStream())
                reader.beginObject()
                var data: Any? = null
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if (name.equals("response_status")) {
                        val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                        if (status != null) {
                            code = status.code
                            msg = status.message
                        }
                    } else if (name.equals("response_data")) {
                        data = JsonUtils.getGson().getAdapter(VipInfoTypeToken()).read(reader)
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()

                holder.value?.apply {
                    resCode = code
                }

                // Any nonzero code, for example 34567, becomes Error(code, message), and the
                // message is kept as errMsg so the toast can show it.
                if (code != 0) {
                    holder.value?.errMsg = msg
                    Result.Error<Any>(code, msg)
                } else {
                    // A success without response_data still yields a non-null RoomVipInfo built from
                    // its no-arg constructor, so callers never get a null payload.
                    if (data == null) {
                        Result.Success(RoomVipInfo::class.java.newInstance())
                    } else {
                        Result.Success(data)
                    }
                }
            }
        } else {
            val e = HttpException(response)
            holder.value?.httpCode = e.code()
            holder.value?.exceptionMessage = e.message()
            Result.Error<Any>(e.code(), RcApplication.getStringRes(R.string.wf))
        }.apply {
            // Applied to both the parsed and the HTTP-error result before returning; the duration
            // is measured from the record's startTimeMs.
            holder.value?.apply {
                durationMs = SystemClock.elapsedRealtime() - startTimeMs
            }
            ReportManager.reportHttpResult(holder.value)

            // 状态码 34567 或请求失败时弹出提示
            if (holder.value?.resCode == 34567 || !response.isSuccessful) {
                // Posted for code 34567 on a successful HTTP reply, or for any HTTP failure such
                // as a 500.
                MainThreadExecutor.post(VipInfoToastRunnable(response, holder))
            }
        }
    } catch (e: Throwable) {
        // A throwable here means no parsed result exists, so the record is marked with resCode -1
        // before being reported.
        Logger4.error("BWU", e)
        request?.let { r ->
            r.tag(RequestRecord::class.java)?.let { record ->
                record.exceptionMessage = e.message
                record.resCode = -1
                record.durationMs = SystemClock.elapsedRealtime() - record.startTimeMs
                ReportManager.reportHttpResult(record)
                MainThreadExecutor.post(VipInfoNoNetToastRunnable())
            }
        }
        return Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
