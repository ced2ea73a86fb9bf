/*
 * Backs the app settings screen. It loads the stored settings once at construction and copies the
 * stay-awake and inbox-mode flags into LiveData. Each toggle click reads the current stored
 * settings, copies them with only that flag flipped and saves the copy. The remaining clicks go
 * straight to the navigator. The LiveData values change only after a load or save succeeds, on
 * uiScheduler, so the screen reflects what was stored; failures are only logged and leave the
 * values unchanged.
 */
package ru.bravania.app.feature.appsettings.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.appsettings.AppSettingsFeatureNavigator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor

private const val TAG = "AppSettingsViewModel"

/**
 * Keys passed to add with each subscription; both toggle handlers use ID_SET_SETTINGS.
 */
private const val ID_GET_SETTINGS: Int = 2
private const val ID_SET_SETTINGS: Int = 3

/**
 * Presentation model of the application settings screen.
 */
class AppSettingsViewModel(
        private val appSettingsInteractor: AppSettingsInteractor,
        private val demoManager: DemoManager,
        private val navigator: AppSettingsFeatureNavigator,
        private val uiScheduler: Scheduler
) : BaseViewModel() {
    /**
     * Both flags start as true so the !! reads in the click handlers have a value before the first
     * load completes; a click made before then flips from true, for example saving stayAwake =
     * false.
     */
    private val stayAwakeInternal: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }
    private val inboxModeInternal: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }

    /**
     * Read from demoManager once, when the model is built; nothing in this class writes it
     * afterwards.
     */
    private val isDemoEnabledInternal: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = demoManager.isDemoEnabled }

    /** Stay awake */
    val stayAwake: LiveData<Boolean> = stayAwakeInternal
    /** Inbox mode */
    val inboxMode: LiveData<Boolean> = inboxModeInternal
    /** Demo mode LD */
    val isDemoEnabled: LiveData<Boolean> = isDemoEnabledInternal

    /**
     * Loading here means the stored values replace the true defaults as soon as getSettings emits.
     */
    init {
        getAppSettings()
    }

    private fun getAppSettings() {
        add(ID_GET_SETTINGS,
                appSettingsInteractor.getSettings()
                        .doOnSubscribe { SLog.v(TAG, "[getAppSettings] no args") }
                        .observeOn(uiScheduler)
                        .subscribe(
                                { settings ->

                                    SLog.v(TAG, "[getAppSettings] succeed: %s", settings)

                                    // observeOn(uiScheduler) above puts these LiveData writes on
                                    // that scheduler's thread.
                                    stayAwakeInternal.value = settings.stayAwake
                                    inboxModeInternal.value = settings.notifications.inboxMode
                                },
                                { error ->
                                    SLog.e(TAG, "[getAppSettings] failed: %s", error)
                                }
                        )
        )
    }

    /** Handles click on stay awake */
    fun onStayAwakeClick() {
        // The new value is the negation of the displayed value, not of the stored one: displayed
        // true gives false, which is written into a copy of freshly read settings so every other
        // field keeps its stored value.
        val stayAwake: Boolean = !this.stayAwake.value!!

        // The LiveData is updated only in doOnComplete after setSettings finishes; an error from
        // reading or saving is logged, then swallowed by onErrorComplete, so nothing reaches
        // subscribe and the displayed value stays as it was.
        add(ID_SET_SETTINGS,
                appSettingsInteractor.getSettings()
                        .doOnSubscribe { SLog.v(TAG, "[setSettings] stayAwake: %s", stayAwake) }
                        .map { it.copy(stayAwake = stayAwake) }
                        .flatMapCompletable { appSettings ->

                            appSettingsInteractor.setSettings(appSettings)
                                    .observeOn(uiScheduler)
                                    .doOnComplete { stayAwakeInternal.value = appSettings.stayAwake }
                        }
                        .doOnComplete { SLog.v(TAG, "[setSettings] completed") }
                        .doOnError { error -> SLog.e(TAG, "[setSettings] failed: %s", error) }
                        .onErrorComplete()
                        .subscribe()
        )
    }

    /** Handles click on 'Inbox mode' */
    fun onInboxModeClick() {
        // Same read, copy, save and update flow as onStayAwakeClick, except that the flip happens
        // inside a copied notifications object, so the other notification fields keep their stored
        // values.
        val inboxMode: Boolean = !inboxModeInternal.value!!

        add(ID_SET_SETTINGS,
                appSettingsInteractor.getSettings()
                        .doOnSubscribe { SLog.v(TAG, "[setSettings] inboxMode", inboxMode) }
                        .map { it.copy(notifications = it.notifications.copy(inboxMode = inboxMode)) }
                        .flatMapCompletable { appSettings ->

                            appSettingsInteractor.setSettings(appSettings)
                                    .observeOn(uiScheduler)
                                    .doOnComplete { inboxModeInternal.value = appSettings.notifications.inboxMode }
                        }
                        .doOnComplete { SLog.v(TAG, "[setSettings] completed") }
                        .doOnError { error -> SLog.e(TAG, "[setSettings] failed: %s", error) }
                        .onErrorComplete()
                        .subscribe()
        )
    }

    /** Handles click on 'Notifications' */
    fun onNotificationsClick() {
        navigator.navigateToSounds()
    }

    /** Handles click on 'Widget settings' */
    fun onWidgetSettingsClick() {
        navigator.navigateToWidgetSettings()
    }

    /** Handles click on 'One-time password' */
    fun onOtpClick() {
        navigator.navigateToOtp()
    }

    /** Handles click on 'Cache data' */
    fun onCacheDataClick() {
        navigator.navigateToCacheData()
    }

    /** Handles click on 'Help' */
    fun onHelpClick() {
        navigator.navigateToHelp()
    }

    /** Handles click on 'About' */
    fun onAboutClick() {
        navigator.navigateToAbout()
    }

    /** Handles click on 'All apps' */
    fun onAllAppsClick() {
        navigator.navigateToAllApps()
    }

    /** Handles click on 'Diagnostics' */
    fun onDiagnosticsClick() {
        navigator.navigateToDiagnostics()
    }
}
