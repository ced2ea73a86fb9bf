/*
 * Holds helpers shared by the interactor. request pushes a refresh reason into a PublishSubject,
 * which delivers it only to subscribers present at that moment. mapConfig turns a chosen vehicle
 * into its config, and VehicleEmpty maps to VehicleConfigEmpty.
 */
package ru.bravania.sdk.vehicles.domain

import io.reactivex.subjects.PublishSubject
import ru.bravania.sdk.vehicles.domain.model.Vehicle
import ru.bravania.sdk.vehicles.domain.model.VehicleConfig
import ru.bravania.sdk.vehicles.domain.model.VehicleConfigDefined
import ru.bravania.sdk.vehicles.domain.model.VehicleConfigEmpty
import ru.bravania.sdk.vehicles.domain.model.VehicleEmpty
import ru.bravania.sdk.vehicles.domain.model.VehicleItem

private const val TAG = "VehiclesInteractor"

internal fun PublishSubject<VehicleRefreshReason>.request(reason: VehicleRefreshReason) {
    onNext(reason)
}

internal fun Vehicle.mapConfig(): VehicleConfig = when (this) {
    is VehicleItem -> VehicleConfigDefined(this.path, this.hash)
    VehicleEmpty -> VehicleConfigEmpty
}
