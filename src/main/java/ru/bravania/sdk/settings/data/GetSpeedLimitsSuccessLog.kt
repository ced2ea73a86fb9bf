/*
 * Stateless callback that logs each SpeedLimit it receives.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.SpeedLimit

/**
 * Class for logging successfully loaded [SpeedLimit]s.
 **/
private object GetSpeedLimitsSuccessLog : (SpeedLimit) -> Unit {

	/**
	 * Uses the same SettingsRepository tag and getSpeedLimits prefix as the start and error logs.
	 */
	override operator fun invoke(limit: SpeedLimit) =
			SLog.d("SettingsRepository", "[getSpeedLimits] succeed: %s", limit)

}
