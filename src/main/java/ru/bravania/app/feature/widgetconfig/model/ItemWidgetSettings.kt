/*
 * Immutable settings value in which every field has a default, so ItemWidgetSettings() gives zero
 * alpha, a false flag, an empty URL and ThirdButtonConfig.Empty.
 */
package ru.bravania.app.feature.widgetconfig.model

data class ItemWidgetSettings(
    val alpha: Float = 0f,
    val controlWithoutAuth: Boolean = false,
    val baseUrl: String = "",
    val thirdButton: ThirdButtonConfig = ThirdButtonConfig.Empty,
)
