package ru.bravania.app.feature.device.rank.history.model

/**
 * preventHighlight is also true when items is empty.
 */
data class ItemsScoringHistoryImpl(
    val items: List<ItemScoringHistory>,
    val avgScore: Double
) : ItemsScoringHistory() {

    /**
     * avoid highlight when every item has a zero value
     */
    val preventHighlight = items.all { it.value == 0 }
}
