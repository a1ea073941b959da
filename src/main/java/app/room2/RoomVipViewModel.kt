/*
 * Holds one room's VIP seat state as state flows and derives from it the join status shown to the
 * user. Construction starts loadRoomVipInfo, which launches VipInfoRequestCoroutine in
 * viewModelScope. loadTask later reads vipInfoData and writes joinStatusData, which others observe
 * read-only through joinStatus. Work is launched in viewModelScope, so it stops when the view
 * model is cleared.
 */
package app.room2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ReadTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.JoinStatus
import unnamed.RoomVipInfo
import unnamed.VipTaskInfo

class RoomVipViewModel(id: Int) : ViewModel() {
    /**
     * Starts as RoomVipInfo(0), so loadTask always has a current value to read applyInfo and
     * seatInfo from.
     */
    val vipInfoData = MutableStateFlow(RoomVipInfo(0))
    /**
     * Created on first access, whether from joinStatus or from loadTask, and starts at JOIN.
     */
    val joinStatusData by lazy {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        MutableStateFlow(JoinStatus.JOIN)
    }
    /**
     * Read-only view of the status; reading it first forces joinStatusData to be created.
     */
    val joinStatus by lazy {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        joinStatusData.asStateFlow()
    }
    val requestType = MutableStateFlow(VipTaskInfo(0))

    val roomId: Int = id
        get() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            return field
        }

    /**
     * This runs after the property initializers above, so vipInfoData and requestType already
     * exist when loading starts.
     */
    init {
        loadRoomVipInfo()
    }

    fun loadRoomVipInfo() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        viewModelScope.launch {
            VipInfoRequestCoroutine(this@RoomVipViewModel).invokeSuspend()
        }
    }

    /**
     * Does nothing when applyInfo is null.
     */
    fun loadTask() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        vipInfoData.value?.let {
            it.applyInfo?.let { data ->
                if (data.requirement.isNullOrEmpty()) {
                    val status = when {
                        data.applyStatus == 1 -> {
                            JoinStatus.APPLYING
                        }
                        vipInfoData.value?.seatInfo?.fullStatus == 1 -> { //是否vip专座 满座
                            JoinStatus.FULL
                        }
                        else -> {
                            // A missing seatInfo or joinMode defaults to 1 and so to JOIN;
                            // unlisted codes such as 4 also give JOIN.
                            when (vipInfoData.value?.seatInfo?.joinMode ?: 1) {
                                1 -> {
                                    JoinStatus.JOIN
                                }
                                2 -> {
                                    JoinStatus.APPLY
                                }
                                3 -> {
                                    JoinStatus.BLOCK
                                }
                                else -> {
                                    JoinStatus.JOIN
                                }
                            }
                        }
                    }
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    joinStatusData.value = status
                } else {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    // With a non-empty requirement the status is left as it is, and loadTask is
                    // entered again from a new coroutine through LoadTask.
                    viewModelScope.launch {
                        LoadTask(this@RoomVipViewModel).run()
                    }
                }
            }
        }
    }
}
