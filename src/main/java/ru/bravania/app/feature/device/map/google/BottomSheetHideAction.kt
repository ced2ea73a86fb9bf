/*
 * Zero-argument action casting its receiver to TrackViewModel to hide the events bottom sheet;
 * other receivers throw.
 */
package ru.bravania.app.feature.device.map.google


import ru.bravania.app.feature.device.map.TrackViewModel

class BottomSheetHideAction(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        hide()
    }

    fun hide() {
        (receiver as TrackViewModel).hideEventsBottomSheet()
    }
}
