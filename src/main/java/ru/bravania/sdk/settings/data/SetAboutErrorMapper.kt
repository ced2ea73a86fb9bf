/*
 * Turns a Throwable into a failed Single of Info, replacing slnet exceptions with settings-layer
 * exceptions.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.Single
import io.reactivex.SingleSource
import ru.bravania.lib.slnet.exception.SlnetCodeException
import ru.bravania.lib.slnet.exception.SlnetDeviceOfflineException
import ru.bravania.lib.slnet.model.device.Info
import ru.bravania.sdk.settings.domain.exception.SettingsDeviceOfflineException
import ru.bravania.sdk.settings.domain.exception.SettingsServerException

/**
 * Class for transforming slnet-exception into settings-exception.
 **/
private object SetAboutErrorMapper : (Throwable) -> SingleSource<out Info> {

	override operator fun invoke(throwable: Throwable): SingleSource<Info> {
		// An offline error becomes the SettingsDeviceOfflineException object, and a code error
		// keeps only its description. Anything else passes through unchanged.
		val error =
				when (throwable) {
					is SlnetDeviceOfflineException -> SettingsDeviceOfflineException
					is SlnetCodeException -> SettingsServerException(throwable.description)
					else -> throwable
				}
		return Single.error(error)
	}

}
