/*
 * Moves the user between the sharing feature's screens by driving an Android Navigation
 * controller. Every forward move reads the controller's current destination id, picks the
 * generated Safe Args direction that starts from that screen and navigates only when
 * exists(direction) passes; any other screen is logged instead of navigated. The two
 * start-destination methods inflate the sharing graph and install it, so one of them has to run
 * before any move can find a current destination. The pop methods return to screens already on the
 * back stack, and all work goes through withNavController inherited from BaseFeatureNavigator.
 */
package ru.bravania.app.feature.sharing.navigator

import android.content.Context
import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice
import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.accesscontrol.AccessControlFragmentDirections
import ru.bravania.app.feature.sharing.confirmation.OpenTrunkAccessConfirmationFragmentDirections
import ru.bravania.app.feature.sharing.fsp.FspAccessSharingFragmentDirections
import ru.bravania.app.feature.sharing.trunk.alreadyshared.TrunkAlreadySharedFragmentDirections
import ru.bravania.app.feature.sharing.trunk.instruction.TrunkInstructionFragmentDirections
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon
import ru.bravania.app.feature.sharing.trunk.sharing.TrunkSharingFragmentDirections
import ru.bravania.app.feature.sharing.users.UserAccessSharingFragmentDirections
import ru.bravania.lib.log.SLog

/**
 * Shared by the SLog.e calls in each branch and by report below, so filtering the log by this one
 * tag shows both the failed-action lines and the unexpected-screen lines.
 */
private const val TAG = "TrunkFeatureNavigator"

/** Reports a navigation request made from a destination that has no matching action. */
internal fun SLog.report(message: String) {
    // The SLog receiver is not used; it only lets callers write SLog.report(...), and the message
    // is passed as the single argument to a fixed "%s" format.
    SLog.e(TAG, "%s", message)
}

/**
 * context and viewId go unchanged to BaseFeatureNavigator, which supplies the withNavController
 * block that every method here runs its work in.
 */
