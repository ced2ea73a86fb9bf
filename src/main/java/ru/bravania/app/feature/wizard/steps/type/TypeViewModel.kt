/*
 * Tracks the selected node type for the view and sends each selection to the wizard interactor. A
 * selection can come from the view calling onTypeSelected, or from node updates the interactor
 * emits. Those updates are mapped to the view enum and delivered on the UI scheduler.
 */
package ru.bravania.app.feature.wizard.steps.type

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.wizard.steps.type.model.NodeType
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.wizard.domain.WizardInteractor

/**
 * TypeViewModel is responsible to tracking [ru.bravania.app.feature.wizard.steps.type.model.NodeType],
 * and apply selected [ru.bravania.app.feature.wizard.steps.type.model.NodeType] to [WizardInteractor].
 */
class TypeViewModel(
    private val wizardInteractor: WizardInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * The value starts at NONE, so observers see a value before any node arrives.
     */
    private val selectedTypeInternal = MutableLiveData<NodeType>().apply {
        value = NodeType.NONE
    }
    val selectedType: LiveData<NodeType> = selectedTypeInternal

    init {
        observeNode()
    }

    private fun observeNode() {
        add(
            ID_OBSERVE_NODE,
            wizardInteractor
                .observeNode()
                .filter { it is ru.bravania.sdk.wizard.domain.model.NodeType }
                .map { it as ru.bravania.sdk.wizard.domain.model.NodeType }
                .map { it.type }
                .map { it.mapToView() }
                .observeOn(uiScheduler)
                .subscribe { onTypeSelected(it) }
        )
    }

    /**
     * Nodes that arrive from observeNode also go through this method, so each one is applied back
     * to the interactor before the LiveData is updated.
     */
    fun onTypeSelected(nodeType: NodeType) {
        wizardInteractor.applyType(nodeType.mapToDomain())
        selectedTypeInternal.value = nodeType
    }
}
