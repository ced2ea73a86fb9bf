/*
 * Wraps the Android Bluetooth adapter and system broadcasts in RxJava streams and one-shot calls
 * that implement BleManager. The adapter is resolved once, lazily, and shared by the support and
 * enabled checks, the scanner and the profile-proxy requests. Each broadcast-driven method maps
 * every matching intent to a boolean or a ConnectionStateChanged value, so it emits nothing until
 * such a broadcast arrives. The profile-proxy and SDP UUID requests hand their results to an
 * emitter and release their listener or proxy through the emitter's cancellable.
 */
package ru.bravania.lib.ble.common

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.ParcelUuid
import android.os.Parcelable
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleFetchException
import com.polidea.rxandroidble2.exceptions.BleProfileException
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import android.bluetooth.BluetoothAdapter
import ru.bravania.lib.ble.common.model.ConnectionStateChanged
import ru.bravania.lib.ble.common.util.BleUtil
import ru.bravania.lib.ble.common.util.ConnectionStateUtil
import ru.bravania.lib.ble.common.util.LocationServicesStatus
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.bluetoothManager
import ru.bravania.lib.std.android.hasBleFeature
import ru.bravania.lib.std.kotlin.lazyNone
import ru.bravania.lib.std.reactive.android.listenBroadcast
import ru.bravania.lib.std.reactive.createFlowable
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * The context is used both to register broadcast receivers and to look up system services.
 */
