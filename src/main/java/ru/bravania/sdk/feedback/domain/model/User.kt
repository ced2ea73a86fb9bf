package ru.bravania.sdk.feedback.domain.model

/**
 * Closed set of Support, Self and the single None, so a when over User needs no else.
 */
sealed class User {

    /**
     * Модель тех. поддержки.
     *
     * @property [name] Логин тех. поддержки.
     * @property [displayName] Имя тех. поддержки.
     */
    data class Support(val name: String, val displayName: String) : User()

    /**
     * Модель самого себя.
     *
     * @property [name] Логин текущего пользователя.
     * @property [displayName] Имя текущего пользователя.
     */
    data class Self(val name: String, val displayName: String) : User()

    /**
     * Модель отсутствующего пользователя.
     */
    object None : User() {
        /**
         * A fixed name replaces the default hash-based object text.
         */
        override fun toString() = "Author.None"
    }
}
