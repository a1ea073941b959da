/*
 * Holds search and recommendation state for a screen and publishes results through lazily created
 * LiveData. The search and recommend calls launch in viewModelScope and pick a logged-in or
 * logged-out request path. Paging searches are handed to task objects that receive this view
 * model. The logged-in recommend path runs the Retrofit call on the IO dispatcher and
 * stream-parses the response envelope. It fills a RequestRecord taken from the request tag,
 * reports it, and posts toasts on failure. Every search returns at once while keyword is empty.
 */
package unnamed

import unnamed.ResponseData.UserItem as RankingItem2
import unnamed.ItemAdapter5 as RoomConfig

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager
import unnamed.RequestParams.reqParamsEncrypt

class RecommendViewModel : BaseViewModel() {
    var pendingFilter: FilterConfig? = null
    var selectedItem: RankingItem2? = null
    var configItem: FilterConfig? = null
    var currentPage = 0
    var hasLoaded = false
    var hasMore = false
    var refreshing = false
    /** Version B's other name of refreshing (UserListFragment2). */
    @set:JvmName("setIsRefreshing")
    var isRefreshing: Boolean
        get() = refreshing
        set(value) { refreshing = value }
    internal var roomCount = 0
    internal var pageIndex = 0
    var selectedRoom: RoomConfig? = null
    var keyword: String = ""
    var bannerData: RoomConfig? = null
    var empty: Boolean = false
    /**
     * Resolved once, when the view model is constructed.
     */
    val tabTitles = arrayListOf(
        ResUtils.getString(R.string.search_tab_live), ResUtils.getString(R.string.ab4), ResUtils.getString(R.string.search_tab_rooms)
    )
    val recommendList = ArrayList<BaseFragment4>()
    /**
     * Each LiveData is created on its first access.
     */
    val recommendLiveData: MutableLiveData<List<LiveRoom>> by lazy {
        MutableLiveData()
    }
    val bannerLiveData: MutableLiveData<RecommendData> by lazy {
        MutableLiveData()
    }
    val searchResults: MutableLiveData<List<RankingItem2>> by lazy {
        MutableLiveData()
    }
    val liveRoomsLiveData: MutableLiveData<List<RankingItem2>> by lazy {
        MutableLiveData()
    }
    /** Version B's other name of liveRoomsLiveData: the users of the further pages (SearchUsersContinuation). */
    val roomsLiveData get() = liveRoomsLiveData

    val categoryLiveData: MutableLiveData<List<RoomData>> by lazy {
        MutableLiveData()
    }
    val tagsLiveData: MutableLiveData<List<RoomData>> by lazy {
        MutableLiveData()
    }

    /**
     * Does nothing on an empty keyword. Otherwise it always publishes a list, even on error, and
     * sets hasLoaded after publishing, whatever the outcome.
     */
    fun searchLiveRooms() {
        if (keyword.isEmpty()) return
        viewModelScope.launch {
            val params = CommonParams.instance.getMap(keyword)
            val result = if (AppRuntime.getInstance().isLoggedIn()) {
                coroutineScope(SearchLiveRoomsTask(true, params))
            } else {
                coroutineScope(LiveRoomSearchInvoker(false, params))
            }
            if (result is Result.Success) {
                // A null or empty list both become a new empty list, so observers never receive
                // null.
                recommendLiveData.value = result.data.list?.takeUnless {
                    it.isEmpty()
                } ?: arrayListOf()
            } else {
                recommendLiveData.value = arrayListOf()
            }
            hasLoaded = true
        }
    }

    fun loadRecommendRooms(z: Boolean) {
        if (keyword.isEmpty()) {
            return
        }
        // The launched block gets z and this view model.
        viewModelScope.launch(block = SearchUsersContinuation(z, this))
    }


    fun refreshLiveRooms(z: Boolean) {
        if (keyword.isEmpty()) {
            return
        }
        viewModelScope.launch(block = SearchRoomsTask(z, this))
    }

    /**
     * Only a Success updates bannerLiveData; an Error leaves the previous banner value in place.
     */
    fun getRecommends() {
        viewModelScope.launch {
            val params = CommonParams.instance.getRecommendParams()
            val result = if (AppRuntime.getInstance().isLoggedIn()) {
                coroutineScope { invokePost(true, params) }
            } else {
                coroutineScope(FetchRecommendsFallbackAction(false, params))
            }
            if (result is Result.Success) {
                bannerLiveData.value = result.data
            }
        }
    }

