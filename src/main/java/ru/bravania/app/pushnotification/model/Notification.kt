/*
 * Push shown to the user: sound permission, support text, timestamp and its Payload content.
 */
package ru.bravania.app.pushnotification.model

import java.util.Date

data class Notification(
    val soundsAllowed: Boolean,
    val supportText: String,
    val date: Date,
    val payload: Payload,
) : ReceivedPush()
