package ru.bravania.sdk.user.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.user.GetDevicesResponse
import ru.bravania.sdk.device.data.mapper.SlnetDeviceMapper
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Shared

private const val PLUS = "+"
private const val TAG = "UserGateway"

private const val CODE_201 = 201
private const val CODE_404 = 404
private const val CODE_409 = 409
private const val CODE_500 = 500
private const val CODE_1006 = 1006

/**
 * Own devices come first, then shared ones, and a null group counts as empty. Any mapping failure
 * drops the whole list and returns empty instead of throwing.
 */
fun mapToDomain(response: GetDevicesResponse): List<Device> =
    try {
        val own = response.devices?.own.orEmpty().map { SlnetDeviceMapper.mapToDomain(it, Shared.FALSE) }
        val shared = response.devices?.shared.orEmpty().map { SlnetDeviceMapper.mapToDomain(it, Shared.TRUE) }
        own.plus(shared)
    } catch (t: Throwable) {
        SLog.e(TAG, "[mapToDomain] failed: %s", t)
        emptyList()
    }

/**
 * Returns devices with distinct ids in their source order; every later device
 * with an already seen id is passed to [onDuplicate].
 */
private fun List<Device>.distinct(onDuplicate: (Device) -> Unit): List<Device> {
    val set = HashSet<Long>(size)
    val list = ArrayList<Device>(size)
    for (device in this) {
        if (set.add(device.id)) {
            list.add(device)
        } else {
            onDuplicate(device)
        }
    }
    return list
}

/**
 * Sorts devices by the position of their id in [desiredOrder]; devices missing there go last.
 */
internal fun List<Device>.sortByOrder(desiredOrder: LongArray): List<Device> {
    // The lookup is linear for each device. With order [7, 3] and ids 3, 5, 7, the result is 7, 3,
    // 5. sortedBy is stable, so unlisted devices keep their source order.
    val desiredOrderIndexed = desiredOrder.mapIndexed { index, id -> index to id }
    return sortedBy { device ->
        desiredOrderIndexed.find { it.second == device.id }
            ?.let { desiredOrderIndexed.indexOf(it) }
            ?: Int.MAX_VALUE
    }
}
