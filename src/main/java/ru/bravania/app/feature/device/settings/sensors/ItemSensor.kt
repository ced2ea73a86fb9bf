package ru.bravania.app.feature.device.settings.sensors

/** A sensor's sensitivity as the screen shows it: value on a scale from min to max. */
data class ItemSensor(val min: Int, val max: Int, val value: Int)
