/*
 * Turns the rate dialog's button actions into one-shot events for RateAppDialog to observe.
 * Declining asks rateAppAvailabilityManager whether to raise a feedback request or to close.
 */
package ru.bravania.app.inapppopup.rate

import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent

class RateAppViewModel(private val rateAppAvailabilityManager: RateAppAvailabilityManager) : BaseViewModel() {

    val onRateApp = SingleLiveEvent<Unit>()
    val onFeedbackRequest = SingleLiveEvent<Unit>()
    val onLaunchFeedback = SingleLiveEvent<Unit>()
    val onClose = SingleLiveEvent<Unit>()

    fun onAccept() {
        onRateApp.call()
    }

    fun onDeclineRate() {
        with (rateAppAvailabilityManager) {
            // When feedback is allowed, the request event is raised before onShowFeedback is
            // reported to the manager.
            if (canShowFeedback()) {
                onFeedbackRequest.call()
                onShowFeedback()
            } else {
                onClose.call()
            }
        }
    }

    fun launchFeedback() {
        onLaunchFeedback.call()
    }

    fun close() {
        onClose.call()
    }
}
