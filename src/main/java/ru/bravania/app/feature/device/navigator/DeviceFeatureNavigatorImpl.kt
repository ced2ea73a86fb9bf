/*
 * Routes the device feature's navigation requests either out to other features or to screens
 * inside this feature's navigation graph. Calls that leave the feature run inside
 * withRunningFeature and hand its receiver to FeatureLauncher or YoutubeLauncher. In-graph moves
 * run inside withNavController and read the controller's current destination id to pick a
 * generated Directions action. They call navigate only when directions.exists() is true. A caller
 * must therefore invoke each in-graph method while the matching source screen is current; from any
 * other screen nothing moves and the mismatch is only logged or passed to SLog.report.
 */
package ru.bravania.app.feature.device.navigator

import android.content.Context

import androidx.navigation.NavController
import androidx.navigation.NavDirections

import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.control.ControlFragmentDirections
import ru.bravania.app.feature.device.rank.RankFragmentDirections
import ru.bravania.app.feature.device.settings.DeviceInfoFragmentDirections
import ru.bravania.app.feature.device.settings.DeviceSettingsFragmentDirections
import ru.bravania.app.feature.device.settings.ble.BleSettingsFragmentDirections
import ru.bravania.app.feature.device.settings.personalization.PersonalizationFragmentDirections
import ru.bravania.app.feature.device.settings.reed.ReedFragmentDirections
import ru.bravania.app.feature.device.sim.SimFragmentDirections
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.app.navigation.YoutubeLauncher
import ru.bravania.lib.log.SLog

/**
 * Tag used by every SLog.e call here; SLog.report messages carry the class and method name inside
 * the message text instead.
 */
private const val LOG_TAG = "DeviceFeatureNavigator"

/**
 * Keeps no fields of its own: context and viewId go straight to BaseFeatureNavigator, and all
 * access to the running feature or NavController goes through that base class's withRunningFeature
 * and withNavController helpers.
 */
