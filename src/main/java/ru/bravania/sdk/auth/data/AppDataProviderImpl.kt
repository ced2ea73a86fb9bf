/*
 * Builds the app and device description that the network client's AppData model carries. It takes
 * every field from ClientInfo, except the device model, which comes from Build.MODEL.
 */
package ru.bravania.sdk.auth.data

import android.content.Context
import android.os.Build
import javax.inject.Inject
import ru.bravania.lib.slnet.model.app.AppData
import ru.bravania.sdk.client.ClientInfo

internal class AppDataProviderImpl @Inject constructor(

    private val context: Context,

    private val clientInfo: ClientInfo

) : AppDataProvider {

    /**
     * Creates a new AppData on each call. The arguments are positional, so their order must match
     * the AppData constructor.
     */
    override fun getAppData(): AppData =

        AppData(
            clientInfo.osType,
            clientInfo.osVersion,
            clientInfo.appVersion,
            Build.MODEL,
            clientInfo.networkType,
            clientInfo.theme,
            clientInfo.language,
            clientInfo.locale
        )
}
