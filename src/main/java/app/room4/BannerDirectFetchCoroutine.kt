/*
 * Fetches the banner list with a blocking Retrofit getBanner call and turns both the HTTP outcome
 * and the JSON envelope into a Result. The RequestRecord tagged on the OkHttp request is filled in
 * along the way (silent flag, codes, message, duration) and handed to ReportManager. The same
 * record is also shared through a ValueHolder with ShowResultAltRunnable, which shows a toast on
 * the main thread. BannerDirectWrapperCoroutine calls invokeSuspend inside Dispatchers.IO because
 * execute blocks the thread.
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
internal class BannerDirectFetchCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any>
)
{
    fun invokeSuspend(): Result<*>
    {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        // Declared outside the try so the catch block can still reach the request's RequestRecord;
        // it stays null if the failure happens before call.request() returns, and then nothing is
        // reported or toasted.
        var okRequest: Request? = null

        return try
        {
            val call: Call<ResponseBody> = ApiClient.getService().getBanner(params)

            okRequest = call.request()

            val recordHolder = ValueHolder<RequestRecord?>()

            // The tag may be absent. Every later use is null-safe, so the fetch still returns a
            // Result, but ReportManager then receives null.
            recordHolder.value = okRequest?.tag(RequestRecord::class.java)
            recordHolder.value?.silent = flag
            val response: Response<ResponseBody> = call.execute()

            val result: Result<*>

            // Example: an HTTP 500 gives Error(500, string wf) and stores 500 and the exception
            // message on the record; the result toast is posted further down.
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

                    // -1 remains when the body has no response_status, or when it reads as null,
                    // so such a body becomes Error(-1, "").
                    var errorStatus: Int = -1

                    var errorMessage: String = ""

                    var data: Any? = null

                    jsonReader.beginObject()

                    // Keys may come in any order and unknown keys are skipped; if a key repeats,
                    // the later value overwrites the earlier one.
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
                            data = JsonUtils.getGson().getAdapter(BannerListTokenAlt()).read(jsonReader)
                        }
                        else
                        {
                            jsonReader.skipValue()
                        }
                    }

                    jsonReader.endObject()

                    recordHolder.value?.resCode = errorStatus

                    // Example: code 0 with a null response_data yields Success(empty ArrayList);
                    // code 5 with error "x" yields Error(5, "x") and copies "x" onto the record.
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
                // The runnable reads the holder later on the main thread, so for status 34567 it
                // shows the message stored on the record above.
                MainThreadExecutor.post(ShowResultAltRunnable(response, recordHolder))
            }

            result
        }
        catch (e: Throwable)
        {
            // Any Throwable from building, executing or parsing lands here, including JSON that is
            // not an object, which makes beginObject throw.
            Logger.d("BWU", e)

            okRequest?.tag(RequestRecord::class.java)?.let { record ->
                record.exceptionMessage = e.message
                record.resCode = -1
                record.duration = SystemClock.elapsedRealtime() - record.timeStart

                ReportManager.reportHttpResult(record)

                MainThreadExecutor.post(ShowNoNetAltRunnable()) // show net error on UI
            }

            // Returned whether or not a record existed; the -1 matches the resCode written to the
            // record.
            Result.Error<Any>(-1, RcApplication.getStringById(R.string.a5n))
        }
    }
}
