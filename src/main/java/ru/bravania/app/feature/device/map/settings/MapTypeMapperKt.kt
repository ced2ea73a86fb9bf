/*
 * Derives the state of the three map-type items (Google, Mapbox, Yandex) from the saved map type
 * and, optionally, the feature config's map brands. The three-argument mapToType runs a per-type
 * check function to settle which MapName to use. It then recomputes visibility and selection for
 * all items from that name and the brand flags, and also copies mapName and mapsEnabled into the
 * result. The two-argument overload only moves the selection to the saved type and never touches
 * visibility. Every check function reads the config's default map through isDefaultMap.
 */
@file:JvmName("MapTypeMapperKt")

package ru.bravania.app.feature.device.map.settings

import java.util.Locale

import ru.bravania.app.feature.device.map.model.ItemMapTypes
import ru.bravania.app.feature.device.map.model.MapName
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.featureconfig.domain.model.DefaultMap
import ru.bravania.sdk.featureconfig.domain.model.DefaultMapImpl
import ru.bravania.sdk.featureconfig.domain.model.MapBrands

/**
 * Rebuilds the three items from the feature config. The saved type only decides which check
 * function chooses mapName. An item is visible if its brand flag is on or it is the chosen map,
 * and it is selected only when chosen.
 */
internal fun mapToType(
    previousValue: ItemMapTypes,
    type: AppSettings.Maps.Type,
    mapBrands: MapBrands
): ItemMapTypes {
    // The three branches apply the same formula and differ only in which check function picks
    // mapName. Items are rebuilt with copy, so any field other than visible and selected is
    // carried over from previousValue.
    return when (type) {
        AppSettings.Maps.Type.GOOGLE -> {
            val mapName = checkGoogle(mapBrands)
            // An item is enabled only when maps are on and it is the chosen name; with mapsEnabled
            // false the name is NONE and all three stay false. Example: google=false, mapbox=true,
            // yandex=false and a default that is not a DefaultMapImpl give MAPBOX, so Mapbox
            // becomes visible and selected while Google is hidden.
            val googleEnable = mapBrands.mapsEnabled && mapName == MapName.GOOGLE
            val mapboxEnable = mapBrands.mapsEnabled && mapName == MapName.MAPBOX
            val yandexEnable = mapBrands.mapsEnabled && mapName == MapName.YANDEX

            // visible ORs the brand flag with the enable flag, so a fallback name can show an item
            // whose brand flag is off.
            previousValue.copy(
                google = previousValue.google.copy(
                    visible = mapBrands.google || googleEnable,
                    selected = googleEnable
                ),
                mapbox = previousValue.mapbox.copy(
                    visible = mapBrands.mapbox || mapboxEnable,
                    selected = mapboxEnable
                ),
                yandex = previousValue.yandex.copy(
                    visible = mapBrands.yandex || yandexEnable,
                    selected = yandexEnable
                ),
                mapName = mapName,
                mapsEnabled = mapBrands.mapsEnabled
            )
        }
        AppSettings.Maps.Type.YANDEX -> {
            val mapName = checkYandex(mapBrands)
            val yandexEnable = mapBrands.mapsEnabled && mapName == MapName.YANDEX
            val mapboxEnable = mapBrands.mapsEnabled && mapName == MapName.MAPBOX
            val googleEnable = mapBrands.mapsEnabled && mapName == MapName.GOOGLE

            previousValue.copy(
                yandex = previousValue.yandex.copy(
                    visible = mapBrands.yandex || yandexEnable,
                    selected = yandexEnable
                ),
                mapbox = previousValue.mapbox.copy(
                    visible = mapBrands.mapbox || mapboxEnable,
                    selected = mapboxEnable
                ),
                google = previousValue.google.copy(
                    visible = mapBrands.google || googleEnable,
                    selected = googleEnable
                ),
                mapName = mapName,
                mapsEnabled = mapBrands.mapsEnabled
            )
        }
        // STARLINE is resolved through the Mapbox check and therefore prefers MapName.MAPBOX.
        AppSettings.Maps.Type.STARLINE -> {
            val mapName = checkMapbox(mapBrands)
            val mapboxEnable = mapBrands.mapsEnabled && mapName == MapName.MAPBOX
            val googleEnable = mapBrands.mapsEnabled && mapName == MapName.GOOGLE
            val yandexEnable = mapBrands.mapsEnabled && mapName == MapName.YANDEX

            previousValue.copy(
                mapbox = previousValue.mapbox.copy(
                    visible = mapBrands.mapbox || mapboxEnable,
                    selected = mapboxEnable
                ),
                google = previousValue.google.copy(
                    visible = mapBrands.google || googleEnable,
                    selected = googleEnable
                ),
                yandex = previousValue.yandex.copy(
                    visible = mapBrands.yandex || yandexEnable,
                    selected = yandexEnable
                ),
                mapName = mapName,
                mapsEnabled = mapBrands.mapsEnabled
            )
        }
    }
}

