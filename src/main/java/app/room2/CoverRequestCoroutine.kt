/*
 * Sends the room cover purchase request and turns the reply into a Result, while filling in the
 * RequestRecord tagged on the request and reporting it through ReportManager. The JSON body is
 * read as a stream: response_status supplies the result code and error text, response_data is read
 * as a generic value through CoverResponseType, and other keys are skipped. A failed HTTP call or
 * result code 34567 posts ShowCoverResultTask to the main thread. Any thrown error posts
 * ShowNoNetworkTask and returns Error(-1). execute() blocks, so coverRequestWrapper runs this on
 * Dispatchers.IO.
 */
package app.room2

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlin.jvm.internal.Ref
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result

suspend fun coverRequestCoroutine(useFlag: Boolean, params: Map<String, Any>): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val holder = Ref.ObjectRef<RequestRecord?>()
        var request: Request? = null
        var response: Response<ResponseBody>? = null
        return try {
            val call = ApiClient.getService().buyRoomCover(ApiParams.buildRequestBody(params))
            request = call.request()
            // The record comes from the request tag. Without a tag, holder stays null and the safe
            // calls below skip every record update.
            holder.element = if (request != null) request.tag(RequestRecord::class.java) else null
            // useFlag is passed on only as the record's silent flag.
            holder.element?.silent = useFlag
            response = call.execute()
            var result: Result<Any>
            // For a non-2xx reply the Result carries the HTTP code, but the user text is the wf
            // string rather than the server message.
            if (!response!!.isSuccessful) {
                val err = HttpException(response)
                holder.element?.httpCode = err.code()
                holder.element?.errMsg = err.message()
                result = Result.Error(err.code(), RcApplication.getStringRes(R.string.wf))
            } else {
                val body = response!!.body()
                body.use {
                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    reader.beginObject()
                    var status = ""
                    // A body with no response_status keeps code -1, so it becomes Error(-1, "").
                    var code = -1
                    var data: Any? = null
                    while (reader.hasNext()) {
                        val nextName = reader.nextName()
                        if (nextName == "response_status") {
                            val rs = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            if (rs != null) {
                                code = rs.code
                                status = rs.error
                            }
                        } else if (nextName == "response_data") {
                            data = JsonUtils.getGson().getAdapter(CoverResponseType()).read(reader)
                        } else {
                            reader.skipValue()
                        }
                    }
                    reader.endObject()
                    holder.element?.resCode = code
                    // Example: {"response_status":{"code":0,"error":""},"response_data":{...}}
                    // yields Success(data), while code 5 with error "x" yields Error(5, "x").
                    if (code != 0) {
                        holder.element?.httpMsg = status
                        result = Result.Error(code, status)
                    } else {
                        // an empty response_data still counts as success
                        result = if (data == null) {
                            Result.Success(Any())
                        } else {
                            Result.Success(data)
                        }
                    }
                }
            }
            // elapsedRealtime is monotonic, so the duration is not affected by changes to the wall
            // clock.
            holder.element?.duration = SystemClock.elapsedRealtime() - holder.element!!.timeStart
            ReportManager.reportHttpResult(holder.element)
            // failed requests and status 34567 show their message to the user
            if (holder.element?.resCode == 34567 || !response!!.isSuccessful) {
                MainThreadExecutor.post(ShowCoverResultTask(response, holder))
            }
            result
        } catch (e: Throwable) {
            Logger4.d("BWU", e)
            if (request != null) {
                val rec = request.tag(RequestRecord::class.java)
                if (rec != null) {
                    rec.errMsg = e.message
                    rec.resCode = -1
                    rec.duration = SystemClock.elapsedRealtime() - rec.timeStart
                    ReportManager.reportHttpResult(rec)
                    MainThreadExecutor.post(ShowNoNetworkTask())
                }
            }
            Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