class DeviceFeatureNavigatorImpl(
    context: Context, viewId: Int
) : BaseFeatureNavigator(context, viewId), DeviceFeatureNavigator {

    /**
     * Inside withRunningFeature the block's receiver is what the launcher gets as its first
     * argument; no NavController or current destination is consulted for cross-feature launches.
     */
    override fun navigateToAuthentication() {
        withRunningFeature { FeatureLauncher.launchAuthentication(this) }
    }

    /**
     * finish is forwarded unchanged; what it does to the current screen is decided by
     * FeatureLauncher.launchDevices.
     */
    override fun navigateToDevices(finish: Boolean) {
        withRunningFeature { FeatureLauncher.launchDevices(this, finish) }
    }

    /**
     * Uses the two-argument launchXmlSettings overload; the filtered variant below goes to the
     * same launcher with an extra list.
     */
    override fun navigateToXmlSettings(deviceId: Long) {
        withRunningFeature { FeatureLauncher.launchXmlSettings(this, deviceId) }
    }

    /**
     * formFilterIds is passed through as given, with no check here for an empty list or duplicate
     * ids.
     */
    override fun navigateToFilteredXmlSettings(deviceId: Long, formFilterIds: List<String>) {
        withRunningFeature { FeatureLauncher.launchXmlSettings(this, deviceId, formFilterIds) }
    }

    /**
     * deviceId is forwarded as is; this method does no validation of it.
     */
    override fun navigateToSharing(deviceId: Long) {
        withRunningFeature { FeatureLauncher.launchSharing(this, deviceId) }
    }

    /**
     * Only the ratingFragment destination leads anywhere; every other destination, including a
     * null one, falls through to SLog.report and the back stack is left as it was.
     */
    override fun navigateToRankHelpInfo() {

        // Each in-graph method declares its own copy of this helper, and the copies differ only in
        // the bracketed name in the log line. navigate is reached only when directions.exists()
        // returns true; otherwise one error line with the current destination is logged and
        // nothing else happens.
        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                // The log argument is the whole current destination object, formatted through %s,
                // so a null destination prints as null instead of failing.
                SLog.e(LOG_TAG, "[navigateToRatingHelpInfo] unexpected current destination: %s", navController.currentDestination)
            }
        }

        // The block's receiver is the NavController; binding it to a local name lets it be passed
        // to the local append function.
        withNavController {
            val navController = this
            // currentDestination is nullable, so the safe call yields a null id when there is no
            // destination yet, and a null id matches no branch and reaches else.
            when (navController.currentDestination?.id) {
                // The navigator checks the ratingFragment id but builds its action from
                // RankFragmentDirections; both come from the same graph resources, so ids and
                // Directions classes must be kept in step if the graph changes.
                R.id.ratingFragment -> append(navController, RankFragmentDirections.actionRankFragmentToRankHelpInfoFragment())
                else -> { SLog.report("[DeviceFeatureNavigator.navigateToRatingHelpInfo] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Opens the vehicles screen and passes it deviceId as an action argument, but only from
     * personalizationFragment.
     */
    override fun navigateToVehiclesSettings(deviceId: Long) {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToVehiclesSettings] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                // deviceId becomes the action's argument; for example,
                // navigateToVehiclesSettings(7) while on personalizationFragment navigates with 7,
                // while the same call on controlFragment only reports.
                R.id.personalizationFragment -> append(navController, PersonalizationFragmentDirections.actionPersonalizationFragmentToVehiclesFragment(deviceId))

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToVehiclesSettings] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Reachable only from settingsFragment; the deviceId value is carried into the autostart
     * destination through the generated action.
     */
    override fun navigateToAutostartSettings(deviceId: Long) {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToAutostartSettings] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                // settingsFragment is the single source screen here, as it is for the sensors,
                // general info, notifications, OBD, BLE settings and personalization methods
                // below.
                R.id.settingsFragment -> append(navController, DeviceSettingsFragmentDirections.actionSettingsFragmentToAutostartFragment(deviceId))

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToAutostartSettings] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Same pattern as the autostart method: settingsFragment only, with deviceId as the action
     * argument.
     */
    override fun navigateToSensorsSettings(deviceId: Long) {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToSensorsSettings] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.settingsFragment -> append(navController, DeviceSettingsFragmentDirections.actionSettingsFragmentToSensorsFragment(deviceId))

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToSensorsSettings] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Leads from settingsFragment to deviceInfoFragment, which is itself a source screen for
     * navigateToEditInfo and navigateToDeviceTransfer.
     */
    override fun navigateToGeneralInfo(deviceId: Long) {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToGeneralInfo] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.settingsFragment -> append(navController, DeviceSettingsFragmentDirections.actionSettingsFragmentToDeviceInfoFragment(deviceId))

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToGeneralInfo] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * One of the few methods with two source screens, each using its own Directions class.
     */
    override fun navigateToEditInfo(deviceId: Long) {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToEditInfo] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                // Example: navigateToEditInfo(42) on deviceInfoFragment uses the
                // DeviceInfoFragmentDirections action with 42; the same call on simFragment uses
                // the SimFragmentDirections action below; on settingsFragment it reaches else and
                // only reports.
                R.id.deviceInfoFragment -> append(navController, DeviceInfoFragmentDirections.actionDeviceInfoFragmentToEditDeviceInfoFragment(deviceId))
                R.id.simFragment -> append(navController, SimFragmentDirections.actionSimFragmentToEditDeviceInfoFragment(deviceId))

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToEditInfo] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Only deviceInfoFragment leads to the transfer screen, so a caller must first have arrived
     * there, for example through navigateToGeneralInfo.
     */
    override fun navigateToDeviceTransfer(deviceId: Long) {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToDeviceTransfer] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.deviceInfoFragment -> append(navController, DeviceInfoFragmentDirections.actionDeviceInfoFragmentToDeviceTransferFragment(deviceId))

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToDeviceTransfer] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Reachable only from settingsFragment, with deviceId carried into the notifications
     * destination.
     */
    override fun navigateToNotifications(deviceId: Long) {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToBleSettings] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.settingsFragment -> append(navController, DeviceSettingsFragmentDirections.actionSettingsFragmentToNotificationsFragment(deviceId))

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToBleSettings] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Opens the OBD errors destination from settingsFragment, passing deviceId through the action.
     */
    override fun navigateToObdInfo(deviceId: Long) {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToObdInfo] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.settingsFragment -> append(navController, DeviceSettingsFragmentDirections.actionSettingsFragmentToObdErrorsFragment(deviceId))

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToObdInfo] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * The generated action used here takes no arguments.
     */
    override fun navigateToBleSettings(deviceId: Long) {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToBleSettings] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                // After this navigation bleSettingsFragment becomes current, which is the one
                // screen navigateToBleConnection accepts.
                R.id.settingsFragment -> append(navController, DeviceSettingsFragmentDirections.actionSettingsFragmentToBleSettingsFragment())

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToBleSettings] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Takes no arguments and only moves forward from bleSettingsFragment.
     */
    override fun navigateToBleConnection() {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToBleConnection] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                // In this method an unexpected destination goes to SLog.e with LOG_TAG, the same
                // call the append helper makes, and not to SLog.report as in the other methods.
                R.id.bleSettingsFragment -> append(navController, BleSettingsFragmentDirections.actionBleSettingsFragmentToBleConnectionFragment())

                else -> { SLog.e(LOG_TAG, "[navigateToBleConnection] unexpected current destination: %s", navController.currentDestination) }
            }
        }
    }

    /**
     * Has two source screens; both actions are argument-free, so the commands screen receives no
     * device id from here.
     */
    override fun navigateToCommands() {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToCommands] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.personalizationFragment -> append(navController, PersonalizationFragmentDirections.actionPersonalizationFragmentToCommandsFragment())
                // Checked after personalizationFragment, but the when branches test distinct ids,
                // so at most one matches and the order does not change the outcome.
                R.id.controlFragment -> append(navController, ControlFragmentDirections.actionControlFragmentToCommandsFragment())

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToCommands] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }


    /**
     * Only personalizationFragment leads to the telemetry editor; deviceId goes in as the action
     * argument.
     */
    override fun navigateToEditTelemetry(deviceId: Long) {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToIndicatorsConfig] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.personalizationFragment -> append(navController, PersonalizationFragmentDirections.actionPersonalizationFragmentToEditTelemetryFragment(deviceId))

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToIndicatorsConfig] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Same shape as navigateToEditTelemetry: personalizationFragment only, deviceId forwarded
     * through the action.
     */
    override fun navigateToMeasureUnit(deviceId: Long) {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToMeasureUnitConfig] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.personalizationFragment -> append(navController, PersonalizationFragmentDirections.actionPersonalizationFragmentToMeasureUnitFragment(deviceId))

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToMeasureUnitConfig] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Argument-free action, reachable only while controlFragment is current.
     */
    override fun navigateToMapSettings() {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToMapSettings] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.controlFragment -> append(navController, ControlFragmentDirections.actionControlFragmentToMapSettingsFragment())

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToMapSettings] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Leaves the graph through YoutubeLauncher rather than FeatureLauncher, with no destination
     * check, like the other cross-feature launches.
     */
    override fun navigateToDeviceOfflineVideo() {
        withRunningFeature { YoutubeLauncher.openOfflineDeviceVideo(this) }
    }

    /**
     * Another controlFragment-only route; no argument is passed to the history screen.
     */
    override fun navigateToHistory() {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToHistory] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.controlFragment -> append(navController, ControlFragmentDirections.actionControlFragmentToHistoryFragment())

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToHistory] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Moves from settingsFragment to personalizationFragment, which is the source screen for the
     * vehicles, commands, telemetry and measure unit methods.
     */
    override fun navigateToPersonalization() {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToPersonalization] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.settingsFragment -> append(navController, DeviceSettingsFragmentDirections.actionSettingsFragmentToPersonalizationFragment())

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToPersonalization] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Reachable from settingsFragment or controlFragment, each with its own argument-free action.
     */
    override fun navigateToReed() {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToReed] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.settingsFragment -> append(navController, DeviceSettingsFragmentDirections.actionSettingsFragmentToReedFragment())
                // Whichever source screen was current, the result is reedFragment, the screen
                // navigateToReedInstruction requires.
                R.id.controlFragment -> append(navController, ControlFragmentDirections.actionControlFragmentToReedFragment())

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToReed] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Only reedFragment leads to the instruction screen, so this call works only after
     * navigateToReed has brought reedFragment to the top.
     */
    override fun navigateToReedInstruction() {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToReedInstruction] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                R.id.reedFragment -> append(navController, ReedFragmentDirections.actionReedFragmentToReedInstructionFragment())

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToReedInstruction] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * updateBalanceCmdKey is the only string handed across a generated action in this class, and
     * it is forwarded without checks.
     */
    override fun navigateToSimInfo(updateBalanceCmdKey: String) {

        fun append(navController: NavController, directions: NavDirections) {
            if (directions.exists()) {
                navController.navigate(directions)
            } else {
                SLog.e(LOG_TAG, "[navigateToSimInfo] unexpected current destination: %s", navController.currentDestination)
            }
        }

        withNavController {
            val navController = this
            when (navController.currentDestination?.id) {
                // The key becomes the action's argument; on arrival simFragment is current, and
                // navigateToEditInfo accepts it as a source screen.
                R.id.controlFragment -> append(navController, ControlFragmentDirections.actionControlFragmentToSimFragment(updateBalanceCmdKey))

                else -> { SLog.report("[DeviceFeatureNavigator.navigateToSimInfo] unexpected currentDestination: ${navController.currentDestination}") }
            }
        }
    }

    /**
     * Delegates to NavController.navigateUp and ignores its Boolean result, so a failed
     * up-navigation is not reported here.
     */
    override fun navigateUp() {
        withNavController { this.navigateUp() }
    }

    /**
     * popBackStack with inclusive set to false removes destinations above controlFragment and
     * keeps controlFragment itself on top. If controlFragment is not on the back stack, the call
     * returns false, nothing is popped, and that result is ignored here.
     */
    override fun navigateUpToControl() {
        withNavController { this.popBackStack(R.id.controlFragment, false) }
    }
}
