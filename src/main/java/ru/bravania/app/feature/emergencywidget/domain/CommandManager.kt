package ru.bravania.app.feature.emergencywidget.domain

import io.reactivex.Single
import ru.bravania.app.feature.emergencywidget.model.CommandList

/**
 * Builds the widget's command list from the commands that the device supports.
 */
interface CommandManager {

    /**
     * Renames the items of [commandList] after the device's current command names.
     */
    fun updateCommandNames(commandList: CommandList): Single<CommandList>

    fun getCommandList(deviceId: Long, deviceName: String): Single<CommandList>
}
