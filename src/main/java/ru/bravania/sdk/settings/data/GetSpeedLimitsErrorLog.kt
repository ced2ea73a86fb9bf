package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

/**
 * Class for logging errors while loading speed limits.
 **/
private object GetSpeedLimitsErrorLog : (Throwable) -> Unit {

	/**
	 * Logs at error level. No deviceId is available here, unlike the other error logs.
	 */
	override operator fun invoke(e: Throwable) =
			SLog.e("SettingsRepository", "[getSpeedLimits] failed: %s", e)

}
