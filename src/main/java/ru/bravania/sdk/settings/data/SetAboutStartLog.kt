package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.About

/**
 * Class for logging before setting [About].
 *
 * @property deviceId unique device identifier.
 * @property about about object instance that will be set.
 **/
private class SetAboutStartLog(private val deviceId: Long, private val about: About) : (Disposable) -> Unit {

	/**
	 * about is captured at construction, so the log shows the requested value rather than the
	 * server's reply.
	 */
	override operator fun invoke(disposable: Disposable) =
			SLog.d("SettingsRepository", "[setAbout] about[%s]: %s", deviceId, about)

}
