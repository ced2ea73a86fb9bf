/*
 * One access time interval row, with its position, label and checked state.
 */
package ru.bravania.app.feature.sharing

data class ItemAccessTimeInterval(
    val position: Int,
    val name: String,
    val checked: Boolean = false
)
