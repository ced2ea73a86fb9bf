package ru.bravania.app.feature.device.map

import kotlin.Unit
import ru.bravania.lib.log.SLog

/**
 * Handle errors to observe speed limits
 */
internal object ObserveSpeedLimitsErrorHandler :
    (Throwable) -> Unit by({ throwable -> SLog.d("TrackViewModel", "[observeSpeedLimits] failed: %s", throwable) })
