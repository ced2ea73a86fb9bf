/*
 * Enumerates the known Mode values; each constant's value string equals its own name, so lookups
 * by value and by name agree.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.utils

import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Mode

enum class ModeImpl(override val value: String) : Mode {
    BELKACAR(value = "BELKACAR"),
    PSA(value = "PSA"),
    ARKAN(value = "ARKAN"),
    SCAR(value = "SCAR"),
    EXPERT(value = "EXPERT"),
    GAZER(value = "GAZER"),
    KLAB(value = "KLAB"),
    RIGHTECH(value = "RIGHTECH"),
    XLAB(value = "XLAB"),
}
