/*
 * Holds the game screen's state: recommended games, active gamers, the signed-in user's avatar, a
 * cover picture, a gamer count and event codes, all exposed as LiveData. loadGameList launches in
 * viewModelScope and chooses the encrypted or plain path by login state. It then runs a blocking
 * Retrofit call on Dispatchers.IO. Each path fills the RequestRecord tagged on the request,
 * reports it through ReportManager, and queues a toast on failure. It also parses the
 * response_status/response_data envelope into a Result, which is posted to LiveData only on
 * success. requestRefresh adds an EventManager listener, and onCleared removes it.
 */
package unnamed

import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import app.runtime.AppRuntime
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken
import app.room2.doGetResponse
import unnamed.UserCache as UserSession

/**
 * 游戏模块 ViewModel
 * 负责管理游戏列表、活跃玩家列表、当前用户头像的数据加载和状态管理
 */
class GameViewModel : BaseViewModel() {

    // ==================== LiveData ====================

    /**
     * 游戏列表数据
     */
    val gameList: MutableLiveData<List<GameInfo>> by lazy { MutableLiveData() }

    /**
     * 活跃玩家列表数据
     */
    val gamerList: MutableLiveData<List<GamerInfo>> by lazy { MutableLiveData() }

    /**
     * 当前用户头像
     */
    val notice: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * 由 requestRefresh 注册的回调更新
     */
    val errorCode: MutableLiveData<Int> by lazy { MutableLiveData() }

    // ==================== 内部状态 ====================

    /**
     * 游戏列表是否已加载
     */
    private var loaded: Boolean = false

    /**
     * requestRefresh 注册的回调
     */
    private val refreshListener = EventManager.Listener { _, code, _, _, _ -> errorCode.postValue(code) }

    // ==================== 公开方法 ====================

    /**
     * 注册回调，把回调的第二个参数写入 errorCode
     */
    fun requestRefresh() {
        // One listener per ViewModel, added once however often this is called, and removed in
        // onCleared, so the global manager neither posts a code twice nor keeps this ViewModel.
        EventManager.getInstance().addListener(refreshListener)
    }

    override fun onCleared() {
        // Passes back the same refreshListener instance that requestRefresh added. Doing this
        // before super.onCleared stops the global manager from posting into a cleared ViewModel.
        EventManager.getInstance().removeListener(refreshListener)
        super.onCleared()
    }

    /**
     * 加载游戏列表
     */
    fun loadGameList() {
        // viewModelScope cancels this work with the ViewModel. The loaded flag is read and written
        // on the scope's main dispatcher, never on the IO thread.
        viewModelScope.launch {
            // Once a load has succeeded, later calls do nothing. A failed load leaves loaded
            // false, so the next call retries.
            if (loaded) return@launch

            // 构建请求参数
            val params = RequestParams.buildRequest("Action/Game.recommendGames")

            // 根据登录状态选择加密或未加密请求
            val result = if (AppRuntime.getInstance().isLoggedIn) {
                // Signed-in users go through buildMultipartParams, and their record is marked
                // encrypted = true.
                coroutineScope {
                    encryptedRecommendCall(true, params)
                }
            } else {
                // Signed-out users send the map as built, and their record is marked encrypted =
                // false.
                coroutineScope {
                    plainRecommendCall(false, params)
                }
            }

            // 处理结果
            if (result.isSuccess) {
                // The cast needs isSuccess to be true only for Result.Success; any other subtype
                // would throw ClassCastException.
                val response = (result as Result.Success<RecommendResponse<GameInfo>>).value
                gameList.postValue(response.list)
                // Set only after a successful post. A code-0 reply without response_data, which
                // becomes a default RecommendResponse, also counts as loaded.
                loaded = true
            }
        }
    }

    /**
     * 加载活跃玩家列表
     */
    fun loadGamerList() {
        // There is no loaded guard here, so each call sends a fresh request and reposts gamerList.
        viewModelScope.launch {
            // 构建请求参数
            val params = RequestParams.buildRequest("Action/Game.getActiveGamer")

            // 根据登录状态选择加密或未加密请求
            val result = if (AppRuntime.getInstance().isLoggedIn) {
                // EncryptedGamerCall is passed as coroutineScope's block, so it is a suspending
                // function value that runs in a child scope.
                coroutineScope(EncryptedGamerCall(true, params))
            } else {
                coroutineScope(PlainGamerCall(false, params))
            }

            // 处理结果
            if (result.isSuccess) {
                // Only activeGamers is posted; loadCount reads count from the same kind of
                // response.
                val response = (result as Result.Success<ActiveGamers>).value
                gamerList.postValue(response.activeGamers)
            }
        }
    }

