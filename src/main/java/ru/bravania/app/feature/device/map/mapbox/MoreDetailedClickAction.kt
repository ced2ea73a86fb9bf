/*
 * Zero-argument callback that forwards a "more detailed" click to the fragment's MapViewModel.
 */
package ru.bravania.app.feature.device.map.mapbox

import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class MoreDetailedClickAction(private val fragment: MapboxFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onMoreDetailedClick()
    }
}
