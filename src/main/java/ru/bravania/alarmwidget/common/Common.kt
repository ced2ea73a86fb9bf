/*
 * Pads time values to two digits, so 7 becomes "07".
 */
package ru.bravania.alarmwidget.common

fun Int.formatTime() = String.format("%02d", this)

/**
 * Throws NumberFormatException when the string is not an integer.
 */
fun String.formatTime() = this.toInt().formatTime()
