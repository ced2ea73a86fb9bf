/*
 * Dagger subcomponent in view scope that supplies a NewsViewModelFactory; build() needs no input.
 */
package ru.bravania.app.feature.news.newslist

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface NewsViewComponent {
    val viewModelFactory: NewsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): NewsViewComponent
    }
}
