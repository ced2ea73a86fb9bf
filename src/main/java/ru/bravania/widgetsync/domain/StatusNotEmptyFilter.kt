package ru.bravania.widgetsync.domain

import kotlin.Pair
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.StatusEmpty

/**
 * Фильтр: в [Device] должен быть не пустой статус
 */
internal object StatusNotEmptyFilter : (Pair<Device, Boolean>) -> Boolean {
    /**
     * Drops pairs whose device status is StatusEmpty; the Boolean is never inspected.
     */
    override fun invoke(pair: Pair<Device, Boolean>) = pair.first.status !is StatusEmpty
}
