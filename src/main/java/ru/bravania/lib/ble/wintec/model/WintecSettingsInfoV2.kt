/*
 * Holds one snapshot of second-version Wintec settings. Each property is annotated ReadOnly or
 * ReadWrite, and version and mobileCount override members of WintecSettingsInfo.
 */
package ru.bravania.lib.ble.wintec.model

data class WintecSettingsInfoV2(
    @property:ReadOnly override val version: Byte,
    @property:ReadOnly override val mobileCount: Byte,
    @property:ReadWrite val armTxLevel: TxLevelV2,
    @property:ReadWrite val disarmTxLevel: TxLevelV2,
    @property:ReadWrite val isSlaveTagModeEnabled: Boolean,
    @property:ReadWrite val armMode: KeylessMode,
    @property:ReadWrite val disarmMode: KeylessMode,
    @property:ReadWrite val linkPLMode: LinkPLMode,
    @property:ReadOnly val rssiMax: Byte
) : WintecSettingsInfo()
