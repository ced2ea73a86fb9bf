/*
 * Passes a device's agreement update straight to the repository, then delivers its completion or
 * error on the injected scheduler through observeOn.
 */
package ru.bravania.sdk.agreement.domain

import io.reactivex.Completable
import io.reactivex.Scheduler

class AgreementInteractorImpl(
        private val agreementRepository: AgreementRepository,
        private val scheduler: Scheduler
) : AgreementInteractor {

    /** Функция обновляет согласие для устройства
     * @return [Completable]
     * */
    override fun updateAgreement(deviceId: Long, accepted: Boolean): Completable =
            agreementRepository.updateAgreement(deviceId, accepted)
                    .observeOn(scheduler)

}
