package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.Info
import ru.bravania.sdk.device.domain.model.Device

/**
 * Class for merging device received from local storage
 * with info loaded from server.
 *
 * @property remote remote info.
 **/
internal class SetAboutRemoteMerger(private val remote: Info) : (Device) -> Device {

	/**
	 * A null name or tel from the server becomes an empty string, so those fields are never null.
	 * All other fields keep their local values.
	 */
	override operator fun invoke(device: Device) =
			device.copy(
					name = remote.name ?: "",
					phone = remote.tel ?: ""
			)

}
