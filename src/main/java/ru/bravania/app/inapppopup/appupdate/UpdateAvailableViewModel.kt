/*
 * Exposes two one-shot events that the dialog observes: "not now" fires only the close event,
 * while "update" fires close and then update. Constructing it tells the availability manager that
 * the notification was shown.
 */
package ru.bravania.app.inapppopup.appupdate

import kotlin.Unit
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent

class UpdateAvailableViewModel(
    appUpdateAvailabilityManager: AppUpdateAvailabilityManager
) : BaseViewModel() {

    val onAppUpdate = SingleLiveEvent<Unit>()

    val onCloseUpdateAvailable = SingleLiveEvent<Unit>()

    init {
        appUpdateAvailabilityManager.onShowAppUpdateNotification()
    }

    fun onUpdateNotNowClick() {
        this.onCloseUpdateAvailable.call()
    }

    fun onUpdateClick() {
        this.onCloseUpdateAvailable.call()
        this.onAppUpdate.call()
    }

}
