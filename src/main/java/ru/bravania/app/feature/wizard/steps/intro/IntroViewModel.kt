/*
 * Keeps the intro step's selected action, and whether the here option is offered, as LiveData. On
 * creation it sets defaults and then subscribes to the feature config and to the wizard's node
 * stream under keys from IntroViewModelKt. A choice from the UI or from an emitted intro node goes
 * through onTypeSelected, which sends the domain form to applyAction and then publishes the
 * choice.
 */
package ru.bravania.app.feature.wizard.steps.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.feature.wizard.steps.intro.model.NodeAction
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor
import ru.bravania.sdk.featureconfig.domain.model.FeatureConfig
import ru.bravania.sdk.featureconfig.domain.model.HereAvailable
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.wizard.domain.model.NodeIntro

class IntroViewModel(
    private val wizardInteractor: WizardInteractor,
    private val featureConfigInteractor: FeatureConfigInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val selectedActionInternal = MutableLiveData<NodeAction>()
    private val isHereAvailableInternal = MutableLiveData<Boolean>()

    val selectedAction: LiveData<NodeAction> = selectedActionInternal

    val isHereAvailable: LiveData<Boolean> = isHereAvailableInternal

    init {
        // The defaults are set before subscribing, so observers see NONE and false until the
        // config or a node arrives.
        selectedActionInternal.value = NodeAction.NONE
        isHereAvailableInternal.value = false
        getHereAvailable()
        observeNode()
    }

    private fun getHereAvailable() {
        // Any config that is not a HereAvailable, or a failed request, yields false.
        add(
            ID_GET_HERE_AVAILABLE, featureConfigInteractor
                .getFeatureConfig(FeatureConfig.HERE_AVAILABLE)
                .observeOn(uiScheduler)
                .subscribe(
                    { feature ->
                        isHereAvailableInternal.value = (feature as? HereAvailable)?.available ?: false
                    },
                    {
                        isHereAvailableInternal.value = false
                    }
                )
        )
    }

    private fun observeNode() {
        // For example, an intro node whose action is TRANSFER_DEVICE becomes
        // NodeAction.TRANSFER_DEVICE and is passed to onTypeSelected. Nodes of other types are
        // dropped.
        add(
            ID_OBSERVE_NODE, wizardInteractor
                .observeNode()
                .filter { it is NodeIntro }
                .map { it as NodeIntro }
                .map { it.action }
                .map { mapToView(it) }
                .observeOn(uiScheduler)
                .subscribe(
                    { nodeAction ->
                        onTypeSelected(nodeAction)
                    }
                )
        )
    }

    fun onTypeSelected(nodeAction: NodeAction) {
        wizardInteractor.applyAction(mapToDomain(nodeAction))
        selectedActionInternal.value = nodeAction
    }

}
