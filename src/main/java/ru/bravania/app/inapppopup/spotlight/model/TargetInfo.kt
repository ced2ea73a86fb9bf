package ru.bravania.app.inapppopup.spotlight.model

/**
 * The coordinates field can be NoTargetCoordinates when the target has no rectangle.
 */
data class TargetInfo(
        val index: Int,
        val count: Int,
        val coordinates: TargetCoordinates,
        val uiInfo: TargetUiInfo
)
