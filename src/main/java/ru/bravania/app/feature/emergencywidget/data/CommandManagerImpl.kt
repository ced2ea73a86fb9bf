/*
 * Builds the emergency widget's command list for a device from the interactor's command stream.
 * getCommandList takes the first non-empty Commands emission and walks SupportedCommands in
 * declared order, turning each matching Cmd into a call or SMS CommandItem. updateCommandNames
 * fetches the same data again and renames the items of an existing list, pairing them with
 * supported commands by position, so it relies on that list having come from the same mapping.
 * Names come from overrideNames, keyed by the enum constant's name, and fall back to the command's
 * own name; results are delivered on uiScheduler.
 */
package ru.bravania.app.feature.emergencywidget.data

import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.app.feature.emergencywidget.domain.CommandManager
import ru.bravania.app.feature.emergencywidget.model.CommandItem
import ru.bravania.app.feature.emergencywidget.model.CommandList
import ru.bravania.app.feature.emergencywidget.model.SupportedCommands
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOff
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOn
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.cmd.domain.model.SmsCodes
import ru.bravania.sdk.cmd.domain.model.SmsEmpty
import ru.bravania.sdk.cmd.domain.model.SmsOff
import ru.bravania.sdk.cmd.domain.model.SmsOn

class CommandManagerImpl(
    private val cmdInteractor: CmdInteractor,
    private val overrideNames: HashMap<String, String>,
    private val uiScheduler: Scheduler
) : CommandManager {

    /**
     * Fresh data is used only to decide each item's position and name; phone, value and type are
     * copied from the input list.
     */
    override fun updateCommandNames(commandList: CommandList): Single<CommandList> {
        // Empty emissions are filtered out and only the first non-empty one is taken; if the
        // stream completes without one, singleOrError makes the Single fail with
        // NoSuchElementException.
        return cmdInteractor.getCommands(commandList.deviceId)
            .doOnSubscribe { SLog.v(TAG, "[updateCommandNames] deviceId: %s", commandList.deviceId) }
            .doOnNext { SLog.v(TAG, "[updateCommandNames] commands: %s", it) }
            .observeOn(uiScheduler)
            .filter { it.commands.isNotEmpty() }
            .take(1)
            .singleOrError()
            .map { commands ->
                val items = ArrayList<CommandItem>()
                // commandList.list follows SupportedCommands order but holds only the commands that
                // applyCommands kept, so positions are counted over kept commands only. Supported
                // commands without a matching key are skipped, so the result can be shorter than
                // the input.
                var position = 0
                SupportedCommands.values().forEach { supportedCmd ->
                    val command = commands.commands.firstOrNull { it.key == supportedCmd.key }
                    // The mapping is run again so that a supported command which applyCommands
                    // dropped does not use up a position; if the second supported command maps to
                    // null, the third one pairs with item index 1.
                    if (command == null || mapCommandItem(command, supportedCmd, commands.phone) == null) return@forEach
                    // getOrNull skips supported commands once the stored list has run out, for
                    // example when the device now reports more usable commands than were saved.
                    val item = commandList.list.getOrNull(position++) ?: return@forEach
                    (overrideNames[supportedCmd.name] ?: command.name).let { commandName ->
                        items.add(item.copy(name = commandName))
                    }
                }
                SLog.v(TAG, "[updateCommandNames] items: %s", items)
                commandList.copy(list = ArrayList(items))
            }
    }

    override fun getCommandList(deviceId: Long, deviceName: String): Single<CommandList> {
        return cmdInteractor.getCommands(deviceId)
            .doOnSubscribe { SLog.v(TAG, "[getCommandList] deviceId: %s", deviceId) }
            .doOnNext { SLog.v(TAG, "[getCommandList] commands: %s", it) }
            .observeOn(uiScheduler)
            .filter { it.commands.isNotEmpty() }
            .take(1)
            .singleOrError()
            .map { applyCommands(it, deviceName) }
    }

    /**
     * Keeps SupportedCommands order; each supported key takes the first Cmd with that key, and
     * keys with no Cmd or no usable SMS are left out.
     */
    private fun applyCommands(
        commands: Commands,
        deviceName: String
    ): CommandList {
        val items = ArrayList<CommandItem>()
        SupportedCommands.values().forEach { supportedCmd ->
            commands.commands.firstOrNull { it.key == supportedCmd.key }?.let { command ->
                mapCommandItem(command, supportedCmd, commands.phone)?.let {
                    items.add(it)
                }
            }
        }
        return CommandList(commands.deviceId, deviceName, ArrayList(items))
    }

    /**
     * Returns null when a command cannot be sent, and applyCommands and updateCommandNames both
     * drop it on that result.
     */
    @Suppress("DuplicatedCode")
    private fun mapCommandItem(
        cmd: Cmd,
        supportedCmd: SupportedCommands,
        phoneNumber: String
    ): CommandItem? {
        val name = overrideNames[supportedCmd.name] ?: cmd.name
        // The "call" key always gives a CALL item whose value is the phone number itself, whatever
        // its sms field or target.
        if (cmd.key == "call") return CommandItem(name, phoneNumber, phoneNumber, CommandItem.Type.CALL)
        if (cmd.sms is SmsEmpty) return null
        val sms = when (supportedCmd.target) {
            // The SMS text is chosen in order: the SmsOn code, then the on code of SmsCodes, then
            // supportedCmd.overrideSms; the Off branch mirrors this.
            CmdTargetValueOn -> (cmd.sms as? SmsOn)?.code ?: (cmd.sms as? SmsCodes)?.on ?: supportedCmd.overrideSms
            CmdTargetValueOff -> (cmd.sms as? SmsOff)?.code ?: (cmd.sms as? SmsCodes)?.off ?: supportedCmd.overrideSms
            else -> null
        }
        // A null text, including any target other than On or Off, yields no item.
        return sms?.let {
            CommandItem(name, phoneNumber, it, CommandItem.Type.SMS)
        }
    }

    companion object {
        private const val TAG = "CommandManager"
    }
}
