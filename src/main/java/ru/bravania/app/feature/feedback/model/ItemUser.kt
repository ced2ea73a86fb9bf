/*
 * Closed set of user cases for tickets and comments: None, or Self and Support, which both carry
 * name and displayName.
 */
package ru.bravania.app.feature.feedback.model

sealed class ItemUser {
    object None : ItemUser() {
        override fun toString(): String {
            return "ItemUser.None"
        }
    }

    data class Self(val name: String, val displayName: String) : ItemUser()
    data class Support(val name: String, val displayName: String) : ItemUser()
}
