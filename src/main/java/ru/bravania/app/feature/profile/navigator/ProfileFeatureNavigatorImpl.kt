/*
 * Moves between the screens of the profile feature by picking, for each requested screen, a
 * generated navigation action that starts at the screen currently shown. Each navigateTo method
 * runs inside the base class's withNavController, reads the id of currentDestination and builds a
 * Directions object only for the source screens it lists. A built action is passed to navigate
 * only when exists accepts it; otherwise SLog.e logs an error and the screen stays as it is. An
 * unlisted or null current destination goes to SLog.report instead. The class keeps no state of
 * its own beyond what it hands to BaseFeatureNavigator.
 */
package ru.bravania.app.feature.profile.navigator

import android.content.Context
import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.account.AccountFragmentDirections
import ru.bravania.app.feature.profile.contacts.ContactsFragmentDirections
import ru.bravania.app.feature.profile.password.ChangePasswordFragmentDirections
import ru.bravania.app.feature.profile.twofactor.TwoFactorAuthFragmentDirections
import ru.bravania.lib.log.SLog

/**
 * Declares no fields: context and viewId go unchanged to the BaseFeatureNavigator constructor, and
 * every move below goes through that base class's withNavController.
 */
class ProfileFeatureNavigatorImpl(
    context: Context, viewId: Int
) : BaseFeatureNavigator(
    context, viewId
), ProfileFeatureNavigator {

    /**
     * Reachable only from profileFragment; the action comes from AccountFragmentDirections even
     * though the id matched is profileFragment.
     */
    override fun navigateToContacts() {
        withNavController {
            // currentDestination may be null; then ?.id is null, no id branch matches, and control
            // falls to else, which reports it.
            when (currentDestination?.id) {
                R.id.profileFragment -> {
                    val directions = AccountFragmentDirections.actionProfileFragmentToContactsFragment()
                    // exists guards navigate. When it rejects the action, nothing moves and only
                    // an error line is logged, so the caller gets no signal that navigation
                    // failed.
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToContacts] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                else -> {
                    // Any screen other than the profile screen lands here. This path sends a
                    // complete interpolated message to SLog.report. A matched screen whose action
                    // fails exists instead uses SLog.e with a tag and a %s format argument.
                    SLog.report(
                        "[ProfileFeatureNavigator.navigateToContacts] unexpected currentDestination: $currentDestination"
                    )
                }
            }
        }
    }

    /**
     * Two source screens, contacts and change password, each have their own generated action
     * toward the add-phone screen. The current id picks which one is used, and any other screen is
     * reported.
     */
    override fun navigateToAddPhone() {
        withNavController {
            when (currentDestination?.id) {
                R.id.contactsFragment -> {
                    val directions = ContactsFragmentDirections.actionContactsFragmentToAddPhoneFragment()
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToAddPhone] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                R.id.changePasswordFragment -> {
                    val directions = ChangePasswordFragmentDirections.actionChangePasswordFragmentToAddPhoneFragment()
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToAddPhone] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report(
                        "[ProfileFeatureNavigator.navigateToAddPhone] unexpected currentDestination: $currentDestination"
                    )
                }
            }
        }
    }

    /**
     * finishOnBack is not inspected here. It is forwarded unchanged as the action argument for
     * each of the three source screens: profile, contacts and change password.
     */
    override fun navigateToAddEmail(finishOnBack: Boolean) {
        withNavController {
            when (currentDestination?.id) {
                R.id.profileFragment -> {
                    val directions = AccountFragmentDirections.actionProfileFragmentToAddEmailFragment(finishOnBack)
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToAddEmail] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                R.id.contactsFragment -> {
                    val directions = ContactsFragmentDirections.actionContactsFragmentToAddEmailFragment(finishOnBack)
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToAddEmail] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                // A new source screen for add-email needs both a branch here and its own generated
                // action, because each Directions class only offers actions that start from its
                // own screen.
                R.id.changePasswordFragment -> {
                    val directions = ChangePasswordFragmentDirections.actionChangePasswordFragmentToAddEmailFragment(
                        finishOnBack
                    )
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToAddEmail] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report(
                        "[ProfileFeatureNavigator.navigateToAddEmail] unexpected currentDestination: $currentDestination"
                    )
                }
            }
        }
    }

    /**
     * Available from profile and contacts only. Calling it from change password or any other
     * screen falls to SLog.report without navigating.
     */
    override fun navigateToTwoFactorAuth() {
        withNavController {
            when (currentDestination?.id) {
                R.id.profileFragment -> {
                    val directions = AccountFragmentDirections.actionProfileFragmentToTwoFactorAuthFragment()
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToTwoFactorAuth] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                R.id.contactsFragment -> {
                    val directions = ContactsFragmentDirections.actionContactsFragmentToTwoFactorAuthFragment()
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToTwoFactorAuth] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report(
                        "[ProfileFeatureNavigator.navigateToTwoFactorAuth] unexpected currentDestination: $currentDestination"
                    )
                }
            }
        }
    }

    /**
     * Opens contactsFragment, and only from twoFactorAuthFragment. navigateToContacts reaches the
     * same screen, but from profileFragment.
     */
    override fun navigateToAcceptContact() {
        withNavController {
            when (currentDestination?.id) {
                R.id.twoFactorAuthFragment -> {
                    val directions = TwoFactorAuthFragmentDirections.actionTwoFactorAuthFragmentToContactsFragment()
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToAcceptContact] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report(
                        "[ProfileFeatureNavigator.navigateToAcceptContact] unexpected currentDestination: $currentDestination"
                    )
                }
            }
        }
    }

    /**
     * Opens the add-phone screen, and only from twoFactorAuthFragment. navigateToAddPhone reaches
     * the same screen from contacts and change password.
     */
    override fun navigateToAddContact() {
        withNavController {
            when (currentDestination?.id) {
                R.id.twoFactorAuthFragment -> {
                    val directions = TwoFactorAuthFragmentDirections.actionTwoFactorAuthFragmentToAddPhoneFragment()
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToAddPhone] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report(
                        "[ProfileFeatureNavigator.navigateToAddPhone] unexpected currentDestination: $currentDestination"
                    )
                }
            }
        }
    }

    /**
     * Like edit profile and remove account below, change password is reachable only from
     * profileFragment, through an AccountFragmentDirections action.
     */
    override fun navigateToChangePassword() {
        withNavController {
            when (currentDestination?.id) {
                R.id.profileFragment -> {
                    val directions = AccountFragmentDirections.actionProfileFragmentToChangePasswordFragment()
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToChangePassword] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report(
                        "[ProfileFeatureNavigator.navigateToChangePassword] unexpected currentDestination: $currentDestination"
                    )
                }
            }
        }
    }

    /**
     * Reachable only from profileFragment. Any other current screen is reported and nothing moves.
     */
    override fun navigateToEditProfile() {
        withNavController {
            when (currentDestination?.id) {
                R.id.profileFragment -> {
                    val directions = AccountFragmentDirections.actionProfileFragmentToEditProfileFragment()
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToEditProfile] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report(
                        "[ProfileFeatureNavigator.navigateToEditProfile] unexpected currentDestination: $currentDestination"
                    )
                }
            }
        }
    }

    /**
     * Reachable only from profileFragment. A rejected or unknown source logs and leaves the user
     * on the current screen.
     */
    override fun navigateToRemoveAccount() {
        withNavController {
            when (currentDestination?.id) {
                R.id.profileFragment -> {
                    val directions = AccountFragmentDirections.actionProfileFragmentToRemoveAccountFragment()
                    if (exists(directions)) {
                        navigate(directions)
                    } else {
                        SLog.e(
                            "ProfileFeatureNavigator", "[navigateToRemoveAccount] unexpected current destination: %s",
                            currentDestination
                        )
                    }
                }
                else -> {
                    SLog.report(
                        "[ProfileFeatureNavigator.navigateToRemoveAccount] unexpected currentDestination: $currentDestination"
                    )
                }
            }
        }
    }

    /**
     * Unlike the other methods, this one does not check currentDestination. It delegates straight
     * to the navigation controller for every screen.
     */
    override fun navigateUp() {
        // Explicit this binds to the innermost lambda receiver. When withNavController supplies
        // one, as the unqualified currentDestination and navigate calls in the other methods
        // imply, this line calls that receiver's navigateUp rather than this method again.
        withNavController { this.navigateUp() }
    }
}
