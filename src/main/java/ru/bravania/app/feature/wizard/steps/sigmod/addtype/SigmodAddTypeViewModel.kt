/*
 * Keeps the selected add type in sync between the screen and the wizard's node state. Choices from
 * the view go through onTypeSelected, which pushes the domain value to the interactor and then
 * updates selectedType. Node updates from the interactor are mapped back to view values and fed
 * through the same method on the UI scheduler. The factory builds only this view model, from the
 * injected interactor and scheduler.
 */
package ru.bravania.app.feature.wizard.steps.sigmod.addtype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.wizard.steps.sigmod.addtype.model.AddType
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.wizard.domain.model.NodeSigmodAddType

/**
 * Key under which the node subscription is registered in the base view model.
 */
private const val ID_OBSERVE_NODE = 1

class SigmodAddTypeViewModel(
        private val wizardInteractor: WizardInteractor,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val selectedTypeInternal = MutableLiveData<AddType>()
    val selectedType: LiveData<AddType> = selectedTypeInternal

    init {
        // Starts at NONE so observers have a value before any node arrives.
        selectedTypeInternal.value = AddType.NONE

        observeNode()
    }

    private fun observeNode() {
        add(ID_OBSERVE_NODE, wizardInteractor.observeNode()
                .filter { it is NodeSigmodAddType }
                .map { it as NodeSigmodAddType }
                .map { it.type }
                .map { it.mapToView() }
                .observeOn(uiScheduler)
                .subscribe { onTypeSelected(it) }
        )
    }

    /**
     * Also reached from node updates, so each type emitted by the interactor is applied back to it
     * as well.
     */
    fun onTypeSelected(addType: AddType) {
        wizardInteractor.applySigmodAddType(addType.mapToDomain())
        selectedTypeInternal.value = addType
    }
}

class SigmodAddTypeViewModelFactory @Inject constructor(
        private val wizardInteractor: WizardInteractor,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SigmodAddTypeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SigmodAddTypeViewModel(wizardInteractor, uiScheduler) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}

/**
 * Maps each domain value to the view value of the same name; because this when is an expression,
 * it must cover every constant of the enum.
 */
private fun NodeSigmodAddType.AddType.mapToView(): AddType = when(this) {
        NodeSigmodAddType.AddType.NONE -> AddType.NONE
        NodeSigmodAddType.AddType.SMS -> AddType.SMS
        NodeSigmodAddType.AddType.ACTIVATION_CODE -> AddType.ACTIVATION_CODE
}

private fun AddType.mapToDomain(): NodeSigmodAddType.AddType = when(this) {
    AddType.NONE -> NodeSigmodAddType.AddType.NONE
    AddType.SMS -> NodeSigmodAddType.AddType.SMS
    AddType.ACTIVATION_CODE -> NodeSigmodAddType.AddType.ACTIVATION_CODE
}
