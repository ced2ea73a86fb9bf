/*
 * Builds a TooltipsViewModel for ViewModelProvider from the injected device interactor, command
 * interactor and UI scheduler, and refuses every other class with IllegalArgumentException.
 */
package ru.bravania.app.feature.device.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.control.model.TooltipsViewModel
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor

class TooltipsViewModelFactory @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val cmdInteractor: CmdInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TooltipsViewModel::class.java)) {
            // The arguments are passed by position, so their order must follow the
            // TooltipsViewModel constructor. A request for TooltipsViewModel or one of its
            // supertypes reaches this line.
            return TooltipsViewModel(deviceInteractor, cmdInteractor, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: ${modelClass}")
    }
}
