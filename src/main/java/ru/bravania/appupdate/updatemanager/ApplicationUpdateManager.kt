package ru.bravania.appupdate.updatemanager

import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.appupdate.model.AppUpdateStatus

interface ApplicationUpdateManager {
    fun getUpdateDownloadStatus(): UpdateAvailabilityStatus

    fun checkAppUpdates(): Single<UpdateAvailabilityStatus>

    fun observeInstallState(): Flowable<AppUpdateStatus>

    fun hideUpdateNotification()
}
