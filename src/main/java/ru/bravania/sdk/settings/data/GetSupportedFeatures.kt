/*
 * Stateless function object that takes a Device and returns its Features.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Features

/**
 * Class for retrieving [Features] from [Device].
 **/
private object GetSupportedFeatures : (Device) -> Features {

	/**
	 * Only supportedFeatures is read from the device.
	 */
	override operator fun invoke(device: Device) = device.supportedFeatures

}
