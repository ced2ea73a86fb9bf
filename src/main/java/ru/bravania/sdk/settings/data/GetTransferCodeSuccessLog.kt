package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.TransferCodeData

/**
 * Class for logging that transfer code was received.
 * The code itself is not logged.
 *
 * @property deviceId unique device identifier.
 **/
private class GetTransferCodeSuccessLog(private val deviceId: Long) : (TransferCodeData) -> Unit {
	/**
	 * data stays unused here. Adding it to the format would write the transfer code into the log.
	 */
	override operator fun invoke(data: TransferCodeData) =
			SLog.v("SettingsRepository", "[getTransferCode] succeed[%s]", deviceId)
}
