package ru.bravania.app.feature.device.vehicles

/**
 * What the vehicle catalog shows: nothing yet, a list of groups or the vehicles of one group.
 */
abstract class Screen(open val type: ScreenType)

object EmptyScreen : Screen(type = ScreenType.EMPTY)
