/*
 * Reactive storage contract for the token delivery record: one-shot load, save, token renewal and
 * clearing, plus a Flowable of undelivered records.
 */
package ru.bravania.pushkit.domain.storage

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.pushkit.domain.model.TokenDelivery

interface TokenDeliveryStorage {

    fun observeUndelivered(): Flowable<TokenDelivery>

    fun load(): Single<TokenDelivery>

    fun save(tokenStatus: TokenDelivery): Completable

    fun renewToken(token: String): Completable

    fun clear(): Completable
}
