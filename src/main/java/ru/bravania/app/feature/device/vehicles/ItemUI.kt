package ru.bravania.app.feature.device.vehicles

/**
 * A row of the vehicle catalog; id is the catalog id or path.
 */
abstract class ItemUI(open val id: String)

/**
 * A make with its models (subgroups).
 */
data class ItemGroupUI(
    override val id: String,
    val previewUrl: String,
    val path: String,
    val parent: String?,
    val title: String,
    val subgroups: List<ItemSubgroupUI>
) : ItemUI(id = id) {
    val iconUrl: String get() = previewUrl
    val subGroups: List<ItemSubgroupUI> get() = subgroups
}

data class ItemSubgroupUI(
    val id: String,
    val previewUrl: String,
    val path: String,
    val title: String
)

/**
 * The explanation row under the list of makes. Its id is a fixed number, so adapters can use it as
 * a stable id.
 */
class ItemDescriptionUI : ItemUI(id = DESCRIPTION_ID) {

    override fun equals(other: Any?): Boolean = other is ItemDescriptionUI

    override fun hashCode(): Int = DESCRIPTION_ID.hashCode()

    override fun toString(): String = "ItemDescriptionUI"

    private companion object {
        const val DESCRIPTION_ID = "-2"
    }
}
