/*
 * Exception built for a state-2 response whose description has a message but no phone, so it
 * carries only that message.
 */
package ru.bravania.lib.slid.exception

data class SlidContactConfirmationNeededException(
    override val message: String?
) : SlidResponseException(message)
