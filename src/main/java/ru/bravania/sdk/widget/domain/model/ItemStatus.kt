package ru.bravania.sdk.widget.domain.model

/**
 * A status value of the widget and whether it is shown as critical.
 */
data class ItemStatus(
    val value: StatusValue,
    val critical: Boolean
)

sealed class StatusValue

object StatusValueEmpty : StatusValue()

data class StatusValueImpl(val value: Float) : StatusValue()

data class BalanceValueImpl(
    val value: Float,
    val currency: String,
    val balanceOperator: BalanceOperator,
    val paymentUrl: String
) : StatusValue()

data class BatteryValueImpl(val value: Float, val type: BatteryType) : StatusValue()

enum class BalanceOperator { BEELINE, MTS, TELE2, MEGAFON, UNDEFINED }

enum class BatteryType { VOLTAGE, PERCENT }

/**
 * The status items a user can show or hide on a widget.
 */
enum class StatusItemType { SIM_1_BALANCE, SIM_2_BALANCE, CABIN_TEMP, ENGINE_TEMP, BATTERY, MILEAGE }

/**
 * A command button of the widget. iconUrl may be empty.
 */
data class ItemCommand(
    val cmdKey: String,
    val cmdName: String,
    val state: CmdResult,
    val toggleOn: Boolean,
    val iconUrl: String
)

sealed class CmdResult

object CmdResultEmpty : CmdResult()

object CmdResultInProgress : CmdResult()

data class CmdResultFinished(val success: Boolean) : CmdResult()

/**
 * What the widget's third button does.
 */
sealed class CmdButtonSetting {

    object Empty : CmdButtonSetting()

    object AllCommands : CmdButtonSetting()

    data class Cmd(val cmdKey: String) : CmdButtonSetting()
}
