package ru.bravania.app.feature.sharing.trunk.model

/**
 * The trunk link of the device as the screens show it: a link with its end and the car's name,
 * or none.
 */
sealed class TrunkLink

object TrunkLinkEmpty : TrunkLink()
