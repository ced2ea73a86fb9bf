package ru.bravania.sdk.agreement.domain

import io.reactivex.Completable

interface AgreementRepository {

    /**
     * Sends the user's answer to the device's agreement and stores the agreement links returned.
     */
    fun updateAgreement(deviceId: Long, accepted: Boolean): Completable
}
