package ru.bravania.app.pushnotification.model

/**
 * A button of a notification: its title and the URL it opens.
 */
data class Action(
    val title: String,
    val url: String,
)
