package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

/**
 * Class for logging error after [SettingsRepository.getSupported] operator.
 *
 * @property deviceId device unique identifier.
 **/
private class GetSupportedErrorLog(private val deviceId: Long) : (Throwable) -> Unit {

	/**
	 * Tags the failure with deviceId so that errors from different devices can be told apart.
	 */
	override operator fun invoke(e: Throwable) =
			SLog.e("SettingsRepository", "[getSupported] failed[%s]: %s", deviceId, e)

}
