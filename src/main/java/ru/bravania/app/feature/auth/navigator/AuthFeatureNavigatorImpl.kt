/*
 * Moves between the sign-in screens by checking the current navigation destination before
 * following a generated direction, and hands off to the device screens through FeatureLauncher.
 * Each screen-to-screen method accepts only certain source screens. On any other destination it
 * reports an AuthFeatureNavException through SLog and does nothing else. Past that check, the
 * direction is followed only when exists() holds; otherwise an error is logged. The checks fix a
 * call order: help only from login, the SIM help only from help, register only from the SIM help,
 * login only from register, and confirm from login or captcha.
 */
package ru.bravania.app.feature.auth.navigator

import android.content.Context
import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.app.feature.auth.R
import ru.bravania.app.feature.auth.login.CaptchaFragmentDirections
import ru.bravania.app.feature.auth.login.LoginFragmentDirections
import ru.bravania.app.feature.auth.register.HelpFragmentDirections
import ru.bravania.app.feature.auth.register.HelpSimFragmentDirections
import ru.bravania.app.feature.auth.register.RegisterFragmentDirections
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.lib.log.SLog

private const val TAG = "AuthFeatureNavigator"

private const val SAMPLE_EMAIL = "register@email.com"

/**
 * The exception only carries the description into the log. It is handed to report and not thrown
 * here, so each caller simply returns after reporting.
 */
private fun report(log: SLog, description: String) = log.report(AuthFeatureNavException(description))

/**
 * A navigation call made from a screen that cannot take it.
 */
private class AuthFeatureNavException(description: String) : IllegalStateException(description)

/**
 * Two scopes come from the base class: withRunningFeature for leaving this feature and
 * withNavController for moves inside its graph. The context and viewId are passed straight on to
 * BaseFeatureNavigator.
 */
