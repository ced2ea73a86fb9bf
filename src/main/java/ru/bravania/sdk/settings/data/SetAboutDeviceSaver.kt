package ru.bravania.sdk.settings.data

import io.reactivex.CompletableSource
import ru.bravania.sdk.device.domain.model.Device

/**
 * Class for saving into local storage received [Device] after setting [About] for device.
 **/
internal class SetAboutDeviceSaver(private val repo: SettingsRepositoryImpl) : (Device) -> CompletableSource {

	/**
	 * The result is the completion from deviceDAO.update. Nothing else is done with the device.
	 */
	override operator fun invoke(device: Device) = repo.deviceDAO.update(device)

}
