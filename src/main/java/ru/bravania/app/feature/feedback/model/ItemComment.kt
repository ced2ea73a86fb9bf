/*
 * One ticket comment: author, text, and created and updated times held as plain strings.
 */
package ru.bravania.app.feature.feedback.model

data class ItemComment(
    val author: ItemUser,
    val body: String,
    val created: String,
    val updated: String
)
