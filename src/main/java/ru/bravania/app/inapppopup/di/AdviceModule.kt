/*
 * Dagger module that wires the advice popup. An app-scoped AdviceStorage built on the Application
 * feeds AdviceAvailabilityManager, together with security, demo, time and the shared popup
 * show-status holder. The manager is wrapped in CanShowAdvice and added to the Set<InAppPopup>
 * that InAppModule turns into the popup manager. Each binding is @AppScope, so one instance is
 * shared for the component's lifetime.
 */
package ru.bravania.app.inapppopup.di

import android.app.Application

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import io.reactivex.Scheduler

import ru.bravania.app.AppScope
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.inapppopup.InAppPopup
import ru.bravania.app.inapppopup.InAppPopupShowStatusHolder
import ru.bravania.app.inapppopup.advice.AdviceActionSelector
import ru.bravania.app.inapppopup.advice.AdviceActionSelectorImpl
import ru.bravania.app.inapppopup.advice.AdviceAvailabilityManager
import ru.bravania.app.inapppopup.advice.AdviceStorage
import ru.bravania.app.inapppopup.advice.AdviceStorageImpl
import ru.bravania.app.inapppopup.advice.CanShowAdvice
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.security.domain.SecurityInteractor

@Module
class AdviceModule {

    @Provides
    @IntoSet
    @AppScope
    fun provideAdvicePopup(availabilityManager: AdviceAvailabilityManager): InAppPopup {
        return CanShowAdvice(availabilityManager)
    }

    @Provides
    @AppScope
    fun provideAdviceAvailabilityManager(
        securityInteractor: SecurityInteractor,
        demoManager: DemoManager,
        adviceStorage: AdviceStorage,
        timeProvider: TimeProvider,
        inAppPopupShowStatusHolder: InAppPopupShowStatusHolder,
        scheduler: Scheduler
    ): AdviceAvailabilityManager {
        // The injected Scheduler is passed as uiScheduler, so the thread it runs on is whatever
        // Scheduler the graph binds.
        return AdviceAvailabilityManager(
            securityInteractor = securityInteractor,
            demoManager = demoManager,
            adviceStorage = adviceStorage,
            timeProvider = timeProvider,
            inAppPopupShowStatusHolder = inAppPopupShowStatusHolder,
            uiScheduler = scheduler
        )
    }

    @Provides
    @AppScope
    fun provideAdviceStorage(application: Application): AdviceStorage {
        return AdviceStorageImpl(application)
    }

    /**
     * Neither binding in this module takes AdviceActionSelector, so the graph exposes it to
     * anything that injects it directly.
     */
    @Provides
    @AppScope
    fun provideAdviceActionSelector(application: Application): AdviceActionSelector {
        return AdviceActionSelectorImpl(application)
    }
}
