/*
 * Carries the device id, date range and track-loading options (cache strategy, speed tooltips and
 * an optional previous period) used to look up track sections.
 */
package ru.bravania.app.feature.device.map

import java.util.Date

import ru.bravania.app.feature.device.model.Period
import ru.bravania.sdk.tracksupport.domain.TrackInteractor

data class FindSectionsCriteria(
    val deviceId: Long,
    val begin: Date,
    val end: Date,
    val cacheStrategy: TrackInteractor.CacheStrategy = TrackInteractor.CacheStrategy.USE_CACHE,
    val drawSpeedTooltips: Boolean = false,
    val prevPeriod: Period? = null
)
