package ru.bravania.app.feature.device.map

import kotlin.Unit
import ru.bravania.lib.log.SLog

/**
 * Handle errors to merge items.
 */
internal object MergeEventsErrorHandler :
    (Throwable) -> Unit by({ throwable ->
        SLog.e("TrackViewModel", "[mergeEvents] failed: %s", throwable)
    })
