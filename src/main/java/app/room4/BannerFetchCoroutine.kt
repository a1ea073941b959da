/*
 * Posts the params, encoded by ApiParams.buildRequestBody, through a blocking Retrofit call and
 * turns the response into a Result holding a banner list or an error code. The RequestRecord
 * tagged on the OkHttp request collects the silent flag, HTTP and envelope codes, message and
 * duration. It is then reported through ReportManager and shared with ShowResultRunnable through a
 * ValueHolder for a main-thread toast. BannerFetchWrapperCoroutine runs invokeSuspend on
 * Dispatchers.IO because execute blocks.
 */
package app.room4

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.BannerInfo
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder
import okhttp3.Request
import okhttp3.ResponseBody
internal class BannerFetchCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any>
)
{
    fun invokeSuspend(): Result<*>
    {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        // Kept outside the try so the catch can still find the record; if building the call throws
        // first, it stays null and the failure is neither reported nor toasted.
        var okRequest: Request? = null

        return try
        {
            val call: Call<ResponseBody> = ApiClient.getService().post(ApiParams.buildRequestBody(params))

            okRequest = call.request()

            val recordHolder = ValueHolder<RequestRecord?>()

            // The record is optional; each later access is null-safe, and a missing tag makes
            // reportHttpResult receive null.
            recordHolder.value = okRequest?.tag(RequestRecord::class.java)
            recordHolder.value?.silent = flag
            val response: Response<ResponseBody> = call.execute()

            val result: Result<*>

            // Example: HTTP 404 gives Error(404, string wf), records 404 with the exception
            // message, and always triggers the toast below.
            if (response.isSuccessful.not())
            {
                val httpException = HttpException(response)

                recordHolder.value?.let {
                    it.httpCode = httpException.code()
                    it.exceptionMessage = httpException.message()
                }

                result = Result.Error<Any>(httpException.code(), RcApplication.getStringById(R.string.wf))
            }
            else
            {
                result = response.body().use { body ->
                    val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())

                    // Starting at -1 means a body lacking response_status, or one whose status
                    // reads as null, becomes Error(-1, "").
                    var errorStatus: Int = -1

                    var errorMessage: String = ""

                    var data: Any? = null

                    jsonReader.beginObject()

                    // Reads keys in any order and skips unknown ones; a duplicated key keeps its
                    // last value.
                    while (jsonReader.hasNext())
                    {
                        val name = jsonReader.nextName()

                        if (name == "response_status")
                        {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)

                            if (status != null)
                            {
                                errorStatus = status.code
                                errorMessage = status.error
                            }
                        }
                        else if (name == "response_data")
                        {
                            data = JsonUtils.getGson().getAdapter(BannerListToken()).read(jsonReader)
                        }
                        else
                        {
                            jsonReader.skipValue()
                        }
                    }

                    jsonReader.endObject()

                    // The envelope code is recorded even on success, so the 34567 check below sees
                    // it.
                    recordHolder.value?.resCode = errorStatus

                    // Example: code 0 with a null response_data yields Success(empty ArrayList);
                    // code 34567 with error "m" yields Error(34567, "m") and a toast showing "m".
                    if (errorStatus != 0)
                    {
                        recordHolder.value?.message = errorMessage

                        Result.Error<Any>(errorStatus, errorMessage)
                    }
                    else if (data == null)
                    {
                        Result.Success(ArrayList<BannerInfo>())
                    }
                    else
                    {
                        Result.Success(data)
                    }
                }
            }

            recordHolder.value?.let {
                it.duration = SystemClock.elapsedRealtime() - it.timeStart // elapsed time.
            }

            ReportManager.reportHttpResult(recordHolder.value)

            // status 34567 or an HTTP failure shows the message on UI
            if (recordHolder.value?.resCode == 34567 || response.isSuccessful.not())
            {
                // ShowResultRunnable keeps the holder and reads the record's message only when it
                // runs on the main thread.
                MainThreadExecutor.post(ShowResultRunnable(response, recordHolder))
            }

            result
        }
        catch (e: Throwable)
        {
            // Catches failures from call creation, execute and JSON parsing alike.
            Logger.d("BWU", e)

            okRequest?.tag(RequestRecord::class.java)?.let { record ->
                record.exceptionMessage = e.message
                record.resCode = -1
                record.duration = SystemClock.elapsedRealtime() - record.timeStart

                ReportManager.reportHttpResult(record)

                MainThreadExecutor.post(ShowNoNetRunnable()) // show net error on UI
            }

            // This Error is returned even when no record was tagged, and in that case no toast is
            // posted.
            Result.Error<Any>(-1, RcApplication.getStringById(R.string.a5n))
        }
    }
}
