@file:JvmName("MobileViewResponseKt")

package ru.bravania.lib.slnet.model.device

private const val MOBILE_VIEW = "mobile_view"
private const val SETTINGS = "settings"
private const val SPEED_ABOVE_AVG = "avg_speed"
private const val OVERSPEED = "max_speed"
private const val UNITS = "units"
private const val SCREEN_VIEW = "view"
private const val ITEMS = "items"
private const val HASH = "hash"
private const val CONTEXT = "context"
private const val PATH = "path"
private const val DISTANCE = "distance"
