/*
 * Holds screen-level UI state as LiveData: a control mode switching between REGULAR and MAP_ONLY,
 * bottom navigation visibility and button enablement, map clickability and the offline reason bar
 * height. Views report events through the on* methods, each of which writes a private
 * MutableLiveData that observers read through its read-only LiveData counterpart. The bottom
 * navigation animation callbacks split the state: a hide disables the buttons when it starts and
 * clears visibility when it ends, while a show sets visibility when it starts and enables the
 * buttons only when it ends.
 */
package ru.bravania.app.feature.device.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel

class UiStateViewModel : BaseViewModel() {

    /**
     * Starts in REGULAR; onBackPressed consumes a back press only while the mode is something
     * else.
     */
    private val modeInternal = MutableLiveData(ControlViewState.REGULAR)
    val mode: LiveData<ControlViewState> = modeInternal

    private val bottomNavigationVisibleInternal = MutableLiveData(false)
    val bottomNavigationVisible: LiveData<Boolean> = bottomNavigationVisibleInternal

    private val mapClickableInternal = MutableLiveData(true)
    val mapClickable: LiveData<Boolean> = mapClickableInternal

    private val bottomNavigationButtonsEnabledInternal = MutableLiveData(false)
    val bottomNavigationButtonsEnabled: LiveData<Boolean> = bottomNavigationButtonsEnabledInternal

    /**
     * Stays 0 until the view reports the bar's first measured height through
     * onOfflineReasonBarLayoutChanged.
     */
    private val offlineReasonBarHeightInternal = MutableLiveData(DEFAULT_OFFLINE_REASON_BAR_HEIGHT)
    val offlineReasonBarHeight: LiveData<Int> = offlineReasonBarHeightInternal

    fun onOfflineReasonBarLayoutChanged(offlineReasonBarHeight: Int) {
        offlineReasonBarHeightInternal.value = offlineReasonBarHeight
    }

    fun onMapOverlayClick() {
        SLog.d(TAG, "[onMapOverlayClick] no args")
        modeInternal.value = ControlViewState.MAP_ONLY
    }

    /**
     * Returns whether the back press was consumed: in MAP_ONLY the mode resets to REGULAR and the
     * result is true; in REGULAR it returns false, so the caller falls back to its default back
     * handling.
     */
    fun onBackPressed(): Boolean {
        SLog.d(TAG, "[onFinishClick] no args")
        return when (mode.value) {
            ControlViewState.REGULAR -> false
            else -> {
                modeInternal.value = ControlViewState.REGULAR
                true
            }
        }
    }
    
    /**
     * Unlike onBackPressed, this always resets the mode and reports the click as handled, even
     * when the mode is already REGULAR.
     */
    fun onMapCloseClick(): Boolean {
        SLog.d(TAG, "[onMapCloseClick] no args")
        modeInternal.value = ControlViewState.REGULAR
        return true
    }

    fun onMapClickableStatusChanged(clickable: Boolean) {
        mapClickableInternal.value = clickable
    }

    /**
     * Shows the bottom navigation only for destinations that need it and only in the regular mode
     */
    fun onBottomNavigationDestinationChanged(visible: Boolean) {
        (visible && modeInternal.value == ControlViewState.REGULAR)
            .also(bottomNavigationVisibleInternal::setValue)
            .also(bottomNavigationButtonsEnabledInternal::setValue)
    }

    /**
     * Buttons are disabled at the start of the hide but visibility is cleared only when it ends,
     * so the bar stays drawn while it animates out.
     */
    fun onBottomNavigationHideAnimationStarted() {
        SLog.v(TAG, "[onBottomNavigationHideAnimationStarted] no args")
        bottomNavigationButtonsEnabledInternal.value = false
    }

    /**
     * Visibility is set at the start so the bar can be seen animating in; the buttons stay
     * disabled until the show animation ends.
     */
    fun onBottomNavigationShowAnimationStarted() {
        SLog.v(TAG, "[onBottomNavigationShowAnimationStarted] no args")
        bottomNavigationVisibleInternal.value = true
    }

    fun onBottomNavigationHideAnimationEnded() {
        SLog.v(TAG, "[onBottomNavigationHideAnimationEnded] no args")
        bottomNavigationVisibleInternal.value = false
    }

    fun onBottomNavigationShowAnimationEnded() {
        SLog.v(TAG, "[onBottomNavigationShowAnimationEnded] no args")
        bottomNavigationButtonsEnabledInternal.value = true
    }
}

private const val TAG = "UiStateViewModel"

private const val DEFAULT_OFFLINE_REASON_BAR_HEIGHT = 0
