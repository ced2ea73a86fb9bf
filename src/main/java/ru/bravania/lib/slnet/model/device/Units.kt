package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

/**
 * Содержит единицы, в которых возвращаются данные
 */
data class Units(
    /**
     * Единица измерения расстояния
     */
    @SerializedName(value = "distance") val distance: Int? = null
)
