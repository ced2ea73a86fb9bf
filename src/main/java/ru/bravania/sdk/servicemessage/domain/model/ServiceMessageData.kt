/*
 * Service message ready for display: one chosen text, restriction type, read flag.
 */
package ru.bravania.sdk.servicemessage.domain.model

data class ServiceMessageData(
        val message: String,
        val type: RestrictionType,
        val read: Boolean = false
)
