package ru.bravania.app.feature.device.map.mapbox

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

import ru.bravania.app.feature.device.map.TrackViewModel

/**
 * Bound reference to TrackViewModel.hideEventsBottomSheet; invoke throws ClassCastException unless
 * the receiver is a TrackViewModel.
 */
internal class HideEventsBottomSheetFunction(receiver: Any) : 
FunctionReferenceImpl(0, receiver, TrackViewModel::class.java, "hideEventsBottomSheet", "hideEventsBottomSheet()V", 0),
Function0<Unit> {
    override fun invoke(): Unit = (this.receiver as TrackViewModel).hideEventsBottomSheet()
}
