/*
 * One navigation call per wizard destination, grouped by device kind: beacon, beacon M13, Sigmod,
 * Here, BLE, transfer and activation code. Its implementation is handed to WizardFeatureComponent
 * through the builder's navigator binding, so step screens can move the flow on without knowing
 * how screens are shown.
 */
package ru.bravania.app.feature.wizard.navigator

import android.os.Bundle

interface WizardFeatureNavigator {
    fun navigateToIntro()

    fun navigateToType()

    fun navigateToBleTerms()

    fun navigateToBleDevices()

    fun navigateToTransferInput()

    fun navigateToBeaconType()
    fun navigateToBeaconTerms()
    fun navigateToBeaconInfo()
    fun navigateToBeaconPhone()
    fun navigateToBeaconPass()
    /**
     * Only the three request-IMEI and request-PIN destinations take a Bundle, which carries data
     * for the target screen.
     */
    fun navigateToBeaconRequestImei(data: Bundle)
    fun navigateToBeaconInput()
    fun navigateToBeaconMonitoring()

    fun navigateToBeaconM13Terms()
    fun navigateToBeaconM13Phone()
    fun navigateToBeaconM13RequestImei(data: Bundle)
    fun navigateToBeaconM13Input()

    fun navigateToActivationCodeInput()

    fun navigateToSigmodAddType()
    fun navigateToSigmodInput()
    fun navigateToSigmodRequestPin(data: Bundle)

    fun navigateToHereTerms()
    fun navigateToHereInput()
    fun navigateToHereDone()
}