    /**
     * 把当前用户头像写入 notice
     */
    fun loadNotice() {
        // 获取当前用户头像
        val userInfo = UserSession.getInstance().userInfo
        // TextUtils.isEmpty covers both null and "". A missing user or avatar leaves notice
        // unchanged, so observers keep any earlier value.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.avatar)) {
            notice.postValue(userInfo.avatar)
        }
    }

    fun gameList(): LiveData<List<GameInfo>> = gameList

    fun gamerList(): LiveData<List<GamerInfo>> = gamerList

    /** The game page's cover picture (Action/Game.recommendGames' cover). */
    private val cover: MutableLiveData<String> by lazy { MutableLiveData() }

    /** How many gamers are active in all (Action/Game.getActiveGamer's count). */
    private val gamerCount: MutableLiveData<Int> by lazy { MutableLiveData() }

    /**
     * cover and gamerCount are private, so these read-only accessors are the only way to reach
     * them from outside.
     */
    fun coverUrl(): LiveData<String> = cover

    fun count(): LiveData<Int> = gamerCount

    fun loadCoverUrl() {
        viewModelScope.launch {
            // Calls the same endpoint as loadGameList, but through doGetResponse with true. It
            // keeps only the cover and ignores both the list and the loaded flag.
            val result = doGetResponse<RecommendResponse<GameInfo>>(true, RequestParams.buildRequest("Action/Game.recommendGames"))
            if (result.isSuccess) {
                cover.postValue((result as Result.Success<RecommendResponse<GameInfo>>).value.cover)
            }
        }
    }

    fun loadCount() {
        viewModelScope.launch {
            // Calls PlainGamerCall with true on the getActiveGamer endpoint and posts only the
            // total count.
            val result = coroutineScope(PlainGamerCall(true, RequestParams.buildRequest("Action/Game.getActiveGamer")))
            if (result.isSuccess) {
                gamerCount.postValue((result as Result.Success<ActiveGamers>).value.count)
            }
        }
    }

    // ==================== 私有方法 - 加密请求 ====================

    /**
     * 加密推荐请求，在 IO 线程执行，异常时返回无网络错误
     */
    private suspend fun encryptedRecommendCall(
        isEncrypt: Boolean,
        params: Map<String, Any>
    ): Result<RecommendResponse<GameInfo>> {
        // The inner request already catches Throwable. This catch handles anything escaping
        // withContext itself and returns the same Error(-1, R.string.ye) shape.
        return try {
            withContext(Dispatchers.IO) {
                encryptedRecommendRequest(isEncrypt, params)
            }
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    /**
     * 加密推荐请求执行
     */
    private suspend fun encryptedRecommendRequest(
        isEncrypt: Boolean,
        params: Map<String, Any>
    ): Result<RecommendResponse<GameInfo>> {
        // Declared outside try so the catch can still reach the request's tag. It stays null if
        // building the call throws, and then nothing is reported.
        var request: Request? = null
        // Holds the tagged RequestRecord, or null when the request has none; every access uses ?.
        // so a missing record only skips logging. EncryptedErrorToastTask later reads the same
        // reference.
        val requestLog = AtomicReference<RequestRecord?>(null)

        try {
            // 加密请求参数
            val encryptedParams = RequestParams.buildMultipartParams(params)
            // The map sent on this path is the result of buildMultipartParams; the plain path
            // sends params unchanged.
            val call = ApiClient.getApiService()
                .postRecommend(encryptedParams)

            request = call.request()
            // Reading the tag before execute lets later steps write httpCode, resCode, errMsg and
            // duration into the same object that ReportManager receives.
            requestLog.set(request?.tag(RequestRecord::class.java))
            requestLog.get()?.encrypted = isEncrypt

            // Retrofit's execute blocks, which is why the caller wraps this in
            // withContext(Dispatchers.IO).
            val response = call.execute()

            // For example, HTTP 500 logs httpCode 500 and returns Error(500, R.string.rh) without
            // parsing. HTTP 200 hands the body to parseRecommend, which sets resCode.
            val result: Result<RecommendResponse<GameInfo>> = if (!response.isSuccessful) {
                val exception = HttpException(response)
                requestLog.get()?.httpCode = exception.code()
                requestLog.get()?.errMsg = exception.message()
                Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                parseRecommend(response.body(), requestLog, EncryptedGameListTypeToken())
            }

            // Computed as elapsedRealtime minus timeStart. With no record the safe-call assignment
            // is skipped, so the ?: 0L only satisfies the nullable type.
            requestLog.get()?.duration = SystemClock.elapsedRealtime() - (requestLog.get()?.timeStart ?: 0L)
            ReportManager.reportHttpResult(requestLog.get())

            // For example, HTTP 200 with code 34567 and error "msg" toasts "msg". HTTP 200 with
            // code 5 returns Error(5, …) silently. Any non-2xx status toasts R.string.rh.
            if (requestLog.get()?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun(EncryptedErrorToastTask(response, requestLog))
            }

            return result

        } catch (e: Throwable) {
            // Failures from building, executing or parsing all land here, including a malformed
            // JSON body. They are recorded as resCode -1 with the exception message.
            Logger.d("BWU", e)
            // Reads the tag straight from request, so a failure before call.request() skips
            // reporting and the toast.
            request?.tag(RequestRecord::class.java)?.let { log ->
                log.errMsg = e.message
                log.resCode = -1
                log.duration = SystemClock.elapsedRealtime() - log.timeStart
                ReportManager.reportHttpResult(log)
                ThreadUtils.postOrRun(EncryptedNoNetToastTask(log))
            }
            // The returned value here is always Error(-1, R.string.ye), whether or not a record
            // was found.
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    /**
     * 未加密推荐请求，在 IO 线程执行，异常时返回无网络错误
     */
    private suspend fun plainRecommendCall(
        isEncrypt: Boolean,
        params: Map<String, Any>
    ): Result<RecommendResponse<GameInfo>> {
        // Works like encryptedRecommendCall for signed-out users, with the same IO dispatch and
        // fallback error.
        return try {
            withContext(Dispatchers.IO) {
                plainRecommendRequest(isEncrypt, params)
            }
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    /**
     * 未加密推荐请求执行
     */
    private suspend fun plainRecommendRequest(
        isEncrypt: Boolean,
        params: Map<String, Any>
    ): Result<RecommendResponse<GameInfo>> {
        // Same flow as encryptedRecommendRequest, except the map is sent as given and the Plain
        // toast tasks and token are used.
        var request: Request? = null
        val requestLog = AtomicReference<RequestRecord?>(null)

        try {
            val call = ApiClient.getApiService()
                .postRecommend(params)

            request = call.request()
            requestLog.set(request?.tag(RequestRecord::class.java))
            requestLog.get()?.encrypted = isEncrypt

            val response = call.execute()

            val result: Result<RecommendResponse<GameInfo>> = if (!response.isSuccessful) {
                val exception = HttpException(response)
                requestLog.get()?.httpCode = exception.code()
                requestLog.get()?.errMsg = exception.message()
                Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                parseRecommend(response.body(), requestLog, PlainGameListTypeToken())
            }

            requestLog.get()?.duration = SystemClock.elapsedRealtime() - (requestLog.get()?.timeStart ?: 0L)
            ReportManager.reportHttpResult(requestLog.get())

            // Same toast rule as the encrypted path: server code 34567 after a 2xx reply, or any
            // non-2xx status.
            if (requestLog.get()?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun(PlainErrorToastTask(response, requestLog))
            }

            return result

        } catch (e: Throwable) {
            Logger.d("BWU", e)
            request?.tag(RequestRecord::class.java)?.let { log ->
                log.errMsg = e.message
                log.resCode = -1
                log.duration = SystemClock.elapsedRealtime() - log.timeStart
                ReportManager.reportHttpResult(log)
                ThreadUtils.postOrRun(PlainNoNetToastTask(log))
            }
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    // ==================== 私有方法 - JSON 解析 ====================

    /**
     * 解析游戏列表推荐响应
     */
    private fun parseRecommend(
        body: ResponseBody?,
        requestLog: AtomicReference<RequestRecord?>,
        typeToken: TypeToken<RecommendResponse<GameInfo>>
    ): Result<RecommendResponse<GameInfo>> {
        // The finally closes the body on every exit, including an early Error return and an
        // exception that propagates to the caller's catch.
        try {
            // These defaults stand when response_status is absent or null, giving Error(-1, "").
            var code = -1
            var message = ""
            var resultData: RecommendResponse<GameInfo>? = null

            // Streams the body with Gson's reader, so key order does not matter.
            val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                when (name) {
                    "response_status" -> {
                        val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                        if (status != null) {
                            code = status.code
                            message = status.error
                        }
                    }
                    "response_data" -> {
                        // The caller's type token supplies the generic adapter, because
                        // RecommendResponse<GameInfo> cannot be named with a class literal.
                        resultData = JsonUtils.getGson().getAdapter(typeToken).read(reader)
                    }
                    else -> {
                        // Unknown keys must be skipped so that the next nextName call meets a name
                        // rather than a value.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()

            // Written even for code 0, so the callers' 34567 check reads the parsed code.
            requestLog.get()?.resCode = code

            // A non-zero code wins even when data is present. The message is stored for the toast
            // and Error(code, message) is returned.
            if (code != 0) {
                requestLog.get()?.message = message
                return Result.Error(code, message)
            }

            // Code 0 with missing or null response_data still succeeds, returning a default
            // RecommendResponse.
            return if (resultData != null) {
                Result.Success(resultData)
            } else {
                // 返回默认的游戏推荐响应
                Result.Success(RecommendResponse<GameInfo>())
            }
        } finally {
            body?.close()
        }
    }
}
