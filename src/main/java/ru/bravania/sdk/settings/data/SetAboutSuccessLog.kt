package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Info

/**
 * Class for logging succeed loaded [Info].
 *
 * @property deviceId unique device identifier.
 **/
private class SetAboutSuccessLog(private val deviceId: Long) : (Info) -> Unit {

	/**
	 * Logs the full Info returned by the server after setting about.
	 */
	override operator fun invoke(info: Info) =
			SLog.d("SettingsRepository", "[setAbout] succeed[%s]: %s", deviceId, info)

}
