/*
 * Maps mode strings to ModeImpl constants by exact value match and drops unknown entries rather
 * than failing.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.utils

import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Mode

private const val DELIMITER = ','

internal fun String.parseMode(): List<Mode> {
    return this
        .split(DELIMITER)
        .mapNotNull { value ->
            runCatching {
                ModeImpl.values().firstOrNull { it.value == value }
            }.getOrNull()
        }
}

internal fun List<String>.parseMode(): List<Mode> {
    return this.mapNotNull { value ->
        ModeImpl.values().firstOrNull { it.value == value }
    }
}
