package ru.bravania.sdk.statistics

import android.content.Context
import ru.bravania.lib.log.SLog
import ru.bravania.lib.statistics.Statistics
import ru.bravania.lib.statistics.StatisticsDummy
import ru.bravania.sdk.statistics.model.StatisticsEvent

private const val TAG = "StatisticsManager"

/**
 * Sends the app's usage events to the statistics set up at start. Until initialize runs, events
 * are dropped.
 */
object StatisticsManager {

    private var statistics: Statistics = StatisticsDummy

    fun initialize(statistics: Statistics, context: Context) {
        SLog.v(TAG, "[initialize] statistics: %s, context: %s", statistics, context)
        this.statistics = statistics
    }

    /**
     * Each event is buffered and reported at once.
     */
    fun collect(event: StatisticsEvent) {
        SLog.v(TAG, "[collect] event: %s", event)
        statistics.buffer(event.data)
        statistics.report()
    }
}
