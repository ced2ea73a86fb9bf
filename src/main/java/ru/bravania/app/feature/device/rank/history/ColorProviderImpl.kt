package ru.bravania.app.feature.device.rank.history

import android.content.Context

import ru.bravania.app.feature.device.rank.ScoreUtil

/**
 * Score colours from the theme, as ScoreUtil splits the clusters into bad, good and excellent.
 */
class ColorProviderImpl(private val context: Context) : ColorProvider {

    override fun getColor(clusterCount: Int, cluster: Int): Int =
        ScoreUtil.getColor(context, clusterCount, cluster)
}
