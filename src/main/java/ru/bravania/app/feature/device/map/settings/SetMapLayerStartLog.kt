/*
 * Logs the map layer captured at construction when the setMapLayer stream is subscribed. The
 * Disposable parameter only matches the expected function type.
 */
package ru.bravania.app.feature.device.map.settings

import io.reactivex.disposables.Disposable
import ru.bravania.app.feature.device.map.model.ItemMapLayer
import ru.bravania.lib.log.SLog

internal class SetMapLayerStartLog(private val mapLayer: ItemMapLayer) :
    (Disposable) -> Unit {
  override fun invoke(disposable: Disposable) {
    SLog.v("MapSettingsViewModel", "[setMapLayer] mapLayer: %s", mapLayer)
  }
}
