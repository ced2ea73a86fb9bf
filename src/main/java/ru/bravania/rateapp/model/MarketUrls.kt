package ru.bravania.rateapp.model

/**
 * The app's page in the market: the deeplink that opens the market app, and the web link used
 * when no market app can open it.
 */
data class MarketUrls(
    val deeplink: String,
    val link: String
)
