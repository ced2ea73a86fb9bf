/*
 * Turns the selected device from the state stream of DeviceInteractor into a SimInfoState for the
 * SIM screen, and handles that screen's navigation actions. The subscription starts in init, is
 * delivered on uiScheduler and is handed to BaseViewModel under ID_DEVICE. Each selected-device
 * event stores the device id, then works out whether settings may be edited, then rebuilds the SIM
 * list. The navigation methods read the stored id, so before the first selected state they emit
 * DeviceIdNotFoundException on the error event. In demo mode they emit NotAllowedInDemoException
 * instead.
 */
package ru.bravania.app.feature.device.sim

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.feature.device.sim.model.DeviceIdNotFoundException
import ru.bravania.app.feature.device.sim.model.NotAllowedInDemoException
import ru.bravania.app.feature.device.sim.model.SimError
import ru.bravania.app.feature.device.sim.model.SimException
import ru.bravania.app.feature.device.sim.model.SimInfo
import ru.bravania.app.feature.device.sim.model.parseLastUpdateTime
import ru.bravania.app.feature.device.sim.model.parsePaymentUrl
import ru.bravania.app.feature.device.sim.model.parsePhoneNumber
import ru.bravania.app.feature.device.sim.model.parseSimOperator
import ru.bravania.app.feature.device.sim.model.parseSimSlot
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Balance
import ru.bravania.sdk.device.domain.model.BalanceLow
import ru.bravania.sdk.device.domain.model.BalanceValueInt
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.device.domain.model.TelemetryImpl

private const val TAG = "SimViewModel"

private const val ID_DEVICE = 1
/**
 * A balance list longer than this shows the header on every card: with two entries headerVisible
 * is true for both, with one it is false.
 */
private const val SINGLE_SIM = 1
/**
 * Passed as the filter when the XML settings screen is opened for SIM settings.
 */
private val XML_GSM_FILTER = listOf("settings_X96_gsm")

/**
 * Balance shown for an entry whose value is not a BalanceValueInt.
 */
private const val DEFAULT_BALANCE = 0

class SimViewModel(
    private val demoManager: DemoManager,
    private val deviceInteractor: DeviceInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {
    /**
     * Starts with a default SimInfoState, so the copy-based setters below update the existing
     * value rather than build a new one.
     */
    private val stateInternal = MutableLiveData(SimInfoState())
    val state: LiveData<SimInfoState> = stateInternal

    /**
     * Carries demo-mode and missing-device-id failures from the navigation methods to the screen.
     */
    val error: SingleLiveEvent<SimException> = SingleLiveEvent()

    init {
        observeDeviceState()
    }

    fun onBackPressed() {
        navigator.navigateUpToControl()
    }

    fun onHelpButtonClick(item: SimInfo) {
        // Only a card marked NO_PHONE_NUMBER leads anywhere, to the edit-info screen; any other
        // error value is only logged.
        when(item.error) {
            SimError.NO_PHONE_NUMBER -> navigateToEditInfo()
            else -> SLog.d(TAG, "[onHelpButtonClick] no error")
        }
    }

    fun navigateToEditInfo() {
        if (demoManager.isDemoEnabled()) {
            error.value = NotAllowedInDemoException
        } else {
            // deviceId stays null until a StateSelected has arrived, so this branch reports
            // DeviceIdNotFoundException instead of navigating.
            stateInternal.value?.deviceId?.let { navigator.navigateToEditInfo(it) } ?: run {
                SLog.e(TAG, "[navigateToEditInfo] deviceId not found")
                error.value = DeviceIdNotFoundException
            }
        }
    }

    fun navigateToSimSettings() {
        if (demoManager.isDemoEnabled()) {
            error.value = NotAllowedInDemoException
        } else {
            stateInternal.value?.deviceId?.let { navigator.navigateToFilteredXmlSettings(it, XML_GSM_FILTER) } ?: run {
                SLog.e(TAG, "[navigateToSimSettings] deviceId not found")
                error.value = DeviceIdNotFoundException
            }
        }
    }

    private fun observeDeviceState() {
        val disposable = deviceInteractor.state
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.d(TAG, "[observeDeviceState] onSubscribe") }
                .subscribe({ deviceState: State ->
                    SLog.d(TAG, "[observeDeviceState] deviceState: %s", deviceState)
                    // Idle and undefined states leave the screen as it is; an empty state leaves
                    // it by navigating up, the same way the back button does.
                    when (deviceState) {
                        is StateIdle, is StateUndefined -> Unit
                        is StateSelected -> {
                            val device = deviceState.device
                            // Each setter assigns a new value, so observers may see up to three
                            // successive states for one event; the id is set first.
                            stateInternal.setDeviceId(device.id)
                            applySettingsConfig(device)
                            applySimInfo(device)
                        }
                        is StateEmpty -> onBackPressed()
                    }
                }){
                    SLog.e(TAG, "[observeDeviceState] error: %s", it)
                }
        add(ID_DEVICE, disposable)
    }

    private fun applySettingsConfig(device: Device) {
        // Editing is allowed only when all three hold: the device is not shared, its controls are
        // not restricted and its config supports XML.
        val canEdit = device.shared == Shared.FALSE
        stateInternal.setSettingsAllowed(
                device.supportedFeatures.let { !it.controlsRestricted and it.config.xml and canEdit }
        )
    }

    /**
     * Does nothing when telemetry is not a TelemetryImpl or has no balance, so the previous list
     * stays in place. Each balance entry becomes one SimInfo in the same order. active is true
     * only for type ACTIVE, and the last argument is true only for BalanceLow entries.
     */
    private fun applySimInfo(device: Device) {
        (device.telemetry as? TelemetryImpl)?.balance?.also { balance ->
            SLog.d(TAG, "[applySimInfo] balance list: %s", balance)
            val simCards = balance.map { model ->
                (model.value as? BalanceValueInt)
                    .let {
                        SimInfo(
                            headerVisible = balance.size > SINGLE_SIM,
                            active = model.type == Balance.Type.ACTIVE,
                            model.number.parsePhoneNumber(),
                            it?.value ?: DEFAULT_BALANCE,
                            model.currency,
                            model.parseSimOperator(),
                            model.parseLastUpdateTime(),
                            model.paymentUrl.parsePaymentUrl(),
                            model.slot.parseSimSlot(),
                            model is BalanceLow
                        )
                    }
            }
            stateInternal.setSimCardsList(simCards)
        }
    }

    private fun MutableLiveData<SimInfoState>.setSimCardsList(simCards: List<SimInfo>) {
        // If the LiveData ever holds null, a new SimInfoState with only this field set replaces
        // it; otherwise copy keeps the other fields. The two setters below follow the same rule.
        value = value?.copy(simCards = simCards) ?: SimInfoState(simCards = simCards)
    }

    private fun MutableLiveData<SimInfoState>.setSettingsAllowed(settingsAllowed: Boolean) {
        value = value?.copy(settingsAllowed = settingsAllowed) ?: SimInfoState(settingsAllowed = settingsAllowed)
    }

    private fun MutableLiveData<SimInfoState>.setDeviceId(deviceId: Long) {
        value = value?.copy(deviceId = deviceId) ?: SimInfoState(deviceId = deviceId)
    }
}
