/*
 * Zero-argument callback that casts its receiver to TrackViewModel and hides the events bottom
 * sheet.
 */
package ru.bravania.app.feature.device.map.mapbox

import kotlin.Unit

import ru.bravania.app.feature.device.map.TrackViewModel

internal class HideEventsBottomSheetFunction(private val receiver: Any) :
Function0<Unit> {
    override fun invoke(): Unit = (this.receiver as TrackViewModel).hideEventsBottomSheet()
}
