/*
 * Builds UpdateReadyToInstallViewModel with the three dependencies that are injected into this
 * factory. It rejects any other class it is asked for.
 */
package ru.bravania.app.inapppopup.appupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager

class UpdateReadyToInstallViewModelFactory @Inject constructor(
    private val applicationUpdateManager: ApplicationUpdateManager,
    private val updateReadyToInstallAvailabilityManager: UpdateReadyToInstallAvailabilityManager,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for UpdateReadyToInstallViewModel itself and for any of its
        // supertypes, so a request for ViewModel::class also gets this type.
        if (modelClass.isAssignableFrom(UpdateReadyToInstallViewModel::class.java)) {
            return UpdateReadyToInstallViewModel(
                applicationUpdateManager,
                updateReadyToInstallAvailabilityManager,
                uiScheduler
            ) as T
        }
        // Any unrelated class, such as UpdateAvailableViewModel, ends up here and throws.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }

}
