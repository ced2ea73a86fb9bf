/*
 * Receives fused location results and stores the latest fix in the fragment's userLocation, where
 * the find-me button reads it.
 */
package ru.bravania.app.feature.device.map.google

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationCallbackImpl(
    private val fragment: GoogleMapFragment
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        fragment.userLocation = locationResult.lastLocation
    }
}
