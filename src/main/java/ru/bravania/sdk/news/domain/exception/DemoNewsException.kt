package ru.bravania.sdk.news.domain.exception

/**
 * News are not available to the demo account.
 */
class DemoNewsException(message: String?) : Exception(message)
