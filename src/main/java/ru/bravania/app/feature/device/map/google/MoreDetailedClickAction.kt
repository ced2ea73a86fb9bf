/*
 * Zero-argument action passed to the status dialog; invoking it calls onMoreDetailedClick on the
 * fragment's map view model.
 */
package ru.bravania.app.feature.device.map.google

import kotlin.jvm.internal.Lambda

class MoreDetailedClickAction(private val fragment: GoogleMapFragment) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        openMoreDetails()
    }

    fun openMoreDetails() {
        fragment.viewModel.onMoreDetailedClick()
    }
}
