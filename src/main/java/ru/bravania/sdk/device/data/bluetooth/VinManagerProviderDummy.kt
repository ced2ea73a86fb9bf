/*
 * VinManagerProvider singleton that always hands out the VinManagerDummy object.
 */
package ru.bravania.sdk.device.data.bluetooth

import ru.bravania.sdk.common.bluetooth.VinManager
import ru.bravania.sdk.common.bluetooth.VinManagerDummy

object VinManagerProviderDummy : VinManagerProvider {

	override val vinManager: VinManager = VinManagerDummy

}
