/*
 * Backs a dialog for picking engine-start minutes. It seeds the picker with 5, 60 and the stored
 * minutes, and tracks the user's current pick separately from that seed. On done, it saves the
 * pick, sends it as a command value and dismisses. Cancel only dismisses.
 */
package ru.bravania.app.feature.device.commands

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent

class EngineStartMinutesViewModel(
    private val engineStartMinutesStorage: EngineStartMinutesStorage
) : BaseViewModel() {

    private val engineStartMinutesInternal = MutableLiveData<ItemEngineStartMinutes>()
    private val currentMinutesValueInternal = MutableLiveData<Int?>()

    val engineStartMinutes: LiveData<ItemEngineStartMinutes> = engineStartMinutesInternal
    val dismiss = SingleLiveEvent<Unit>()
    val onNeedPostCommand = SingleLiveEvent<Int>()

    init {
        // If storage returns null, the starting value is 5.
        engineStartMinutesInternal.value = ItemEngineStartMinutes(
            5,
            60,
            engineStartMinutesStorage.getMinutes() ?: 5
        )
        // This seeds the current pick from the initial item, so pressing done without moving the
        // picker still saves and sends the starting value.
        currentMinutesValueInternal.value = engineStartMinutesInternal.value?.currentValue
    }

    fun onDoneClick() {
        val minutes = currentMinutesValueInternal.value ?: return
        engineStartMinutesStorage.setMinutes(minutes)
        // The order is save first, then emit the command, then dismiss, so the stored value is
        // already updated when observers react.
        onNeedPostCommand.value = minutes
        dismiss.call()
    }

    fun onValueChanged(newValue: Int) {
        currentMinutesValueInternal.value = newValue
    }

    fun onCancelClick() {
        dismiss.call()
    }

}
