/*
 * Declares the navigation actions the device feature asks its host to perform, and leaves how each
 * destination is reached to the implementation. Most destinations are per device and take its
 * deviceId. The others take no arguments, a finish flag, or, for SIM info, a command key.
 */
package ru.bravania.app.feature.device.navigator

import ru.bravania.app.feature.FeatureNavigator

interface DeviceFeatureNavigator : FeatureNavigator {

    fun navigateUp()
    fun navigateUpToControl()
    /**
     * finish defaults to false, so callers that omit it pass false; what the flag does is decided
     * by the implementation.
     */
    fun navigateToDevices(finish: Boolean = false)
    fun navigateToBleConnection()
    fun navigateToAutostartSettings(deviceId: Long)
    fun navigateToBleSettings(deviceId: Long)
    fun navigateToEditInfo(deviceId: Long)
    fun navigateToGeneralInfo(deviceId: Long)
    fun navigateToNotifications(deviceId: Long)
    fun navigateToObdInfo(deviceId: Long)
    fun navigateToSensorsSettings(deviceId: Long)
    fun navigateToSharing(deviceId: Long)
    fun navigateToVehiclesSettings(deviceId: Long)

    // Common
    fun navigateToMeasureUnit(deviceId: Long)

    // History
    fun navigateToHistory()

    // Xml Settings
    fun navigateToXmlSettings(deviceId: Long)
    /**
     * Takes the same deviceId as navigateToXmlSettings and also hands over a list of form filter
     * ids.
     */
    fun navigateToFilteredXmlSettings(deviceId: Long, formFilterIds: List<String>)

    // Telemetry
    fun navigateToEditTelemetry(deviceId: Long)

    // Reed
    fun navigateToReed()

    //Device Transfer
    fun navigateToDeviceTransfer(deviceId: Long)

    //User Authorization
    fun navigateToAuthentication()
    fun navigateToCommands()

    fun navigateToMapSettings()
    fun navigateToPersonalization()

    //Offline Video
    fun navigateToDeviceOfflineVideo()

    //SIM Info
    fun navigateToSimInfo(updateBalanceCmdKey: String)

    //Reed Instruction
    fun navigateToReedInstruction()

    //Rank Help Info Dialog
    fun navigateToRankHelpInfo()
}
