package ru.bravania.sdk.xmlsettings.domain

import java.io.Closeable
import java.io.IOException
import java.util.regex.Pattern

import ru.bravania.lib.slnet.model.device.Hashes
import ru.bravania.lib.slnet.model.device.Variables

/**
 * One or more ASCII digits with no sign, so a negative number or a decimal point never matches.
 */
internal val IS_DIGIT: Pattern = Pattern.compile("[0-9]+")
/**
 * Valid only when all three hashes are present and not blank; one missing hash fails the whole
 * set.
 */
internal fun Hashes.isValid() = !strings.isNullOrBlank() && !widgets.isNullOrBlank() && !forms.isNullOrBlank()
/**
 * Set equality: order and duplicate keys are ignored, but any extra or missing map key gives
 * false.
 */
fun Variables.containsKeys(keys: List<String>) = map.keys == keys.toSet()

private const val TAG: String = "XmlSettingsInteractor"
private const val DELAY_SEC: Long = 2L
private const val EMPTY_BYTE: Byte = 0
private const val EXT_TEMP: String = "ustsf"
private const val EXT_XML: String = "xml"
private const val INDEX_NOT_FOUND: Int = -1
private const val NAME_DEPENDENCIES: String = "dependencies"
private const val NAME_FORMS: String = "forms"
private const val NAME_JSON: String = "json"
private const val NAME_STRINGS: String = "strings"
private const val NAME_WIDGETS: String = "widgets"
private const val PREFIX_PROPERTIES: String = "xmlSettingsProperties_"
private const val PREFIX_ROLES: String = "xmlSettingsRoles_"
private const val PREFIX_VARIABLES: String = "xmlSettingsVariables_"
private const val RETRY_STRUCTURE_REMOTE: Int = 2

/**
 * Null entries are skipped. Only IOException is swallowed; any other exception propagates and the
 * remaining entries are left open.
 */
fun closeSilently(vararg toClose: Closeable?) {
    for (closeable in toClose) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
