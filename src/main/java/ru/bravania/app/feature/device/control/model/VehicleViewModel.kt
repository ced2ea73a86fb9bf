/*
 * Keeps a single vehicle display model in sync with the device interactor's state stream:
 * open/started/alarm flags plus image resources. The init block seeds it with default flags and
 * cached resources, then starts two subscriptions. One turns every state emission into flags. The
 * other reacts only when the selected device id changes, refreshes that device's config, streams
 * its resources and caches defined ones. Both write the same vehicleInternal value through copy,
 * so each replaces only its own field and keeps the other's latest value.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import ru.bravania.app.feature.device.control.VehicleStorageHelper
import ru.bravania.app.feature.device.control.item.ItemVehicle
import ru.bravania.app.feature.device.control.item.ItemVehicleResources
import ru.bravania.app.feature.device.control.item.ItemVehicleResourcesDefault
import ru.bravania.app.feature.device.control.item.ItemVehicleResourcesDefined
import ru.bravania.app.feature.device.control.item.ItemVehicleState
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.Value
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor
import ru.bravania.sdk.vehicles.domain.model.VehicleResources
import ru.bravania.sdk.vehicles.domain.model.VehicleResourcesDefault
import ru.bravania.sdk.vehicles.domain.model.VehicleResourcesDefined

private const val TAG = "VehicleViewModel"
/**
 * Keys under which the two subscriptions are registered with add.
 */
private const val ID_STATE = 1
private const val ID_RESOURCES = 2

