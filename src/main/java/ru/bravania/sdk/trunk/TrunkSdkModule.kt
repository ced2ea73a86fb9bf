/*
 * Provides TrunkInteractorImpl from the bound repository, time provider and scheduler. Its scope
 * matches the component's, so one component keeps one interactor.
 */
package ru.bravania.sdk.trunk

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.trunk.domain.TrunkInteractor
import ru.bravania.sdk.trunk.domain.TrunkInteractorImpl
import ru.bravania.sdk.trunk.domain.TrunkRepository

@Module
class TrunkSdkModule {

    @Provides
    @TrunkSdkScope
    fun provideTrunkInteractor(repository: TrunkRepository, timeProvider: TimeProvider, scheduler: Scheduler): TrunkInteractor =
        TrunkInteractorImpl(repository, timeProvider, scheduler)
}
