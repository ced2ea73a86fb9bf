package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

/**
 * Class for logging error after getting transfer code.
 *
 * @property deviceId unique device identifier.
 **/
private class GetTransferCodeErrorLog(private val deviceId: Long) : (Throwable) -> Unit {
	/**
	 * Logs at error level and tags the failure with deviceId.
	 */
	override operator fun invoke(e: Throwable) =
			SLog.e("SettingsRepository", "[getTransferCode] failed[%s]: %s", deviceId, e)
}
