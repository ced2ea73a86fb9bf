/*
 * Contract for resolving the resource URI that matches a vehicle's state and item resources,
 * alongside a default URI string.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.Single
import ru.bravania.sdk.widget.domain.model.ItemResources
import ru.bravania.sdk.widget.domain.model.ItemVehicleState
import ru.bravania.widgetsync.data.ResourceUri

interface VehicleManager {

    val getDefaultUriString: String

    fun getUri(vehicleState: ItemVehicleState, resources: ItemResources): Single<ResourceUri>

}
