/*
 * Thin layer over UserGateway that fixes the device-type string for beacons and sigmods and keeps
 * a stream of selections. Only select feeds that stream, so getSelected reports later selections
 * made through this instance, not the current one.
 */
package ru.bravania.sdk.user.domain

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Devices

/**
 * Interactor used to proceed User related data.
 */
internal class UserInteractorImpl(
    private val userGateway: UserGateway,
    private val scheduler: Scheduler
) : UserInteractor {
    /**
     * A PublishSubject keeps no value, so a new subscriber sees nothing until the next select.
     * toSerialized orders onNext calls that come from different threads.
     */
    private val selectedInternal: Subject<Device> = PublishSubject.create<Device>().toSerialized()

    override fun getDevices(): Flowable<Devices> = userGateway.getDevices()

    /**
     * When the subscriber lags, LATEST keeps only the newest selected device.
     */
    override fun getSelected(): Flowable<Device> =
        selectedInternal.toFlowable(BackpressureStrategy.LATEST)

    /**
     * The selection is pushed only when the returned Single is subscribed and succeeds; a failed
     * select emits nothing.
     */
    override fun select(deviceId: Long): Single<Device> =
        userGateway.select(deviceId).doOnSuccess { selectedInternal.onNext(it) }

    override fun updateOrder(order: List<Long>): Completable = userGateway.updateOrder(order)

    /**
     * The type string is fixed here, so callers of this interface cannot choose it.
     */
    override fun addBeacon(name: String, tel: String, imei: String): Completable =
        userGateway.addBeacon(name, tel, "beacon", imei)

    override fun addSigmod(name: String, tel: String, pin: String): Completable =
        userGateway.addSigmod(name, tel, "sigmod", pin)

    override fun addTracker(name: String, tel: String): Completable =
        userGateway.addTracker(name, tel)

    override fun addToken(token: String): Completable = userGateway.addToken(token)

    override fun deleteDevice(deviceId: Long): Completable = userGateway.deleteDevice(deviceId)
}
