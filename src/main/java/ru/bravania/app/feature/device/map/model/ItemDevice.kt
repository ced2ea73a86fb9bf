package ru.bravania.app.feature.device.map.model

//Здесь мы предоставляем все данные по девайсу, такие как ид, имя,название устаройства, его состояние , иконки
data class ItemDevice(
    val id: Long = -1,
    val name: String = "",
    val isHere: Boolean = false,
    val mapIcons: MapIcons = MapIcons("", "", ""),
    val geo: ItemGeo = ItemGeoNone
)
