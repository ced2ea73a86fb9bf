/*
 * Fills a captured widget item with the vehicle and icon URIs from a resolved resource URI.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem
import ru.bravania.widgetsync.data.ResourceUri

/**
 * [ResourceUri] → [DeviceWidgetItem]
 */
internal class ResourceUriToDeviceWidgetItem(
    private val item: DeviceWidgetItem
) : (ResourceUri) -> DeviceWidgetItem {
    override fun invoke(resourceUri: ResourceUri) = resourceUri.run {
        // A null URI becomes an empty string, so the copied item never holds null in vehicleUri or
        // icons.
        item.copy(
            vehicleUri = vehicleUri ?: "",
            icons = iconUri ?: ""
        )
    }
}
