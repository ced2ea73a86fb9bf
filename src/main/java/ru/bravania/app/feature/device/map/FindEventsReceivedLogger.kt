package ru.bravania.app.feature.device.map

import kotlin.Unit
import ru.bravania.app.feature.device.history.ItemHistory
import ru.bravania.lib.log.SLog

/**
 * Just log received result.
 */
internal object FindEventsReceivedLogger : (List<ItemHistory>) -> Unit by({ items ->
    SLog.v("TrackViewModel", "[findEvents] received: %s", items)
})
