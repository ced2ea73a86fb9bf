package ru.bravania.app.feature.devices

import androidx.lifecycle.MutableLiveData

import java.text.DateFormat

import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Devices
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.device.domain.model.Timestamp
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl

private const val TAG = "DevicesViewModel"
private const val ID_GET_DEVICES = 0x1
private const val ID_SELECT = 0x2
private const val ID_REORDER = 0x3

/**
 * Publishes copies of the given items in their given order and returns them; this uses setValue,
 * so it must run on the main thread.
 */
internal fun MutableLiveData<List<ItemDeviceList>>.reorder(items: List<ItemDeviceList>): List<ItemDeviceList> =
    items.map { it.copy() }.also { value = it }

// Marks only the given item as selected and publishes the new list.
internal fun MutableLiveData<List<ItemDeviceList>>.select(item: ItemDeviceList): List<ItemDeviceList>? =
    value?.map {
        // If there is no current value, nothing is published and null is returned.
        if (it.id == item.id) {
            it.copy(selected = true)
        } else {
            it.copy(selected = false)
        }
    }?.also { value = it }

/**
 * Produces one item per device, keeping the order of all.
 */
internal fun Devices.mapToItems(formatter: DateFormat): List<ItemDeviceList> {
    return all.map {
        it.mapToItem(selected.contains(it.id), it.timestamp, formatter)
    }
}

/**
 * Any status other than StatusOnline shows as OFFLINE, and an empty timestamp gives an empty date
 * string.
 */
private fun Device.mapToItem(selected: Boolean, timestamp: Timestamp, formatter: DateFormat) =
    ItemDeviceList(
        id = id,
        name = name,
        uaUrl = uaUrl,
        type = typename,
        status = when (status) {
            is StatusOnline -> ItemDeviceList.Status.ONLINE
            else -> ItemDeviceList.Status.OFFLINE
        },
        shared = shared == Shared.TRUE,
        selected = selected,
        formattedDate = when(timestamp) {
            is TimestampEmpty -> ""
            is TimestampImpl -> formatter.format(timestamp.date)
        }
    )
