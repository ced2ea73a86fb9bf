package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

/**
 * Class for logging before loading speed limits.
 *
 * @property deviceId device unique identifier.
 **/
private class GetSpeedLimitsStartLog(private val deviceId: Long) : (Disposable) -> Unit {
	/**
	 * Logs at verbose level before loading, with deviceId only. The Disposable argument is not
	 * used.
	 */
	override operator fun invoke(disposable: Disposable) =
			SLog.v("SettingsRepository", "[getSpeedLimits] deviceId: %s", deviceId)
}
