package app.room2

import androidx.lifecycle.viewModelScope
import app.common.ReadTracker
import app.radio.RadioRoomPresenter
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.EmptyItems
import unnamed.MallProduct
import unnamed.MutableValue
import unnamed.MutableValueFlow
import unnamed.StateFlows
import unnamed.States
import unnamed.ValueFlow

/**
 * Exposes cover list, selected cover, use flag and room account as observable state, starting a
 * cover load as soon as it is built.
 */
class RoomCoverViewModel(val roomId: Int, val coverId: Int) : BaseViewModel() {
    val loading: ValueFlow<Boolean> = States.readOnly(StateFlows.create(false))
    val coverSource: MutableValueFlow<List<MallProduct>> = StateFlows.create(EmptyItems.INSTANCE)
    val account: MutableValue<String> = States.mutableValue("")
    val coverState: MutableValue<MallProduct> = States.mutableValue(MallProduct())
    val useCoverFlag: MutableValue<Boolean> = States.mutableValue(false)

    init {
        refresh()
        // Any failure reading the room info is swallowed, so account stays empty rather than
        // breaking construction.
        try {
            val roomInfo = RadioRoomPresenter.getInstance().roomInfo
            val roomAccount = roomInfo.account
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // A null room account is stored as an empty string, so observers never see null.
            account.value = roomAccount ?: ""
        } catch (e: Exception) {
        }
    }

    fun getCurrentCoverState(): MallProduct {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return coverState.getValue()
    }

    fun refresh() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        viewModelScope.launch {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // The load runs in a child coroutine of viewModelScope, so it is cancelled when the
            // view model is cleared.
            launch { loadRoomCovers(this@RoomCoverViewModel) }
        }
    }

    fun setUseCoverFlag(flag: Boolean) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        useCoverFlag.setValue(flag)
    }

    fun setCoverState(coverState2: MallProduct) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        coverState.setValue(coverState2)
    }

    fun useCover() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        viewModelScope.launch {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Applying the cover is likewise tied to viewModelScope and stops if the view model is
            // cleared first.
            launch { applyRoomCover(this@RoomCoverViewModel) }
        }
    }
}
