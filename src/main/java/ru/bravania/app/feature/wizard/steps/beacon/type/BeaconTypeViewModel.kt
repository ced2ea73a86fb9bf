/*
 * Keeps the wizard's beacon type choice. It starts at NONE and follows beacon type nodes from the
 * interactor. It sends each choice to the interactor in domain form and publishes it through
 * selectedType.
 */
package ru.bravania.app.feature.wizard.steps.beacon.type

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.wizard.steps.beacon.type.model.BeaconType
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.wizard.domain.model.NodeBeaconType

class BeaconTypeViewModel(private val wizardInteractor: WizardInteractor,
                          private val uiScheduler: Scheduler) : BaseViewModel() {

    private val selectedTypeInternal = MutableLiveData<BeaconType>()
    val selectedType: LiveData<BeaconType> = selectedTypeInternal

    init {
        // initial value
        selectedTypeInternal.value = BeaconType.NONE
        observeNode()
    }

    private fun observeNode() {
        // Node types pass through onTypeSelected, so each one is applied back to the interactor as
        // well as shown.
        add(ID_OBSERVE_NODE, wizardInteractor.observeNode()
                .filter { node -> node is NodeBeaconType }
                .map { node -> node as NodeBeaconType }
                .map { node -> node.type }
                .map { domainBeaconType -> mapToView(domainBeaconType) }
                .observeOn(uiScheduler)
                .subscribe { viewStateBeaconType -> onTypeSelected(viewStateBeaconType) })
    }

    fun onTypeSelected(beaconType: BeaconType) {
        wizardInteractor.applyBeaconType(mapToDomain(beaconType))
        // setValue must run on the main thread, and node updates reach this point through
        // uiScheduler.
        selectedTypeInternal.value = beaconType
    }

}
