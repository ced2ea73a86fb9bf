/*
 * Holds per-device history settings, the event filter and the last shown period, each read and
 * written by device id.
 */
package ru.bravania.sdk.history.data.storage

import ru.bravania.sdk.history.domain.model.Filter
import ru.bravania.sdk.history.domain.model.Period

internal interface HistoryStorage {

    fun getFilter(deviceId: Long): Filter

    fun setFilter(deviceId: Long, value: Filter)

    fun getLastPeriod(deviceId: Long): Period

    fun setLastPeriod(deviceId: Long, value: Period)
}
