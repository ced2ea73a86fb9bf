/*
 * Contact channels; Gson matches JSON strings to these exact lowercase constant names.
 */
package ru.bravania.lib.slid.model.contact

enum class ContactType {
    phone,
    email,
    push
}
