package ru.bravania.sdk.cmd.domain

import ru.bravania.sdk.cmd.domain.model.BleEmpty
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.cmd.domain.model.NoFixedPosition
import ru.bravania.sdk.cmd.domain.model.PropertyEmpty
import ru.bravania.sdk.cmd.domain.model.SmsEmpty
import ru.bravania.sdk.cmd.domain.model.UrlEmpty
import ru.bravania.sdk.cmd.domain.model.VariablesEmpty

// Adds a local "update_info" command when the balance request command is present
internal fun Commands.addUpdateInfoIfNeeded(): Commands =
    if (commands.firstOrNull { it.key == "getbalance" } != null)
        /**
         * The local command is appended after the received ones and has no SMS, BLE, URL or
         * variables; its key shares the two-minute debounce with getbalance in CmdValidatorImpl.
         */
        copy(
            commands = commands + Cmd(
                "update_info",
                "",
                PropertyEmpty,
                true,
                SmsEmpty,
                BleEmpty,
                VariablesEmpty,
                UrlEmpty,
                NoFixedPosition
            )
        )
    else this

private const val TAG = "CmdInteractor"
