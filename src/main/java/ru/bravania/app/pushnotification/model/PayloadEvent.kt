/*
 * Event content with sound URI, vibration and inbox-mode flags; actions default to an empty list
 * when omitted.
 */
package ru.bravania.app.pushnotification.model

data class PayloadEvent(
    override val actions: List<Action> = emptyList(),
    override val text: String?,
    override val deviceName: String?,
    override val eventType: String,
    val soundUri: String,
    val vibroAllowed: Boolean,
    val inboxMode: Boolean,
) : Payload()
