/*
 * Builds SpeechInfoViewModel for a ViewModelProvider from the injected device and command
 * interactors and scheduler.
 */
package ru.bravania.app.speechwidget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor

class SpeechInfoViewModelFactory @Inject constructor(
    val deviceInteractor: DeviceInteractor,
    val cmdInteractor: CmdInteractor,
    val scheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any unrelated class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(SpeechInfoViewModel::class.java)) {
            return SpeechInfoViewModel(
                deviceInteractor,
                cmdInteractor,
                scheduler
            ) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
