/*
 * Declares the news feature's Dagger component, scoped to NewsFeatureScope and depending on
 * AppComponent. Its builder takes the app component, the module and a navigator. It exposes the
 * view model factory, builders for the list and full-info subcomponents, and a UI Scheduler.
 */
package ru.bravania.app.feature.news

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.news.news_full_info.NewsFullInfoViewComponent
import ru.bravania.app.feature.news.newslist.NewsViewComponent

@NewsFeatureScope
@Component(
    dependencies = [
        AppComponent::class
    ],
    modules = [
        NewsFeatureModule::class
    ]
)
interface NewsFeatureComponent {

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun module(newsFeatureModule: NewsFeatureModule): Builder

        @BindsInstance
        fun navigator(navigator: NewsFeatureNavigator): Builder
        fun build(): NewsFeatureComponent
    }

    val viewModelFactory: NewsViewModelFactory

    val newsViewComponentBuilder: NewsViewComponent.Builder
    val newsFullInfoViewComponentBuilder: NewsFullInfoViewComponent.Builder

    val uiScheduler: Scheduler
}
