/*
 * Contract for sending a push token, completing once delivery finishes.
 */
package ru.bravania.pushkit.domain.delivery

import io.reactivex.Completable

interface TokenDeliveryManager {

    fun deliverToken(token: String): Completable
}
