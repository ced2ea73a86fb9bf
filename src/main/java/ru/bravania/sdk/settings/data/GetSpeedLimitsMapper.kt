/*
 * Stateless function object that converts a SpeedSettings value into a SpeedLimit.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.SpeedSettings
import ru.bravania.sdk.settings.domain.model.SpeedLimit

/**
 * Class for transforming [SpeedSettings] into [SpeedLimit].
 **/
private object GetSpeedLimitsMapper : (SpeedSettings) -> SpeedLimit {

	/**
	 * All conversion work is delegated to mapper.mapToDomain.
	 */
	override operator fun invoke(speedSettings: SpeedSettings) = mapper.mapToDomain(speedSettings)

}
