/*
 * Dagger module for the spotlight domain: the interactor is built from an injected repository and
 * Scheduler plus the router provided below, and both bindings are scoped to SpotlightSdkScope, so
 * everything in that scope shares one router instance.
 */
package ru.gardavex.sdk.spotlight

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractorImpl
import ru.gardavex.sdk.spotlight.domain.SpotlightRepository
import ru.gardavex.sdk.spotlight.domain.router.SpotlightRouter
import ru.gardavex.sdk.spotlight.domain.router.SpotlightRouterImpl

@Module
class SpotlightSdkModule {

    @SpotlightSdkScope
    @Provides
    fun provideSpotlightInteractor(
        spotlightRepository: SpotlightRepository,
        spotlightRouter: SpotlightRouter,
        scheduler: Scheduler,
    ): SpotlightInteractor = SpotlightInteractorImpl(
        spotlightRepository,
        spotlightRouter,
        scheduler,
    )

    @SpotlightSdkScope
    @Provides
    fun provideSpotlightRouter(): SpotlightRouter = SpotlightRouterImpl()
}
