package ru.bravania.sdk.xmlsettings.domain

/**
 * Log tag, private to this file so it does not clash with the interactor's TAG.
 */
private const val TAG: String = "XmlSettingsSlpEngine"
