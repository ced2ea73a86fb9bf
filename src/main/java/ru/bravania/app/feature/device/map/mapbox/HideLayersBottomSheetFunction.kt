/*
 * Zero-argument callback that casts its receiver to MapViewModel and hides the layers bottom
 * sheet.
 */
package ru.bravania.app.feature.device.map.mapbox

import kotlin.Unit

import ru.bravania.app.feature.device.map.MapViewModel

internal class HideLayersBottomSheetFunction(private val receiver: Any) :
Function0<Unit> {
    override fun invoke(): Unit = (this.receiver as MapViewModel).hideLayersBottomSheet()
}
