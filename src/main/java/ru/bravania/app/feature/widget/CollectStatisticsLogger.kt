/*
 * Logs, in one verbose line, the widget-control flag it receives together with the
 * atLeastOneWidgetInUse value fixed at construction, to trace statistics collection.
 */
package ru.bravania.app.feature.widget

import ru.bravania.lib.log.SLog

internal class CollectStatisticsLogger(private val atLeastOneWidgetInUse: Boolean) :
    (Boolean?) -> Unit {
    override fun invoke(widgetControlAllowed: Boolean?) {
        SLog.v(
            TAG,
            "[collectStatistics] atLeastOneWidgetInUse: %s widgetControlAllowed: %s",
            atLeastOneWidgetInUse,
            widgetControlAllowed,
        )
    }
}
