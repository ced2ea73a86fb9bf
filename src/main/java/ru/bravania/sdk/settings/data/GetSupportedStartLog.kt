package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

/**
 * Class for logging before loading for [SettingsRepository.getSupported] operator.
 *
 * @property deviceId device unique identifier.
 **/
private class GetSupportedStartLog(private val deviceId: Long) : (Disposable) -> Unit {

	/**
	 * Logs at debug level, unlike the verbose start logs of other operations. The Disposable
	 * argument is not used.
	 */
	override operator fun invoke(disposable: Disposable) =
			SLog.d("SettingsRepository", "[getSupported] deviceId: %s", deviceId)

}
