/*
 * Logs a verbose line when the getSettings stream is subscribed and ignores the Disposable it
 * receives.
 */
package ru.bravania.app.feature.device.map.settings

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal object GetSettingsStartLog : (Disposable) -> Unit {
  override fun invoke(disposable: Disposable) {
    SLog.v("MapSettingsViewModel", "[getSettings] no args")
  }
}
