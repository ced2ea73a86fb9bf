package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.SupportedSettings

/**
 * Class for logging emitted [SupportedSettings] from operator [SettingsRepository.getSupported].
 *
 * @property deviceId unique device identifier.
 **/
private class GetSupportedEmitLog(private val deviceId: Long) : (SupportedSettings) -> Unit {

	/**
	 * deviceId comes from the constructor and is logged next to the whole settings value.
	 */
	override operator fun invoke(settings: SupportedSettings) =
			SLog.d("SettingsRepository", "[getSupported] emitted[%s]: %s", deviceId, settings)

}
