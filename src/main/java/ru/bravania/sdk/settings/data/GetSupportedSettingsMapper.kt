package ru.bravania.sdk.settings.data

import ru.bravania.sdk.device.domain.model.Features
import ru.bravania.sdk.settings.domain.model.SupportedSettings

/**
 * Class for transforming [Features] into [SupportedSettings].
 **/
internal object GetSupportedSettingsMapper : (Features) -> SupportedSettings {

	/**
	 * Only it.config is read. The nested autostart flags become three top-level fields, while
	 * notifications and sensors pass through unchanged.
	 */
	override operator fun invoke(it: Features) =
			SupportedSettings(
					autostartByDefaults = it.config.autostart.byDefaults,
					autostartByBattery = it.config.autostart.byBattery,
					autostartByAlarms = it.config.autostart.byAlarms,
					notifications = it.config.notifications,
					sensors = it.config.sensors
			)

}
