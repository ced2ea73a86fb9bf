/*
 * Returns a CommandList copy in which every item is retargeted to the given phone.
 */
package ru.bravania.app.feature.emergencywidget.model

fun CommandList.updatePhone(phone: String): CommandList = copy(list = ArrayList(list.map { it.copy(phone = phone) }))
