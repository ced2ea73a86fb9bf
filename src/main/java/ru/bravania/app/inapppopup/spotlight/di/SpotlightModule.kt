/*
 * Wires spotlight onboarding into dependency injection. One app-scoped
 * SpotlightAvailabilityManager is built from the auth interactor, spotlight interactor and
 * scheduler, and that same instance backs a CanShowSpotlight popup. @IntoSet adds the popup to the
 * injected set of InAppPopup entries, so whatever consumes that set receives it alongside other
 * popups.
 */
package ru.bravania.app.inapppopup.spotlight.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.Scheduler
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.bravania.app.AppScope
import ru.bravania.app.inapppopup.InAppPopup
import ru.bravania.app.inapppopup.spotlight.CanShowSpotlight
import ru.bravania.app.inapppopup.spotlight.SpotlightAvailabilityManager
import ru.bravania.sdk.auth.domain.AuthInteractor

@Module
class SpotlightModule {

    @Provides
    @AppScope
    fun provideSpotlightAvailabilityManager(authInteractor: AuthInteractor, spotlightInteractor: SpotlightInteractor, scheduler: Scheduler): SpotlightAvailabilityManager {
        return SpotlightAvailabilityManager(authInteractor, spotlightInteractor, scheduler)
    }

    @Provides
    @AppScope
    @IntoSet
    fun provideSpotlightPopup(availabilityManager: SpotlightAvailabilityManager): InAppPopup {
        return CanShowSpotlight(availabilityManager)
    }

}
