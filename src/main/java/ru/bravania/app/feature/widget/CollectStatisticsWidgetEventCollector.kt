/*
 * Sends StatisticsManager a WidgetEvent that pairs the atLeastOneWidgetInUse value fixed at
 * construction with the controlsAllowed value passed to each call.
 */
package ru.bravania.app.feature.widget

import ru.bravania.sdk.statistics.StatisticsManager
import ru.bravania.sdk.statistics.model.WidgetEvent

internal class CollectStatisticsWidgetEventCollector(private val atLeastOneWidgetInUse: Boolean) :
    (Boolean) -> Unit {
    override fun invoke(controlsAllowed: Boolean) {
        StatisticsManager.collect(WidgetEvent(atLeastOneWidgetInUse, controlsAllowed))
    }
}
