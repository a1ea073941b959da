/*
 * Loads one page of keyword search results into a RecommendViewModel. SearchRoomsTask builds the
 * params from the view model's keyword and currentPage. It runs SearchRoomsWrapper when the user
 * is logged in and searchPostTask otherwise, then publishes the items and advances the offset.
 * searchPostRequest follows the same request, parse, report and toast steps as the live-room
 * search, but posts the params map as given and parses a RecordList.
 */
package unnamed

import unnamed.RecordList as RoomListResponse

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime

class SearchRoomsTask(
    private val save: Boolean,
    private val vm: RecommendViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // save marks a fresh search, so the offset goes back to 0 before the params are built.
        if (save) {
            vm.currentPage = 0
        }
        val map = ApiFactory.buildSearchParams(vm.keyword, vm.currentPage)
        // The logged-in branch passes true and the other branch passes false, whatever save is.
        val result: Result<*> = if (AppRuntime.getInstance().isLoggedIn) {
            coroutineScope(SearchRoomsWrapper(true, map))
        } else {
            coroutineScope { searchPostTask(false, map) }
        }
        // On any non-Success result, the list chosen by save is replaced with an empty one and
        // currentPage is left unchanged.
        if (result !is Result.Success<*>) {
            if (save) {
                vm.categoryLiveData.value = ArrayList()
            } else {
                vm.tagsLiveData.value = ArrayList()
            }
        } else {
            // Assumes the Success data is a RecordList; any other type throws ClassCastException
            // here.
            var items = (result.data as RoomListResponse).items
            if (items == null || items.isEmpty()) {
                items = ArrayList()
            }
            if (save) {
                vm.categoryLiveData.value = items
            } else {
                vm.tagsLiveData.value = items
            }
            // currentPage is an item offset, not a page number. Starting at 0 with 20 items it
            // becomes 20, and the next call without save passes 20 to buildSearchParams.
            vm.currentPage += items.size
        }
        // Reached on both the success and failure paths.
        vm.setEmpty(true)
    }
}

/**
 * Moves the blocking request onto Dispatchers.IO; any Throwable becomes Error(-1) with the
 * R.string.ye text.
 */
private suspend fun searchPostTask(save: Boolean, map: Map<String, Any>): Result<RoomListResponse> {
    return try {
        withContext(Dispatchers.IO) { searchPostRequest(save, map) }
    } catch (t: Throwable) {
        Logger.d("BWU", t)
        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
    }
}

private suspend fun searchPostRequest(save: Boolean, params: Map<String, Any>): Result<RoomListResponse> {
    var requestLog: RequestRecord? = null
    var currentRequest: Request? = null
    return try {
        val api = ApiClient.getApi()
        val call = api.post(params)
        val responseBody: Result<RoomListResponse>
        currentRequest = call.request()
        // The RequestRecord travels as an OkHttp request tag; when no tag is present, logging is
        // skipped but the request still runs.
        requestLog = currentRequest?.tag(RequestRecord::class.java)
        if (requestLog != null) {
            requestLog.silent = save
        }
        val response = call.execute()
        // For a non-2xx response there is no parsing. The record takes the HTTP code and message,
        // and the Error carries the HTTP code.
        responseBody = if (!response.isSuccessful) {
            val exception = HttpException(response)
            requestLog?.httpCode = exception.code()
            requestLog?.httpMessage = exception.message()
            Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
        } else {
            response.body().use { body ->
                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                // responseCode defaults to -1, so a body with no response_status gives Error(-1,
                // ""). Unknown fields are skipped.
                reader.beginObject()
                var responseMessage = ""
                var responseCode = -1
                var responseData: RoomListResponse? = null
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "response_status" -> {
                            val responseStatus = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            if (responseStatus != null) {
                                responseCode = responseStatus.code
                                responseMessage = responseStatus.error
                            }
                        }
                        "response_data" -> responseData = JsonUtils.getGson()
                            .getAdapter(SearchRoomsAltTypeToken()).read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                requestLog?.resCode = responseCode
                if (responseCode != 0) {
                    requestLog?.errMsg = responseMessage
                    Result.Error(responseCode, responseMessage)
                } else if (responseData == null) {
                    // Code 0 with no response_data yields an empty RecordList built by reflection,
                    // which needs a no-arg constructor.
                    val emptyData = RoomListResponse::class.java.newInstance()
                    Result.Success(emptyData)
                } else {
                    Result.Success(responseData)
                }
            }
        }
        if (requestLog != null) {
            requestLog.duration = SystemClock.elapsedRealtime() - requestLog.timeStart
        }
        CacheHelper.reportHttpResult(requestLog)
        // Toast on HTTP failure or when the server flags the result with code 34567
        if (requestLog?.resCode == 34567 || !response.isSuccessful) {
            // Only a parsed body can carry 34567, and its errMsg was set above because 34567 is
            // nonzero.
            ThreadUtils.postOrRun(SearchAltErrorToastTask(response, AtomicReference(requestLog)))
        }
        responseBody
    } catch (t: Throwable) {
        Logger.d("BWU", t)
        // If call.request() never returned, nothing is reported or toasted. Otherwise resCode is
        // forced to -1 and the duration is still recorded.
        if (currentRequest != null) {
            val log = currentRequest.tag(RequestRecord::class.java)
            if (log != null) {
                log.httpMessage = t.message
                log.resCode = -1
                log.duration = SystemClock.elapsedRealtime() - log.timeStart
                CacheHelper.reportHttpResult(log)
                ThreadUtils.postOrRun(SearchAltNoNetToastTask(log))
            }
        }
        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
    }
}
