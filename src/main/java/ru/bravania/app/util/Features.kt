package ru.bravania.app.util

import ru.bravania.sdk.device.domain.model.Features

/**
 * The device has settings to show when the user may edit any of its ConfigAPI sections or its XML
 * settings.
 */
fun Features.hasSettings(): Boolean = with(config) {
    general || notifications || sensors || xml ||
            autostart.byDefaults || autostart.byBattery || autostart.byAlarms
}
