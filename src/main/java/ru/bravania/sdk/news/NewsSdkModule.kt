/*
 * Provides the news interactor as a NewsInteractorImpl over the bound repository; the scope keeps
 * one instance per component.
 */
package ru.bravania.sdk.news

import dagger.Module
import dagger.Provides
import ru.bravania.sdk.news.domain.NewsInteractor
import ru.bravania.sdk.news.domain.NewsInteractorImpl
import ru.bravania.sdk.news.domain.NewsRepository

@Module
class NewsSdkModule {

    @Provides
    @NewsSdkScope
    fun provideNewsInteractor(repository: NewsRepository): NewsInteractor =
        NewsInteractorImpl(repository)
}
