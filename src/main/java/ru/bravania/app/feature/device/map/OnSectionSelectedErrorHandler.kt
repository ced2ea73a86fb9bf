package ru.bravania.app.feature.device.map

import kotlin.Unit
import ru.bravania.lib.log.SLog

/**
 * Handle errors on section selected.
 */
internal object OnSectionSelectedErrorHandler :
    (Throwable) -> Unit by({ t -> SLog.e("TrackViewModel", "[onSectionSelected] failed: %s", t) })
