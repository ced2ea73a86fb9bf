/*
 * Holds the state of a wizard step where the user enters a target phone and an owner phone, and
 * relays that step's progress and errors from the wizard to the screen. On creation it subscribes
 * to the wizard's node stream and keeps only here-input nodes whose input state differs from the
 * last one seen. Each such node rewrites both phone values and maps its state to the progress
 * flag, a one-shot completion event or a one-shot error event. Text edits are stripped of
 * formatting and pushed to the interactor. The continue button validates both stored phones
 * locally, then asks the wizard to move forward.
 */
package ru.bravania.app.feature.wizard.steps.here.input

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import java.util.regex.Pattern
import ru.bravania.app.feature.wizard.model.PhoneValidation
import ru.bravania.app.feature.wizard.model.PhoneValidationEmpty
import ru.bravania.app.feature.wizard.model.PhoneValidationFormat
import ru.bravania.app.feature.wizard.model.PhoneValidationOk
import ru.bravania.app.feature.wizard.steps.here.input.exception.DeviceAlreadyMineException
import ru.bravania.app.feature.wizard.steps.here.input.exception.DeviceOccupiedException
import ru.bravania.app.feature.wizard.steps.here.input.exception.HereInputException
import ru.bravania.app.feature.wizard.steps.here.input.exception.PinNotExistsException
import ru.bravania.app.feature.wizard.steps.here.input.exception.ServerInternalException
import ru.bravania.app.feature.wizard.steps.here.input.exception.UndefinedException
import ru.bravania.app.feature.wizard.steps.here.input.exception.WrongPinException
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
import ru.bravania.sdk.wizard.domain.model.NodeHereInput

private const val TAG = "HereInputViewModel"
private const val EMPTY = ""
private const val ID_OBSERVE_NODE = 1

// A leading "+" followed by 8 to 15 digits or spaces
private val PHONE_PATTERN: Pattern = Pattern.compile("^[+][[ ][0-9]]{8,15}$")

internal class HereInputViewModel(
    private val wizardInteractor: WizardInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    // Matches runs of whitespace, brackets and hyphens, so "+7 (999) 123-45-67" becomes
    // "+79991234567".
    private val phoneRegex = """[\s()-]+""".toRegex()

    private val inProgressInternal = MutableLiveData<Boolean>()
    private val targetPhoneInternal = MutableLiveData<String>()
    private val ownerPhoneInternal = MutableLiveData<String>()
    private val targetPhoneValidationInternal = MutableLiveData<PhoneValidation>()
    private val ownerPhoneValidationInternal = MutableLiveData<PhoneValidation>()
    // Holds the last input state shown, so a node that repeats the same state is not shown twice.
    private val lastInputStateInternal = MutableLiveData<InputState>()

    val inProgress: LiveData<Boolean> = inProgressInternal
    val targetPhone: LiveData<String> = targetPhoneInternal
    val ownerPhone: LiveData<String> = ownerPhoneInternal
    val targetPhoneValidation: LiveData<PhoneValidation> = targetPhoneValidationInternal
    val ownerPhoneValidation: LiveData<PhoneValidation> = ownerPhoneValidationInternal
    val onCompleted = SingleLiveEvent<Unit>()
    val onError = SingleLiveEvent<HereInputException>()

    init {
        inProgressInternal.value = false
        targetPhoneInternal.value = EMPTY
        ownerPhoneInternal.value = EMPTY
        targetPhoneValidationInternal.value = PhoneValidationOk
        ownerPhoneValidationInternal.value = PhoneValidationOk
        observeNode()
    }

    private fun observeNode() {
        val disposable = wizardInteractor.observeNode()
            .filter { it is NodeHereInput }
            .map { it as NodeHereInput }
            .observeOn(uiScheduler)
            .filter { it.state != lastInputStateInternal.value }
            .doOnNext { lastInputStateInternal.value = it.state }
            .doFinally { lastInputStateInternal.value = null }
            .subscribe { showNode(it) }

        // Registers the subscription with the base class under a fixed id.
        add(ID_OBSERVE_NODE, disposable)
    }

    fun applyTargetPhone(phone: String) {
        // The input is compared with the stored value, which has its formatting stripped, so input
        // that still has spaces or brackets passes the check even when its digits are unchanged.
        if (targetPhoneInternal.value != phone) {
            val phoneWithoutFormat = phone.replace(phoneRegex, EMPTY)
            wizardInteractor.applyTargetPhone(phoneWithoutFormat)
            targetPhoneInternal.value = phoneWithoutFormat
        }
    }

    fun applyOwnerPhone(phone: String) {
        if (ownerPhoneInternal.value != phone) {
            val phoneWithoutFormat = phone.replace(phoneRegex, EMPTY)
            wizardInteractor.applyOwnerPhone(phoneWithoutFormat)
            ownerPhoneInternal.value = phoneWithoutFormat
        }
    }

    fun getForward() {
        wizardInteractor.getForward()
    }

    private fun showNode(node: NodeHereInput) {
        // Runs only when the input state changes, so both phones are replaced with the wizard's
        // values at those moments, not on every keystroke.
        targetPhoneInternal.value = node.targetPhone
        ownerPhoneInternal.value = node.ownerPhone

        when (val state = node.state) {
            is InputStateNone -> inProgressInternal.setDistinctValue(false)
            is InputStateInProgress -> inProgressInternal.setDistinctValue(true)
            is InputStateCompleted -> {
                inProgressInternal.setDistinctValue(false)
                onCompleted.call()
            }
            is InputStateFailed -> {
                SLog.e(TAG, "[showNode] error: %s", state.error)
                inProgressInternal.setDistinctValue(false)
                // Any error without its own exception, including ones added to Error later,
                // becomes UndefinedException.
                onError.value = when (state.error) {
                    Error.SERVER_INTERNAL -> ServerInternalException
                    Error.DEVICE_OCCUPIED -> DeviceOccupiedException
                    Error.WRONG_PIN -> WrongPinException
                    Error.DEVICE_ALREADY_MINE -> DeviceAlreadyMineException
                    Error.PIN_NOT_EXISTS -> PinNotExistsException
                    else -> UndefinedException
                }
            }
        }
    }

    // Forwards the whole new text; start, before and count are not used.
    fun onTargetPhoneChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        applyTargetPhone(newValue.toString())
    }

    fun onOwnerPhoneChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        applyOwnerPhone(newValue.toString())
    }

    fun onContinueButtonClick() {
        // Both results are published, but neither one stops the getForward call below.
        targetPhoneValidationInternal.value = validatePhone(targetPhone.value)
        ownerPhoneValidationInternal.value = validatePhone(ownerPhone.value)
        getForward()
    }

    // Null or "" gives Empty; "79991234567" gives Format because the "+" is missing;
    // "+79991234567" gives Ok.
    private fun validatePhone(phone: String?): PhoneValidation =
        when {
            phone.isNullOrEmpty() -> PhoneValidationEmpty
            !PHONE_PATTERN.matcher(phone).matches() -> PhoneValidationFormat
            else -> PhoneValidationOk
        }
}
