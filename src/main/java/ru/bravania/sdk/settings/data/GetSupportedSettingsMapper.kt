package ru.bravania.sdk.settings.data

import ru.bravania.sdk.device.domain.model.Features
import ru.bravania.sdk.settings.domain.model.SupportedSettings

/**
 * Class for transforming [Features] into [SupportedSettings].
 **/
internal object GetSupportedSettingsMapper : (Features) -> SupportedSettings {

	/**
	 * Only features.config is read. The nested autostart flags become three top-level fields, while
	 * notifications and sensors pass through unchanged.
	 */
	override operator fun invoke(features: Features) =
			SupportedSettings(
					autostartByDefaults = features.config.autostart.byDefaults,
					autostartByBattery = features.config.autostart.byBattery,
					autostartByAlarms = features.config.autostart.byAlarms,
					notifications = features.config.notifications,
					sensors = features.config.sensors
			)

}