internal class BleManagerImpl(
    private val context: Context,
    private val scheduler: Scheduler
) : BleManager {

    /**
     * Computed on first access and then reused, including a null result. A device without the BLE
     * feature or without a Bluetooth manager therefore reports no adapter for the life of this
     * object.
     */
    override val bluetoothAdapter: BluetoothAdapter? by lazyNone {
        if (context.hasBleFeature())
            context.bluetoothManager?.adapter
        else null
    }

    /**
     * Only checks that an adapter was obtained; the radio may still be off.
     */
    override fun isBleSupported(): Boolean = bluetoothAdapter != null
    override fun isBluetoothEnabled(): Boolean = bluetoothAdapter?.isEnabled ?: false

    /**
     * Returns true when something blocks scanning. For example, provider required but disabled
     * gives true; provider not required gives false even if it is disabled.
     */
    private fun checkIfLocationAccessIsEnabledIfRequired(locationServicesStatus: LocationServicesStatus): Boolean =
        locationServicesStatus.isLocationProviderRequired && !locationServicesStatus.isLocationProviderEnabled

    /**
     * Same inverted sense: true means a required location permission is missing.
     */
    private fun checkIfLocationPermissionIsGrantedIfRequired(locationServicesStatus: LocationServicesStatus): Boolean =
        locationServicesStatus.isLocationProviderRequired && !locationServicesStatus.isLocationPermissionApproved

    /**
     * True means a required Bluetooth permission is not approved.
     */
    private fun checkIfBluetoothPermissionAcceptedIfRequired(locationServicesStatus: LocationServicesStatus): Boolean =
        locationServicesStatus.isBluetoothPermissionRequired && !locationServicesStatus.isBluetoothPermissionApproved

    /**
     * There is no initial value, so a subscriber waits for the first state or provider broadcast.
     * Repeated equal results are dropped. For example, a provider change that leaves every check
     * as it was produces no new emission.
     */
    override fun observeScanPossibility(): Flowable<Boolean> =
        observeScanPossibilityInternal()
            .doOnSubscribe { SLog.i(TAG, "[observeScanPossibility] subscribed") }
            .distinctUntilChanged()

    /**
     * Null whenever the adapter is null.
     */
    override val bluetoothLeScanner: BluetoothLeScanner? by lazyNone { bluetoothAdapter?.bluetoothLeScanner }

    /**
     * The emitted value comes from isEnabled, not from the intent extra, and isEnabled is true
     * only in the ON state. A turning-on broadcast maps to false and the later ON broadcast maps
     * to true. If the radio was already off, the false from turning-on is dropped as a repeat.
     */
    override fun observeBluetoothEnabled(): Flowable<Boolean> =
        context.listenBroadcast(BluetoothAdapter.ACTION_STATE_CHANGED)
            .doOnSubscribe {
                SLog.v(TAG, "[observeBluetoothEnabled] subscribed")
            }
            .doOnNext { intent ->
                SLog.v(
                    TAG,
                    "[observeBluetoothEnabled] next_state: %s",
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                )
            }
            .map { isBluetoothEnabled() }
            .distinctUntilChanged()
            .doOnSubscribe {
                SLog.v(TAG, "[observeBluetoothEnabled] unsubscribed")
            }

    /**
     * Ignores the intent's contents and recomputes the whole status from system services on each
     * broadcast of either action.
     */
    private fun observeScanPossibilityInternal(): Flowable<Boolean> =
        context.listenBroadcast(
            BluetoothAdapter.ACTION_STATE_CHANGED,
            LocationManager.PROVIDERS_CHANGED_ACTION
        ).map { intent ->
            SLog.v(TAG, "[observeScanPossibility] onReceive: %s", intent)
            // Fetched again for every broadcast rather than cached.
            val locationManager = context
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val locationServicesStatus =
                LocationServicesStatus(context, locationManager)
            val locationPermNotGranted =
                checkIfLocationPermissionIsGrantedIfRequired(locationServicesStatus)
            val accessLocationNotEnabled =
                checkIfLocationAccessIsEnabledIfRequired(locationServicesStatus)
            val blePermNotApproved =
                checkIfBluetoothPermissionAcceptedIfRequired(locationServicesStatus)
            val bluetoothEnabled = isBluetoothEnabled()
            SLog.e(
                TAG,
                "[observeScanPossibility] bleEnabled: %s, locPerm: %s, locAccess: %s blePerm: %s",
                bluetoothEnabled, !locationPermNotGranted,
                !accessLocationNotEnabled, !blePermNotApproved
            )
            // All four conditions must hold. For example, Bluetooth on and the location permission
            // granted, but the location provider required and disabled, makes
            // accessLocationNotEnabled true and the result false.
            if (bluetoothEnabled && !locationPermNotGranted && !accessLocationNotEnabled && !blePermNotApproved) {
                SLog.v(TAG, "[observeScanPossibility] true")
                true
            } else {
                SLog.v(TAG, "[observeScanPossibility] false")
                false
            }
        }

    /**
     * Returns false when there is no adapter, so callers cannot tell a missing adapter from a
     * refused request.
     */
    override fun getProfileProxy(
        listener: BluetoothProfile.ServiceListener,
        profile: Int
    ): Boolean =
        bluetoothAdapter?.getProfileProxy(context, listener, profile) ?: false

    /**
     * The device extra may be absent, in which case the address passed on is null. Missing state
     * extras default to -1 before conversion.
     */
    override fun observeAdapterConnectionStateChanged(): Flowable<ConnectionStateChanged> =
        context.listenBroadcast(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
            .map { intent ->
                val device: BluetoothDevice? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // On API 33 and later, the typed overload replaces the deprecated untyped one.
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                else
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)

                val curState = ConnectionStateUtil.fromAdapterState(
                    intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1)
                )
                val prevState = ConnectionStateUtil.fromAdapterState(
                    intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE, -1)
                )
                SLog.d(TAG, "[observeAdapterConnectionStateChanged] device: %s, cur: %s, prev: %s", device, curState, prevState)
                ConnectionStateChanged(device?.address, curState, prevState)
            }

    /**
     * Listens by the literal action string and reads the device with the untyped
     * getParcelableExtra on every API level.
     */
    override fun observeProfileConnectionStateChanged(): Flowable<ConnectionStateChanged> =
        context.listenBroadcast("android.bluetooth.input.profile.action.CONNECTION_STATE_CHANGED") // BluetoothInputDevice.ACTION_CONNECTION_STATE_CHANGED
            .map { intent ->
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                val curState = ConnectionStateUtil.fromProfileState(
                    intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                )
                val prevState = ConnectionStateUtil.fromProfileState(
                    intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, -1)
                )
                SLog.d(TAG, "[observeProfileConnectionStateChanged] device: %s, cur: %s, prev: %s", device, curState, prevState)
                ConnectionStateChanged(device?.address, curState, prevState)
            }

    override fun getProfileProxy(profile: Int): Single<BluetoothProfile> =
        Single.create { emitter ->
            SLog.d(TAG, "[getProfileProxy] get profile=%s",profile)
            // Fails immediately rather than letting getProfileProxy return false, which gives a
            // more specific error.
            if (bluetoothAdapter == null) {
                emitter.onError(BleProfileException("BluetoothAdapter is null"))
                return@create
            }
            // Shared between the listener callbacks and the cancellable, so that cancelling can
            // find the proxy that was delivered.
            val requestedProxy = AtomicReference<BluetoothProfile>()
            val requestSucceeded = getProfileProxy(
                object : BluetoothProfile.ServiceListener {
                    override fun onServiceConnected(serviceProfile: Int, proxy: BluetoothProfile) {
                        // Success is emitted before the proxy is recorded.
                        emitter.onSuccess(proxy)
                        requestedProxy.set(proxy)
                    }

                    override fun onServiceDisconnected(serviceProfile: Int) {
                        requestedProxy.set(null)
                    }
                },
                profile
            )
            // The adapter refused to bind, so the listener will not be called.
            if (!requestSucceeded) {
                emitter.onError(BleProfileException("getProfileProxy request failed"))
                return@create
            }
            // A delivered proxy is left open for the subscriber
            emitter.setCancellable {
                // Closes only a proxy that was recorded and not disconnected since.
                requestedProxy.get()?.let {
                    SLog.d(TAG, "[getProfileProxy] closeProfileProxy: profile=%s, proxy=%s", profile, it)
                    bluetoothAdapter?.closeProfileProxy(profile, it)
                }
            }
        }

    /**
     * Opposite of the Single overload: this one watches the ACTION_UUID result instead of only
     * reporting whether the request started.
     */
    override fun fetchUuidsWithSdp(bleDevice: RxBleDevice, uuid: UUID): Flowable<UUID> =
        createFlowable { emitter ->
            val disposable = context.listenBroadcast(BluetoothDevice.ACTION_UUID)
                .subscribe { intent ->
                    val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                    else
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

                    val uuids = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID, Parcelable::class.java)
                    else
                        @Suppress("DEPRECATION")
                        intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID)

                    // Only ACTION_UUID broadcasts naming the requested device are judged; one without
                    // uuid ends the stream with an error, and the stream never completes on its
                    // own.
                    if (device != bleDevice.bluetoothDevice) return@subscribe
                    // Each matching broadcast that contains the uuid emits it again, so duplicates
                    // are possible.
                    if (has(uuids, uuid)) emitter.onNext(uuid)
                    else emitter.onError(BleFetchException("unexpected uuids: $uuids, device: $device"))
                }
            // Registered before the request is made, so a failed request's onError also disposes
            // the broadcast subscription.
            emitter.setCancellable(disposable::dispose)
            // Issued only after the receiver is subscribed, so an early ACTION_UUID broadcast is
            // not missed.
            val requestSucceeded = bleDevice.bluetoothDevice.fetchUuidsWithSdp()
            if (!requestSucceeded) emitter.onError(BleFetchException("fetchUuidsWithSdp request failed"))
        }

    /**
     * The check is deferred until subscription and runs on the subscribing thread.
     */
    override fun hasUuid(bleDevice: RxBleDevice, uuid: UUID): Single<Boolean> =
        Single.fromCallable { BleUtil.hasUuid(bleDevice.bluetoothDevice, uuid) }

    /**
     * For example, elements [ParcelUuid(A), ParcelUuid(B)] with uuid B give true. A null array
     * gives false, and elements that are not ParcelUuid are ignored.
     */
    private fun has(parcelables: Array<Parcelable>?, uuid: UUID): Boolean {
        return parcelables?.filterIsInstance<ParcelUuid>()?.find { it.uuid == uuid } != null
    }

    /**
     * The true or false result only tells whether the SDP request was started. defer makes each
     * subscription issue a new request.
     */
    override fun fetchUuidsWithSdp(bleDevice: RxBleDevice): Single<Boolean> =
        Single.defer {
            try {
                Single.just(bleDevice.bluetoothDevice.fetchUuidsWithSdp())
            } catch (e: Throwable) {
                // Any exception thrown by the platform call is wrapped, so subscribers see only
                // BleFetchException.
                Single.error(BleFetchException(e))
            }
        }

    companion object {
        /**
         * Shared log tag for every SLog call in this class.
         */
        private const val TAG = "BleManager"
    }
}
