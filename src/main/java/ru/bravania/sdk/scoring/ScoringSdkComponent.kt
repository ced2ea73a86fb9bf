/*
 * Dagger component that builds the scoring interactor from a repository and scheduler bound
 * through its builder; it has no scope, so each read of scoringInteractor gets a fresh instance.
 */
package ru.bravania.sdk.scoring

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.scoring.domain.ScoringInteractor
import ru.bravania.sdk.scoring.domain.ScoringRepository

@Component(modules = [ScoringSdkModule::class])
interface ScoringSdkComponent {

    val scoringInteractor: ScoringInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: ScoringRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): ScoringSdkComponent
    }
}
