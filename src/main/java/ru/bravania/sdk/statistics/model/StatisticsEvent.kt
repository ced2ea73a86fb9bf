/*
 * Usage events for statistics. Each subtype turns its fields into a map under one top-level key
 * that names the event, and StatisticsManager buffers and reports that map.
 */
package ru.bravania.sdk.statistics.model

/**
 * One usage event: its data is sent as the event's parameters.
 */
sealed class StatisticsEvent {

    abstract val data: Map<String, Any>
}

data class WidgetEvent(
    val atLeastOneWidgetInUse: Boolean,
    val widgetControlAllowed: Boolean,
) : StatisticsEvent() {

    /**
     * Built again on every read. For example, WidgetEvent(true, false) gives {widget:
     * {atLeastOneWidgetInUse: true, widgetControlAllowed: false}}.
     */
    override val data: Map<String, Any>
        get() = mapOf("widget" to mapOf(
            "atLeastOneWidgetInUse" to atLeastOneWidgetInUse,
            "widgetControlAllowed" to widgetControlAllowed,
        ))
}

data class LocaleEvent(
    val localeSystem: String,
    val localeBeforeChange: String,
    val localeOfTheChosen: String,
) : StatisticsEvent() {

    override val data: Map<String, Any>
        get() = mapOf("locale" to mapOf(
            "localeSystem" to localeSystem,
            "localeBeforeChange" to localeBeforeChange,
            "localeOfTheChosen" to localeOfTheChosen,
        ))
}

data class IndicatorsEvent(
    val hidden: List<String>,
    val visible: List<String>,
) : StatisticsEvent() {

    override val data: Map<String, Any>
        get() = mapOf("indicators" to mapOf(
            "hidden" to hidden,
            "visible" to visible,
        ))
}

data class IndicatorsInOneRowEvent(
    val oneRawEnabled: Boolean,
) : StatisticsEvent() {

    /**
     * The flag is put in directly, not inside a nested map as the other events do.
     */
    override val data: Map<String, Any>
        get() = mapOf("indicatorsInOneRow" to oneRawEnabled)
}

enum class UpdateBalanceSource {
    NOTIFICATION,
}

data class UpdateBalanceEvent(
    val source: UpdateBalanceSource,
    val url: String?,
) : StatisticsEvent() {

    /**
     * The source is sent in lower case, so NOTIFICATION becomes "notification". A null url is sent
     * as an empty string, because the values of Map<String, Any> cannot be null.
     */
    override val data: Map<String, Any>
        get() = mapOf("updateBalance" to mapOf(
            "source" to source.name.lowercase(),
            "url" to (url ?: ""),
        ))
}
