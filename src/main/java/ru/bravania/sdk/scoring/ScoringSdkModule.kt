/*
 * Provides ScoringInteractorImpl over the bound repository and scheduler, building a new instance
 * whenever the interactor is requested.
 */
package ru.bravania.sdk.scoring

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.scoring.domain.ScoringInteractor
import ru.bravania.sdk.scoring.domain.ScoringInteractorImpl
import ru.bravania.sdk.scoring.domain.ScoringRepository

@Module
class ScoringSdkModule {

    @Provides
    fun provideScoringInteractor(repository: ScoringRepository, scheduler: Scheduler): ScoringInteractor =
        ScoringInteractorImpl(repository, scheduler)
}
