package ru.bravania.app.feature.wizard.steps.sigmod.requestpin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.wizard.domain.model.NodeSigmodRequestPin

private const val ID_OBSERVE_NODE = 1
private const val EMPTY = ""

/**
 * The unit's phone number, to which the PIN request SMS ([cmd]) is sent when the step moves on.
 */
class SigmodRequestPinViewModel(
    private val wizardInteractor: WizardInteractor,
    cmd: String?,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    // Strips spaces, parentheses and dashes, so "+7 (912) 345-67-89" is kept as "+79123456789".
    private val phoneRegex = """[\s()-]+""".toRegex()

    private val phoneInternal = MutableLiveData<String>().apply { value = EMPTY }
    val phone: LiveData<String> = phoneInternal

    /**
     * The text of the SMS that asks the unit for a PIN.
     */
    val cmd: String = cmd.orEmpty()

    init {
        observeNode()
    }

    private fun observeNode() {
        add(
            ID_OBSERVE_NODE, wizardInteractor.observeNode()
                .filter { it is NodeSigmodRequestPin }
                .map { (it as NodeSigmodRequestPin).phone }
                .observeOn(uiScheduler)
                .subscribe { applyPhone(it) }
        )
    }

    /**
     * The interactor hears of a phone only when it differs from the one shown, so the node's own
     * phone coming back is not applied twice.
     */
    fun applyPhone(phone: String) {
        val phoneWithoutFormat = phone.replace(phoneRegex, EMPTY)
        if (phoneInternal.value != phoneWithoutFormat) {
            wizardInteractor.applyPhone(phoneWithoutFormat)
            phoneInternal.value = phoneWithoutFormat
        }
    }

    fun onPhoneChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        applyPhone(newValue.toString())
    }
}
