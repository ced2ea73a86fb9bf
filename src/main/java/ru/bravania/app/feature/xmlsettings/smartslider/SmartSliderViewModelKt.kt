package ru.bravania.app.feature.xmlsettings.smartslider

internal const val TAG = "SmartSliderViewModel"

internal const val ID_SETTINGS = 1

/**
 * The unescaped "." matches any one character, so "1,5" also passes.
 */
internal val DIGIT_REGEXP = "^([-+] ?)?[0-9]+(.[0-9]+)?\$".toRegex()
