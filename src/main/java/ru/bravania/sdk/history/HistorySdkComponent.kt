/*
 * Dagger component exposing the history interactor; its builder binds only the history repository,
 * which build() requires, and the component carries no scope annotation.
 */
package ru.bravania.sdk.history

import dagger.BindsInstance
import dagger.Component
import ru.bravania.sdk.history.domain.HistoryInteractor
import ru.bravania.sdk.history.domain.HistoryRepository

@Component(modules = [HistorySdkModule::class])
interface HistorySdkComponent {

    val historyInteractor: HistoryInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: HistoryRepository): Builder

        fun build(): HistorySdkComponent
    }
}
