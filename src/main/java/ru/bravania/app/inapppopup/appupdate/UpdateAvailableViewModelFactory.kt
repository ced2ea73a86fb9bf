/*
 * Builds UpdateAvailableViewModel with the injected availability manager. Any other requested
 * class fails require with IllegalArgumentException, and that check is what makes the unchecked
 * cast hold.
 */
package ru.bravania.app.inapppopup.appupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class UpdateAvailableViewModelFactory @Inject constructor(
    private val appUpdateAvailabilityManager: AppUpdateAvailabilityManager
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(UpdateAvailableViewModel::class.java)) {
            "unexpected modelClass: $modelClass"
        }
        return UpdateAvailableViewModel(appUpdateAvailabilityManager) as T
    }
}
