/*
 * Implements ApplicationUpdateManager with fixed answers: checkAppUpdates completes at once with
 * NO_UPDATE, and observeInstallState emits a single None and completes.
 */
package ru.bravania.appupdate.updatemanager

import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.appupdate.model.AppUpdateStatus

object ApplicationUpdateManagerDummy : ApplicationUpdateManager {
    override fun getUpdateDownloadStatus(): UpdateAvailabilityStatus {
        return UpdateAvailabilityStatus.NO_UPDATE
    }

    override fun checkAppUpdates(): Single<UpdateAvailabilityStatus> {
        return Single.just(UpdateAvailabilityStatus.NO_UPDATE)
    }

    override fun observeInstallState(): Flowable<AppUpdateStatus> {
        return Flowable.just(AppUpdateStatus.None)
    }

    override fun hideUpdateNotification() {
    }
}
