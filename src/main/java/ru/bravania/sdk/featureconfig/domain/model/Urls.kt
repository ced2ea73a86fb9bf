package ru.bravania.sdk.featureconfig.domain.model

/**
 * Server addresses from the remote config.
 */
sealed interface Urls

data class UrlsImpl(
    val slid: String,
    val slnet: String
) : Urls

object UrlsEmpty : Urls {
    override fun toString() = "UrlsEmpty"
}
