/*
 * Holds the state of the room cover screen as state flows: loading, the cover list, the room
 * account, the selected cover and the use flag. Creating the view model starts a refresh and
 * copies the current room's displayId into account. refresh sets loading around
 * refreshCoverCoroutine. useCover passes this view model to applyRoomCover.
 */
package app.room2

import androidx.lifecycle.viewModelScope
import app.common.ReadTracker
import app.radio.RadioRoomPresenter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.MallProduct

class RoomCoverViewModel(val roomId: Int, val coverId: Int) : BaseViewModel() {
    /**
     * Only the view model writes loading; outside code reads it through the read-only loading
     * flow.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    val coverSource: MutableStateFlow<List<MallProduct>> = MutableStateFlow(emptyList())
    val account: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Starts as an empty MallProduct until setCoverState supplies the selected cover.
     */
    val coverState: MutableStateFlow<MallProduct> = MutableStateFlow(MallProduct())
    val useCoverFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // The refresh starts before account is filled, so the two happen independently.
        refresh()
        try {
            val roomInfo = RadioRoomPresenter.getInstance().room
            val roomAccount: String? = roomInfo.displayId.toString()
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            account.value = roomAccount ?: ""
        } catch (e: Exception) {
        }
    }

    fun getCurrentCoverState(): MallProduct {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return coverState.value
    }

    fun refresh() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        viewModelScope.launch {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            launch {
                _loading.value = true
                try {
                    refreshCoverCoroutine()
                } finally {
                    _loading.value = false
                }
            }
        }
    }

    fun setUseCoverFlag(flag: Boolean) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        useCoverFlag.value = flag
    }

    fun setCoverState(coverState2: MallProduct) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        coverState.value = coverState2
    }

    fun useCover() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        viewModelScope.launch {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            launch { applyRoomCover(this@RoomCoverViewModel) }
        }
    }
}
