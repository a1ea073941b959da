/*
 * Posts the caller's parameter map unchanged through ApiClient, runs the call synchronously, and
 * streams the JSON reply into a Result. The response_status object gives the code and message,
 * response_data is read as a RoomVipInfo, and any other key is skipped. The RequestRecord tagged
 * on the OkHttp request travels in a ValueHolder, so the parsing code, the reporting step and the
 * posted toast runnable all write and read the same record. Any throwable, including a malformed
 * body, ends as Error(-1) with the a5n string.
 */
package app.room2

import android.os.SystemClock
import app.bottle.ReportManager
import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import okhttp3.Request
import retrofit2.HttpException
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ApiClient
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder
import unnamed.RoomVipInfo

internal suspend fun fetchFallbackVipInfo(
    isProduction: Boolean,
    params: MutableMap<String, Any>,
): Result<*> {
    // 更新读取计数
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // Declared before the try so the catch block can still reach the request's RequestRecord; it
    // stays null if building the call throws, and then nothing is reported and no toast is posted.
    var request: Request? = null
    try {
        val call = ApiClient.getService().post(params)
        request = call.request()
        // One shared mutable reference for the lambdas and the toast runnable; value is null when
        // the request has no RequestRecord tag, and every later write through it is then skipped.
        val holder = ValueHolder<RequestRecord?>()
        holder.value = request?.tag(RequestRecord::class.java)
        holder.value?.silent = isProduction
        val response = call.execute()
        return if (response.isSuccessful) {
            response.body().use { body ->
                var code = -1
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
                        data = JsonUtils.getGson().getAdapter(FallbackVipInfoTypeToken()).read(reader)
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()

                holder.value?.apply {
                    resCode = code
                }

                // Only code 0 is success. A body without response_status keeps code -1 and msg "",
                // giving Error(-1, ""); status {code 5, message m} gives Error(5, m) and stores m
                // as errMsg for the toast.
                if (code != 0) {
                    holder.value?.errMsg = msg
                    Result.Error<Any>(code, msg)
                } else {
                    // A missing response_data still returns a fresh RoomVipInfo so Success never wraps
                    // null.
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
            // Runs on whichever Result the branches built, before it is returned: it sets the
            // elapsed time since the record's startTimeMs, then reports the record.
            holder.value?.apply {
                durationMs = SystemClock.elapsedRealtime() - startTimeMs
            }
            ReportManager.reportHttpResult(holder.value)

            // 状态码 34567 或请求失败时弹出提示
            if (holder.value?.resCode == 34567 || !response.isSuccessful) {
                // The runnable picks its text when it runs: errMsg if HTTP succeeded, else the wf
                // string.
                MainThreadExecutor.post(FallbackVipInfoToastRunnable(response, holder))
            }
        }
    } catch (e: Throwable) {
        // Reached for both transport failures and parse errors, since the call and the parsing
        // both sit inside the try.
        Logger4.error("BWU", e)
        request?.let { r ->
            r.tag(RequestRecord::class.java)?.let { record ->
                record.exceptionMessage = e.message
                record.resCode = -1
                record.durationMs = SystemClock.elapsedRealtime() - record.startTimeMs
                ReportManager.reportHttpResult(record)
                MainThreadExecutor.post(FallbackVipInfoNoNetToastRunnable())
            }
        }
        return Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
