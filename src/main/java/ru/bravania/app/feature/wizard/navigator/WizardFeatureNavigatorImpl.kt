/*
 * Each wizard step call becomes a navigate call with one fixed destination ID, run inside the base
 * class's withNavController block, so this class keeps no state of its own. Three of the methods
 * also pass a caller-supplied Bundle to navigate, and every other method navigates with no
 * arguments. Which destinations are valid from the current screen depends on the navigation graph
 * behind these IDs, not on this class.
 */
package ru.bravania.app.feature.wizard.navigator

import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.app.feature.wizard.R

class WizardFeatureNavigatorImpl(
    context: Context,
    @IdRes viewId: Int
) : BaseFeatureNavigator(context, viewId), WizardFeatureNavigator {

    override fun navigateToIntro() {
        withNavController { navigate(R.id.introFragment) }
    }

    override fun navigateToType() {
        withNavController { navigate(R.id.typeFragment) }
    }

    override fun navigateToSigmodAddType() {
        withNavController { navigate(R.id.sigmodAddTypeFragment) }
    }

    override fun navigateToSigmodInput() {
        withNavController { navigate(R.id.sigmodInputFragment) }
    }

    /**
     * The Bundle is passed to navigate unchanged as the destination's arguments, so its keys must
     * match what sigmodRequestPinFragment reads.
     */
    override fun navigateToSigmodRequestPin(data: Bundle) {
        withNavController { navigate(R.id.sigmodRequestPinFragment, data) }
    }

    override fun navigateToHereTerms() {
        withNavController { navigate(R.id.hereTermsFragment) }
    }

    override fun navigateToHereInput() {
        withNavController { navigate(R.id.hereInputFragment) }
    }

    override fun navigateToHereDone() {
        withNavController { navigate(R.id.hereDoneFragment) }
    }

    override fun navigateToTransferInput() {
        withNavController { navigate(R.id.transferInputFragment) }
    }

    override fun navigateToActivationCodeInput() {
        withNavController { navigate(R.id.activationCodeInputFragment) }
    }

    override fun navigateToBeaconType() {
        withNavController { navigate(R.id.beaconTypeFragment) }
    }

    override fun navigateToBeaconTerms() {
        withNavController { navigate(R.id.beaconTermsFragment) }
    }

    override fun navigateToBeaconInfo() {
        withNavController { navigate(R.id.beaconInfoFragment) }
    }

    override fun navigateToBeaconPhone() {
        withNavController { navigate(R.id.beaconPhoneFragment) }
    }

    override fun navigateToBeaconPass() {
        withNavController { navigate(R.id.beaconPassFragment) }
    }

    override fun navigateToBeaconMonitoring() {
        withNavController { navigate(R.id.beaconMonitoringFragment) }
    }

    /**
     * The Bundle is forwarded unchanged, so the caller must build it with the keys that
     * beaconRequestImeiFragment reads.
     */
    override fun navigateToBeaconRequestImei(data: Bundle) {
        withNavController { navigate(R.id.beaconRequestImeiFragment, data) }
    }

    override fun navigateToBeaconInput() {
        withNavController { navigate(R.id.beaconInputFragment) }
    }

    override fun navigateToBeaconM13Terms() {
        withNavController { navigate(R.id.beaconM13TermsFragment) }
    }

    override fun navigateToBeaconM13Phone() {
        withNavController { navigate(R.id.beaconM13PhoneFragment) }
    }

    /**
     * This differs from navigateToBeaconRequestImei only in its target,
     * beaconM13RequestImeiFragment, and it forwards its Bundle in the same way.
     */
    override fun navigateToBeaconM13RequestImei(data: Bundle) {
        withNavController { navigate(R.id.beaconM13RequestImeiFragment, data) }
    }

    override fun navigateToBeaconM13Input() {
        withNavController { navigate(R.id.beaconM13InputFragment) }
    }

    override fun navigateToBleTerms() {
        withNavController { navigate(R.id.bleTermsFragment) }
    }

    /**
     * The destination ID is regBleFragment rather than a devices-named ID, so a search by the
     * method name will not find the graph entry.
     */
    override fun navigateToBleDevices() {
        withNavController { navigate(R.id.regBleFragment) }
    }
}
