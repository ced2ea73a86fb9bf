package ru.bravania.app.feature.device.settings.autostart.item

/** How long the engine runs after an autostart, as the screen shows it. */
enum class ItemEngineRunDuration {
    MINUTES_10,
    MINUTES_20,
    MINUTES_30,
    INFINITE
}
