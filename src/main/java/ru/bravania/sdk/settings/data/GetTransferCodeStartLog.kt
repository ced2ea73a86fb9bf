package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

/**
 * Class for logging before loading transfer code.
 *
 * @property deviceId unique device identifier.
 **/
private class GetTransferCodeStartLog(private val deviceId: Long) : (Disposable) -> Unit {
	/**
	 * Logs at verbose level before loading. The Disposable argument is not used.
	 */
	override operator fun invoke(disposable: Disposable) =
			SLog.v("SettingsRepository", "[getTransferCode] deviceId: %s", deviceId)
}
