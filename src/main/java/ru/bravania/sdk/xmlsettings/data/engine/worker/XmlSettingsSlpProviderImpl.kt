/*
 * Wraps another SLP provider so that getWorker falls back to a new GSM worker whenever the
 * delegate fails. getAlternateWorker builds on getWorker and offers a fresh GSM worker only when
 * the current worker is not already GSM. Every GSM worker it hands out is newly built from the
 * held client, interactor and scheduler.
 */
package ru.bravania.sdk.xmlsettings.data.engine.worker

import io.reactivex.Scheduler
import io.reactivex.Single

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.xmlsettings.data.NoAlternateWorkerFound
import ru.bravania.sdk.xmlsettings.data.XmlSettingsAlternateProvider
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpWorker

internal class XmlSettingsSlpProviderImpl(
    private val delegate: XmlSettingsSlpProvider,
    private val slnetClient: SlnetClient,
    private val deviceInteractor: DeviceInteractor,
    private val scheduler: Scheduler
) : XmlSettingsSlpProvider, XmlSettingsAlternateProvider {

    // The GSM worker is the only alternate; it is offered unless it is already the current worker
    override fun getAlternateWorker(): Single<XmlSettingsSlpWorker> {
        // setDisposable ties the inner getWorker subscription to this Single, so disposing the
        // result cancels it. The outcome is observed on the scheduler, and any error from
        // getWorker is passed on unchanged.
        return Single.create { emitter ->
            emitter.setDisposable(
                getWorker()
                    .observeOn(scheduler)
                    .subscribe(
                        { worker ->
                            if (worker !is XmlSettingsSlpGsm) {
                                emitter.onSuccess(XmlSettingsSlpGsm(slnetClient, deviceInteractor, scheduler))
                            } else {
                                // When the current worker is already GSM there is nothing to
                                // switch to, so the caller gets NoAlternateWorkerFound.
                                emitter.onError(NoAlternateWorkerFound("[getAlternateWorker] no alternate worker"))
                            }
                        },
                        { e -> emitter.onError(e) }
                    )
            )
        }
    }

    // Falls back to the GSM worker when the delegate fails
    override fun getWorker(): Single<XmlSettingsSlpWorker> {
        return delegate.getWorker()
            .doOnError { SLog.e(TAG, "[delegate.getWorker] failed: %s", it) }
            .onErrorReturn { XmlSettingsSlpGsm(slnetClient, deviceInteractor, scheduler) }
            .doOnSuccess { SLog.d(TAG, "[getWorker] succeed: %s", it) }
    }

    private companion object {
        private const val TAG = "XmlSettingsSlpProvider"
    }
}
