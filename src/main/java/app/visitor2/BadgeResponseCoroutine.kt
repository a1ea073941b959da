package app.visitor2

import android.os.SystemClock

import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication

import com.google.gson.reflect.TypeToken
import com.ysl.talk.R

import retrofit2.HttpException

import unnamed.ApiClient
import unnamed.MainThreadExecutor
import unnamed.Logger4
import unnamed.JsonUtils
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.MedalInfo2
import unnamed.Result
import unnamed.ToastUtil
import unnamed.pj4

/**
 * Runs one blocking request and folds every outcome into a Result. HTTP failure gives the HTTP
 * code, a non-zero response_status gives that status and its server text, and any thrown error
 * gives -1.
 */
internal suspend fun badgeResponseCoroutine(prod: Boolean, params: Map<String, Any>): Result<MedalInfo2?> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    var request: pj4? = null
    var requestRecord: RequestRecord? = null
    return try {
        val call = ApiClient.getService().call(params)
        request = call.request()
        // The record is read from the request before execute, so timing and status can still be
        // filled in if the call later fails.
        requestRecord = request?.a(RequestRecord::class.java)?.also {
            it.prod = prod
        }
        val response = call.execute()
        val result = if (!response.isSuccessful) {
            val exception = HttpException(response)
            requestRecord?.httpCode = exception.code()
            requestRecord?.errorMessage = exception.message()
            Result.Error(exception.code(), RcApplication.getStringById(R.string.request_failed))
        } else {
            // use closes the body even when parsing throws, and the catch below then reports it as
            // a network error.
            response.body().use {
                val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
                reader.beginObject()
                var msg = ""
                // Stays -1 when response_status is absent, so a body without it is treated as an
                // error and not as success.
                var status = -1
                var data: MedalInfo2? = null
                // Fields may arrive in any order, and unknown ones are skipped so that endObject
                // lines up.
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "response_status" -> JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)?.also {
                            status = it.code
                            msg = it.error
                        }
                        "response_data" -> data = JsonUtils.getGson().getAdapter(object : TypeToken<MedalInfo2?>() {}).read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                requestRecord?.statusCode = status
                // Only status 0 counts as success. A non-zero status keeps the server's own
                // message for the Result and the toast.
                if (status != 0) {
                    requestRecord?.serverMessage = msg
                    Result.Error(status, msg)
                } else if (data == null) {
                    // A success with missing or null response_data still returns a non-null,
                    // default-constructed instance.
                    Result.Success(MedalInfo2::class.java.newInstance())
                } else {
                    Result.Success(data)
                }
            }
        }
        // Falls back to 0 when there is no record, in which case the duration is never stored
        // anyway.
        requestRecord?.duration = SystemClock.elapsedRealtime() - (requestRecord?.startTime ?: 0L)
        ReportManager.reportHttpResult(requestRecord)
        // Toast on HTTP failure or on status 34567
        if (requestRecord?.statusCode == 34567 || !response.isSuccessful) {
            MainThreadExecutor.post {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ToastUtil.show(RcApplication.getInstance(), if (response.isSuccessful) requestRecord?.serverMessage else RcApplication.getStringById(R.string.request_failed))
            }
        }
        result
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        // The record is fetched again here because the exception may be thrown before
        // requestRecord was assigned.
        val record = request?.a(RequestRecord::class.java)
        if (record != null) {
            record.errorMessage = e.message
            record.statusCode = -1
            record.duration = SystemClock.elapsedRealtime() - record.startTime
            ReportManager.reportHttpResult(record)
            MainThreadExecutor.post {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringById(R.string.hel_no_net))
            }
        }
        Result.Error(-1, RcApplication.getStringById(R.string.hel_no_net))
    }
}
