package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

/**
 * Class for logging error after setting about.
 *
 * @property deviceId unique device identifier.
 **/
private class SetAboutErrorLog(private val deviceId: Long) : (Throwable) -> Unit {

	/**
	 * Logs at error level and tags the failure with deviceId.
	 */
	override operator fun invoke(e: Throwable) =
			SLog.e("SettingsRepository", "[setAbout] failed[%s]: %s", deviceId, e)

}
