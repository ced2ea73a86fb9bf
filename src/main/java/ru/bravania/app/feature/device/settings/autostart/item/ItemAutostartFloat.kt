package ru.bravania.app.feature.device.settings.autostart.item

import kotlin.math.roundToInt

/**
 * An autostart condition with a fractional value (a voltage) between min and max, moved by a seek
 * bar in steps of step: progress 0 is min, progressMax is max.
 */
data class ItemAutostartFloat(
    val isSet: Boolean,
    val enabled: Boolean,
    val value: Float,
    val min: Float,
    val max: Float,
    val step: Float
) {
    val visible: Boolean get() = isSet
    val progress: Int get() = ((value - min) / step).roundToInt()
    val progressMax: Int get() = ((max - min) / step).roundToInt()

    fun moveTo(progress: Int): ItemAutostartFloat =
        copy(value = ((min + progress * step) * 10).roundToInt() / 10f)
}
