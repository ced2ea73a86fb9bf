/*
 * Reads, once at construction, whether location and Bluetooth permissions or providers are needed
 * and granted; the values never refresh, so a new object is needed after the user changes a
 * setting.
 */
package ru.bravania.lib.ble.common.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

/**
 * What a BLE scan needs from location and permissions, read when the object is built.
 * Location is required up to Android 11; the Bluetooth scan/connect permissions from Android 12.
 */
class LocationServicesStatus(context: Context, locationManager: LocationManager) {

    val isLocationProviderRequired: Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R

    /**
     * From API 28 the single isLocationEnabled switch decides; older releases count location as on
     * if either the GPS or the network provider is enabled.
     */
    val isLocationProviderEnabled: Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) locationManager.isLocationEnabled
        else locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    val isLocationPermissionApproved: Boolean =
        context.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
            context.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    val isBluetoothPermissionRequired: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * Below API 31 this is true without any check; from 31 both scan and connect must be granted.
     */
    val isBluetoothPermissionApproved: Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            (context.isGranted(Manifest.permission.BLUETOOTH_SCAN) &&
                context.isGranted(Manifest.permission.BLUETOOTH_CONNECT))

    private fun Context.isGranted(permission: String): Boolean =
        checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
