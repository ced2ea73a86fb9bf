package ru.bravania.app.feature.news

import ru.bravania.app.feature.FeatureNavigator
import ru.bravania.app.feature.news.model.ItemNewsFullInfo

/** From the news list to one item, and back. */
interface NewsFeatureNavigator : FeatureNavigator {
    fun navigateToNewsFullInfo(news: ItemNewsFullInfo)
    fun navigateUp()
}
