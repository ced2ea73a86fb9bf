package ru.bravania.app.feature.news

/** Why a news request failed, as the screens tell the user. */
sealed class NewsRequestResult

/** The list could not be loaded at all. */
object LoadError : NewsRequestResult()

/** A further page could not be loaded; what was loaded stays. */
object LoadMoreError : NewsRequestResult()

/** Demo mode has no news. */
object DemoError : NewsRequestResult()

/** Marking all news as read failed. */
object ReadNewsError : NewsRequestResult()