    /**
     * Moves the blocking call onto Dispatchers.IO. Any Throwable that escapes is logged and turned
     * into Error(-1) with the R.string.ye text.
     */
    private suspend fun invokePost(
        isDefault: Boolean,
        params: Map<String, Any?>
    ): Result<RecommendData> {
        return try {
            return withContext(Dispatchers.IO) {
                invokePostSuspend(isDefault, params)
            }
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    private suspend fun invokePostSuspend(
        isDefault: Boolean,
        params: Map<String, Any?>
    ): Result<RecommendData> {
        // record attached to the request as a tag, shared with the toast runnable
        val holder = AtomicReference<RequestRecord?>()
        // Declared outside the try so the catch block can still reach the request's RequestRecord
        // tag.
        var request: Request? = null
        return try {
            val call = ApiClient.getApi().post(reqParamsEncrypt(params))
            request = call.request()
            // If the request carries no RequestRecord tag, holder stays null and every later
            // holder.get()?. write is skipped.
            holder.set(request?.tag(RequestRecord::class.java))
            holder.get()?.authorized = isDefault
            // execute() blocks the calling thread, which is why callers wrap this in
            // withContext(Dispatchers.IO).
            val response = call.execute()
            // For a non-2xx response the body is not parsed. The HTTP code goes into both the
            // record and the Error, and the message is the R.string.rh text.
            val result = if (!response.isSuccessful) {
                val e1 = HttpException(response)
                holder.get()?.httpCode = e1.code()
                holder.get()?.httpMessage = e1.message()
                Result.Error(e1.code(), AppRuntime.getStringById(R.string.rh))
            } else {

                // use closes the body even if parsing throws; the exception then reaches the catch
                // below.
                response.body().use { responseBody ->
                    responseBody.run {
                        // Expects a top-level JSON object and skips any key other than
                        // response_status and response_data.
                        val reader = JsonUtils.getGson().newJsonReader(this?.charStream())
                        reader.beginObject()
                        var msg = ""
                        // Stays -1 if response_status is absent, so such a body yields Error(-1,
                        // "").
                        var code = -1
                        var data: RecommendData? = null
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "response_status" -> {
                                    val status =
                                        JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                            .read(reader)
                                    if (status != null) {
                                        code = status.code
                                        msg = status.error
                                    }
                                }

                                "response_data" -> {
                                    data =
                                        JsonUtils.getGson().getAdapter(ResponseType())
                                            .read(reader)
                                }

                                else -> {
                                    reader.skipValue()
                                }
                            }
                        }
                        reader.endObject()
                        holder.get()?.resCode = code
                        // Example: a status code of 5 gives Error(5, msg). A code of 0 with no
                        // response_data gives Success wrapping a fresh RecommendData. A code of 0
                        // with data gives Success(data).
                        if (code != 0) {
                            holder.get()?.errMsg = msg
                            Result.Error(code, msg)
                        } else if (data == null) {
                            // Reflective creation; this requires RecommendData to have an
                            // accessible no-argument constructor.
                            Result.Success(RecommendData::class.java.newInstance())
                        } else {
                            Result.Success(data)
                        }
                    }
                }
            }
            val l = SystemClock.elapsedRealtime()
            // Both times use the elapsedRealtime clock. For example, timeStart 1000 and now 1350
            // give a duration of 350 ms.
            holder.get()?.duration = l - (holder.get()?.timeStart ?: 0L)
            ReportManager.reportHttpResult(holder.get())
            // Toasts when the parsed response code is 34567 or the HTTP status failed. The
            // runnable then shows errMsg or the R.string.rh text.
            if (holder.get()?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.runOnUi(SuccessToastRunnable(response, holder))
            }
            result
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            request?.tag(RequestRecord::class.java)?.run {
                httpMessage = e.message
                // statusCode -1 marks a request that produced no usable response.
                statusCode = -1
                duration = SystemClock.elapsedRealtime() - timeStart
                ReportManager.reportHttpResult(this)
                ThreadUtils.runOnUi(NoNetToastRunnable(this))
            }
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    /**
     * Toasts the R.string.ye text; it is posted from the catch path of invokePostSuspend.
     */
    class NoNetToastRunnable(recorder: RequestRecord) : Runnable {

        override fun run() {
            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
        }

    }

    /**
     * Subclassing TypeToken keeps the RecommendData type for Gson's adapter lookup.
     */
    class ResponseType : TypeToken<RecommendData>()
    /**
     * Reads errMsg when run on the UI thread, after invokePostSuspend has filled it.
     */
    class SuccessToastRunnable(
        private val response: Response<*>,
        private val recorder: AtomicReference<RequestRecord?>
    ) : Runnable {
        override fun run() {
            ToastUtils.show(
                AppRuntime.getInstance(),
                if (response.isSuccessful) recorder.get()?.errMsg else AppRuntime.getStringById(R.string.rh)
            )
        }

    }

}

/** Version B's call of the empty flag's setter (SearchRoomsTask). */
fun RecommendViewModel.setEmpty(empty: Boolean) {
    // Writes the public empty property directly, so this call and a plain assignment have the same
    // effect.
    this.empty = empty
}
