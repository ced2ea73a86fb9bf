package ru.bravania.app.feature.device.rank.history.model

/**
 * One bar of the rank history chart: a day, or a month in the year view. A slot with no score
 * from the server holds 0.
 */
class ItemScoringHistory(
    score: Int,
    val color: Int,
    shortDate: String,
    longDate: String
) {
    val value: Int = score

    /**
     * The axis label under the bar.
     */
    val descShort: String = shortDate

    /**
     * The date shown above the chart when the bar is selected.
     */
    val descLong: String = longDate

    val noData: Boolean
        get() = value == 0

    override fun toString(): String = "ItemScoringHistory(value=$value, color=$color, descShort=$descShort, descLong=$descLong)"
}
