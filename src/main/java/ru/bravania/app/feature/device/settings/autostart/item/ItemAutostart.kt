package ru.bravania.app.feature.device.settings.autostart.item

/** An autostart kind with no value of its own (autostart by alarm): shown only when the unit has it. */
data class ItemAutostart(val isSet: Boolean) {
    val visible: Boolean get() = isSet
}
