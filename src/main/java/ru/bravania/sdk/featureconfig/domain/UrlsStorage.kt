package ru.bravania.sdk.featureconfig.domain

/**
 * The server addresses last received, as JSON.
 */
interface UrlsStorage {

    fun saveUrls(urlsJson: String)

    /**
     * Empty when none were received.
     */
    fun getUrls(): String
}
