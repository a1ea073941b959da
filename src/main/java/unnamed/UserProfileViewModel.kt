/*
 * Backs a user profile screen by holding the viewed uid and its latest UserInfo2. It fetches user
 * info through UserCache with itself as the listener and exposes LiveData holders for the user,
 * achievements and blacklist state. setUserId must come before loadUserInfo, getBlackState,
 * getAchievement and resetUser, since each reads userId, which starts at 0. Cache replies return
 * through onUserInfo, which routes the viewer's own profile to onUserInfoResult and other profiles
 * to onUserInfoUpdate; both share retryCount. Network calls run in viewModelScope, and each passes
 * the current login state to its worker.
 */
package unnamed

import app.visitor.UserProfileActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ysl.talk.R
import kotlinx.coroutines.launch
import app.runtime.AppRuntime
import app.runtime.CallCounter
import unnamed.OptionDialog.PriceItem
import app.im.UserInfo2
import app.room2.doGetResponse
import kotlinx.coroutines.coroutineScope

class UserProfileViewModel : BaseViewModel(),
    UserCache.UserInfoListener {

    // User data
    private val userInfoHolder: MutableLiveData<UserInfo2> by lazy {
        // Built on first access; every later getter call returns this same instance, so observers
        // and writers share it.
        MutableLiveData()
    }
    private val achievementHolder: MutableLiveData<AchievementData> by lazy {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        MutableLiveData<AchievementData>()
    }
    private val blackStateHolder: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    /**
     * Exposed as plain fields so Java callers read them without getters.
     */
    @JvmField
    val followList = LiveDataBase<List<FollowUser>>()
    @JvmField
    val emptyState = LiveDataBase<Boolean>()
    @JvmField
    val info = LiveDataBase<SongRoomInfo>()

    // Core variables
    private var userId: Int = 0
    /**
     * Last value from the cache or a callback; a failed load may leave it null.
     */
    private var userInfo: UserInfo2? = null
    /**
     * Counts consecutive failed loads and returns to 0 on success or when retrying stops.
     */
    private var retryCount: Int = 0

    fun getUserId(): Int {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return userId
    }

    fun getUserInfo(): UserInfo2? {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return userInfo
    }

    fun getUserInfoData(): MutableLiveData<UserInfo2> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return userInfoHolder
    }

    fun getAchievementData(): MutableLiveData<AchievementData> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return achievementHolder
    }

    fun getBlackStateData(): MutableLiveData<Int> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return blackStateHolder
    }

    fun setUserId(uid: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        userId = uid
    }

    /**
     * First set of selectable options with their values
     */
    fun getPriceOptions(): MutableList<PriceItem> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // A new list is built on each call in this fixed order, so callers may change it without
        // affecting later calls.
        return ArrayList<PriceItem>().apply {
            add(PriceItem(R.string.fn, 3))
            add(PriceItem(R.string.fq, 7))
            add(PriceItem(R.string.duration_30_days, 30))
            add(PriceItem(R.string.fp, 365))
        }
    }

    /**
     * Second set of selectable options with their values
     */
    fun getOtherPriceOptions(): MutableList<PriceItem> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return ArrayList<PriceItem>().apply {
            add(PriceItem(R.string.fm, 1))
            add(PriceItem(R.string.fr, 2))
        }
    }

    /**
     * Load user information
     */
    fun loadUserInfo() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // For the viewer's own uid, the cached value is read and a refresh is requested; for
        // anyone else, getUserInfo both returns any cached value and registers this listener.
        val currentUserId = userId
        if (currentUserId == AppRuntime.getInstance().getUid()) {
            userInfo = UserCache.getInstance().get(currentUserId)
            UserCache.getInstance().refresh(this)
        } else {
            userInfo = UserCache.getInstance().getUserInfo(currentUserId, this, "is_user_home_page")
        }

        // Only a non-null cached value is pushed now; otherwise the screen waits for the listener
        // callback.
        userInfo?.let { user ->
            getUserInfoData().value = user
        }
    }

    /**
     * Handle user info update result
     */
    override fun onUserInfo(success: Boolean, info: UserInfo2?) =
        if (userId == AppRuntime.getInstance().getUid()) onUserInfoResult(if (success) info else null) else onUserInfoUpdate(success, info, null)

    fun setEmptyState(empty: Boolean) {
        emptyState.value = empty
    }

    /**
     * With the network up, failures raise retryCount from 0 to 1, 2 and 3 with a new request each
     * time; the fourth failure sees 3, resets it and shows the xn toast.
     */
    fun onUserInfoUpdate(cloudUpdate: Boolean, userInfo: UserInfo2?, extra: Any?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Stored even when the update failed, so userInfo can become null here.
        this.userInfo = userInfo
        if (cloudUpdate && userInfo != null) {
            retryCount = 0
            getUserInfoData().value = userInfo
        } else if (!NetworkUtil.isNetworkConnected() || retryCount >= 3) {
            retryCount = 0
            ToastUtils.show(AppRuntime.getInstance(), R.string.xn)
        } else {
            retryCount++
            this.userInfo = UserCache.getInstance().getUserInfo(userId, this, UserProfileActivity::class.java.name)
            // A value the cache returns at once is shown while the retried request is pending.
            this.userInfo?.let { user ->
                getUserInfoData().value = user
            }
        }
    }

    /**
     * Same retry rule as onUserInfoUpdate, but a retry asks the cache to refresh the viewer's own
     * data.
     */
    fun onUserInfoResult(userInfo: UserInfo2?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        if (userInfo != null) {
            retryCount = 0
            getUserInfoData().value = userInfo
        } else if (!NetworkUtil.isNetworkConnected() || retryCount >= 3) {
            retryCount = 0
            ToastUtils.show(AppRuntime.getInstance(), R.string.xn)
        } else {
            retryCount++
            UserCache.getInstance().refresh(this)
        }
    }

    /**
     * Reason options with their values
     */
    fun getReasonOptions(): MutableList<PriceItem> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return ArrayList<PriceItem>().apply {
            // The values are not in list order, since 4 comes before 3, so callers must use each
            // item's value rather than its position.
            add(PriceItem(R.string.ban_reason_content, 1))
            add(PriceItem(R.string.a3h, 2))
            add(PriceItem(R.string.a3g, 4))
            add(PriceItem(R.string.ban_reason_other, 3))
        }
    }

    /**
     * Ban user
     */
    fun banUser(childType: Int, dayDuration: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // The coroutine body is the BanUserOuterCoroutine object, which receives this ViewModel
        // and both arguments.
        viewModelScope.launch(block = BanUserOuterCoroutine(this, childType, dayDuration))
    }

    /**
     * Reset user
     */
    fun resetUser(resetType: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        viewModelScope.launch {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            val params = UserRequestBuilder.buildResetParams(getUserId(), resetType)
            // Both branches differ only in the login flag passed to the worker.
            val result = if (AppRuntime.getInstance().isLoggedIn()) {
                coroutineScope(ResetUserCoroutine(true, params))
            } else {
                coroutineScope(ResetUserCoroutine(false, params))
            }
            // The success toast and a reload happen only when the server's data reports status 1;
            // errors and any other status are ignored here.
            if (result.isSuccess() && (result as Result.Success<ResetUserData>).data.status == 1) {
                ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.a3n))
                loadUserInfo()
            }
        }
    }

    /**
     * Get blacklist state
     */
    fun getBlackState() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // No blacklist check runs on the viewer's own profile, so the state LiveData keeps its
        // previous value.
        if (userId == AppRuntime.getInstance().getUid()) {
            return
        }
        viewModelScope.launch {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            val params = RequestParams.buildRequest("report.checkInBlackList").apply {
                set("touid", getUserId())
                set("uid", AppRuntime.getInstance().getUid())
            }
            val result = if (AppRuntime.getInstance().isLoggedIn()) {
                coroutineScope(BlackStateCoroutine(true, params))
            } else {
                coroutineScope(BlackStateCoroutine(false, params))
            }
            // A failed request leaves the blacklist state unchanged.
            if (result.isSuccess()) {
                getBlackStateData().value = (result as Result.Success<BlackStateData>).data.state
            }
        }
    }

    /**
     * Get achievement data
     */
    fun getAchievement() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        viewModelScope.launch {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            // Requests the profile owner's products with type 4.
            val params = RequestParams.buildRequest("mall.getUserProduct").apply {
                set("owner", getUserId())
                set("type", 4)
            }
            val result = if (AppRuntime.getInstance().isLoggedIn()) {
                doGetResponse<AchievementData>(true, params)
            } else {
                doGetResponse<AchievementData>(false, params)
            }
            // On failure the achievement LiveData keeps its previous value.
            if (result.isSuccess()) {
                getAchievementData().value = (result as Result.Success<AchievementData>).data
            }
        }
    }
}
