package ru.bravania.app.feature.device.settings.can

/** A value read from the car's CAN bus with the date it was read. */
abstract class ItemCanInfo {
    abstract val value: Int
    abstract val date: String
}
