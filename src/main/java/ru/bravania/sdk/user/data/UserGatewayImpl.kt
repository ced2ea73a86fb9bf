/*
 * Implements UserGateway on top of the remote slnet user API, the local DeviceDAO cache and a
 * stored device order. getDevices reads the cache, hands that snapshot to getDevicesRemote, which
 * deletes and upserts cache rows to match the server and rereads the cache, and sorts each emitted
 * list by the stored order. The add methods call the API and turn server codes into domain
 * exceptions. deleteDevice removes the device remotely first and then locally. Work is subscribed
 * or observed on the injected scheduler.
 */
package ru.bravania.sdk.user.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicInteger
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.exception.SlnetCodeException
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.model.user.BeaconData
import ru.bravania.lib.slnet.model.user.DeviceId
import ru.bravania.lib.slnet.model.user.GetDevicesResponse
import ru.bravania.lib.slnet.model.user.SigmodData
import ru.bravania.lib.slnet.model.user.Tracker
import ru.bravania.lib.slnet.model.user.TrackerData
import ru.bravania.lib.std.reactive.createFlowable
import ru.bravania.sdk.common.reactive.concatDependantSingle
import ru.bravania.sdk.device.data.DeviceDAO
import ru.bravania.sdk.device.data.mapper.SlnetDeviceMapper
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Devices
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.user.domain.UserGateway
import ru.bravania.sdk.user.domain.exception.DemoUserException
import ru.bravania.sdk.user.domain.exception.DeviceAlreadyMineException
import ru.bravania.sdk.user.domain.exception.DeviceOccupiedException
import ru.bravania.sdk.user.domain.exception.PinNotExistsException
import ru.bravania.sdk.user.domain.exception.ServerInternalException
import ru.bravania.sdk.user.domain.exception.WrongPinException

private const val PLUS = "+"
private const val TAG = "UserGateway"

/**
 * Codes compared against SlnetCodeException.code in mapSigmodError and mapBeaconError; the beacon
 * mapper checks only 500.
 */
private const val CODE_201 = 201
private const val CODE_404 = 404
private const val CODE_409 = 409
private const val CODE_500 = 500
private const val CODE_1006 = 1006

/**
 * Own devices come first, then shared ones, and a null group counts as empty. Any mapping failure
 * is logged and rethrown, so a partial answer is never taken as the whole list.
 */
fun mapToDomain(response: GetDevicesResponse): List<Device> =
    try {
        // The Shared flag comes from which group the device sits in, not from the device data.
        val own = response.devices?.own.orEmpty().map { SlnetDeviceMapper.mapToDomain(it, Shared.FALSE) }
        val shared = response.devices?.shared.orEmpty().map { SlnetDeviceMapper.mapToDomain(it, Shared.TRUE) }
        // Duplicate ids across the two groups survive here; getDevicesRemote drops them later,
        // keeping the own copy because it comes first.
        own.plus(shared)
    } catch (t: Throwable) {
        SLog.e(TAG, "[mapToDomain] failed: %s", t)
        throw t
    }

/**
 * Returns devices with distinct ids in their source order; every later device
 * with an already seen id is passed to [onDuplicate].
 */
private fun List<Device>.distinct(onDuplicate: (Device) -> Unit): List<Device> {
    // Both collections are sized to the input, so they need not grow while filling.
    val set = HashSet<Long>(size)
    val list = ArrayList<Device>(size)
    for (device in this) {
        // HashSet.add returns false for an id seen before, so the first occurrence wins. For ids
        // [3, 5, 3] the result is [3, 5], and onDuplicate gets the second 3.
        if (set.add(device.id)) {
            list.add(device)
        } else {
            onDuplicate(device)
        }
    }
    return list
}

/**
 * Sorts devices by the position of their id in [desiredOrder]; devices missing there go last.
 */
internal fun List<Device>.sortByOrder(desiredOrder: LongArray): List<Device> {
    // Pairs each id with its index so the lookup below can find a device's position.
    val desiredOrderIndexed = desiredOrder.mapIndexed { index, id -> index to id }
    // sortedBy is stable, so devices not in the order (key Int.MAX_VALUE) keep their relative
    // order at the end. For order [7, 2] and devices [2, 9, 7], the keys are 1, MAX, 0, giving [7,
    // 2, 9]. A repeated id in desiredOrder takes its first position.
    return sortedBy { device ->
        desiredOrderIndexed.find { it.second == device.id }
            ?.let { desiredOrderIndexed.indexOf(it) }
            ?: Int.MAX_VALUE
    }
}

/**
 * The one scheduler is used for subscribeOn on the DAO calls and for observeOn on the network
 * results.
 */
