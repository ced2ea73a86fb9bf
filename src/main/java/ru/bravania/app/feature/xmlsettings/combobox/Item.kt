/*
 * One combo-box choice: its label, its stored value (may be null) and its selected flag.
 */
package ru.bravania.app.feature.xmlsettings.combobox

internal data class Item(val name: String,
                         val value: Int?,
                         val selected: Boolean)
