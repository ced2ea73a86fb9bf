/*
 * Logs the map types captured at construction when the setMapType stream is subscribed. The
 * Disposable parameter only matches the expected function type.
 */
package ru.bravania.app.feature.device.map.settings

import io.reactivex.disposables.Disposable
import ru.bravania.app.feature.device.map.model.ItemMapTypes
import ru.bravania.lib.log.SLog

internal class SetMapTypeStartLog(private val mapTypes: ItemMapTypes) : (Disposable) -> Unit {
  override fun invoke(disposable: Disposable) {
    SLog.v("MapSettingsViewModel", "[setMapType] mapType: %s", mapTypes)
  }
}