class UserGatewayImpl(
    private val slnetClient: SlnetClient,
    private val deviceDAO: DeviceDAO,
    private val tokenDataBuilder: TokenDataBuilder,
    private val devicesOrderStorage: DevicesOrderStorage,
    private val scheduler: Scheduler
) : UserGateway {

    /**
     * Emits the cached list and then the list synced from the server; distinctUntilChanged drops
     * the second one when it equals the first. Every emission has `all` sorted by the stored
     * order.
     */
    override fun getDevices(): Flowable<Devices> =
        createFlowable { emitter: FlowableEmitter<Devices> ->
            SLog.d("UserGateway", "[getDevices] no args")

            // Holds the inner subscription so that the cancel handler below can stop it.
            val disposable = CompositeDisposable()
            // Counts the lists handed to the subscriber, which decides how a later error is
            // reported.
            val counter = AtomicInteger(0) // if gt 0, then onCompleted should be called

            disposable.add(
                getDevicesLocal()
                    .doOnSuccess { SLog.v("UserGateway", "[getDevices] local: %s(%s)", it.all.size, it.selected.size) }
                    .doOnError { SLog.e("UserGateway", "[getDevices] local failed: %s", it) }
                    .onErrorReturn { Devices(all = emptyList(), selected = emptyList()) }
                    .concatDependantSingle { locallyEmitted ->
                        getDevicesRemote(locallyEmitted)
                            .doOnSuccess { SLog.v("UserGateway", "[getDevices] remote: %s(%s)", it.all.size, it.selected.size) }
                            .doOnError { SLog.e("UserGateway", "[getDevices] remote failed: %s", it) }
                    }
                    .distinctUntilChanged()
                    .subscribeBy(
                        onError = {
                            if (counter.get() > 0) {
                                // A list has already been delivered, so a failure after it, such
                                // as a failed remote sync, ends the stream normally and leaves the
                                // cached data in place.
                                SLog.e("UserGateway", "[getDevices] failed (complete): %s", it)
                                emitter.onComplete()
                            } else {
                                SLog.e("UserGateway", "[getDevices] failed: %s", it)
                                // Nothing was delivered yet, so the error goes to the subscriber.
                                emitter.onError(it)
                            }
                        },
                        onComplete = {
                            SLog.v("UserGateway", "[getDevices] completed")
                            emitter.onComplete()
                        },
                        onNext = { event ->
                            SLog.v("UserGateway", "[getDevices] emitted: %s(%s)", event.all.size, event.selected.size)
                            val currentOrder = devicesOrderStorage.getDevicesOrder()
                            val order =
                                if (currentOrder.isEmpty()) {
                                    // With no stored order, the first emission's order becomes the
                                    // stored order and passes through unsorted. Ids that appear
                                    // later are not added to it, so they sort last: with stored
                                    // [4, 1] and a new device 8, the order is [4, 1, 8].
                                    devicesOrderStorage.setDevicesOrder(event.all.map { it.id }.toLongArray())
                                    event
                                } else {
                                    // Only `all` is reordered; `selected` is copied as it is.
                                    event.copy(all = event.all.sortByOrder(currentOrder))
                                }
                            emitter.onNext(order)
                            counter.incrementAndGet()
                        }
                    )
            )

            // Cancelling disposes the DAO and network chain and resets the counter, so a late
            // error is not mistaken for one after delivery.
            emitter.setCancellable {
                SLog.w("UserGateway", "[getDevices] cancel")
                disposable.dispose()
                counter.set(0)
            }
        }.subscribeOn(scheduler)

    /**
     * Reads the selected device (zero or one) and then every cached device, keeping only the
     * selected ids. Any failure becomes an empty Devices, so this Single never errors.
     */
    private fun getDevicesLocal(): Single<Devices> =
        findSelectedOrEmpty(deviceDAO)
            .doOnSubscribe { SLog.d("UserGateway", "[getDevicesLocal] no args") }
            .map { selectedDeviceId -> selectedDeviceId.map { it.id } }
            .flatMap { selectedDeviceId ->
                deviceDAO.getDevices()
                    .map { locallyEmitted ->
                        SLog.v("UserGateway", "[getDevicesLocal] local: %s", locallyEmitted.map { it.id })
                        // `selected` holds ids, not devices, and getDevicesRemote relies on that
                        // when it filters.
                        Devices(all = locallyEmitted, selected = selectedDeviceId)
                    }
            }.subscribeOn(scheduler)
        .doOnError { SLog.e("UserGateway", "[getDevicesLocal] local failed: %s", it) }
        .onErrorReturn { Devices(all = emptyList(), selected = emptyList()) }

    /**
     * Fetches the server list, drops duplicate ids, brings the cache in line with the server, then
     * rereads the cache and the selection. The emitted Devices comes from the DAO after the
     * writes, not straight from the response.
     */
    internal fun getDevicesRemote(locallyEmitted: Devices): Single<Devices> =
        slnetClient.user.getDevices()
            .observeOn(scheduler)
            .map { devices ->
                mapToDomain(devices)
                    .let { all ->
                        val added = HashSet<Long>(all.size)
                        // Same keep-first removal as distinct(); the first copy of an id, the own
                        // one, is kept.
                        val result = ArrayList<Device>(all.size)

                        all.forEach {
                            if (added.add(it.id)) result.add(it)
                            else SLog.w("UserGateway", "[getDevicesRemote] duplicate removed: %s", it)
                        }

                        result
                    }
            }
            .flatMapCompletable { remoteData ->
                val ids = remoteData.map { it.id }
                // Cached ids the server no longer returns. With local [1, 2, 3] and remote [2, 3,
                // 4], the result is [1].
                val toDelete =
                    locallyEmitted.all
                        .map { it.id }
                        .filter { ids.contains(it).not() }

                // Skips the device that was selected in the snapshot, so its cached row is not
                // overwritten. With selected [3] and remote [2, 3, 4], only [2, 4] are written.
                val toInsertOrUpdate = remoteData.filter { locallyEmitted.selected.contains(it.id).not() }

                SLog.w(
                    "UserGateway",
                    "[getDevicesRemote] remote: %s, toDelete: %s, toInsertOrUpdate: %s",
                    remoteData.size,
                    toDelete.size,
                    toInsertOrUpdate.size
                )
                // andThen runs the insert only after the delete completes, and an error in the
                // delete skips the insert.
                deviceDAO.delete(toDelete).andThen(
                    deviceDAO.insertOrUpdate(toInsertOrUpdate)
                )
            }
            .andThen(deviceDAO.getDevices())
            .flatMap { newLocal ->
                findSelectedOrEmpty(deviceDAO)
                    .map { Devices(all = newLocal, selected = it.map { it.id }) }
            }
            .doOnSuccess { SLog.v("UserGateway", "[getDevicesRemote] newLocal: %s", it.all.map { it.id }) }
            .doOnError { SLog.e("UserGateway", it, "[getDevicesRemote] failed: %s", it) }

    /**
     * Any failure of findSelected becomes an empty list, so callers never see an error from this
     * step.
     */
    private fun findSelectedOrEmpty(dao: DeviceDAO): Single<List<Device>> =
        dao.findSelected()
            .subscribeOn(scheduler)
            .doOnError { SLog.e("UserGateway", "[findSelected] failed: %s", it) }
            .doOnSuccess { SLog.d("UserGateway", "[findSelected] succeed: %s", it.id) }
            .map { listOf(it) }
            .onErrorReturn { emptyList() }

    /**
     * Clears the selection, sets the new one, then rereads the row; deselect must run first or it
     * could clear the new selection. An error in any step stops the chain before the read.
     */
    override fun select(deviceId: Long): Single<Device> =
        deviceDAO.deselect()
            .andThen(deviceDAO.select(deviceId))
            .andThen(deviceDAO.findById(deviceId))
            .subscribeOn(scheduler)
            .doOnSuccess { result -> SLog.v("UserGateway", "[select] succeed: %s", result) }
            .doOnError { SLog.e("UserGateway", "[select] failed: %s", it) }

    /**
     * The stored order changes only after the DAO reorder completes, so a failed reorder leaves
     * the old stored order in use by getDevices.
     */
    override fun updateOrder(order: List<Long>): Completable =
        deviceDAO.reorder(order)
            .doOnComplete {
                devicesOrderStorage.setDevicesOrder(order.toLongArray())
            }
            .subscribeOn(scheduler)
            .doOnComplete { SLog.v("UserGateway", "[updateOrder] completed") }
            .doOnError { SLog.e("UserGateway", "[updateOrder] failed: %s", it) }

    /**
     * The server's success value is discarded, and errors are replaced by mapBeaconError's result.
     */
    override fun addBeacon(name: String, tel: String, type: String, imei: String): Completable =
        slnetClient.user
            .addBeacon(data = BeaconData(name, tel, type, imei))
            .observeOn(scheduler)
            .doOnError { SLog.e("UserGateway", "[addBeacon] failed: %s", it) }
            .onErrorResumeNext { Single.error(mapBeaconError(it)) }
            .ignoreElement()
            .doOnComplete { SLog.v("UserGateway", "[addBeacon] completed") }

    /**
     * Integer.parseInt runs when this method is called, so a non-numeric pin throws
     * NumberFormatException here, not through the Completable. Leading zeros are lost: "0123" is
     * sent as 123.
     */
    override fun addSigmod(name: String, tel: String, type: String, pin: String): Completable =
        slnetClient.user
            .addSigmod(data = SigmodData(name, tel, type, Integer.parseInt(pin)))
            .observeOn(scheduler)
            .doOnError { SLog.e("UserGateway", "[addSigmod] failed: %s", it) }
            .onErrorResumeNext { Single.error(mapSigmodError(it)) }
            .ignoreElement()
            .doOnComplete { SLog.v("UserGateway", "[addSigmod] completed") }

    /**
     * removePrefix drops one leading "+", so "+123" is sent as "123". Errors are logged and
     * reported but passed on unmapped.
     */
    override fun addTracker(name: String, tel: String): Completable =
        slnetClient.user
            .addTracker(data = TrackerData(tracker = Tracker(phone = tel.removePrefix("+"), name = name)))
            .observeOn(scheduler)
            .doOnError { SLog.e("UserGateway", "[addTracker] failed: %s", it) }
            .doOnError { SLog.report(UnexpectedErrorType("[addTracker] failed: $it", it)) }
            .ignoreElement()
            .doOnComplete { SLog.v("UserGateway", "[addTracker] completed") }

    /**
     * buildTokenData runs when this method is called, before subscription, and the token itself is
     * never written to the log.
     */
    override fun addToken(token: String): Completable =
        slnetClient.user
            .addToken(tokenDataBuilder.buildTokenData(token))
            .doOnSubscribe { SLog.v("UserGateway", "[addToken] token: %s", "<hidden>") }
            .observeOn(scheduler)
            .doOnError { SLog.e("UserGateway", "[addToken] failed: %s", it) }
            .doOnSuccess { SLog.v("UserGateway", "[addToken] succeed: %s", it) }
            .ignoreElement()

    /**
     * The cached row is deleted only after the server confirms. Errors from both steps go through
     * mapToDomainError, and a failed server call leaves the cache untouched.
     */
    override fun deleteDevice(deviceId: Long): Completable =
        slnetClient.user
            .deleteDevice(DeviceId(id = deviceId))
            .doOnSubscribe { SLog.v("UserGateway", "[deleteDevice] deviceId: %s", deviceId) }
            .observeOn(scheduler)
            .doOnSuccess { SLog.v("UserGateway", "[deleteDevice] succeed: %s", it) }
            .flatMapCompletable { deviceDAO.delete(deviceId) }
            .doOnError { SLog.e("UserGateway", "[deleteDevice] failed: %s", it) }
            .onErrorResumeNext { Completable.error(it.mapToDomainError()) }

    /**
     * Maps the listed sigmod codes to domain exceptions. Any other code, or an exception that is
     * not a code exception, is reported, logged and returned unchanged.
     */
    private fun mapSigmodError(error: Throwable): Throwable =
        when (error) {
            is SlnetCodeException -> when (error.code) {
                CODE_201 -> DeviceAlreadyMineException(error)
                CODE_404 -> WrongPinException(error)
                CODE_409 -> DeviceOccupiedException(error)
                CODE_1006 -> PinNotExistsException(error)
                CODE_500 -> ServerInternalException(error)
                else -> {
                    SLog.report(UnexpectedErrorType("[mapSigmodError] unexpected error: $error", error))
                    SLog.e("UserGateway", "[mapSigmodError] unexpected error: %s", error)
                    error
                }
            }
            else -> {
                SLog.report(UnexpectedErrorType("[mapSigmodError] unexpected error: $error", error))
                SLog.e("UserGateway", "[mapSigmodError] unexpected error: %s", error)
                error
            }
        }

    /**
     * Only code 500 becomes a domain exception; everything else is reported, logged and passed
     * through.
     */
    private fun mapBeaconError(error: Throwable): Throwable =
        when (error) {
            is SlnetCodeException -> {
                when (error.code) {
                    CODE_500 -> ServerInternalException(error)
                    else -> {
                        SLog.report(UnexpectedErrorType("[mapBeaconError] unexpected error: $error", error))
                        SLog.e("UserGateway", "[mapBeaconError] unexpected error: %s", error)
                        error
                    }
                }
            }

            else -> {
                SLog.report(UnexpectedErrorType("[mapBeaconError] unexpected error: $error", error))
                SLog.e("UserGateway", "[mapBeaconError] unexpected error: %s", error)
                error
            }
        }


    /**
     * Turns the demo-account exception into DemoUserException carrying its description and keeps
     * every other error. The original error is logged in every case.
     */
    @Suppress("RemoveExplicitTypeArguments")
    private fun Throwable.mapToDomainError(): Throwable =
        when (this) {
            is SlnetDemoException ->
                DemoUserException(description)

            else -> this
        }.also { SLog.e("UserGateway", "#mapToDomainError; error=%s", this) }

}
