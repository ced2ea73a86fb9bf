/*
 * Sends the user's accept or decline of a device agreement through
 * AgreementInteractor.updateAgreement and reports the outcome as a UserAgreementState on
 * userAgreement. Each method builds one stream that moves delivery to uiScheduler, logs subscribe,
 * completion and error, then sets a success state carrying the device or a failure state without
 * it. Both methods pass 1 to the base class's add along with their subscription.
 */
package ru.bravania.app.feature.devices.agreement

import io.reactivex.Scheduler
import ru.bravania.app.feature.devices.ItemDeviceList
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.agreement.domain.AgreementInteractor

internal class UserAgreementViewModel(
    private val agreementInteractor: AgreementInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * One-shot event the screen observes; it is only assigned inside subscribe callbacks, which
     * run on uiScheduler because of observeOn.
     */
    val userAgreement = SingleLiveEvent<UserAgreementState>()

    fun accept(itemDevice: ItemDeviceList) {
        // Sends true for the device's id; on completion the state keeps itemDevice so the observer
        // knows which device was accepted.
        add(1, agreementInteractor.updateAgreement(itemDevice.id, true)
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.d(TAG, "[accept] deviceId: %s", itemDevice.id) }
                .doOnComplete { SLog.d(TAG, "[accept] completed[%s]", itemDevice.id) }
                .doOnError { SLog.e(TAG, "[accept] failed[%s]: %s", itemDevice.id, it) }
                .subscribe(
                        { userAgreement.value = UserAgreementState.Accepted(itemDevice) },
                        { userAgreement.value = UserAgreementState.AcceptFailed }
                ))
    }

    /**
     * Same stream as accept but sends false and reports Declined or DeclineFailed.
     */
    fun decline(itemDevice: ItemDeviceList) {
        add(1, agreementInteractor.updateAgreement(itemDevice.id, false)
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.d(TAG, "[decline] deviceId: %s", itemDevice.id) }
                .doOnComplete { SLog.d(TAG, "[decline] completed[%s]", itemDevice.id) }
                .doOnError { SLog.e(TAG, "[decline] failed[%s]: %s", itemDevice.id, it) }
                .subscribe(
                        { userAgreement.value = UserAgreementState.Declined(itemDevice) },
                        { userAgreement.value = UserAgreementState.DeclineFailed }
                ))
    }

    private companion object {
        private const val TAG: String = "UserAgreementViewModel"
    }
}
