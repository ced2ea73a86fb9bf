package ru.bravania.app.feature.xmlsettings.multiselect

/**
 * A row of the multi-select list. position is the index of the option in the widget's values;
 * modified marks an option that differs from the value read from the device.
 */
sealed class ItemFieldUI(
    open val position: Int,
    open val title: String,
    open val modified: Boolean,
    open val selected: Boolean
)

/**
 * The field's tooltip, shown above the options; it is no option, so it has no position.
 */
data class TooltipItem(
    override val title: String
) : ItemFieldUI(NO_POSITION, title, false, false)

private const val NO_POSITION = -1
