package ru.bravania.app.feature.device.map

import kotlin.Unit
import ru.bravania.lib.log.SLog

/**
 * Handle errors to observe units.
 */
internal object ObserveUnitsErrorHandler :
    (Throwable) -> Unit by({ throwable -> SLog.e("TrackViewModel", "[observeUnits] failed: %s", throwable) })