class AuthFeatureNavigatorImpl(context: Context, viewId: Int) : BaseFeatureNavigator(context, viewId),
    AuthFeatureNavigator {

    override fun navigateToDevices() {
        // Leaves the auth graph: the device list is started through FeatureLauncher rather than
        // through a direction in this graph.
        withRunningFeature {
            FeatureLauncher.launchDevices(this)
        }
    }

    override fun navigateToDevice() {
        withRunningFeature {
            FeatureLauncher.launchDevice(this)
        }
    }

    override fun navigateToRestore() {
        withNavController {
            // A null destination also fails this check, because null never equals an id. An empty
            // back stack is therefore reported the same way as a wrong screen.
            if (currentDestination?.id != R.id.loginFragment) {
                report(SLog, "[AuthFeatureNavigator.navigateToRestore] unexpected destination: $currentDestination")
                return@withNavController
            }
            val directions = LoginFragmentDirections.actionLoginFragmentToRestoreFragment()
            // This is a second guard after the id check. When exists() is false, only an error
            // line is written, and no report is sent as there is for a wrong screen.
            if (directions.exists()) {
                navigate(directions)
            } else {
                SLog.e("AuthFeatureNavigator", "[navigateToRestore] unexpected current destination: %s", currentDestination)
            }
        }
    }

    override fun navigateToRestoreConfirm(code: String) {
        withNavController {
            if (currentDestination?.id != R.id.loginFragment) {
                report(SLog, "[AuthFeatureNavigator.navigateToRestoreConfirm] unexpected destination: $currentDestination")
                return@withNavController
            }
            // The code travels to the restore-confirm screen as a navigation argument.
            val directions = LoginFragmentDirections.actionLoginFragmentToRestoreConfirmFragment(code)
            if (directions.exists()) {
                navigate(directions)
            } else {
                SLog.e("AuthFeatureNavigator", "[navigateToRestoreConfirm] unexpected current destination: %s", currentDestination)
            }
        }
    }

    override fun navigateToHelp() {
        withNavController {
            if (currentDestination?.id != R.id.loginFragment) {
                report(SLog, "[AuthFeatureNavigator.navigateToHelp] unexpected destination: $currentDestination")
                return@withNavController
            }
            val directions = LoginFragmentDirections.actionLoginFragmentToHelpFragment()
            if (directions.exists()) {
                navigate(directions)
            } else {
                SLog.e("AuthFeatureNavigator", "[navigateToHelp] unexpected current destination: %s", currentDestination)
            }
        }
    }

    override fun navigateToHelpSim() {
        withNavController {
            // Only the help screen opened by navigateToHelp can lead here. Calling this from login
            // is reported and ignored.
            if (currentDestination?.id != R.id.helpFragment) {
                report(SLog, "[AuthFeatureNavigator.navigateToHelpSim] unexpected destination: $currentDestination")
                return@withNavController
            }
            val directions = HelpFragmentDirections.actionHelpFragmentToHelpSimFragment()
            if (directions.exists()) {
                navigate(directions)
            } else {
                SLog.e("AuthFeatureNavigator", "[navigateToHelpSim] unexpected current destination: %s", currentDestination)
            }
        }
    }

    override fun navigateToRegister() {
        withNavController {
            if (currentDestination?.id != R.id.helpSimFragment) {
                report(SLog, "[AuthFeatureNavigator.navigateToRegister] unexpected destination: $currentDestination")
                return@withNavController
            }
            // The register screen is opened with a sample e-mail filled in
            val directions = HelpSimFragmentDirections.actionHelpSimFragmentToRegisterFragment()
                .setEmail("user@sample.example")
            // The e-mail set above travels in the same directions object, so it reaches the
            // register screen only if this check passes.
            if (directions.exists()) {
                navigate(directions)
            } else {
                SLog.e("AuthFeatureNavigator", "[navigateToRegister] unexpected current destination: %s", currentDestination)
            }
        }
    }

    override fun navigateToLogin() {
        withNavController {
            // Closes the chain login, help, SIM help, register by returning to login. From any
            // other screen the call is reported.
            if (currentDestination?.id != R.id.registerFragment) {
                report(SLog, "[AuthFeatureNavigator.navigateToLogin] unexpected destination: $currentDestination")
                return@withNavController
            }
            val directions = RegisterFragmentDirections.actionRegisterFragmentToLoginFragment()
            if (directions.exists()) {
                navigate(directions)
            } else {
                SLog.e("AuthFeatureNavigator", "[navigateToLogin] unexpected current destination: %s", currentDestination)
            }
        }
    }

    override fun navigateToConfirm(phone: String, contactId: Long, ttl: Int) {
        withNavController {
            // Two screens may lead to confirm, each with its own generated direction carrying the
            // same phone, contactId and ttl. For example, when the destination id is
            // captchaFragment, CaptchaFragmentDirections is used; when it is loginFragment,
            // LoginFragmentDirections is used.
            when (currentDestination?.id) {
                R.id.loginFragment -> {
                    val directions = LoginFragmentDirections.actionLoginFragmentToConfirmFragment(phone, contactId, ttl)
                    if (directions.exists()) {
                        navigate(directions)
                    } else {
                        SLog.e("AuthFeatureNavigator", "[navigateToConfirm] unexpected current destination: %s", currentDestination)
                    }
                }

                R.id.captchaFragment -> {
                    val directions = CaptchaFragmentDirections.actionCaptchaFragmentToConfirmFragment(phone, contactId, ttl)
                    if (directions.exists()) {
                        navigate(directions)
                    } else {
                        SLog.e("AuthFeatureNavigator", "[navigateToConfirm] unexpected current destination: %s", currentDestination)
                    }
                }

                else -> {
                    // Any other screen, or no destination at all, lands here and is only reported.
                    report(SLog, "[AuthFeatureNavigator.navigateToConfirm] unexpected destination: $currentDestination")
                    return@withNavController
                }
            }
        }
    }

    override fun navigateToCaptcha(username: String, password: String, uri: String, sid: String) {
        withNavController {
            if (currentDestination?.id != R.id.loginFragment) {
                report(SLog, "[AuthFeatureNavigator.navigateToCaptcha] unexpected destination: $currentDestination")
                return@withNavController
            }
            // All four values go on as navigation arguments, so the captcha screen receives the
            // username, password, uri and sid together.
            val directions = LoginFragmentDirections.actionLoginFragmentToCaptchaFragment(username, password, uri, sid)
            if (directions.exists()) {
                navigate(directions)
            } else {
                SLog.e("AuthFeatureNavigator", "[navigateToCaptcha] unexpected current destination: %s", currentDestination)
            }
        }
    }

    override fun navigateToLoginWithOtp() {
        withNavController {
            if (currentDestination?.id != R.id.loginFragment) {
                report(SLog, "[AuthFeatureNavigator.navigateToLoginWithOtp] unexpected destination: $currentDestination")
                return@withNavController
            }
            val directions = LoginFragmentDirections.actionLoginFragmentToOneTimePasswordFragment()
            if (directions.exists()) {
                navigate(directions)
            } else {
                SLog.e("AuthFeatureNavigator", "[navigateToLoginWithOtp] unexpected current destination: %s", currentDestination)
            }
        }
    }

    override fun navigateUp() {
        withNavController {
            // Kotlin searches the innermost implicit receiver first. A navigateUp member of the
            // controller scope is therefore chosen over this override.
            navigateUp()
        }
    }
}
