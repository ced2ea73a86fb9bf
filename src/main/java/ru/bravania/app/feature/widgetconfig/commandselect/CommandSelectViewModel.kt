/*
 * Loads the device's commands once, when the view model is constructed, and narrows them to those
 * that can be picked for the widget before publishing them as LiveData. The list starts empty, so
 * observers receive a value at once. A successful load replaces that list on the UI scheduler,
 * while an error is only logged and the previous list stays.
 */
package ru.bravania.app.feature.widgetconfig.commandselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.feature.widgetconfig.commandselect.model.ItemCommand
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.CmdKeys
import ru.bravania.widgetrender.utils.defaultFlavorCmdList

class CommandSelectViewModel constructor(
        val deviceId: Long,
        private val cmdInteractor: CmdInteractor,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val commandsInternal = MutableLiveData<List<ItemCommand>>()

    val commands: LiveData<List<ItemCommand>> = commandsInternal

    init {
        commandsInternal.value = emptyList()

        loadCommands()
    }

    private fun loadCommands() {
        val disposable = cmdInteractor.getCommands(deviceId)
                .observeOn(uiScheduler)
                .map { mapToItemCommands(it.commands) }
                .subscribe({
                    SLog.d(TAG, "[getCommands] commands: %s", it)

                    commandsInternal.value = it
                }, {
                    SLog.e(TAG, "[getCommands] error: %s", it)
                })
        add(1, disposable)
    }

    /**
     * Keeps a command only if its key is in CmdKeys.Toggle.ALL, its key is not in
     * defaultFlavorCmdList, and its name is not blank. For example, a toggle key whose name is " "
     * is dropped. The source order is kept.
     */
    private fun mapToItemCommands(cmds: List<Cmd>): List<ItemCommand> {
        return cmds
                .filter { CmdKeys.Toggle.ALL.contains(it.key) }
                .filterNot { defaultFlavorCmdList.contains(it.key) }
                .filterNot { it.name.isBlank() }
                .map {
                    ItemCommand(
                            cmdKey = it.key,
                            cmdName = it.name
                    )
                }
    }

    companion object {

        private const val TAG = "CommandSelectViewModel"
    }
}
