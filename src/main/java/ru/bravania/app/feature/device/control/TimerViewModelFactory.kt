/*
 * Builds a TimerViewModel for ViewModelProvider and hands it the injected device interactor,
 * elapsed-time formatter and UI scheduler. Any other requested class is rejected with
 * IllegalArgumentException.
 */
package ru.bravania.app.feature.device.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.control.model.TimerViewModel
import ru.bravania.app.util.ElapsedTimeFormatter
import ru.bravania.sdk.device.domain.DeviceInteractor

class TimerViewModelFactory @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val timeFormatter: ElapsedTimeFormatter,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when a supertype of TimerViewModel is requested, such as
        // ViewModel itself. That case also gets a TimerViewModel, and the unchecked cast to T
        // stays sound.
        if (modelClass.isAssignableFrom(TimerViewModel::class.java)) {
            return TimerViewModel(
                deviceInteractor, timeFormatter, uiScheduler
            ) as T
        }
        throw IllegalArgumentException("unexpected modelClass: ${modelClass}")
    }
}
