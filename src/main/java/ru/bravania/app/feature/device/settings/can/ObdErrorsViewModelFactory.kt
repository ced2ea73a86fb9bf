/*
 * Creates the ObdErrorViewModel and passes it the injected deviceId, both interactors and the UI
 * scheduler. A request for any other class throws IllegalArgumentException.
 */
package ru.bravania.app.feature.device.settings.can

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.obd.domain.ObdInteractor

class ObdErrorsViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val deviceInteractor: DeviceInteractor,
    private val obdInteractor: ObdInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * The cast holds because isAssignableFrom only passes when T is ObdErrorViewModel or one of
     * its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ObdErrorViewModel::class.java) -> ObdErrorViewModel(
                deviceId,
                deviceInteractor,
                obdInteractor,
                uiScheduler) as T
            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
