/*
 * Stored service message whose text is still unparsed per-language JSON.
 */
package ru.bravania.sdk.servicemessage.domain.model

data class ServiceMessageDataInternal(
        val json: String,
        val type: RestrictionType,
        val read: Boolean = false
)
