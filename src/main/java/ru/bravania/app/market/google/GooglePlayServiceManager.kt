package ru.bravania.app.market.google

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

interface GooglePlayServiceManager {

    fun isGoogleMapsAvailable(): Boolean
}

/**
 * True when Google Play services are installed, enabled and up to date on the device.
 */
fun isGooglePlayServicesAvailable(context: Context): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
