package ru.bravania.app.feature.emergencywidget.domain

import ru.bravania.app.feature.emergencywidget.model.CommandList

/**
 * Keeps a command list per widget, under the widget id as [id].
 */
interface CommandStorage {

    fun loadCommandList(id: String): CommandList

    fun saveCommandList(id: String, list: CommandList)

    fun clear(id: String)
}
