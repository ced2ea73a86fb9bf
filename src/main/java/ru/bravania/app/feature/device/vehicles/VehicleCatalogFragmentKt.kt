/*
 * Exposes a fragment's VehiclesViewComponent by casting it to VehicleCatalogFragment, so any other
 * fragment type throws ClassCastException.
 */
@file:JvmName("VehicleCatalogFragmentKt")

package ru.bravania.app.feature.device.vehicles

import androidx.fragment.app.Fragment

private const val TAG = "VehicleCatalogFragment"
private const val BOTTOM_MARGIN = 48

private const val NULL: Long = -1

val Fragment.vehiclesViewComponent: VehiclesViewComponent
    get() = (this as VehicleCatalogFragment).viewComponent