private fun checkGoogle(mapBrands: MapBrands): MapName {
    return when {
        // Disabled maps override every other flag and leave nothing chosen.
        !mapBrands.mapsEnabled -> {
            // ничего
            MapName.NONE
        }
        // The saved type's own brand flag is checked before the config default, so an enabled
        // Google is kept even when another map is the default.
        mapBrands.google -> {
            // Включен Google, должны его установить
            MapName.GOOGLE
        }
        // Reached only when the Google flag is off but Google is the configured default. It falls
        // back to Mapbox, then Yandex, and to Mapbox even when neither flag is on. Example:
        // google=false, mapbox=false, yandex=true and default Google give YANDEX.
        isDefaultMap(mapBrands.default, MapName.GOOGLE) -> {
            when {
                mapBrands.mapbox -> {
                    // Google по умолчанию выключен, устанавливаем доступные карты
                    MapName.MAPBOX
                }
                mapBrands.yandex -> {
                    MapName.YANDEX
                }
                else -> {
                    // делаем Mapbox по умолчанию
                    MapName.MAPBOX
                }
            }
        }
        // A different configured default counts only if its own brand flag is on, and Mapbox is
        // tested before Yandex.
        mapBrands.mapbox && isDefaultMap(mapBrands.default, MapName.MAPBOX) -> {
            MapName.MAPBOX
        }
        mapBrands.yandex && isDefaultMap(mapBrands.default, MapName.YANDEX) -> {
            MapName.YANDEX
        }
        else -> {
            // With no usable default, the fallback order is the same as in the default-Google
            // branch, ending in Mapbox whatever its flag says.
            when {
                mapBrands.mapbox -> {
                    // Google выключен, устанавливаем доступные карты
                    MapName.MAPBOX
                }
                mapBrands.yandex -> {
                    MapName.YANDEX
                }
                else -> {
                    // делаем Mapbox по умолчанию
                    MapName.MAPBOX
                }
            }
        }
    }
}

/**
 * Follows the same decision order as checkGoogle with Yandex preferred: its own flag, then the
 * Yandex-default fallback, then a flagged Mapbox or Google default, then Mapbox before Google, and
 * finally Mapbox.
 */
private fun checkYandex(mapBrands: MapBrands): MapName {
    return when {
        !mapBrands.mapsEnabled -> {
            // ничего
            MapName.NONE
        }
        mapBrands.yandex -> {
            // Включен Yandex, должны его установить
            MapName.YANDEX
        }
        isDefaultMap(mapBrands.default, MapName.YANDEX) -> {
            when {
                mapBrands.mapbox -> {
                    // Yandex по умолчанию выключен, устанавливаем доступные карты
                    MapName.MAPBOX
                }
                mapBrands.google -> {
                    MapName.GOOGLE
                }
                else -> {
                    // делаем Mapbox по умолчанию
                    MapName.MAPBOX
                }
            }
        }
        mapBrands.mapbox && isDefaultMap(mapBrands.default, MapName.MAPBOX) -> {
            MapName.MAPBOX
        }
        mapBrands.google && isDefaultMap(mapBrands.default, MapName.GOOGLE) -> {
            MapName.GOOGLE
        }
        else -> {
            when {
                mapBrands.mapbox -> {
                    // Yandex выключен, устанавливаем доступные карты
                    MapName.MAPBOX
                }
                mapBrands.google -> {
                    MapName.GOOGLE
                }
                else -> {
                    // делаем Mapbox по умолчанию
                    MapName.MAPBOX
                }
            }
        }

    }
}

