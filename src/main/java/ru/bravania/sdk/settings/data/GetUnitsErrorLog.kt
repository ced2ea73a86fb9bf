package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

/**
 * Class for logging error from [SettingsRepositoryImpl.getUnits] operator.
 **/
private object GetUnitsErrorLog : (Throwable) -> Unit {

	/**
	 * Logs at error level without deviceId, because this object holds no state.
	 */
	override operator fun invoke(e: Throwable) =
			SLog.e("SettingsRepository", "[getUnits] failed: %s", e)

}
