/*
 * Holds a day's position and checked flag, with no text field.
 */
package ru.bravania.alarmwidget.common.model

data class ItemDayV3(
    override val position: Int,
    override val checked: Boolean,
) : ItemDay()