class VehicleViewModel(
        private val deviceInteractor: DeviceInteractor,
        private val vehiclesInteractor: VehiclesInteractor,
        private val vehicleResourcesCache: VehicleStorageHelper,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Used at startup and whenever the current state is not a StateSelected carrying a
     * DeviceStateImpl.
     */
    private val defaultState = ItemVehicleState(
            isAlarm = false,
            isOpenDoors = false,
            isOpenHood = false,
            isOpenTrunk = false,
            isStarted = false
    )

    private val visibleInternal = MutableLiveData<Boolean>()
    private val vehicleInternal = MutableLiveData<ItemVehicle>()

    val visible: LiveData<Boolean> = visibleInternal
    val vehicle: LiveData<ItemVehicle> = vehicleInternal

    /**
     * The seed value must be set before the listeners start, because both update through
     * vehicleInternal.value?.copy; on a null value the copy yields null and the update is lost.
     */
    init {
        visibleInternal.value = true
        vehicleInternal.value = ItemVehicle(
                state = defaultState,
                resources = vehicleResourcesCache.getCachedResources()
        )
        listenState()
        listenResources()
    }

    /**
     * Takes every emission without filtering, so a deselected or non-DeviceStateImpl state resets
     * the flags to defaultState; observeOn puts the LiveData writes on uiScheduler.
     */
    private fun listenState() {
        add(ID_STATE, deviceInteractor
                .state
                .observeOn(uiScheduler)
                .subscribe { state -> applyState(state) })
    }

    /**
     * distinctUntilChanged means config is refreshed once per device change. For ids A, A, B, A is
     * refreshed once and then B. switchMapSingle drops a refresh still pending when a new id
     * arrives, and switchMap disposes A's resource stream once B's starts. A failed getResources
     * reaches only the logging doOnError, because subscribeBy is given just onNext.
     */
    private fun listenResources() {
        add(ID_RESOURCES, deviceInteractor
                .state
                .filter { state -> state is StateSelected }
                .map { state -> state as StateSelected }
                .map { state -> state.device.id }
                .distinctUntilChanged()
                .doOnNext { SLog.d(TAG, "[listenResources] deviceId: %s", it) }
                .switchMapSingle { deviceId ->
                    // a failed config refresh still loads resources for the device
                    vehiclesInteractor
                            .refreshConfig(deviceId)
                            .map { deviceId }
                            .onErrorResumeNext { Single.just(deviceId) }
                }
                .switchMap { deviceId ->
                    vehiclesInteractor.getResources(deviceId)
                }
                .observeOn(uiScheduler)
                .doOnNext { SLog.d(TAG, "[listenResources] succeed: %s", it) }
                .doOnError { SLog.e(TAG, "[listenResources] failed: %s", it) }
                .subscribeBy(onNext = { resources ->
                    vehicleInternal.value = vehicleInternal.value?.copy(
                            resources = mapToResources(resources)
                    )
                }))
    }

    private fun applyState(state: State) {
        updateVehicle(state)
    }

    /**
     * Null device state, a state that is not DeviceStateImpl, and any non-selected state all fall
     * back to defaultState.
     */
    private fun updateVehicle(state: State) {
        val newState = (state as? StateSelected)
                ?.device?.state
                ?.let { s -> s as? DeviceStateImpl }
                ?.let { s -> mapToState(s) }
                ?: defaultState
        val newValue = vehicle.value?.copy(state = newState)
        // Structural comparison on the copied value skips the write when nothing changed, so
        // observers are not notified again for repeated identical states.
        if (vehicleInternal.value != newValue) {
            vehicleInternal.value = newValue
        }
    }

    /**
     * The alarm flag needs exactly Guard.ALARM, but the other four flags are true for any value
     * other than INACTIVE, so every non-INACTIVE value counts as open or started.
     */
    private fun mapToState(state: DeviceStateImpl) = ItemVehicleState(
            isAlarm = state.guard == Guard.ALARM,
            isOpenDoors = state.doors != Value.INACTIVE,
            isOpenHood = state.hood != Value.INACTIVE,
            isOpenTrunk = state.trunk != Value.INACTIVE,
            isStarted = state.engine != Value.INACTIVE
    )

    /**
     * Only defined resources are mapped and handed to cacheResources; the default case returns
     * ItemVehicleResourcesDefault and leaves the cache untouched.
     */
    private fun mapToResources(resources: VehicleResources): ItemVehicleResources = when (resources) {
        is VehicleResourcesDefault -> ItemVehicleResourcesDefault
        is VehicleResourcesDefined -> mapToResources(resources).also(vehicleResourcesCache::cacheResources)
    }

    /**
     * A one-to-one copy of each file field under the same name; a field added to the domain files
     * needs a matching argument here.
     */
    private fun mapToResources(resources: VehicleResourcesDefined): ItemVehicleResourcesDefined {
        val files = resources.files
        return ItemVehicleResourcesDefined(
                sedanMain = files.sedanMain,
                sedanMainEngineAlarm = files.sedanMainEngineAlarm,
                sedanMainEngineStarted = files.sedanMainEngineStarted,
                sedanOpenDoorAlarmEngineAlarm = files.sedanOpenDoorAlarmEngineAlarm,
                sedanOpenDoorAlarm = files.sedanOpenDoorAlarm,
                sedanOpenDoorEngineStarted = files.sedanOpenDoorEngineStarted,
                sedanOpenDoorTrunkAlarmEngineAlarm = files.sedanOpenDoorTrunkAlarmEngineAlarm,
                sedanOpenDoorTrunkAlarm = files.sedanOpenDoorTrunkAlarm,
                sedanOpenDoorTrunkEngineStarted = files.sedanOpenDoorTrunkEngineStarted,
                sedanOpenDoorTrunk = files.sedanOpenDoorTrunk,
                sedanOpenDoor = files.sedanOpenDoor,
                sedanOpenHoodAlarmEngineAlarm = files.sedanOpenHoodAlarmEngineAlarm,
                sedanOpenHoodAlarm = files.sedanOpenHoodAlarm,
                sedanOpenHoodDoorAlarmEngineAlarm = files.sedanOpenHoodDoorAlarmEngineAlarm,
                sedanOpenHoodDoorAlarm = files.sedanOpenHoodDoorAlarm,
                sedanOpenHoodDoorEngineStarted = files.sedanOpenHoodDoorEngineStarted,
                sedanOpenHoodDoorTrunkAlarmEngineAlarm = files.sedanOpenHoodDoorTrunkAlarmEngineAlarm,
                sedanOpenHoodDoorTrunkAlarm = files.sedanOpenHoodDoorTrunkAlarm,
                sedanOpenHoodDoorTrunkEngineStarted = files.sedanOpenHoodDoorTrunkEngineStarted,
                sedanOpenHoodDoorTrunk = files.sedanOpenHoodDoorTrunk,
                sedanOpenHoodDoor = files.sedanOpenHoodDoor,
                sedanOpenHoodEngineStarted = files.sedanOpenHoodEngineStarted,
                sedanOpenHoodTrunkAlarmEngineAlarm = files.sedanOpenHoodTrunkAlarmEngineAlarm,
                sedanOpenHoodTrunkAlarm = files.sedanOpenHoodTrunkAlarm,
                sedanOpenHoodTrunkEngineStarted = files.sedanOpenHoodTrunkEngineStarted,
                sedanOpenHoodTrunk = files.sedanOpenHoodTrunk,
                sedanOpenHood = files.sedanOpenHood,
                sedanOpenTrunkAlarmEngineAlarm = files.sedanOpenTrunkAlarmEngineAlarm,
                sedanOpenTrunkAlarm = files.sedanOpenTrunkAlarm,
                sedanOpenTrunkEngineStarted = files.sedanOpenTrunkEngineStarted,
                sedanOpenTrunk = files.sedanOpenTrunk
        )
    }

}
