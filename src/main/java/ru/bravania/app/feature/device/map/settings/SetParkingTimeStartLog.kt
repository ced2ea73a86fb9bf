/*
 * On subscription to the setParkingTime stream, logs at verbose level the parking time captured at
 * construction.
 */
package ru.bravania.app.feature.device.map.settings

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class SetParkingTimeStartLog(private val value: Int) : (Disposable) -> Unit {
  override fun invoke(disposable: Disposable) {
    SLog.v("MapSettingsViewModel", "[setParkingTime] parking time: %s", value)
  }
}
