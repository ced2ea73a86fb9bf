/*
 * Builds a ClientInfo that describes the OS, app build, device model, network and locale. Each
 * read of clientInfo returns a new anonymous object, and its properties compute their values on
 * every get. Network type, language and country therefore reflect the state when a property is
 * read, not when the object was created.
 */
package ru.bravania.app.client

import android.content.Context
import android.os.Build
import ru.bravania.app.R
import ru.bravania.lib.std.android.Connectivity
import ru.bravania.lib.std.android.getVersionName
import ru.bravania.sdk.client.ClientInfo

class ClientInfoProvider(
    private val context: Context,
) {

    /**
     * Nothing is cached, so two reads of the same property can differ if the network or
     * configuration changed in between.
     */
    val clientInfo: ClientInfo
        get() = object : ClientInfo {
            override val osType: String
                get() = context.getString(R.string.os_type)

            override val osVersion: String
                get() = "${Build.VERSION.SDK_INT}: ${Build.VERSION.RELEASE}"

            override val appVersion: String
                get() = context.getVersionName()

            override val phoneModel: String
                get() = Build.MODEL

            override val networkType: String
                get() = Connectivity(context)?.getTypeName() ?: NETWORK_TYPE_UNKNOWN

            override val language: String
                get() = context.getLocale().language

            // Reports the display name of the country, not a country code.
            override val locale: String
                get() = context.getLocale().displayCountry

            override val flavor: String
                get() = "mazdaGoogle"

            override val theme: String
                get() = THEME_DEFAULT
        }
}
