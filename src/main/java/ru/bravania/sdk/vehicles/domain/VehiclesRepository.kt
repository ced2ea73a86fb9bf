/*
 * Declares the data-layer operations for vehicles. Catalog and vehicle reads return raw Vehicles
 * and Vehicle values, which the domain mappers then convert. Resources are looked up for a given
 * Vehicle rather than a device id.
 */
package ru.bravania.sdk.vehicles.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.vehicles.domain.model.Vehicle
import ru.bravania.sdk.vehicles.domain.model.VehicleConfig
import ru.bravania.sdk.vehicles.domain.model.VehicleResources
import ru.bravania.sdk.vehicles.domain.model.Vehicles

interface VehiclesRepository {
    fun getMarketBaseUrl(): Single<String>

    fun getCatalog(deviceId: Long): Single<Vehicles>

    fun refreshProductsHash(deviceId: Long): Completable

    fun refreshConfig(deviceId: Long): Single<Vehicle>

    fun getResources(vehicle: Vehicle): Single<VehicleResources>

    fun getVehicleSingle(deviceId: Long): Single<Vehicle>

    fun setConfig(deviceId: Long, config: VehicleConfig): Completable
}
