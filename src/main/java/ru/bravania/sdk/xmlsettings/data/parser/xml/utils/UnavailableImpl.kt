/*
 * Holds a raw string as an Unavailable value, with an empty companion object.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.utils

import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Unavailable

class UnavailableImpl(override val value: String): Unavailable {
    companion object
}
