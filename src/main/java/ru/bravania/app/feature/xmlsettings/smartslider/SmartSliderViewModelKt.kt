package ru.bravania.app.feature.xmlsettings.smartslider

internal const val TAG = "SmartSliderViewModel"

internal const val ID_SETTINGS = 1

/**
 * Only a dot, or the comma that locales such as Russian write, may stand between the integer
 * and fraction parts; the view model parses "1,5" with the locale NumberFormat.
 */
internal val DIGIT_REGEXP = "^([-+] ?)?[0-9]+([.,][0-9]+)?\$".toRegex()
