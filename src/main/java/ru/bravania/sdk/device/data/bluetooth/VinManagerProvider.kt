/*
 * Supplies a VinManager through one read-only property.
 */
package ru.bravania.sdk.device.data.bluetooth

import ru.bravania.sdk.common.bluetooth.VinManager

interface VinManagerProvider {

	val vinManager: VinManager

}
