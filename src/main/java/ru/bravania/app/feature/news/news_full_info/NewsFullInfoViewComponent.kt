/*
 * Dagger subcomponent in view scope. news() must be called on the builder before build(), because
 * @BindsInstance puts that item into the graph that provides viewModelFactory.
 */
package ru.bravania.app.feature.news.news_full_info

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.news.model.ItemNewsFullInfo

@ViewScope
@Subcomponent
interface NewsFullInfoViewComponent {
    val viewModelFactory: NewsFullInfoViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        /** The news item that the screen shows. */
        @BindsInstance
        fun news(news: ItemNewsFullInfo): Builder

        fun build(): NewsFullInfoViewComponent
    }
}
