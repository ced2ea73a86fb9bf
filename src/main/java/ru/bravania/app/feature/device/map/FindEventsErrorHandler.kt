package ru.bravania.app.feature.device.map

import kotlin.Unit
import ru.bravania.lib.log.SLog

/**
 * Logs errors of finding events.
 */
internal object FindEventsErrorHandler :
    (Throwable) -> Unit by({ t -> SLog.e("TrackViewModel", "[findEvents] failed: %s", t) })
