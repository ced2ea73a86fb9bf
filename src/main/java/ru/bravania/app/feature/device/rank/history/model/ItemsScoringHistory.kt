package ru.bravania.app.feature.device.rank.history.model

/**
 * What the rank history chart shows: nothing yet, or the loaded bars (ItemsScoringHistoryImpl).
 */
sealed class ItemsScoringHistory

object ItemsScoringHistoryEmpty : ItemsScoringHistory()
