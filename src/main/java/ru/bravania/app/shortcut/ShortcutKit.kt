/*
 * Keeps the launcher's command shortcuts in step with app state. After init registers lifecycle
 * callbacks, the first started activity begins watching auth and device state. A selected device
 * starts a stream of its commands, the unauthorized-control setting and the biometrics flag, and
 * each distinct combination is passed to cmdShortcutManager.attachCmdShortcuts; logout, a
 * non-selected device or a stream error removes the shortcuts instead. When the last component
 * stops, security state decides whether disposables.release() is called, and the next first
 * activity start removes that watcher before subscribing again.
 */
package ru.bravania.app.shortcut

import android.app.Application
import io.reactivex.rxkotlin.combineLatest
import ru.bravania.app.AppComponent
import ru.bravania.app.getAppComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.lifecycle.android.ActivityLifecycleCallbacksBuilder
import ru.bravania.lib.std.lifecycle.android.ComponentLifecycleCallbacksBuilder
import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.sdk.auth.domain.model.Unauthenticated
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.cmd.domain.model.UrlEmpty
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.security.domain.model.SecurityStateSessionExpired
import ru.bravania.sdk.security.domain.model.SecurityStateUnlocked

private const val TAG = "ShortcutKit"

private const val ID_OBSERVE_CHANGES = 1
private const val ID_OBSERVE_DEVICE_STATE = 2
private const val ID_OBSERVE_SECURITY_STATE = 3
private const val ID_OBSERVE_AUTH_STATE = 4

object ShortcutKit {

    private lateinit var appComponent: AppComponent
    private val disposables: Disposables = Disposables()

    /**
     * Must run before any lifecycle callback fires, since every handler reads the lateinit
     * appComponent; the cast requires the LifecycleApplication to be an Application.
     */
    fun init(application: LifecycleApplication) {
        appComponent = (application as Application).getAppComponent()

        application.registerComponentLifecycleCallbacks(
            ComponentLifecycleCallbacksBuilder()
                .onLastComponentStopped { onLastComponentStopped() }
                .build()
        )

        application.registerActivityLifecycleCallbacks(
            ActivityLifecycleCallbacksBuilder()
                .onFirstActivityStarted { onFirstActivityStarted() }
                .build()
        )
    }

    private fun observeAuthState() {
        appComponent.authInteractor.state
            .observeOn(appComponent.uiScheduler)
            .subscribe(
                {
                    // Only Unauthenticated acts; other auth states leave shortcuts and
                    // subscriptions as they are.
                    if (it is Unauthenticated) {
                        appComponent.cmdShortcutManager.removeCmdShortcuts()
                        // stop following the selected device once logged out
                        disposables.remove(DISPOSABLE_DEVICE_STATE)
                    }
                },
                { appComponent.cmdShortcutManager.removeCmdShortcuts() }
            )
            .let { disposables.add(DISPOSABLE_AUTH_STATE, it) }
    }

    private fun observeDeviceState() {
        appComponent.deviceInteractor.state
            .observeOn(appComponent.uiScheduler)
            .subscribe(
                {
                    // Any state other than StateSelected clears the shortcuts; a selected device
                    // starts command observation for that device.
                    if (it is StateSelected) {
                        observeCmdAndUnauthorizedControlChange(it.device)
                    } else {
                        appComponent.cmdShortcutManager.removeCmdShortcuts()
                    }
                },
                { appComponent.cmdShortcutManager.removeCmdShortcuts() }
            )
            .let { disposables.add(DISPOSABLE_DEVICE_STATE, it) }
    }

