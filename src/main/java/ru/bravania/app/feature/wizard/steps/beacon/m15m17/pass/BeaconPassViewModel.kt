/*
 * Keeps the password on screen and the wizard's password node in step. NodeBeaconPassword
 * emissions, delivered on the UI scheduler, and text edits from onPassChanged both go through
 * applyPassword, which writes to the interactor and to pass.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.pass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.wizard.domain.model.NodeBeaconPassword

private const val ID_OBSERVE_NODE = 1
private const val EMPTY = ""

/**
 * The beacon's password; the step completes with four characters.
 */
class BeaconPassViewModel(
    private val wizardInteractor: WizardInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val passInternal = MutableLiveData<String>().apply { value = EMPTY }
    val pass: LiveData<String> = passInternal

    init {
        observeNode()
    }

    private fun observeNode() {
        add(
            ID_OBSERVE_NODE, wizardInteractor.observeNode()
                .filter { it is NodeBeaconPassword }
                .map { (it as NodeBeaconPassword).pass }
                .observeOn(uiScheduler)
                .subscribe { applyPassword(it) }
        )
    }

    private fun applyPassword(pass: String) {
        // Only a changed value reaches the interactor. With 1234 shown, the node emitting 1234
        // again does nothing, while typing 12345 forwards it and updates pass.
        if (passInternal.value != pass) {
            wizardInteractor.applyPassword(pass)
            passInternal.value = pass
        }
    }

    /**
     * The signature mirrors TextWatcher.onTextChanged; only the whole new text is used.
     */
    fun onPassChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        applyPassword(newValue.toString())
    }
}
