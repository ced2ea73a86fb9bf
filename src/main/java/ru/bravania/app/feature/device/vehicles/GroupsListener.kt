/*
 * Click callbacks for catalog subgroup rows and vehicle characteristic rows.
 */
package ru.bravania.app.feature.device.vehicles

interface GroupsListener {
    fun onSubgroupClick(item: ItemSubgroupUI)
}

interface CharacteristicsListener {
    fun onCharacteristicClick(item: ItemVehicleUI)
}
