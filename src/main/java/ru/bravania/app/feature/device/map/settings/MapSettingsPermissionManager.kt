/*
 * Answers whether the app may read the phone's location for the map. Callers see only the
 * interface. The implementation asks the platform about the fine permission and, only when that is
 * not granted, about the coarse one, so either permission is enough.
 */
package ru.bravania.app.feature.device.map.settings

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

interface MapSettingsPermissionManager {

    fun areLocationPermissionsGranted(): Boolean
}

/**
 * Phone location on the map needs the fine or the coarse location permission.
 */
class MapSettingsPermissionManagerImpl(
    private val application: Application
) : MapSettingsPermissionManager {

    override fun areLocationPermissionsGranted(): Boolean =
        isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
            isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED
}
