/*
 * Drives the visibility of the "update downloaded, ready to install" notice. At construction it
 * subscribes to the update manager's install state on the UI scheduler. For each status it asks
 * the availability manager whether the notice may show. If so, visibility becomes true for a
 * Downloaded status and false for any other status. If not, the current value is left unchanged.
 * Choosing "not now" hides the notice and blocks the manager's later checks.
 */
package ru.bravania.app.inapppopup.appupdate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.inapppopup.model.AdditionalCredentials
import ru.bravania.appupdate.model.AppUpdateStatus
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.std.mvvm.BaseViewModel

class UpdateReadyToInstallViewModel(
    private val applicationUpdateManager: ApplicationUpdateManager,
    private val updateReadyToInstallAvailabilityManager: UpdateReadyToInstallAvailabilityManager,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts as false, so observers see the notice hidden before any install status arrives.
     */
    internal val showAppUpdateDownloadedInternal = MutableLiveData<Boolean>().apply { value = false }
    val showAppUpdateDownloaded: LiveData<Boolean> = this.showAppUpdateDownloadedInternal

    init {
        this.observeInstallState()
    }

    private fun observeInstallState() {
        // The subscription is passed to the base class's add with key 1 instead of being kept
        // here.
        add(
            1,
            this.applicationUpdateManager.observeInstallState()
                .observeOn(this.uiScheduler)
                .subscribe { status ->
                    this.updateReadyToInstallAvailabilityManager.check(emptyArray<AdditionalCredentials>()) {
                        if (it) {
                            // A non-Downloaded status hides the notice again, but only while the
                            // check still allows it.
                            this.showAppUpdateDownloadedInternal.setDistinctValue(status is AppUpdateStatus.Downloaded)
                        }
                    }
                }
        )
    }

    fun onInstallNotNowClick() {
        this.updateReadyToInstallAvailabilityManager.onHideReadyToInstallNotification()
        // Forcing false here is needed because later statuses can no longer reset visibility: the
        // manager's check now fails.
        this.showAppUpdateDownloadedInternal.setDistinctValue(false)
    }

}
