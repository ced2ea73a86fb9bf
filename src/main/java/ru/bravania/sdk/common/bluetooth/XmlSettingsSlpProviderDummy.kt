package ru.bravania.sdk.common.bluetooth

import io.reactivex.Single
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpWorker

/**
 * Used when the app brings no Bluetooth support: there is no Bluetooth worker, so the settings go
 * over the network.
 */
object XmlSettingsSlpProviderDummy : XmlSettingsSlpProvider {

    override fun getWorker(): Single<XmlSettingsSlpWorker> =
        Single.error(UnsupportedOperationException("no bluetooth xml settings worker"))
}
