/*
 * Turns news-feature navigation requests into moves inside the base class's withNavController
 * block. Opening an item's details only happens from the list screen; any other current
 * destination is logged instead of navigated.
 */
package ru.bravania.app.feature.news.navigator

import android.content.Context
import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.app.feature.news.NewsFeatureNavigator
import ru.bravania.app.feature.news.R
import ru.bravania.app.feature.news.model.ItemNewsFullInfo
import ru.bravania.app.feature.news.newslist.NewsFragmentDirections
import ru.bravania.lib.log.SLog

private const val TAG = "NewsNavigatorImpl"

/**
 * Moves inside the news graph of the running news activity.
 */
class NewsNavigatorImpl(context: Context, viewId: Int) : BaseFeatureNavigator(context, viewId), NewsFeatureNavigator {

    override fun navigateToNewsFullInfo(news: ItemNewsFullInfo) = withNavController {
        val direction = NewsFragmentDirections.actionNewsListFragmentToNewsFullInfoFragment(news)
        // Guarding on the list destination means a second request after the details screen is
        // already showing is logged rather than stacking another screen.
        if (currentDestination?.id == R.id.newsListFragment && exists(direction)) {
            navigate(direction)
        } else {
            SLog.e(TAG, "[navigateToNewsFullInfo] unexpected current destination: %s", currentDestination)
        }
    }

    override fun navigateUp() = withNavController {
        navigateUp()
        // Ends the block with Unit so the value of the navigateUp call above is not returned.
        Unit
    }
}
