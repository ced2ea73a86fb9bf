/*
 * Dagger module for the rate-app popup. An app-scoped RateAppStorage built on the Application
 * feeds RateAppAvailabilityManager, along with device and command interactors, time, the app
 * launch counter and the Scheduler. The manager is wrapped in CanShowRateApp and added to the
 * Set<InAppPopup>. InAppModule removes that element again when the UI config hides rating.
 */
package ru.bravania.app.inapppopup.di

import android.app.Application

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import io.reactivex.Scheduler

import ru.bravania.app.AppScope
import ru.bravania.app.inapppopup.InAppPopup
import ru.bravania.app.inapppopup.rate.CanShowRateApp
import ru.bravania.app.inapppopup.rate.RateAppAvailabilityManager
import ru.bravania.app.inapppopup.rate.RateAppStorage
import ru.bravania.app.inapppopup.rate.RateAppStorageImpl
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor

@Module
class RateAppModule {

    /**
     * provideInAppPopupManager removes this element with an is-check on CanShowRateApp, so the
     * returned object must keep that concrete type for the filter to work.
     */
    @Provides
    @IntoSet
    @AppScope
    fun provideRateAppPopup(availabilityManager: RateAppAvailabilityManager): InAppPopup {
        return CanShowRateApp(availabilityManager)
    }

    @Provides
    @AppScope
    fun provideRateAppStorage(application: Application): RateAppStorage {
        return RateAppStorageImpl(application)
    }

    @Provides
    @AppScope
    fun provideRateAppAvailabilityManager(
        deviceInteractor: DeviceInteractor,
        cmdInteractor: CmdInteractor,
        timeProvider: TimeProvider,
        rateAppStorage: RateAppStorage,
        appLaunchCounter: AppLaunchCounter,
        scheduler: Scheduler
    ): RateAppAvailabilityManager {
        // Arguments are passed by name, so their order differs from the parameter list without
        // changing which value goes where.
        return RateAppAvailabilityManager(
            deviceInteractor = deviceInteractor,
            cmdInteractor = cmdInteractor,
            rateAppStorage = rateAppStorage,
            timeProvider = timeProvider,
            appLaunchCounter = appLaunchCounter,
            uiScheduler = scheduler
        )
    }
}
