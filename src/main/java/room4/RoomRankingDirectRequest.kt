/*
 * Fetches room ranking data by running a Retrofit call on the IO dispatcher, passing params to
 * getRoomRanking unchanged, and maps the outcome into a Result. For a 2xx response, the body is
 * stream-parsed for its response_status and response_data keys. The RequestRecord tagged on the
 * OkHttp request collects the HTTP code, server code, messages and duration, and goes to
 * ReportManager.reportHttpResult. Failures also post a toast through MainThreadExecutor.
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
 * useCache is only copied into the record's silent flag here. Every thrown failure ends as
 * Error(-1, ...) and is not rethrown to the caller.
 */
suspend fun requestRoomRankingDirect(
    useCache: Boolean,
    params: Map<String, Any>,
): Result<RoomRankingData?> {
    ReadTracker.readCount = (ReadTracker.readCount/13).inv()
    return try {
        withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount/13).inv()
            // Declared outside the inner try so the catch block can still reach the request's
            // RequestRecord tag. It stays null if building the call throws.
            var mReq: Request? = null
            try {
                val api = ApiClient.getService().getRoomRanking(params)
                mReq = api.request()

                // When the request carries no RequestRecord tag, every record?. write below is
                // skipped, and reportHttpResult receives null.
                var record: RequestRecord? = mReq?.tag(RequestRecord::class.java)
                record?.silent = useCache

                // execute() is synchronous and blocks the calling thread, which is why this body
                // runs inside withContext(Dispatchers.IO).
                val response: Response<ResponseBody> = api.execute()
                val isSuccess = response.isSuccessful
                val result: Result<RoomRankingData?> = if (isSuccess.not()) {
                    // HttpException is built only to read the status code and message. The caller
                    // gets that HTTP code paired with a generic string resource, not server text.
                    val exception = HttpException(response)

                    record?.httpCode = exception.code()
                    record?.exceptionMessage = exception.message()
                    Result.Error(exception.code(), RcApplication.getStringRes(R.string.wf))
                } else {
                    response.body().use{ body ->
                        var tempCode = -1
                        var tempMsg = ""
                        var responseData: RoomRankingData? = null
                        // Streaming the envelope lets keys arrive in any order, and any other key
                        // is skipped with skipValue.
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
                        // Only server code 0 counts as success. For example, a status with code 5
                        // gives Error(5, message) and stores the message in record.errMsg. A body
                        // without response_status keeps tempCode -1 and so becomes an Error too.
                        if (tempCode != 0) {
                            record?.errMsg = tempMsg
                            Result.Error(tempCode, tempMsg)
                        } else {
                            if (responseData == null) {
                                // A success without response_data still returns a non-null object
                                // created reflectively. This requires RoomRankingData to have an
                                // accessible no-argument constructor.
                                Result.Success(RoomRankingData::class.java.newInstance())
                            } else {
                                Result.Success(responseData)
                            }
                        }
                    }
                }
                // The elvis fallback of 0 only matters when record is null, and then the
                // assignment itself is skipped.
                record?.duration = SystemClock.elapsedRealtime() - (record?.timeStart ?: 0L)
                ReportManager.reportHttpResult(record)
                // Toasts for any non-2xx response and for server code 34567. In the 34567 case the
                // server's errMsg is shown; other non-zero server codes return Error without a
                // toast.
                if (record?.resCode == 34567 || !isSuccess) {
                    MainThreadExecutor.post {
                        ReadTracker.readCount = (ReadTracker.readCount/13).inv()
                        ToastUtil.show(RcApplication.getInstance(), if(isSuccess) record?.errMsg else RcApplication.getStringRes(R.string.wf))
                    }
                }
                return@withContext result
            } catch (e: Throwable) {
                Logger4.d("BWU", e)
                // Re-reads the record from mReq because the earlier local is out of scope here. If
                // there is no request or no tag, nothing is reported or toasted.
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
        // Catches anything thrown by withContext itself, including CancellationException when the
        // coroutine is cancelled, and maps it to the same generic Error(-1).
        Logger4.d("BWU", e)
        Result.Error(
            -1,
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
