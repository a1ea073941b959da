/*
 * Loads a room's medal info from the API into the view model. loadMedalInfo builds action params
 * with the room id and calls doGetResponse, which runs the blocking call on the IO dispatcher and
 * streams the JSON envelope. Along the way it fills the request's RequestRecord with codes,
 * message and duration, reports it through ReportManager, and posts error tasks to the main
 * thread.
 */
package keb

import android.os.SystemClock
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.common.RcApplication
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.BoxViewModel
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.MedalInfo
import okhttp3.Request
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result

suspend fun loadMedalInfo(boxViewModel: BoxViewModel) {
    val params = ApiParams.buildActionParams("room.getVipNameInfo")
    params["rid"] = boxViewModel.roomId
    // The flag only sets the record's silent field, so production requests are marked silent and
    // other environments are not.
    val medalInfo = if (RcApplication.getInstance().isProductionEnv) {
        doGetResponse(true, params)
    } else {
        doGetResponse(false, params)
    }
    // An Error is dropped here because doGetResponse has already posted whatever error task
    // applies.
    when (medalInfo) {
        is Result.Success -> {
            val medalInfo = medalInfo.data as MedalInfo
            boxViewModel.medalInfo.value = medalInfo
        }

        is Result.Error -> {}
    }
}

private suspend fun doGetResponse(cached: Boolean, params: Map<String, Any>): Result<Any> = coroutineScope {
    try {
        withContext(Dispatchers.IO) {
            var task: Request? = null
            try {
                val anchorCaller = ApiClient.getService().post(params)
                task = anchorCaller.request()
                // The record is updated in place for the rest of the call, and every write is
                // null-safe, so a request without one still yields a result.
                val tag = task?.tag(RequestRecord::class.java)
                tag?.silent = cached
                val repose = anchorCaller.execute()
                val result = if (!repose.isSuccessful) {
                    val err = HttpException(repose)
                    tag?.httpCode = err.code()
                    tag?.errMsg = err.message()
                    Result.Error(err.code(), RcApplication.getStringById(R.string.wf))
                } else {
                    var code = -1
                    var message = ""
                    var obj: MedalInfo? = null
                    // Code, message and obj are set independently and checked only after
                    // endObject, so the two envelope fields may come in either order; use closes
                    // the body even if parsing throws.
                    repose.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "response_status" -> {
                                    val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                    if (status != null) {
                                        code = status.code
                                        message = status.error
                                    }
                                }

                                "response_data" -> {
                                    obj = JsonUtils.getGson().getAdapter(object : TypeToken<MedalInfo>() {}).read(reader)
                                }

                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        tag?.resCode = code
                        // A missing response_status leaves code at -1, so it also gives an Error.
                        if (code != 0) {
                            tag?.errMsg = message
                            Result.Error(code, message)
                        } else {
                            val medal = obj
                            // Code 0 without response_data still gives Success, carrying a
                            // MedalInfo made by its no-arg constructor.
                            if (medal == null) {
                                Result.Success(MedalInfo::class.java.newInstance())
                            } else {
                                Result.Success(medal)
                            }
                        }
                    }
                }
                tag?.duration = SystemClock.elapsedRealtime() - (tag?.timeStart ?: 0L)
                ReportManager.reportHttpResult(tag)
                //判断是否是34567
                val allowProductCodes = arrayOf(34567)
                // On an HTTP failure this call sets no resCode, so the task is posted for a
                // matching resCode or for any non-2xx response; another non-zero code posts
                // nothing.
                if (allowProductCodes.contains(tag?.resCode)) {
                    MainThreadExecutor.post(ShowMedalErrorTask(repose, tag))
                } else if (!repose.isSuccessful) {
                    MainThreadExecutor.post(ShowMedalErrorTask(repose, tag))
                }
                result
            } catch (e: Throwable) {
                Logger4.d("BWU", e)
                val tag = task?.tag(RequestRecord::class.java)
                if (tag != null) {
                    tag.errMsg = e.message
                    tag.resCode = -1
                    tag.duration = SystemClock.elapsedRealtime() - tag.timeStart
                    ReportManager.reportHttpResult(tag)
                    MainThreadExecutor.post(ShowNoNetTask())
                }
                Result.Error(-1, RcApplication.getStringById(R.string.a5n))
            }
        }
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        Result.Error(-1, RcApplication.getStringById(R.string.a5n))
    }
}
