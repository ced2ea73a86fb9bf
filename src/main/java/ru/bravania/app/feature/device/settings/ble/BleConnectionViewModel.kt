/*
 * Holds the connection-recovery on/off state for the settings screen. It loads the stored value at
 * construction and flips it on each toggle click. Reads and writes are Rx streams, and each result
 * is moved to uiScheduler before it touches the LiveData. The LiveData changes only after a read
 * succeeds or a write completes, so it tracks what preferences reported rather than what was
 * requested.
 */
package ru.bravania.app.feature.device.settings.ble

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import ru.bravania.app.ble.BleConnectionPreferences
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel

class BleConnectionViewModel(
    private val preferences: BleConnectionPreferences,
    private val uiScheduler: Scheduler
) : BaseViewModel() {
    private val connectionRecoveryEnabledInternal: MutableLiveData<Boolean> = MutableLiveData()
    val connectionRecoveryEnabled: LiveData<Boolean> = connectionRecoveryEnabledInternal

    init {
        // Starts at false so the `!!` in onTurboBleClick never sees null. If the user clicks
        // before the stored value loads, the write is true.
        connectionRecoveryEnabledInternal.value = false
        initConnectionRecovery()
    }

    fun onTurboBleClick() {
        // The toggled value is not shown until the write completes; for example, true on screen
        // leads to writing false, and the screen shows false only once the write finishes.
        setConnectionRecoveryEnabled(!connectionRecoveryEnabledInternal.value!!)
    }

    private fun initConnectionRecovery() {
        add(
            1,
            preferences.isConnectionRecoveryEnabled()
                .doOnSuccess { SLog.v(TAG, "[initConnectionRecovery] enabled: %s", it) }
                .observeOn(uiScheduler)
                .subscribeBy(onSuccess = { connectionRecoveryEnabledInternal.value = it })
        )
    }

    private fun setConnectionRecoveryEnabled(enabled: Boolean) {
        add(
            2,
            preferences.setConnectionRecoveryEnabled(enabled)
                .doOnComplete { SLog.v(TAG, "[setConnectionRecoveryEnabled] completed: %s", enabled) }
                .observeOn(uiScheduler)
                .subscribeBy(onComplete = {
                    connectionRecoveryEnabledInternal.value = enabled
                })
        )
    }

    companion object {
        private const val TAG = "BleConnectionViewModel"
    }
}
