package ru.bravania.sdk.widget.domain.model

/**
 * Параметры, определяющие изображение в ItemVehicleWidget
 */
data class ItemVehicleState(
    val alarm: Boolean,
    val door: Boolean,
    val hood: Boolean,
    val trunk: Boolean,
    val engine: Boolean
)
