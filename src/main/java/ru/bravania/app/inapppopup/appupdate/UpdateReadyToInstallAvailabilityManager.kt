/*
 * Decides whether the ready-to-install notice may be shown, and records when it is hidden. A check
 * passes only when the notice has not been hidden through this instance and more than INTERVAL has
 * passed since the stored hide time.
 */
package ru.bravania.app.inapppopup.appupdate

import ru.bravania.app.inapppopup.model.AdditionalCredentials
import ru.bravania.app.inapppopup.model.AvailabilityManager
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager
import ru.bravania.lib.time.TimeProvider

class UpdateReadyToInstallAvailabilityManager(
    private val applicationUpdateManager: ApplicationUpdateManager,
    private val appUpdateStorage: AppUpdateStorage,
    private val timeProvider: TimeProvider
) : AvailabilityManager {

    companion object {
        // two weeks in milliseconds
        private const val INTERVAL = 1_209_600_000L
    }

    /**
     * This flag lives only in memory, so it resets with each new instance; the stored time is what
     * spaces out shows between instances.
     */
    private var alreadyShown = false

    override fun check(credentials: Array<AdditionalCredentials>, result: (shouldShow: Boolean) -> Unit) {
        val nextTime = this.appUpdateStorage.lastShownReadyToInstallTime
        // The comparison is strict: if exactly 1,209,600,000 ms have passed, the notice is not
        // shown. The credentials are ignored, and the result is given synchronously.
        val shouldShow = !this.alreadyShown && (this.timeProvider.now - nextTime > INTERVAL)
        result.invoke(shouldShow)
    }

    fun onHideReadyToInstallNotification() {
        this.appUpdateStorage.lastShownReadyToInstallTime = this.timeProvider.now
        this.applicationUpdateManager.hideUpdateNotification()
        // Once this is set, every later check on this instance returns false, whatever time has
        // passed.
        this.alreadyShown = true
    }

}