class SharingFeatureNavigatorImpl(context: Context, viewId: Int) :
    BaseFeatureNavigator(context, viewId), SharingFeatureNavigator {

    /**
     * Starts the sharing flow on the instruction screen; assigning a graph to a NavController
     * replaces its back stack and opens the graph's start destination.
     */
    override fun setStartDestinationInstruction() {
        withNavController {
            // A fresh graph is inflated on each call, and its start destination is set before it
            // is assigned, because the controller opens the start destination at the moment graph
            // is set.
            val navGraph = this.navInflater.inflate(R.navigation.nav_graph_sharing)
            navGraph.setStartDestination(R.id.trunkInstructionFragment)
            this.graph = navGraph
        }
    }

    /**
     * Same as setStartDestinationInstruction except that the flow opens on trunkSharingFragment.
     */
    override fun setStartDestinationSharing() {
        withNavController {
            val navGraph = this.navInflater.inflate(R.navigation.nav_graph_sharing)
            navGraph.setStartDestination(R.id.trunkSharingFragment)
            this.graph = navGraph
        }
    }

    /**
     * Reachable from three screens, and checkLink depends on the source: true from access control
     * or trunk sharing, false from the already-shared screen.
     */
    override fun navigateToTrunkInstruction() {
        withNavController {
            // Before a graph is installed currentDestination is null, so the id is null, no branch
            // matches and the else branch logs "null" without navigating.
            when (this.currentDestination?.id) {
                R.id.accessControlFragment -> {
                    val direction = AccessControlFragmentDirections
                        .actionAccessControlFragmentToTrunkInstructionFragment()
                        .setCheckLink(true)
                    // NavController.navigate throws when the current destination does not know the
                    // action, so this guard turns that case into a log line instead of a crash.
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToTrunkInstruction] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                // Coming from the sharing screen also sets checkLink to true.
                R.id.trunkSharingFragment -> {
                    val direction = TrunkSharingFragmentDirections
                        .actionTrunkSharingFragmentToTrunkInstructionFragment()
                        .setCheckLink(true)
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToTrunkInstruction] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                // Only this source sets checkLink to false; for example, opening the instruction
                // screen from trunkAlreadySharedFragment hands it checkLink = false.
                R.id.trunkAlreadySharedFragment -> {
                    val direction = TrunkAlreadySharedFragmentDirections
                        .actionTrunkAlreadySharedFragmentToTrunkInstructionFragment()
                        .setCheckLink(false)
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToTrunkInstruction] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                else -> {
                    // Unlike the branch failures, which pass the destination as a format argument,
                    // this line builds its message with a string template and logs it through
                    // report.
                    SLog.report("[TrunkFeatureNavigator.navigateToTrunkInstruction] unexpected currentDestination: ${this.currentDestination}")
                }
            }
        }
    }

    /**
     * Accepts the access-control and instruction screens; from accessControlFragment it uses the
     * same action as navigateToTrunkAccess, so both methods behave the same there.
     */
    override fun navigateToTrunkSharing() {
        withNavController {
            when (this.currentDestination?.id) {
                R.id.accessControlFragment -> {
                    val direction = AccessControlFragmentDirections
                        .actionAccessControlFragmentToTrunkSharingFragment()
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToTrunkSharing] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                // From the instruction screen this is the forward step into sharing.
                R.id.trunkInstructionFragment -> {
                    val direction = TrunkInstructionFragmentDirections
                        .actionTrunkInstructionFragmentToTrunkSharingFragment()
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToTrunkSharing] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report("[TrunkFeatureNavigator.navigateToTrunkSharing] unexpected currentDestination: ${this.currentDestination}")
                }
            }
        }
    }

    /**
     * Three screens can open the confirmation step, and each uses the action generated for its own
     * Directions class; none of them passes arguments.
     */
    override fun navigateToOpenAccessConfirmation() {
        withNavController {
            when (this.currentDestination?.id) {
                R.id.trunkSharingFragment -> {
                    val direction = TrunkSharingFragmentDirections
                        .actionTrunkSharingFragmentToOpenTrunkAccessConfirmationFragment()
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToOpenAccessConfirmation] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                // From the FSP sharing screen the action's target is named
                // OpenAccessConfirmationFragment, not OpenTrunkAccessConfirmationFragment as in
                // the branch above.
                R.id.fspAccessSharingFragment -> {
                    val direction = FspAccessSharingFragmentDirections
                        .actionFspAccessSharingFragmentToOpenAccessConfirmationFragment()
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToOpenAccessConfirmation] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                // Same target name as the FSP branch, taken from the user access sharing screen.
                R.id.userAccessSharingFragment -> {
                    val direction = UserAccessSharingFragmentDirections
                        .actionUserAccessSharingFragmentToOpenAccessConfirmationFragment()
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToOpenAccessConfirmation] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report("[TrunkFeatureNavigator.navigateToOpenAccessConfirmation] unexpected currentDestination: ${this.currentDestination}")
                }
            }
        }
    }

    /**
     * The same item is set as the trunkLink argument whichever of the three source screens is
     * current, so the already-shared screen always receives the caller's link.
     */
    override fun navigateToTrunkAlreadyShared(item: TrunkLinkCommon) {
        withNavController {
            when (this.currentDestination?.id) {
                R.id.trunkSharingFragment -> {
                    val direction = TrunkSharingFragmentDirections
                        .actionTrunkSharingFragmentToTrunkAlreadySharedFragment()
                        .setTrunkLink(item)
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToTrunkAlreadyShared] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                // The confirmation screen is matched by the id openAccessConfirmationFragment, and
                // its actions come from OpenTrunkAccessConfirmationFragmentDirections.
                R.id.openAccessConfirmationFragment -> {
                    val direction = OpenTrunkAccessConfirmationFragmentDirections
                        .actionOpenTrunkAccessConfirmationFragmentToTrunkAlreadySharedFragment()
                        .setTrunkLink(item)
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToTrunkAlreadyShared] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                // The instruction screen can also skip straight to the already-shared screen with
                // the given link.
                R.id.trunkInstructionFragment -> {
                    val direction = TrunkInstructionFragmentDirections
                        .actionTrunkInstructionFragmentToTrunkAlreadySharedFragment()
                        .setTrunkLink(item)
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToTrunkAlreadyShared] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report("[TrunkFeatureNavigator.navigateToTrunkAlreadyShared] unexpected currentDestination: ${this.currentDestination}")
                }
            }
        }
    }

    /**
     * Only the access-control screen can open FSP sharing; called from anywhere else, this only
     * logs.
     */
    override fun navigateToFspAccess() {
        withNavController {
            when (this.currentDestination?.id) {
                R.id.accessControlFragment -> {
                    val direction = AccessControlFragmentDirections
                        .actionAccessControlFragmentToFspAccessSharingFragment()
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToFspAccess] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report("[TrunkFeatureNavigator.navigateToFspAccess] unexpected currentDestination: ${this.currentDestination}")
                }
            }
        }
    }

    /**
     * Only valid while the FSP sharing screen is current; the list is the required argument of the
     * generated action.
     */
    override fun navigateToFspAccessShared(items: List<ItemUserWithSharedDevice>) {
        withNavController {
            when (this.currentDestination?.id) {
                // items.toTypedArray() is needed because the action takes an array; an empty list
                // becomes an empty array and navigation still goes ahead.
                R.id.fspAccessSharingFragment -> {
                    val direction = FspAccessSharingFragmentDirections
                        .actionFspAccessSharingFragmentToFspAccessSharedFragment(
                            items.toTypedArray()
                        )
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToFspAccessShared] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report("[TrunkFeatureNavigator.navigateToFspAccessShared] unexpected currentDestination: ${this.currentDestination}")
                }
            }
        }
    }

    /**
     * Opens user access sharing, and only from the access-control screen.
     */
    override fun navigateToUsersAccess() {
        withNavController {
            when (this.currentDestination?.id) {
                R.id.accessControlFragment -> {
                    val direction = AccessControlFragmentDirections
                        .actionAccessControlFragmentToUserAccessSharingFragment()
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToUsersAccess] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report("[TrunkFeatureNavigator.navigateToUsersAccess] unexpected currentDestination: ${this.currentDestination}")
                }
            }
        }
    }

    /**
     * Uses the same access-control-to-trunk-sharing action as navigateToTrunkSharing but, unlike
     * it, rejects the instruction screen as a source.
     */
    override fun navigateToTrunkAccess() {
        withNavController {
            when (this.currentDestination?.id) {
                R.id.accessControlFragment -> {
                    val direction = AccessControlFragmentDirections
                        .actionAccessControlFragmentToTrunkSharingFragment()
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToTrunkAccess] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report("[TrunkFeatureNavigator.navigateToTrunkAccess] unexpected currentDestination: ${this.currentDestination}")
                }
            }
        }
    }

    /**
     * Access rights can only be opened from the user access sharing screen; every other screen,
     * including access control, falls through to the log.
     */
    override fun navigateToAccessRights() {
        withNavController {
            when (this.currentDestination?.id) {
                R.id.userAccessSharingFragment -> {
                    val direction = UserAccessSharingFragmentDirections
                        .actionUserAccessSharingFragmentToAccessRightsFragment()
                    if (exists(direction)) {
                        this.navigate(direction)
                    } else {
                        SLog.e(
                            TAG,
                            "[navigateToAccessRights] unexpected current destination: %s",
                            this.currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report("[TrunkFeatureNavigator.navigateToAccessRights] unexpected currentDestination: ${this.currentDestination}")
                }
            }
        }
    }

    /**
     * With inclusive set to false, trunkSharingFragment stays on top after the pop; if it is not
     * on the back stack, NavController returns false and nothing happens, and that result is
     * ignored here.
     */
    override fun navigateUpToTrunkSharing() {
        withNavController {
            this.popBackStack(R.id.trunkSharingFragment, false)
        }
    }

    /**
     * Same pop as navigateUpToTrunkSharing, stopping at the instruction screen and keeping it.
     */
    override fun navigateUpToTrunkInstruction() {
        withNavController {
            this.popBackStack(R.id.trunkInstructionFragment, false)
        }
    }

    override fun navigateUp() {
        withNavController {
            // Inside the block, this is the NavController, so the call goes to
            // NavController.navigateUp rather than back into this method.
            this.navigateUp()
        }
    }
}
