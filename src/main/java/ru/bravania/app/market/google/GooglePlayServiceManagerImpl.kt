/*
 * Reports whether Google Maps can be used by checking Google Play services availability on the
 * held context.
 */
package ru.bravania.app.market.google

import android.content.Context

class GooglePlayServiceManagerImpl(
    private val context: Context
) : GooglePlayServiceManager {

    override fun isGoogleMapsAvailable(): Boolean =
        isGooglePlayServicesAvailable(context)

}
