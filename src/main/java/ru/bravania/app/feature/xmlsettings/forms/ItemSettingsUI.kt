/*
 * Sealed base type for every row in the settings list.
 */
package ru.bravania.app.feature.xmlsettings.forms

sealed class ItemSettingsUI
