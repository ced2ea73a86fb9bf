/*
 * Runs the activation-code step of the wizard. From construction it listens to the interactor's
 * node stream, keeps only activation-code nodes and turns each new input state into a progress
 * flag, a one-time device-added event or a one-time error. The typed code moves both ways through
 * applyCode: text edits are pushed to the interactor, and codes arriving in nodes are written back
 * to the code LiveData. Its equality check keeps the same value from being applied twice.
 * getForward asks the interactor to move to the next step.
 */
package ru.bravania.app.feature.wizard.steps.activationcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.AppConfig
import ru.bravania.app.feature.wizard.steps.transfer.exception.CodeFormatException
import ru.bravania.app.feature.wizard.steps.transfer.exception.NoTriesException
import ru.bravania.app.feature.wizard.steps.transfer.exception.PermissionDeniedException
import ru.bravania.app.feature.wizard.steps.transfer.exception.ServerInternalException
import ru.bravania.app.feature.wizard.steps.transfer.exception.TransferInputException
import ru.bravania.app.feature.wizard.steps.transfer.exception.UndefinedException
import ru.bravania.app.feature.wizard.steps.transfer.exception.WrongCodeException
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
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput

/**
 * Key under which the node subscription is registered with the base ViewModel.
 */
private const val ID_OBSERVE_NODE = 1
private const val TAG = "ActivationCodeInputViewModel"
private const val EMPTY = ""

class ActivationCodeInputViewModel(
    private val wizardInteractor: WizardInteractor,
    val appConfig: AppConfig,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    // region fields

    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    private val codeInternal = MutableLiveData<String>().apply { value = EMPTY }
    /**
     * State of the last node shown; it starts null, so the first non-null state always passes the
     * filter.
     */
    private val lastInputStateInternal = MutableLiveData<InputState>()
    val inProgress: LiveData<Boolean> = inProgressInternal
    val code: LiveData<String> = codeInternal
    /**
     * Fires once per failed state, carrying the exception mapped from the node's error.
     */
    val onError = SingleLiveEvent<TransferInputException>()
    val onDeviceAdded = SingleLiveEvent<Unit>()

    // endregion fields

    // region init

    init {
        // Subscribing here means nodes can arrive before any view observes the LiveData.
        observeNode()
    }

    // endregion init

    // region internal
    private fun observeNode() {
        wizardInteractor.observeNode()
            .filter { node -> node is NodeActivationCodeInput }
            .map { node -> node as NodeActivationCodeInput }
            .observeOn(uiScheduler)
            .filter { node -> node.state != lastInputStateInternal.value }
            .doOnNext { node -> lastInputStateInternal.value = node.state }
            .doFinally { lastInputStateInternal.value = null }
            .subscribe { state -> showNode(state) }
            .let { disposable -> add(ID_OBSERVE_NODE, disposable) }
    }

    private fun showNode(node: NodeActivationCodeInput) {
        // The code is synced before the state is handled; a node code different from the field is
        // also applied to the interactor.
        applyCode(node.code)
        when (val state = node.state) {
            is InputStateNone -> inProgressInternal.setDistinctValue(false)
            is InputStateInProgress -> inProgressInternal.setDistinctValue(true)
            is InputStateCompleted -> {
                inProgressInternal.setDistinctValue(false)
                // Raised once with no payload to report that the device was added.
                onDeviceAdded.call()
            }
            is InputStateFailed -> {
                SLog.e(TAG, "[showNode] error: %s", state.error)
                inProgressInternal.setDistinctValue(false)
                // Example: a failure with WRONG_PIN emits WrongCodeException, while any error not
                // listed here emits UndefinedException.
                onError.value = when (state.error) {
                    Error.PERMISSION_DENIED -> PermissionDeniedException
                    Error.WRONG_PIN -> WrongCodeException
                    Error.CODE_TRIES -> NoTriesException
                    Error.CODE_FORMAT -> CodeFormatException
                    Error.SERVER_INTERNAL -> ServerInternalException
                    else -> UndefinedException
                }
            }
        }
    }

    private fun applyCode(code: String) {
        // Example: with the field holding "1234", a node or edit bringing "1234" again neither
        // calls the interactor nor re-emits code.
        if (codeInternal.value != code) {
            wizardInteractor.applyCode(code)
            codeInternal.value = code
        }
    }

    // endregion internal

    // region user action
    fun getForward() {
        wizardInteractor.getForward()
    }

    // endregion user action

    // region view action

    fun onCodeChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        // Only the full new text is used; the start, before and count arguments are ignored.
        applyCode(newValue.toString())
    }

    // endregion view action
}
