/*
 * Contract for reporting whether a device's agreement was accepted, completing or failing as a
 * Completable.
 */
package ru.bravania.sdk.agreement.domain

import io.reactivex.Completable

interface AgreementInteractor {

    fun updateAgreement(deviceId: Long, accepted: Boolean): Completable
}
