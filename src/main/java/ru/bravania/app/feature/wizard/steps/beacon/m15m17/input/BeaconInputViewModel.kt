/*
 * Mirrors the wizard's M15/M17 input node into LiveData and sends name and IMEI edits back to the
 * interactor. BeaconInputFragment binds this view model to its layout. It opens a progress dialog
 * from inProgress and a dialog for each onCompleted or onError event, and both dialogs call
 * getForward when closed. observeNode, started in init, writes every field from the node.
 * showState runs only when the request state changes. applyName and applyImei tell the interactor
 * before updating their field, and skip values equal to the shown one.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.input

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.wizard.steps.beacon.exception.DeviceAlreadyMineException
import ru.bravania.app.feature.wizard.steps.beacon.exception.DeviceInputException
import ru.bravania.app.feature.wizard.steps.beacon.exception.DeviceOccupiedException
import ru.bravania.app.feature.wizard.steps.beacon.exception.PinNotExistsException
import ru.bravania.app.feature.wizard.steps.beacon.exception.ServerInternalException
import ru.bravania.app.feature.wizard.steps.beacon.exception.UndefinedException
import ru.bravania.app.feature.wizard.steps.beacon.exception.WrongImeiException
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.wizard.domain.model.Error
import ru.bravania.sdk.wizard.domain.model.InputState
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.InputStateInProgress
import ru.bravania.sdk.wizard.domain.model.InputStateNone
import ru.bravania.sdk.wizard.domain.model.NodeBeaconInput

/**
 * Key passed to the base class's add together with the node subscription.
 */
private const val ID_OBSERVE_NODE = 1
private const val TAG = "BeaconInputViewModel"
private const val EMPTY = ""

/**
 * The last step of adding an M15/M17 beacon: its name and IMEI (typed, or filled in from the beacon's SMS answer), sent to the server by the wizard's done button.
 */
class BeaconInputViewModel(
    private val wizardInteractor: WizardInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts false, so no progress dialog opens before the first node.
     */
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    private val nameInternal = MutableLiveData<String>().apply { value = EMPTY }
    private val imeiInternal = MutableLiveData<String>().apply { value = EMPTY }
    /**
     * Written only from the node; the fragment's phone field takes no keyboard input.
     */
    private val phoneInternal = MutableLiveData<String>().apply { value = EMPTY }
    /**
     * Null until the first M15/M17 input node arrives, so that node's state always reaches
     * showState.
     */
    private var lastInputState: InputState? = null

    val inProgress: LiveData<Boolean> = inProgressInternal
    val name: LiveData<String> = nameInternal
    val imei: LiveData<String> = imeiInternal
    val phone: LiveData<String> = phoneInternal
    val onCompleted = SingleLiveEvent<Unit>()
    val onError = SingleLiveEvent<DeviceInputException>()

    init {
        // Subscribing here fills the fields as soon as the factory builds the view model, before
        // the fragment binds it.
        observeNode()
    }

    /**
     * Every node refreshes the fields (the IMEI may arrive by SMS); the events fire once per change of the
     * request's state.
     */
    private fun observeNode() {
        // Nodes of other steps are filtered out before the cast, so the cast cannot fail. The
        // subscriber runs on uiScheduler, because LiveData.setValue must be called on the main
        // thread.
        add(
            ID_OBSERVE_NODE, wizardInteractor.observeNode()
                .filter { it is NodeBeaconInput }
                .map { it as NodeBeaconInput }
                .observeOn(uiScheduler)
                .doFinally { lastInputState = null }
                .subscribe { node ->
                    nameInternal.setDistinctValue(node.name)
                    imeiInternal.setDistinctValue(node.imei)
                    phoneInternal.setDistinctValue(node.phone)
                    // Equal states, compared with equals, are skipped. Nodes that only change the
                    // name while the state stays InProgress fire no extra progress update or
                    // dialog.
                    if (node.state != lastInputState) {
                        lastInputState = node.state
                        showState(node.state)
                    }
                }
        )
    }

    private fun showState(state: InputState) {
        // Every branch except InProgress sets the flag false, so the fragment's progress dialog
        // closes before a completion or error dialog opens.
        when (state) {
            is InputStateNone -> inProgressInternal.setDistinctValue(false)
            is InputStateInProgress -> inProgressInternal.setDistinctValue(true)
            is InputStateCompleted -> {
                inProgressInternal.setDistinctValue(false)
                onCompleted.call()
            }
            is InputStateFailed -> {
                // The raw error is logged before it is mapped to the exception the fragment turns
                // into a message.
                SLog.e(TAG, "[showState] error: %s", state.error)
                inProgressInternal.setDistinctValue(false)
                // Errors without their own message become UndefinedException.
                onError.value = when (state.error) {
                    Error.SERVER_INTERNAL -> ServerInternalException
                    Error.DEVICE_OCCUPIED -> DeviceOccupiedException
                    Error.WRONG_PIN -> WrongImeiException
                    Error.DEVICE_ALREADY_MINE -> DeviceAlreadyMineException
                    Error.PIN_NOT_EXISTS -> PinNotExistsException
                    else -> UndefinedException
                }
            }
        }
    }

    private fun applyName(name: String) {
        // Without this check, a name that comes back from the node would be sent again. Typing
        // "Car" calls the interactor once, and the node later bringing back "Car" does nothing.
        if (nameInternal.value != name) {
            wizardInteractor.applyName(name)
            nameInternal.value = name
        }
    }

    private fun applyImei(imei: String) {
        // Same guard as for the name: an IMEI that arrives by SMS and matches the shown one is not
        // sent back.
        if (imeiInternal.value != imei) {
            wizardInteractor.applyImei(imei)
            imeiInternal.value = imei
        }
    }

    /**
     * The signature fits a text-changed callback; only the new text is used.
     */
    fun onNameChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        applyName(newValue.toString())
    }

    fun onImeiChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        applyImei(newValue.toString())
    }

    /**
     * The fragment's dialogs call this when closed; which step follows is up to the interactor.
     */
    fun getForward() {
        wizardInteractor.getForward()
    }
}
