package ru.bravania.app.feature.device.map

import kotlin.Unit
import ru.bravania.lib.log.SLog

/**
 * Handle errors to find sections
 */
internal object FindSectionsErrorHandler :
    (Throwable) -> Unit by({ t -> SLog.e("TrackViewModel", "[findSections] failed: %s", t) })
