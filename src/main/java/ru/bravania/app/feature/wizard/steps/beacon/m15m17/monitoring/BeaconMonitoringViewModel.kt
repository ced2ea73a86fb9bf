package ru.bravania.app.feature.wizard.steps.beacon.m15m17.monitoring

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.wizard.domain.model.NodeBeaconMonitoring
import ru.bravania.sdk.wizard.domain.model.SmsState

private const val ID_OBSERVE_NODE = 1

/**
 * The SMS that switches the beacon's monitoring on: its phone and text, and whether it was sent.
 * The wizard's forward button sends it; once sent, the buttons ask whether it went through.
 */
class BeaconMonitoringViewModel(
    private val wizardInteractor: WizardInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val phoneInternal = MutableLiveData<String>()
    private val cmdInternal = MutableLiveData<String>()
    private val sentInternal = MutableLiveData<Boolean>().apply { value = false }
    val phone: LiveData<String> = phoneInternal
    val cmd: LiveData<String> = cmdInternal
    val sent: LiveData<Boolean> = sentInternal

    init {
        observeNode()
    }

    private fun observeNode() {
        add(
            ID_OBSERVE_NODE, wizardInteractor.observeNode()
                .filter { it is NodeBeaconMonitoring }
                .map { it as NodeBeaconMonitoring }
                .observeOn(uiScheduler)
                .subscribe { node ->
                    phoneInternal.value = node.phone
                    cmdInternal.value = node.cmd
                    sentInternal.value = node.state == SmsState.SENT
                }
        )
    }
}
