/*
 * Advertising content carrying an ad URI; actions default to empty when the list is omitted.
 */
package ru.bravania.app.pushnotification.model

data class PayloadAd(
    val adUri: String,
    override val actions: List<Action> = emptyList(),
    override val text: String?,
    override val deviceName: String?,
    override val eventType: String,
) : Payload()
