/*
 * Stateless function object that converts Units into UnitsData.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.Units
import ru.bravania.sdk.settings.domain.model.UnitsData

/**
 * Class for transforming [Units] into [UnitsData].
 **/
private object GetUnitsMapper : (Units) -> UnitsData {

	/**
	 * All conversion work is delegated to mapper.mapToDomain.
	 */
	override operator fun invoke(units: Units) = mapper.mapToDomain(units)

}