/**
 * Follows the same order again with Mapbox preferred. Its fallbacks try Google before Yandex, but
 * the last resort is still Mapbox, so with maps on and all three flags off the result is MAPBOX.
 */
private fun checkMapbox(mapBrands: MapBrands): MapName {
    return when {
        !mapBrands.mapsEnabled -> {
            // ничего
            MapName.NONE
        }
        mapBrands.mapbox -> {
            // Включен Mapbox, должны его установить
            MapName.MAPBOX
        }
        isDefaultMap(mapBrands.default, MapName.MAPBOX) -> {
            when {
                mapBrands.google -> {
                    // Mapbox по умолчанию выключен, устанавливаем доступные карты
                    MapName.GOOGLE
                }
                mapBrands.yandex -> {
                    MapName.YANDEX
                }
                else -> {
                    // делаем Mapbox по умолчанию
                    MapName.MAPBOX
                }
            }
        }
        mapBrands.google && isDefaultMap(mapBrands.default, MapName.GOOGLE) -> {
            MapName.GOOGLE
        }
        mapBrands.yandex && isDefaultMap(mapBrands.default, MapName.YANDEX) -> {
            MapName.YANDEX
        }
        else -> {
            when {
                mapBrands.google -> {
                    // Mapbox выключен, устанавливаем доступные карты
                    MapName.GOOGLE
                }
                mapBrands.yandex -> {
                    MapName.YANDEX
                }
                else -> {
                    // делаем Mapbox по умолчанию
                    MapName.MAPBOX
                }
            }
        }
    }
}

private fun isDefaultMap(defaultMap: DefaultMap, mapName: MapName): Boolean {
    // A default that is not a DefaultMapImpl, or whose map is null, yields null and compares
    // false. Otherwise both sides are lowercased with Locale.ROOT, which avoids locale-specific
    // case rules, so "Mapbox" or "MAPBOX" in the config matches MapName.MAPBOX.
    return (defaultMap as? DefaultMapImpl)?.map?.lowercase(Locale.ROOT) == mapName.name.lowercase(Locale.ROOT)
}

/**
 * Moves the selection to the saved type without consulting the config. The matching item becomes
 * selected, the others are deselected, and visible flags stay as they were. mapName switches only
 * if that item is visible. Example: YANDEX with yandex.visible false marks Yandex selected but
 * keeps the previous mapName, such as MAPBOX.
 */
internal fun mapToType(previousValue: ItemMapTypes, type: AppSettings.Maps.Type): ItemMapTypes {
    return when (type) {
        AppSettings.Maps.Type.GOOGLE -> {
            previousValue.copy(
                google = previousValue.google.copy(
                    selected = true
                ),
                mapbox = previousValue.mapbox.copy(
                    selected = false
                ),
                yandex = previousValue.yandex.copy(
                    selected = false
                ),
                mapName = if (previousValue.google.visible) MapName.GOOGLE else previousValue.mapName
            )
        }
        // Here too the Mapbox item stands for the STARLINE type.
        AppSettings.Maps.Type.STARLINE -> {
            previousValue.copy(
                google = previousValue.google.copy(
                    selected = false
                ),
                mapbox = previousValue.mapbox.copy(
                    selected = true
                ),
                yandex = previousValue.yandex.copy(
                    selected = false
                ),
                mapName = if (previousValue.mapbox.visible) MapName.MAPBOX else previousValue.mapName
            )
        }
        AppSettings.Maps.Type.YANDEX -> {
            previousValue.copy(
                google = previousValue.google.copy(
                    selected = false
                ),
                mapbox = previousValue.mapbox.copy(
                    selected = false
                ),
                yandex = previousValue.yandex.copy(
                    selected = true
                ),
                mapName = if (previousValue.yandex.visible) MapName.YANDEX else previousValue.mapName
            )
        }
    }
}
