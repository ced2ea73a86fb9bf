/*
 * Dagger module for the app-update popups. AppUpdateAvailabilityManager combines feature config,
 * the market update manager, a version check, persisted state and time, and is wrapped in
 * CanShowAppUpdate for the shared Set<InAppPopup>. UpdateReadyToInstallAvailabilityManager uses
 * the same storage, update manager and time source. It is not added to the set, so code that needs
 * it injects it directly. ApplicationUpdateManager comes from the provider bound in InAppModule.
 */
package ru.bravania.app.inapppopup.di

import android.app.Application

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import io.reactivex.Scheduler

import ru.bravania.app.AppScope
import ru.bravania.app.inapppopup.InAppPopup
import ru.bravania.app.inapppopup.appupdate.AppUpdateAvailabilityManager
import ru.bravania.app.inapppopup.appupdate.AppUpdateStorage
import ru.bravania.app.inapppopup.appupdate.AppUpdateStorageImpl
import ru.bravania.app.inapppopup.appupdate.AppUpdateVersionCheckManager
import ru.bravania.app.inapppopup.appupdate.AppUpdateVersionCheckManagerImpl
import ru.bravania.app.inapppopup.appupdate.CanShowAppUpdate
import ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallAvailabilityManager
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor

@Module
class AppUpdateModule {

    /**
     * Only the AppUpdateAvailabilityManager path becomes a popup in the set. The ready-to-install
     * manager below does not.
     */
    @Provides
    @IntoSet
    @AppScope
    fun provideAppUpdatePopup(appUpdateAvailabilityManager: AppUpdateAvailabilityManager): InAppPopup {
        return CanShowAppUpdate(appUpdateAvailabilityManager)
    }

    @Provides
    @AppScope
    fun provideAppUpdateStorage(application: Application): AppUpdateStorage {
        return AppUpdateStorageImpl(application)
    }

    @Provides
    @AppScope
    fun provideAppUpdateAvailabilityManager(
        featureConfigInteractor: FeatureConfigInteractor,
        applicationUpdateManager: ApplicationUpdateManager,
        appUpdateVersionCheckManager: AppUpdateVersionCheckManager,
        appUpdateStorage: AppUpdateStorage,
        timeProvider: TimeProvider,
        scheduler: Scheduler
    ): AppUpdateAvailabilityManager {
        // uiScheduler gets the graph's single unqualified Scheduler binding, the same one the
        // advice and rate-app managers receive.
        return AppUpdateAvailabilityManager(
            featureConfigInteractor = featureConfigInteractor,
            applicationUpdateManager = applicationUpdateManager,
            appUpdateVersionCheckManager = appUpdateVersionCheckManager,
            appUpdateStorage = appUpdateStorage,
            timeProvider = timeProvider,
            uiScheduler = scheduler
        )
    }

    @Provides
    @AppScope
    fun provideAppUpdateVersionCheckManager(application: Application): AppUpdateVersionCheckManager {
        return AppUpdateVersionCheckManagerImpl(application)
    }

    @Provides
    @AppScope
    fun provideUpdateReadyToInstallAvailabilityManager(
        applicationUpdateManager: ApplicationUpdateManager,
        appUpdateStorage: AppUpdateStorage,
        timeProvider: TimeProvider
    ): UpdateReadyToInstallAvailabilityManager {
        return UpdateReadyToInstallAvailabilityManager(
            applicationUpdateManager = applicationUpdateManager,
            appUpdateStorage = appUpdateStorage,
            timeProvider = timeProvider
        )
    }
}
