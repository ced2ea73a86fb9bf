/*
 * Builds BleConnectionViewModel from injected preferences and uiScheduler for a view model
 * provider. A request for any class that BleConnectionViewModel cannot be assigned to fails.
 */
package ru.bravania.app.feature.device.settings.ble

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.ble.BleConnectionPreferences

class BleConnectionViewModelFactory @Inject constructor(
    private val preferences: BleConnectionPreferences,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Because the check is isAssignableFrom, asking for a supertype such as ViewModel also
        // passes; any unrelated class throws IllegalArgumentException.
        require(modelClass.isAssignableFrom(BleConnectionViewModel::class.java)) {
            "unexpected modelClass: $modelClass"
        }

        return BleConnectionViewModel(preferences, uiScheduler) as T
    }
}
