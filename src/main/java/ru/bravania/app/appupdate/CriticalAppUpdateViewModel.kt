/*
 * Mirrors the update manager's install state into LiveData for the UI. Construction seeds the
 * status with None and then subscribes. Each emission is moved to uiScheduler, logged and
 * published. A stream error is only logged, so the last published status stays in place.
 */
package ru.bravania.app.appupdate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.appupdate.model.AppUpdateStatus
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel

class CriticalAppUpdateViewModel(
    private val applicationUpdateManager: ApplicationUpdateManager,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val installStatusInternal = MutableLiveData<AppUpdateStatus>()
    val installStatus: LiveData<AppUpdateStatus> = installStatusInternal

    init {
        installStatusInternal.value = AppUpdateStatus.None
        listenInstallStatus()
    }

    private fun listenInstallStatus() {
        // Emissions pass through uiScheduler before subscribe because LiveData.value is set
        // directly, and that must happen on the main thread.
        val disposable = applicationUpdateManager.observeInstallState()
            .observeOn(uiScheduler)
            .doOnNext { SLog.v(TAG, "[listenInstallStatus] status: %s", it) }
            .subscribe({
                installStatusInternal.value = it
            }, {
                SLog.e(TAG, "[listenInstallStatus] failed: %s", it)
            })
        add(1, disposable)
    }

    companion object {
        private const val TAG = "AppUpdateViewModel"
    }
}
