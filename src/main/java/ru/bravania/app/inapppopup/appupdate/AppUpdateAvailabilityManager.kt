/*
 * Decides whether the optional app-update popup may be shown. Construction starts two
 * feature-config subscriptions on the UI scheduler that set the critical and optional range flags.
 * check combines those flags with a session flag, the download status and the stored last-shown
 * time. onShowAppUpdateNotification records a showing.
 */
package ru.bravania.app.inapppopup.appupdate

import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy

import ru.bravania.app.inapppopup.model.AdditionalCredentials
import ru.bravania.app.inapppopup.model.AvailabilityManager
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager
import ru.bravania.appupdate.updatemanager.UpdateAvailabilityStatus
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor

class AppUpdateAvailabilityManager(
    private val featureConfigInteractor: FeatureConfigInteractor,
    private val applicationUpdateManager: ApplicationUpdateManager,
    private val appUpdateVersionCheckManager: AppUpdateVersionCheckManager,
    private val appUpdateStorage: AppUpdateStorage,
    private val timeProvider: TimeProvider,
    private val uiScheduler: Scheduler
) : AvailabilityManager {

    private var alreadyShown = false
    /**
     * Starts true, so check answers false until a critical-update response arrives whose range
     * excludes the current version.
     */
    private var criticalAppUpdateExists = true
    /**
     * Stays false until the one-shot fetch succeeds with a range that includes the current
     * version; an error leaves it false.
     */
    private var updateAvailableExists = false

    private val disposables = Disposables()

    init {
        getAppUpdateAvailable()
        observeCriticalAppUpdate()
    }

    /**
     * All five conditions must hold. With no stored time, storage returns 0, so now minus 0
     * exceeds TWO_WEEKS_MS. After a showing at time t, checks fail until now passes t plus
     * TWO_WEEKS_MS.
     */
    override fun check(credentials: Array<AdditionalCredentials>, result: (Boolean) -> Unit) {
        result(
            !criticalAppUpdateExists &&
                    !alreadyShown &&
                    updateAvailableExists &&
                    applicationUpdateManager.getUpdateDownloadStatus() == UpdateAvailabilityStatus.NOT_DOWNLOADED &&
                    timeProvider.now - appUpdateStorage.lastShownUpdateAvailableTime > TWO_WEEKS_MS
        )
    }

    /**
     * The timestamp persists across instances, while alreadyShown blocks further checks only on
     * this instance.
     */
    fun onShowAppUpdateNotification() {
        appUpdateStorage.lastShownUpdateAvailableTime = timeProvider.now
        alreadyShown = true
    }

    private fun getAppUpdateAvailable() {
        featureConfigInteractor.getAppUpdateAvailableInfo()
            .observeOn(uiScheduler)
            .subscribeBy(
                onSuccess = { response ->
                    updateAvailableExists = appUpdateVersionCheckManager.isAppVersionInUpdateAvailableRange(response)
                }
            ).apply { disposables.add(DISP_GET_VERSION, this) }
    }

    private fun observeCriticalAppUpdate() {
        featureConfigInteractor.observeCriticalAppUpdateInfo()
            .observeOn(uiScheduler)
            .subscribe { response ->
                criticalAppUpdateExists = appUpdateVersionCheckManager.isAppVersionInCriticalRange(response)
            }.apply { disposables.add(DISP_GET_CRITICAL_VERSION, this) }
    }

    companion object {
        const val TWO_WEEKS_MS = 1209600000L

        const val DISP_GET_CRITICAL_VERSION = 1
        const val DISP_GET_VERSION = 2
    }
}
