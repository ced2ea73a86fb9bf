package ru.bravania.app.feature.device.map.mapbox

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

import ru.bravania.app.feature.device.map.MapViewModel

/**
 * Bound reference to MapViewModel.hideLayersBottomSheet; invoke throws ClassCastException unless
 * the receiver is a MapViewModel.
 */
internal class HideLayersBottomSheetFunction(receiver: Any) : 
FunctionReferenceImpl(0, receiver, MapViewModel::class.java, "hideLayersBottomSheet", "hideLayersBottomSheet()V", 0),
Function0<Unit> {
    override fun invoke(): Unit = (this.receiver as MapViewModel).hideLayersBottomSheet()
}
