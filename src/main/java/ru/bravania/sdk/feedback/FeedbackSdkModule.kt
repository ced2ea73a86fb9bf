/*
 * Dagger module that builds FeedbackInteractorImpl from the repository and scheduler bound in the
 * component.
 */
package ru.bravania.sdk.feedback

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import ru.bravania.sdk.feedback.domain.FeedbackInteractor
import ru.bravania.sdk.feedback.domain.FeedbackInteractorImpl
import ru.bravania.sdk.feedback.domain.FeedbackRepository

@Module
class FeedbackSdkModule {

    /**
     * The scope annotation makes each component instance create the interactor once and then reuse
     * it.
     */
    @Provides
    @FeedbackSdkScope
    fun provideFeedbackInteractor(
        repository: FeedbackRepository,
        scheduler: Scheduler
    ): FeedbackInteractor {
        return FeedbackInteractorImpl(repository, scheduler)
    }

}
