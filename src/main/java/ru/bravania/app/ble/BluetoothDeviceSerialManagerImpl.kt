/*
 * Connects the SLE manager to a given device address and reports the result as a Single, and can
 * later restore the pairing that was active before. connect stops any current session, stores the
 * address of a ready device in previousAddress, waits for idle, starts the requested address and
 * then waits for a ready state with that address. recoverBlePairIfNeeded consumes the stored
 * address to restart the old pairing. Without a stored address it only stops the manager.
 */
package ru.bravania.app.ble

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import ru.gardavex.ble.sle.SleManager
import ru.gardavex.ble.sle.model.SleSerialImpl
import ru.gardavex.ble.sle.state.SleStateIdle
import ru.gardavex.ble.sle.state.SleStateReady
import ru.bravania.lib.log.SLog
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Covers the whole wait from subscription onward, including the stop of the old session; if no
 * matching ready state arrives within 15 seconds, a timeout error follows.
 */
private const val TIMEOUT_SECONDS = 15L
private const val TAG = "BluetoothDeviceSerialManagerImpl"
private const val EMPTY = ""

class BluetoothDeviceSerialManagerImpl(
    private val sleManager: SleManager,
    private val scheduler: Scheduler
) : BluetoothDeviceSerialManager {

    /**
     * Written by connect and cleared by recoverBlePairIfNeeded; null means there is nothing to
     * restore.
     */
    private val previousAddress = AtomicReference<String?>()

    override fun connect(address: String): Single<String> {
        return Single.create<String> { emitter ->
            emitter.setDisposable(
                sleManager.state
                    .doOnNext {
                        // Remember the currently paired device so it can be restored later
                        val state = it as? SleStateReady
                        if (state != null) previousAddress.set(state.address)
                        // Runs for every state seen before the first idle one, so the new start
                        // cannot overlap an active session.
                        sleManager.stop()
                    }
                    .filter { it is SleStateIdle }
                    .take(1)
                    .singleOrError()
                    .doOnSuccess { sleManager.start(address) }
                    .flatMapPublisher { sleManager.state }
                    .observeOn(scheduler)
                    .doOnNext { SLog.v(TAG, "[connect] state: %s", it) }
                    .doOnError { SLog.e(TAG, "[connect] failed: %s", it) }
                    .filter { it is SleStateReady }
                    .map { it as SleStateReady }
                    .filter { it.serial is SleSerialImpl && it.address == address }
                    .map { it.serial as SleSerialImpl }
                    .take(1)
                    .singleOrError()
                    .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, scheduler)
                    .onErrorResumeNext {
                        // Waits for the manager to go idle before passing the original error on,
                        // which the subscriber then wraps in CannotConnectToDeviceException.
                        stopConnection().andThen(Single.error<SleSerialImpl>(it))
                    }
                    .subscribeBy(
                        { emitter.onError(CannotConnectToDeviceException(it.message)) },
                        { emitter.onSuccess(it.modelAndSerial()) }
                    )
            )
        }.subscribeOn(scheduler)
    }

    /**
     * Stop is issued on subscribe, so the idle state that completes this is one seen after
     * stopping.
     */
    private fun stopConnection(): Completable {
        return sleManager.state
            .doOnSubscribe { sleManager.stop() }
            .filter { it is SleStateIdle }
            .take(1)
            .singleOrError()
            .ignoreElement()
    }

    override fun recoverBlePairIfNeeded() {
        val disposable = previousAddress
            .getAndSet(null)
            ?.let { address ->
                stopConnection().subscribe { sleManager.start(address) }
            }
        // With no stored address, the manager is simply stopped.
        if (disposable == null) sleManager.stop()
    }
}
