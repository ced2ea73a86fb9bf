/*
 * Fetches a device's alarm list asynchronously, delivered as one RxJava Single result.
 */
package ru.bravania.alarmwidget.common

import io.reactivex.Single
import ru.bravania.sdk.alarmwidget.domain.model.AlarmList
import ru.bravania.sdk.device.domain.model.Device

interface AlarmObtainer {

    fun getAlarms(device: Device): Single<AlarmList>
}
