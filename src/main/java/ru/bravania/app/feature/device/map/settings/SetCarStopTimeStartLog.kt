/*
 * On subscription to the setCarStopTime stream, logs at verbose level the car stop time captured
 * at construction.
 */
package ru.bravania.app.feature.device.map.settings

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class SetCarStopTimeStartLog(private val value: Int) : (Disposable) -> Unit {
  override fun invoke(disposable: Disposable) {
    SLog.v("MapSettingsViewModel", "[setCarStopTime] car stop time: %s", value)
  }
}
