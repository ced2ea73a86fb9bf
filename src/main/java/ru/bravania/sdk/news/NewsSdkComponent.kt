/*
 * Dagger component, scoped by NewsSdkScope, that builds the news interactor from a repository and
 * scheduler bound through its builder; each component creates the interactor once.
 */
package ru.bravania.sdk.news

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.news.domain.NewsInteractor
import ru.bravania.sdk.news.domain.NewsRepository

@NewsSdkScope
@Component(modules = [NewsSdkModule::class])
interface NewsSdkComponent {

    val newsInteractor: NewsInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: NewsRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): NewsSdkComponent
    }
}
