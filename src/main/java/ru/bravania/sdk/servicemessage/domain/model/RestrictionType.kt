/*
 * Lists the restriction types, each paired with a fixed numeric typeId.
 */
package ru.bravania.sdk.servicemessage.domain.model

enum class RestrictionType(val typeId: Long) {
    DISABLED(0),
    NO_RESTRICTION(1),
    AUTH_RESTRICTED(2)
}
