/*
 * Turns the streams from the auth, device and app-settings interactors into LiveData for the
 * device screen. Construction seeds every LiveData with a default, then opens three subscriptions,
 * each observed on uiScheduler. A fourth subscription opens whenever the device state turns empty.
 * A selected device drives geo availability, the visible tabs and the status, and an empty one
 * sends an authenticated user to the device list. The first authenticated state may count an app
 * launch, at most once. LiveData values are set directly, so uiScheduler must deliver on the main
 * thread.
 */
package ru.bravania.app.feature.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.device.map.model.ItemGeoNone
import ru.bravania.app.feature.device.model.StatusType
import ru.bravania.app.feature.device.model.StatusTypeMapper
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.app.util.hasSettings
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Geo
import ru.bravania.sdk.device.domain.model.GeoEmpty
import ru.bravania.sdk.device.domain.model.GeoImpl
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.device.domain.model.Status

private const val TAG = "DeviceFeatureViewModel"

/**
 * Keys under which each Rx subscription is handed to add(); each stream uses its own key.
 */
private const val ID_DEVICE = 1
private const val ID_GET_SETTINGS = 2
private const val ID_NAVIGATE = 3
private const val ID_AUTH_STATE = 4

class DeviceFeatureViewModel(
    private val authInteractor: AuthInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val appLaunchCounter: AppLaunchCounter,
    private val demoManager: DemoManager,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val standaloneInternal = MutableLiveData<Boolean>()
    private val stayAwakeInternal = MutableLiveData<Boolean>()
    private val isGeoAvailableInternal = MutableLiveData<Boolean>()
    private val tabsInternal = MutableLiveData<Tabs>()
    private val deviceStatusInternal = MutableLiveData<StatusType>()

    val standalone: LiveData<Boolean> = standaloneInternal
    val stayAwake: LiveData<Boolean> = stayAwakeInternal
    val isGeoAvailable: LiveData<Boolean> = isGeoAvailableInternal
    val deviceStatus: LiveData<StatusType> = deviceStatusInternal
    val tabs: LiveData<Tabs> = tabsInternal

    /**
     * Nullable so it can be cleared after the first authenticated state, which keeps the launch
     * from being counted more than once per ViewModel.
     */
    private var appLaunchOneTimeAction: (() -> Unit)? = {
        appLaunchCounter.appLaunch()
    }

    init {
        // Defaults are set before any subscription starts, so observers get a value even if no
        // stream ever emits: all four tabs start enabled and the status starts as Undefined.
        standaloneInternal.value = false
        stayAwakeInternal.value = true
        isGeoAvailableInternal.value = true
        tabsInternal.value = Tabs()
        deviceStatusInternal.value = StatusType.Undefined
        observeAuthState()
        observeDeviceState()
        getAppSettings()
    }

    private fun observeAuthState() {
        add(ID_AUTH_STATE, authInteractor
            .state
            .observeOn(uiScheduler)
            .subscribe { authentication ->
                if (authentication is Authenticated) {
                    // The launch is counted only if the counter has not seen one yet and demo mode
                    // is off; otherwise the action is skipped.
                    if (!appLaunchCounter.appLaunchDetected && !demoManager.isDemoEnabled()) {
                        appLaunchOneTimeAction?.invoke()
                    }
                    // Cleared on every Authenticated state, whether or not it ran, so later
                    // authenticated states in the same ViewModel never count a launch.
                    appLaunchOneTimeAction = null
                }
            }
        )
    }

    private fun observeDeviceState() {
        add(ID_DEVICE, deviceInteractor
            .state
            .observeOn(uiScheduler)
            .subscribe { state ->
                SLog.d(TAG, "[observeDeviceState] deviceState: %s", state)
                // Idle and undefined states leave the screen as it is; only empty and selected
                // states cause work.
                when (state) {
                    is StateIdle,
                    is StateUndefined -> Unit
                    is StateEmpty ->
                        navigateToDevicesIfAuthenticated()
                    is StateSelected -> {
                        // Show geo check
                        geoAvailability(state.device.geo)
                        // Tabs and status are recomputed from the same device on every selected
                        // state.
                        updateTabs(state.device)
                        applyStatus(state.device.status)
                    }
                }
            }
        )
    }

    /**
     * StatusTypeMapper does the mapping, and its result replaces the previous status each time.
     */
    private fun applyStatus(status: Status) {
        deviceStatusInternal.value = StatusTypeMapper.mapToStatusType(status)
    }

    private fun geoAvailability(geo: Geo) {
        // A zero latitude or longitude counts as no position: 55.75 and 0.0 gives false, while
        // 55.75 and 37.61 gives true. GeoEmpty leaves the flag unchanged.
        when (geo) {
            is GeoEmpty -> ItemGeoNone
            is GeoImpl -> isGeoAvailableInternal.value =
                geo.latitude != 0.0 && geo.longitude != 0.0
        }
    }

    private fun getAppSettings() {
        // The change stream is merged with a one-off read, so the current settings arrive even
        // before anything changes.
        add(
            ID_GET_SETTINGS, appSettingsInteractor
                .observeChanges()
                .mergeWith(appSettingsInteractor.getSettings())
                .observeOn(uiScheduler)
                .doOnError {
                    SLog.e(TAG, "[getAppSettings] failed: %s", it)
                }
                .doOnNext {
                    SLog.d(TAG, "[getAppSettings] next: %s", it)
                }
                .subscribeBy(onNext = { appSettings ->
                    if (stayAwakeInternal.value != appSettings.stayAwake) {
                        // Written only when it differs, so observers are not notified again of the
                        // same stayAwake value.
                        stayAwakeInternal.value = appSettings.stayAwake
                    }
                })
        )
    }

    private fun navigateToDevicesIfAuthenticated() {
        // Reads only the current auth state: take(1) ends the stream after one value, and
        // singleOrError fails if the stream completes with none.
        add(ID_NAVIGATE, authInteractor
            .state
            .take(1)
            .singleOrError()
            .doOnError {
                // This logging runs before the switch to uiScheduler, on whatever thread the error
                // arrives on.
                SLog.e(TAG, "[navigateToDevicesIfAuthenticated] failed: %s", it)
            }
            .observeOn(uiScheduler)
            .subscribeBy(onSuccess = { authentication ->
                if (authentication is Authenticated) {
                    navigator.navigateToDevices(true)
                } else {
                    // An unauthenticated user stays on this screen, and the state is only logged.
                    SLog.w(TAG, "[navigateToDevicesIfAuthenticated] rejected (not Authenticated): %s", authentication)
                }
            })
        )
    }

    private fun updateTabs(device: Device) {
        // The control tab shows when the device supports controls or geo. Each other tab follows a
        // single feature flag; for example, events set to false hides history.
        val tabs = Tabs(
            control = with(device.supportedFeatures) { controls || geo },
            history = device.supportedFeatures.events,
            rating = device.supportedFeatures.scoring,
            settings = device.supportedFeatures.hasSettings()
        )
        // Tabs is a data class, so equal flags compare equal and an unchanged value is not posted
        // again.
        if (tabsInternal.value == tabs) return
        tabsInternal.value = tabs
    }
}