    /**
     * Emits once both the command list and the shortcutControl setting have a value, then again
     * whenever either changes; each pair then waits for one biometrics check. distinctUntilChanged
     * compares the resulting Triple by data-class equality, so an unchanged ItemsCmd, setting and
     * flag do not reattach shortcuts. On error the failure is logged first, then the shortcuts are
     * removed.
     */
    private fun observeCmdAndUnauthorizedControlChange(device: Device) {
        appComponent.cmdInteractor.getCommands(device.id)
            .concatWith(appComponent.cmdInteractor.observeCommandsChange(device.id))
            .combineLatest(
                appComponent.appSettingsInteractor.getUnauthorizedControl()
                    .toFlowable()
                    .concatWith(appComponent.appSettingsInteractor.observeUnauthorizedControlChanges())
                    .map { it.shortcutControl }
            )
            .map { (commands, shortcutControl) -> commands.mapToView(device) to shortcutControl }
            .flatMapSingle { (cmd, shortcutControl) ->
                appComponent.securityInteractor.isBiometricsEnabled()
                    .map { Triple(cmd, shortcutControl, it) }
            }
            .distinctUntilChanged()
            .observeOn(appComponent.uiScheduler)
            .doOnNext { (cmd, shortcutControl, biometricsEnabled) ->
                SLog.v(TAG,
                    "[observeCmdAndUnauthorizedControlChange] cmd: %s, shortcutControl: %s, biometricsEnabled: %s",
                    cmd.commandsEnabled,
                    shortcutControl,
                    biometricsEnabled
                )
            }
            .doOnError { SLog.e(TAG, "[observeCmdAndUnauthorizedControlChange] failed: %s", it) }
            .subscribe(
                { (cmd, shortcutControl, biometricsEnabled) ->
                    appComponent.cmdShortcutManager
                        .attachCmdShortcuts(cmd,
                            shortcutControl,
                            biometricsEnabled
                        )
                },
                { appComponent.cmdShortcutManager.removeCmdShortcuts() }
            )
            .let { disposables.add(DISPOSABLE_OBSERVE_CMD, it) }
    }

    /**
     * Example: controlsRestricted = true gives commandsEnabled = false, while items are still
     * mapped from every command with the Commands' baseUrl.
     */
    private fun Commands.mapToView(device: Device): ItemsCmd =
        device.supportedFeatures.controlsRestricted
            .let { restricted -> commands.map { it.mapItemCmd(baseUrl) } to !restricted }
            .let { (commands, controlsEnabled) ->
                ItemsCmd(
                    items = commands,
                    commandsEnabled = controlsEnabled
                )
            }

    /**
     * hasUrl is false only when the command's url is UrlEmpty.
     */
    private fun Cmd.mapItemCmd(baseUrl: String): ItemCmd =
        ItemCmd(
            key = key,
            name = name,
            hasUrl = url !is UrlEmpty,
            baseUrl = baseUrl
        )

    private fun onFirstActivityStarted() {
        SLog.v(TAG, "[onFirstActivityStarted] observe")

        // Drops the security-state watcher stored by onLastComponentStopped before auth and device
        // observation start again.
        disposables.remove(DISPOSABLE_APP_LIFECYCLE_STATE)

        observeAuthState()

        observeDeviceState()
    }

    /**
     * Decides from security state whether to tear down. An unlocked state with keepAlive or an
     * expired session calls disposables.release(); only the expired session, or an error, also
     * removes the shortcuts. Any other state keeps everything running.
     */
    private fun onLastComponentStopped() {
        appComponent.securityInteractor.state
            .observeOn(appComponent.uiScheduler)
            .doOnNext { SLog.v(TAG, "[onLastComponentStopped] state: %s", it) }
            .doOnError { SLog.e(TAG, "[onLastComponentStopped] failed: %s", it) }
            .subscribe(
                {
                    if (it is SecurityStateUnlocked && it.keepAlive) {
                        disposables.release()
                    }

                    if (it is SecurityStateSessionExpired) {
                        SLog.v(TAG, "[onLastComponentStopped] removing shortcuts")
                        appComponent.cmdShortcutManager
                            .removeCmdShortcuts()
                        disposables.release()
                    }
                },
                {
                    appComponent.cmdShortcutManager.removeCmdShortcuts()
                    disposables.release()
                }
            )
            .let { disposables.add(DISPOSABLE_APP_LIFECYCLE_STATE, it) }
    }

    private const val TAG = "ShortcutKit"

    // keys of the subscriptions kept in [disposables]
    private const val DISPOSABLE_OBSERVE_CMD = 1
    private const val DISPOSABLE_DEVICE_STATE = 2
    private const val DISPOSABLE_APP_LIFECYCLE_STATE = 3
    private const val DISPOSABLE_AUTH_STATE = 4
}
