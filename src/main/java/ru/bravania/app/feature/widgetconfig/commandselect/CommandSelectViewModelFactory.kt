/*
 * Builds the command select view model from constructor-injected values, because the view model
 * takes arguments that a no-argument factory cannot supply.
 */
package ru.bravania.app.feature.widgetconfig.commandselect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.cmd.domain.CmdInteractor

/**
 * Passes the device id, the command interactor and the UI scheduler to CommandSelectViewModel.
 */
class CommandSelectViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val cmdInteractor: CmdInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when the requested class is CommandSelectViewModel or a
        // supertype of it, such as ViewModel itself.
        if (modelClass.isAssignableFrom(CommandSelectViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CommandSelectViewModel(deviceId, cmdInteractor, uiScheduler) as T
        }

        // Any other requested class fails at once rather than returning an object of the wrong
        // type.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
