/*
 * Keeps track of the selected device while any activity is started. When the last activity stops,
 * it fetches that device's trunk link, shows or cancels a notification, and enqueues periodic
 * work. init must run first because it sets appComponent and registers the first-started and
 * last-stopped callbacks that drive everything else. On first start the shared disposables are
 * released, any notification is cancelled and device state is observed into selectedState on the
 * UI scheduler. On last stop getTrunkLink reads that cached state, and both subscriptions go into
 * the same Disposables container.
 */
package ru.bravania.app.sharing.trunk

import android.app.Application
import ru.bravania.app.AppComponent
import ru.bravania.app.getAppComponent
import ru.bravania.app.sharing.parseExpirationTime
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.lifecycle.android.ActivityLifecycleCallbacksBuilder
import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLink
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkCommon

internal object TrunkKit {

    private const val TAG = "TrunkKit"

    /**
     * Set only in init; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var appComponent: AppComponent

    private val disposables = Disposables()

    /**
     * Written only by observeDeviceState; while it is null or not a StateSelected, getTrunkLink
     * does nothing.
     */
    internal var selectedState: State? = null

    fun init(application: LifecycleApplication) {
        // The cast assumes the LifecycleApplication is also an Application, otherwise it throws
        // ClassCastException.
        appComponent = (application as Application).getAppComponent()
        application.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksBuilder()
            .onFirstActivityStarted { onFirstActivityStarted() }
            .onLastActivityStopped { onLastActivityStopped() }
            .build())
    }

    private fun observeDeviceState() {
        appComponent.deviceInteractor.state
            .observeOn(appComponent.uiScheduler)
            .subscribe(
                { state -> selectedState = state },
                { e -> SLog.e(TAG, "[observeDeviceState] failed: %s", e) }
            )
            .let { disposables.add(1, it) }
    }

    private fun onFirstActivityStarted() {
        SLog.v(TAG, "[onFirstActivityStarted] observe")
        // Runs before observeDeviceState adds a new subscription, so each foreground session
        // starts from the same container.
        disposables.release()
        // A link notification from the previous stop is removed once the user is back in the app.
        appComponent.trunkLinkNotificationManager.cancelNotification()
        observeDeviceState()
    }

    private fun onLastActivityStopped() {
        SLog.v(TAG, "[onLastActivityStopped] no args")
        // In demo mode no link is fetched and no periodic work is enqueued.
        if (!appComponent.demoManager.isDemoEnabled()) {
            getTrunkLink()
        }
    }

    /**
     * Proceeds only for a StateSelected with a non-null device id; with any other state, no
     * request is made.
     */
    private fun getTrunkLink() {
        (selectedState as? StateSelected)
            ?.device?.id
            ?.let { deviceId ->
                // On failure fall back to the locally stored link
                appComponent.trunkInteractor.getExistingLink(deviceId)
                    .onErrorResumeNext {
                        appComponent.trunkInteractor.getTrunkLinkLocal(deviceId)
                    }
                    .observeOn(appComponent.uiScheduler)
                    .doOnSubscribe {
                        SLog.v(TAG, "[getTrunkLink] deviceId: %s", deviceId)
                    }
                    .doOnSuccess { linkLocal ->
                        SLog.v(TAG, "[getTrunkLink] linkLocal: %s", linkLocal)
                    }
                    .doOnSuccess { itemTrunkLink ->
                        showNotificationIfNeeded(deviceId, itemTrunkLink)
                    }
                    .doFinally {
                        // doFinally runs after success and after error alike.
                        disposables.release()
                    }
                    .subscribe(
                        { appComponent.trunkManager.enqueuePeriodicWork(deviceId).subscribe() },
                        { e -> SLog.e(TAG, "[getTrunkLink] failed: %s", e) })
                    .let { disposables.add(2, it) }
            }
    }

    /**
     * Only an ItemTrunkLinkCommon is shown. Any other ItemTrunkLink subtype reaches the elvis
     * branch and cancels the current notification instead.
     */
    private fun showNotificationIfNeeded(deviceId: Long, itemTrunkLink: ItemTrunkLink) {
        appComponent.trunkLinkNotificationManager
            .apply {
                itemTrunkLink
                    .takeIf { it is ItemTrunkLinkCommon }
                    ?.let { it as ItemTrunkLinkCommon }
                    ?.let { mapToNotificationData(deviceId, it) }
                    ?.let { showNotification(it) }
                    ?: cancelNotification()
            }
    }

    /**
     * The raw expiration goes through parseExpirationTime, so the notification holds the converted
     * string.
     */
    private fun mapToNotificationData(
        deviceId: Long, itemTrunkLink: ItemTrunkLinkCommon
    ) =
        TrunkLinkNotificationData(
            deviceId,
            itemTrunkLink.link,
            itemTrunkLink.expiration.parseExpirationTime(),
            itemTrunkLink.description
        )
}
