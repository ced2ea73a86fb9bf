/*
 * Turns the node stream from WizardInteractor into screen state for the wizard. The subscription
 * starts once in init and delivers each node on uiScheduler to showNode. showNode refreshes the
 * button and navigation LiveData, emits one-shot SMS and end events, and asks the navigator to
 * change screens. Forward, back, end and reset requests go straight to the interactor, and the UI
 * learns their results only through the stream.
 */
package ru.bravania.app.feature.wizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.feature.wizard.model.ButtonText
import ru.bravania.app.feature.wizard.model.NavigationType
import ru.bravania.app.feature.wizard.model.SmsData
import ru.bravania.app.feature.wizard.navigator.WizardFeatureNavigator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.wizard.domain.model.Node
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import ru.bravania.sdk.wizard.domain.model.NodeBeaconInput
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13Input
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13RequestImei
import ru.bravania.sdk.wizard.domain.model.NodeBeaconMonitoring
import ru.bravania.sdk.wizard.domain.model.NodeBeaconRequestImei
import ru.bravania.sdk.wizard.domain.model.NodeBleDevices
import ru.bravania.sdk.wizard.domain.model.NodeEnd
import ru.bravania.sdk.wizard.domain.model.NodeHereDone
import ru.bravania.sdk.wizard.domain.model.NodeHereInput
import ru.bravania.sdk.wizard.domain.model.NodeHereTerms
import ru.bravania.sdk.wizard.domain.model.NodeIntro
import ru.bravania.sdk.wizard.domain.model.NodeSigmodInput
import ru.bravania.sdk.wizard.domain.model.NodeSigmodRequestPin
import ru.bravania.sdk.wizard.domain.model.NodeTransferInput
import ru.bravania.sdk.wizard.domain.model.SmsState

class WizardFeatureViewModel(private val wizardInteractor: WizardInteractor,
                             private val navigator: WizardFeatureNavigator,
                             private val uiScheduler: Scheduler) : BaseViewModel() {

    /**
     * Holds the last node shown, so showNode can compare each new node with the one before it.
     */
    private val currentNodeInternal = MutableLiveData<Node>()
    /**
     * Both buttons stay disabled until the first node arrives.
     */
    private val forwardButtonEnabledInternal = MutableLiveData<Boolean>().apply { value = false }
    private val backButtonEnabledInternal = MutableLiveData<Boolean>().apply { value = false }
    private val buttonTextInternal = MutableLiveData<ButtonText>().apply { value = ButtonText.FORWARD_BACK }
    private val navigationTypeInternal = MutableLiveData<NavigationType>().apply { value = NavigationType.WIZARD }

    val forwardButtonEnabled: LiveData<Boolean> = forwardButtonEnabledInternal
    val backButtonEnabled: LiveData<Boolean> = backButtonEnabledInternal
    val buttonText: LiveData<ButtonText> = buttonTextInternal
    val navigationType: LiveData<NavigationType> = navigationTypeInternal
    /**
     * These are one-shot events rather than state: errors, reaching NodeEnd, and SMS requests.
     */
    val onError = SingleLiveEvent<Throwable>()
    val onNodeEnded = SingleLiveEvent<Unit>()
    val smsData = SingleLiveEvent<SmsData>()

    init {
        observeNode()
    }

    fun observeNode() {
        // The node stream ends after its first error. onError is then fired and no more nodes
        // arrive unless observeNode is called again.
        add(1,
                wizardInteractor.observeNode()
                        .observeOn(uiScheduler)
                        .doOnNext { SLog.d(TAG, "[observeNode] step: %s", it) }
                        .doOnError { SLog.e(TAG, "[observeNode] failed: %s", it) }
                        .subscribe(
                                { showNode(it) },
                                { onError.value = it }
                        )
        )
    }

    /**
     * These four calls return nothing to the UI; the resulting node comes back through
     * observeNode.
     */
    fun getForward() = wizardInteractor.getForward()

    fun getBack() = wizardInteractor.getBack()

    fun end() = wizardInteractor.end()

    fun reset() = wizardInteractor.reset()

    private fun showNode(node: Node) {
        // The previous node is read before it is overwritten, because showSms and the same-class
        // check need it.
        val last = currentNodeInternal.value
        currentNodeInternal.value = node
        // On NodeEnd, the buttons, SMS and navigator keep their last state; only onNodeEnded
        // fires.
        if (node == NodeEnd) {
            SLog.i(TAG, "[showNode] end")
            onNodeEnded.call()
            return
        }
        showNavigation(node)
        showSms(node, last)
        // A node of the same class as the last one, such as NodeBeaconMonitoring going from
        // COMPOSE to SENT, still updates buttons and SMS but does not navigate again.
        if (last?.javaClass == node.javaClass) {
            SLog.w(TAG, "[showNode] skip; same node %s", node)
            return
        }
        navigator.navigateAccordingToNode(node)
    }

    private fun showNavigation(node: Node) {
        // Forward is enabled only once the node reports completed; Back is disabled only on the
        // intro node.
        forwardButtonEnabledInternal.value = node.completed
        backButtonEnabledInternal.value = node !is NodeIntro
        val navigationType = when(node) {
            is NodeHereTerms,
            is NodeHereInput,
            is NodeHereDone -> NavigationType.REGULAR
            else -> NavigationType.WIZARD
        }
        navigationTypeInternal.value = navigationType
        // REGULAR navigation keeps whatever button text was set before.
        if (navigationType == NavigationType.REGULAR) return
        buttonTextInternal.value = when {
            node is NodeBleDevices -> ButtonText.BACK
            // This inner when has no else, so it must cover every SmsState value; a new state will
            // not compile until it is handled here.
            node is NodeBeaconMonitoring -> when (node.state) {
                SmsState.COMPOSE -> ButtonText.FORWARD_BACK
                SmsState.SENT -> ButtonText.YES_NO
            }
            node is NodeBeaconInput || node is NodeBeaconM13Input -> ButtonText.DONE_BACK
            node is NodeSigmodInput -> ButtonText.DONE_BACK
            node is NodeTransferInput -> ButtonText.DONE_BACK
            node is NodeActivationCodeInput -> ButtonText.DONE_BACK
            else -> ButtonText.FORWARD_BACK
        }
    }

    /**
     * Fires an SMS request only on specific transitions from the previous node. For PIN and IMEI
     * requests, the phone and command come from the previous request node. For monitoring, they
     * come from the new SENT node. Repeating SENT after SENT sends nothing.
     */
    private fun showSms(node: Node, last: Node?) {
        when {
            node is NodeSigmodInput && last is NodeSigmodRequestPin -> smsData.value = SmsData(phone = last.phone, message = last.cmd)

            node is NodeBeaconMonitoring && node.state == SmsState.SENT && last is NodeBeaconMonitoring && last.state == SmsState.COMPOSE ->
                smsData.value = SmsData(phone = node.phone, message = node.cmd)

            node is NodeBeaconInput && last is NodeBeaconRequestImei -> smsData.value = SmsData(phone = last.phone, message = last.cmd)

            node is NodeBeaconM13Input && last is NodeBeaconM13RequestImei -> smsData.value = SmsData(phone = last.phone, message = last.cmd)
        }
    }

    companion object {
        private const val TAG = "WizardFeatureViewModel"
    }

}
