/*
 * Fetches room ranking data like the map-based variant, except that the params map is first passed
 * through ApiParams.buildRequestBody before getRoomRanking is called. The call executes
 * synchronously on Dispatchers.IO. A 2xx body is stream-parsed into a server status and a
 * RoomRankingData payload, and the result is mapped into a Result. The request's tagged
 * RequestRecord is filled in and passed to ReportManager.reportHttpResult, and failure toasts are
 * posted through MainThreadExecutor.
 */
package room4

import android.os.SystemClock
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
import unnamed.RoomRankingData
import unnamed.ToastUtil
import okhttp3.Request
import okhttp3.ResponseBody
/**
 * The only use of useCache is setting record.silent. The function never throws: every failure path
 * returns Error, with code -1 for exceptions.
 */
suspend fun requestRoomRanking(
    useCache: Boolean,
    params: Map<String, Any>,
): Result<RoomRankingData?> {
    ReadTracker.readCount = (ReadTracker.readCount/13).inv()
    return try {
        withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount/13).inv()
            // Kept outside the try so the catch block can find the RequestRecord tag. It remains
            // null when building the call or its body throws.
            var mReq: Request? = null
            try {
                val api = ApiClient.getService().getRoomRanking(ApiParams.buildRequestBody(params))
                mReq = api.request()

                // The tag is attached outside this function. Without it, all record?. writes are
                // no-ops and reportHttpResult is called with null.
                var record: RequestRecord? = mReq?.tag(RequestRecord::class.java)
                record?.silent = useCache

                // Retrofit's execute() blocks until the response arrives, so it must stay inside
                // the IO context.
                val response: Response<ResponseBody> = api.execute()
                val isSuccess = response.isSuccessful
                val result: Result<RoomRankingData?> = if (isSuccess.not()) {
                    val exception = HttpException(response)

                    record?.httpCode = exception.code()
                    record?.exceptionMessage = exception.message()
                    // Non-2xx responses carry the HTTP status code but a generic string resource,
                    // never the server body.
                    Result.Error(exception.code(), RcApplication.getStringRes(R.string.wf))
                } else {
                    response.body().use{ body ->
                        var tempCode = -1
                        var tempMsg = ""
                        var responseData: RoomRankingData? = null
                        // Reads the envelope token by token. Keys may come in any order, and
                        // unrecognised keys are skipped rather than failing the parse.
                        val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        jsonReader.beginObject()
                        while (jsonReader.hasNext()) {
                            when (jsonReader.nextName()) {
                                "response_status" -> {
                                    val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader )
                                    if (status != null) {
                                        tempCode = status.code
                                        tempMsg = status.message
                                    }
                                }
                                "response_data" -> {
                                    val typeReference = object : TypeToken<RoomRankingData>() {}
                                    responseData = JsonUtils.getGson().getAdapter(typeReference).read(jsonReader)
                                }
                                else -> jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                        record?.resCode = tempCode
                        // Server code 0 is the only success. For example, code 12 with message m
                        // yields Error(12, m) and record.errMsg = m. A missing response_status
                        // leaves the code at -1, which is also an Error.
                        if (tempCode != 0) {
                            record?.errMsg = tempMsg
                            Result.Error(tempCode, tempMsg)
                        } else {
                            if (responseData == null) {
                                // An empty reflective instance replaces a missing response_data,
                                // so a success never carries null. This depends on RoomRankingData
                                // having a no-argument constructor.
                                Result.Success(RoomRankingData::class.java.newInstance())
                            } else {
                                Result.Success(responseData)
                            }
                        }
                    }
                }
                // When record is null this line does nothing; the 0L fallback exists only to
                // satisfy the safe call.
                record?.duration = SystemClock.elapsedRealtime() - (record?.timeStart ?: 0L)
                ReportManager.reportHttpResult(record)
                // Shows a toast for HTTP failures and for server code 34567, which displays the
                // server errMsg. Other non-zero server codes stay silent.
                if (record?.resCode == 34567 || !isSuccess) {
                    MainThreadExecutor.post {
                        ReadTracker.readCount = (ReadTracker.readCount/13).inv()
                        ToastUtil.show(RcApplication.getInstance(), if(isSuccess) record?.errMsg else RcApplication.getStringRes(R.string.wf))
                    }
                }
                return@withContext result
            } catch (e: Throwable) {
                // Any throwable from building, executing or parsing lands here and is recorded
                // with resCode -1.
                Logger4.d("BWU", e)
                // The tag is looked up again through mReq because the earlier local is out of
                // scope. With no request or tag, the function just returns the Error.
                mReq?.tag(RequestRecord::class.java)?.let { record ->
                    record.exceptionMessage = e.message
                    record.resCode = -1
                    record.duration = SystemClock.elapsedRealtime() - record.timeStart
                    ReportManager.reportHttpResult(record)
                    MainThreadExecutor.post {
                        ReadTracker.readCount = (ReadTracker.readCount/13).inv()
                        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
                    }
                }
                return@withContext Result.Error(
                    -1,
                    RcApplication.getStringRes(R.string.a5n)
                )
            }
        }
    } catch (e: Throwable) {
        // Handles throwables raised by withContext itself, such as cancellation, returning the
        // same Error(-1) as the inner catch.
        Logger4.d("BWU", e)
        Result.Error(
            -1,
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
