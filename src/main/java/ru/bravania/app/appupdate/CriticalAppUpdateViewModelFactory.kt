/*
 * Builds CriticalAppUpdateViewModel from the injected update manager and UI scheduler, serving as
 * its ViewModelProvider.Factory.
 */
package ru.bravania.app.appupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager

@Suppress("UNCHECKED_CAST")
class CriticalAppUpdateViewModelFactory @Inject constructor(
    private val appUpdateManager: ApplicationUpdateManager,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class fails with IllegalArgumentException, so the unchecked cast
        // below only runs when the view model is a T.
        require(modelClass.isAssignableFrom(CriticalAppUpdateViewModel::class.java)) {
            "unexpected modelClass: $modelClass"
        }
        return CriticalAppUpdateViewModel(appUpdateManager, uiScheduler) as T
    }
}
