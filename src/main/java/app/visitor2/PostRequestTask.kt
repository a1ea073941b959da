/*
 * Sends a POST built from a parameter map on the IO dispatcher and turns the reply into a Result
 * of RankListResponse. The RequestRecord carried as the request's tag, when there is one, collects
 * the HTTP code, result code, messages and duration and is handed to ReportManager. A successful
 * body is read as a stream: response_status gives the code and message, response_data gives the
 * payload, and code 0 means success. An HTTP failure or result code 34567 posts ResponseUiTask to
 * the main thread to show a toast. A thrown error posts NoNetToastTask when a record exists and
 * yields Error(-1, a5n string).
 */
package app.visitor2

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RankListResponse
import unnamed.RequestRecord
import unnamed.Result
import unnamed.ResponseStatus
import unnamed.ValueHolder

/**
 * Every failure it catches comes back as an Error instead of being thrown. useCache is only copied
 * onto the record's silent flag and does not change how the request is made.
 */
suspend fun postRequestTask(
    useCache: Boolean,
    params: Map<String, Any?>
): Result<RankListResponse?> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        // call.execute() blocks, so the whole exchange runs on the IO dispatcher, and its result
        // is returned to the caller's context.
        withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Declared outside the inner try so the catch can still reach the record when execute
            // or parsing throws; it stays null if building the call fails.
            var request: Request? = null
            try {
                val holder = ValueHolder<RequestRecord?>()
                val call = ApiClient.getService().post(ApiParams.buildRequestBody(params))
                request = call.request()
                // The record may be absent, and each write to it below is guarded, so a request
                // without one still parses and returns normally.
                holder.value = request?.tag(RequestRecord::class.java)
                if (holder.value != null) {
                    (holder.value as RequestRecord).silent = useCache
                }
                val response = call.execute()
                val result: Result<RankListResponse?>
                // A non-2xx status skips body parsing: HTTP 500, for example, yields Error(500, wf
                // string) and stores httpCode and message on the record.
                if (!response.isSuccessful) {
                    val httpEx =
                        HttpException(response)
                    if (holder.value != null) {
                        (holder.value as RequestRecord).httpCode = httpEx.code()
                    }
                    if (holder.value != null) {
                        (holder.value as RequestRecord).message = httpEx.message()
                    }
                    result = Result.Error<RankListResponse?>(
                        httpEx.code(),
                        RcApplication.getStringRes(R.string.wf)
                    )
                } else {
                    result = response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        var message = ""
                        // These defaults make a body without response_status an error:
                        // {"response_data":{}} ends as Error(-1, "").
                        var code = -1
                        var data: unnamed.RankListResponse? = null
                        while (reader.hasNext()) {
                            val jsonName = reader.nextName()
                            // Fields are read in whatever order they arrive, unknown names are
                            // skipped, and a repeated name overwrites the earlier value.
                            when (jsonName) {
                                "response_status" -> {
                                    // 状态解析完成后立即更新code和message
                                    val status: ResponseStatus? = JsonUtils.getGson().getAdapter(
                                        ResponseStatus::class.java
                                    ).read(
                                        reader
                                    )
                                    if (status != null) {
                                        code = status.code
                                        message = status.message
                                    }
                                }

                                "response_data" -> {
                                    data = JsonUtils.getGson().getAdapter(
                                        ResponseDataTypeToken()
                                    ).read(reader)
                                }

                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        if (holder.value != null) {
                            (holder.value as RequestRecord).resCode = code
                        }
                        // Only code 0 counts as success. Any other code becomes Error(code,
                        // message), and the message is kept as errMsg for ResponseUiTask to show.
                        if (code != 0) {
                            if (holder.value != null) {
                                (holder.value as RequestRecord).errMsg = message
                            }
                            Result.Error<RankListResponse?>(code, message)
                        } else {
                            // Success never carries null: a missing or null response_data is
                            // replaced by an instance built by reflection, and any failure there
                            // is caught below.
                            if (data == null) {
                                data = RankListResponse::class.java.newInstance()
                            }
                            Result.Success<RankListResponse?>(data)
                        }
                    }
                }
                if (holder.value != null) {
                    (holder.value as RequestRecord).duration =
                        SystemClock.elapsedRealtime() - (holder.value?.timeStart ?: 0L)
                }
                // The record is finished and reported before the toast decision, so each exchange
                // that gets this far is reported whether it succeeded or failed; holder.value may
                // be null here.
                ReportManager.reportHttpResult(holder.value)
                // an HTTP failure or the result code 34567 also shows a toast
                if (holder.value?.resCode != 34567 && response.isSuccessful) {
                    return@withContext result
                }
                // The holder itself is handed over, so the task reads the record's errMsg when it
                // runs on the main thread.
                MainThreadExecutor.post(ResponseUiTask(response, holder))
                return@withContext result
            } catch (e: Throwable) {
                // Reached by I/O errors from execute, malformed JSON or a failure while building
                // the call. That last case leaves request null, so nothing is reported and no
                // toast is posted.
                Logger4.d("BWU", e)
                if (request != null) {
                    val record = request.tag(RequestRecord::class.java)
                    if (record != null) {
                        record.message = e.message
                        // resCode -1 marks a thrown failure and matches the -1 code of the Error
                        // returned below.
                        record.resCode = -1
                        record.duration = SystemClock.elapsedRealtime() - record.timeStart
                        ReportManager.reportHttpResult(record)
                        MainThreadExecutor.post(NoNetToastTask())
                    }
                }
                return@withContext Result.Error<RankListResponse?>(
                    -1,
                    RcApplication.getStringRes(R.string.a5n)
                )
            }
        }
    } catch (e: Throwable) {
        // Handles anything thrown outside the inner try, including from its own catch block, and
        // returns the same Error(-1, a5n string).
        Logger4.d("BWU", e)
        Result.Error<RankListResponse?>(
            -1,
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
