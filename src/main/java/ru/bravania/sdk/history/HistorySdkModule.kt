/*
 * Dagger module that makes the history interactor by wrapping the bound repository in
 * HistoryInteractorImpl; its provider method carries no scope.
 */
package ru.bravania.sdk.history

import dagger.Module
import dagger.Provides
import ru.bravania.sdk.history.domain.HistoryInteractor
import ru.bravania.sdk.history.domain.HistoryInteractorImpl
import ru.bravania.sdk.history.domain.HistoryRepository

@Module
class HistorySdkModule {

    @Provides
    fun provideHistoryInteractor(repository: HistoryRepository): HistoryInteractor =
        HistoryInteractorImpl(repository)
}
