package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.UnitsData

/**
 * Class for logging succeed [UnitsData] for [SettingsRepositoryImpl.getUnits] operator.
 **/
private object GetUnitsSuccessLog : (UnitsData) -> Unit {

	/**
	 * Logs the whole UnitsData at debug level.
	 */
	override operator fun invoke(data: UnitsData) =
			SLog.d("SettingsRepository", "[getUnits] succeed: %s", data)

}
