/*
 * Holds widget settings; thirdButtonConfig falls back to CmdButtonSetting.Empty when omitted.
 */
package ru.bravania.sdk.widget.domain.model

data class WidgetSettings(
    val thirdButtonConfig: CmdButtonSetting = CmdButtonSetting.Empty
)
