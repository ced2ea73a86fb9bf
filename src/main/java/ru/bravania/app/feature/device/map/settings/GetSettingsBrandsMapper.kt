/*
 * Turns a brand config into the map settings, map types and layer shown on the settings screen,
 * and saves corrected settings first when needed. The map types are narrowed to the enabled
 * brands, then compared with the stored settings. Saving goes through setSettings with the LOCAL
 * source, chained by andThen so the triple comes after the save.
 */
package ru.bravania.app.feature.device.map.settings

import io.reactivex.Single
import io.reactivex.SingleSource
import ru.bravania.app.feature.device.map.model.ItemMapLayer
import ru.bravania.app.feature.device.map.model.ItemMapTypes
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.featureconfig.domain.model.MapBrands

internal class GetSettingsBrandsMapper(
    private val appSettings: AppSettings,
    private val viewModel: MapSettingsViewModel
) : (MapBrands) -> SingleSource<out Triple<AppSettings.Maps, ItemMapTypes, ItemMapLayer>> {
    override fun invoke(brands: MapBrands): SingleSource<out Triple<AppSettings.Maps, ItemMapTypes, ItemMapLayer>> =
        with(viewModel) {
      val settingsMaps = appSettings.maps
      // Falls back to ItemMapTypes.default() when the view model holds no map types yet.
      val originItemMapTypes = mapTypesInternal.value ?: ItemMapTypes.default()
      // Stored types without the brand limit, used only for the selected-flag comparison below.
      val currentItemMapTypes = mapToType(originItemMapTypes, settingsMaps.type)
      // Map types limited to the brands enabled in the feature config
      val availableItemMapTypes =
          mapToType(originItemMapTypes, settingsMaps.type, brands)
      // Stored settings with the brand-limited type, then passed through replaceMapTypeIfNeeded.
      val availableSettingsMaps = replaceMapTypeIfNeeded(
          settingsMaps.copy(type = mapToAppSettingsType(availableItemMapTypes))
      )
      // With maps disabled, nothing is saved and the computed triple is emitted as is.
      if (brands.mapsEnabled)
        // Unequal settings mean the brand limit or type replacement changed them, so they are
        // persisted.
        if (settingsMaps != availableSettingsMaps) {
          setSettings(appSettings.copy(maps = availableSettingsMaps), MapSettingsSource.LOCAL).andThen(
              Single.just(
                  Triple(
                      availableSettingsMaps, availableItemMapTypes,
                      mapToLayer(availableSettingsMaps.layer)
                  )
              )
          )
        } else {
          // If the google, yandex and mapbox selected flags all match, nothing is saved. Otherwise
          // the type is rebuilt from the available types and saved.
          if (currentItemMapTypes.google.selected == availableItemMapTypes.google.selected &&
              currentItemMapTypes.yandex.selected == availableItemMapTypes.yandex.selected &&
              currentItemMapTypes.mapbox.selected == availableItemMapTypes.mapbox.selected
          )
            Single.just(
                Triple(
                    availableSettingsMaps, availableItemMapTypes,
                    mapToLayer(availableSettingsMaps.layer)
                )
            )
          else
            setSettings(
                appSettings.copy(
                    maps = availableSettingsMaps.copy(type = mapToAppSettingsType(availableItemMapTypes))
                ), MapSettingsSource.LOCAL
            ).andThen(
                Single.just(
                    Triple(
                        availableSettingsMaps, availableItemMapTypes,
                        mapToLayer(availableSettingsMaps.layer)
                    )
                )
            )
        }
      else
        Single.just(
            Triple(
                availableSettingsMaps, availableItemMapTypes,
                mapToLayer(availableSettingsMaps.layer)
            )
        )
    }

}
