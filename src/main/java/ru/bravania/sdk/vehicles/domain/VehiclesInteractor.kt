/*
 * Declares the domain operations for vehicle catalogs, configs and resources, mostly keyed by
 * device id. One-shot loads and updates return Single or Completable. Resource data is exposed as
 * Flowable so it can emit more than once.
 */
package ru.bravania.sdk.vehicles.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.sdk.vehicles.domain.model.VehicleCatalogItem
import ru.bravania.sdk.vehicles.domain.model.VehicleConfig
import ru.bravania.sdk.vehicles.domain.model.VehicleResources

interface VehiclesInteractor {
    fun observeIconResources(): Flowable<VehicleResources>

    fun getCatalog(deviceId: Long): Single<List<VehicleCatalogItem>>

    fun refreshProductsHash(deviceId: Long): Completable

    fun refreshConfig(deviceId: Long): Single<VehicleConfig>

    fun getResources(deviceId: Long): Flowable<VehicleResources>

    fun setConfig(deviceId: Long, config: VehicleConfig): Completable

    fun getMarketBaseUrl(): Single<String>
}
