/*
 * Holds a day's position and checked flag plus a text string.
 */
package ru.bravania.alarmwidget.common.model

data class ItemDayV6(
    override val position: Int,
    val text: String,
    override val checked: Boolean,
) : ItemDay()
