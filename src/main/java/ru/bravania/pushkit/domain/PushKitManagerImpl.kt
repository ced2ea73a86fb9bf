/*
 * Coordinates a push token between the provider (PushKit), local storage and a delivery manager.
 * On construction it subscribes to the storage's undelivered stream, and for each status it
 * delivers the token and then saves the status back as delivered. deliverToken loads the stored
 * status on demand. If nothing is stored, it fetches a token from the provider and saves it as
 * undelivered, which the undelivered stream then hands to delivery. Results are observed on the
 * injected scheduler.
 */
package ru.bravania.pushkit.domain

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.pushkit.domain.delivery.TokenDeliveryManager
import ru.bravania.pushkit.domain.exception.NoTokenDeliveryFoundException
import ru.bravania.pushkit.domain.model.TokenDelivery
import ru.bravania.pushkit.domain.storage.TokenDeliveryStorage

private const val TAG = "PushKitManager"

class PushKitManagerImpl internal constructor(
        private val pushKit: PushKit,
        internal val deliveryStorage: TokenDeliveryStorage,
        private val deliveryManager: TokenDeliveryManager,
        private val scheduler: Scheduler)
    : PushKitManager {
    init {
        // Subscribing here starts the storage listener, so storage writes lead to delivery from
        // the moment the manager exists.
        deliveryStorage
                .observeUndelivered()
                .observeOn(scheduler)
                .subscribe { tokenStatus ->
                    SLog.v(TAG, "[observeUndelivered] undelivered: %s", tokenStatus)
                    // deliver never errors because of its onErrorComplete, so a failed delivery
                    // cannot end this observation.
                    deliver(tokenStatus).subscribe()
                }
    }

    /**
     * When nothing is stored, this fails with NoTokenDeliveryFoundException.
     */
    override fun getToken(): Single<String> =
            deliveryStorage
                    .load()
                    .observeOn(scheduler)
                    .flatMap { Single.just(it.token) }

    override fun deliverToken(): Completable =
            deliveryStorage
                    .load()
                    .observeOn(scheduler)
                    .flatMapCompletable { deliver(it) }
                    .onErrorResumeNext { error ->
                        when (error) {
                            is NoTokenDeliveryFoundException -> pushKit
                                    .getToken()
                                    .observeOn(scheduler)
                                    .flatMapCompletable {
                                        // This saves only the token as undelivered. The delivery
                                        // itself runs through the init subscription once the
                                        // storage listener emits that write.
                                        deliveryStorage.save(TokenDelivery(it, false))
                                    }
                            else -> Completable.error(error)
                        }
                    }

    /**
     * Local storage is cleared before the provider deletes the token, so a failed clear skips the
     * provider call. Removing the key emits nothing for delivery.
     */
    override fun deleteToken(): Completable =
            deliveryStorage
                    .clear()
                    .andThen(pushKit.deleteToken())
                    .doOnSubscribe { SLog.v(TAG, "[deleteToken] no args") }
                    .doOnError { error -> SLog.e(TAG, "[deleteToken] failed: %s", error) }
                    .doOnComplete { SLog.v(TAG, "[deleteToken] completed") }
                    .subscribeOn(scheduler)
                    .observeOn(scheduler)

    /**
     * Storing the token as undelivered triggers delivery through the init subscription.
     */
    override fun renewToken(token: String): Completable =
            deliveryStorage
                    .renewToken(token)
                    .doOnSubscribe { SLog.v(TAG, "[renewToken] token: %s", token) }
                    .doOnError { error -> SLog.e(TAG, "[renewToken] failed: %s", error) }
                    .doOnComplete { SLog.v(TAG, "[renewToken] completed") }
                    .subscribeOn(scheduler)

    /**
     * onErrorComplete turns any delivery or save failure into completion, and the status stays
     * undelivered until the next deliverToken or storage write.
     */
    private fun deliver(delivery: TokenDelivery): Completable =
            Completable.defer {
                SLog.v(TAG, "[deliver] delivery: %s", delivery)
                // A status already marked delivered completes without calling the delivery
                // manager.
                if (delivery.delivered) {
                    SLog.w(TAG, "[deliver] rejected (already delivered): %s", delivery)
                    Completable.complete()
                } else {
                    // The status is marked delivered only after the manager succeeds, because
                    // andThen subscribes to save only after deliverToken completes.
                    deliveryManager.deliverToken(delivery.token)
                            .observeOn(scheduler)
                            .andThen(deliveryStorage.save(delivery.copy(delivered = true)))
                            .doOnError { error ->
                                SLog.e(TAG, "[deliver] failed: %s", error)
                            }
                            .doOnComplete {
                                SLog.v(TAG, "[deliver] completed")
                            }
                }
            }.onErrorComplete()
}
