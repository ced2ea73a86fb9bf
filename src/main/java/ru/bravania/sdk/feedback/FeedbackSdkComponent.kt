/*
 * Dagger component that exposes the feedback SDK's FeedbackInteractor, built by FeedbackSdkModule
 * from a repository and a scheduler passed in through the builder.
 */
package ru.bravania.sdk.feedback

import dagger.BindsInstance
import dagger.Component

import io.reactivex.Scheduler

import ru.bravania.sdk.feedback.domain.FeedbackInteractor
import ru.bravania.sdk.feedback.domain.FeedbackRepository

@FeedbackSdkScope
@Component(modules = [FeedbackSdkModule::class])
interface FeedbackSdkComponent {

    val feedbackInteractor: FeedbackInteractor

    /**
     * Dagger's generated build() throws IllegalStateException if repository or scheduler was not
     * set first.
     */
    @Component.Builder
    interface Builder {

        fun build(): FeedbackSdkComponent

        @BindsInstance
        fun repository(repository: FeedbackRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder
    }
}
