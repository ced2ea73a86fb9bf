package ru.bravania.app.feature.device.map

import ru.bravania.sdk.appsettings.domain.model.AppSettings

/**
 * Compare only car stop time and parking time in both settings.
 */
internal object CarStopAndParkingTimeEquality :
    (AppSettings, AppSettings) -> Boolean by({ cur, settings ->
        cur.maps.carStopTime == settings.maps.carStopTime &&
                cur.maps.parkingTime == settings.maps.parkingTime
    })
