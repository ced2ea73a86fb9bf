package ru.bravania.app.feature.device.settings.autostart.item

/**
 * An autostart condition with a whole value between min and max, moved by a seek bar in steps of
 * step: progress 0 is min, progressMax is max.
 */
data class ItemAutostartInt(
    val isSet: Boolean,
    val enabled: Boolean,
    val value: Int,
    val min: Int,
    val max: Int,
    val step: Int
) {
    val visible: Boolean get() = isSet
    val progress: Int get() = (value - min) / step
    val progressMax: Int get() = (max - min) / step

    fun moveTo(progress: Int): ItemAutostartInt = copy(value = (min + progress * step).coerceIn(min, max))
}
