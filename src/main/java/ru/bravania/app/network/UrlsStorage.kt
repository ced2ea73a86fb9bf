package ru.bravania.app.network

import ru.bravania.sdk.featureconfig.domain.model.Urls

/**
 * The server addresses stored from the feature config, read at start-up.
 */
internal interface UrlsStorage {

    fun getUrls(): Urls
}
