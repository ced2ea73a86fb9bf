package ru.bravania.sdk.xmlsettings.data.parser.xml.utils

import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Ability
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Unavailable

private const val DELIMITER = ','

/**
 * Comma separated abilities; unknown tokens are dropped.
 */
internal fun String.parseAbility(): List<Ability> = split(DELIMITER).parseAbilities()

internal fun List<String>.parseAbilities(): List<Ability> =
    mapNotNull { value -> AbilityImpl.values().firstOrNull { it.value == value } }

/**
 * Comma separated values; every token is kept.
 */
internal fun String.parseUnavailable(): List<Unavailable> = split(DELIMITER).parseUnavailable()

internal fun List<String>.parseUnavailable(): List<Unavailable> = map(::UnavailableImpl)
