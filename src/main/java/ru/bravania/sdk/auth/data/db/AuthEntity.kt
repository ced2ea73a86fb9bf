package ru.bravania.sdk.auth.data.db

/**
 * Класс для хранения моделей AuthEntity в БД.
 */
data class AuthEntity(
        var id: Long? = null,
        val slidUserToken: String,
        val slidUserId: Long,
        val slidAuthContactId: Long? = null,
        val slnetUserId: Long,
        val slidHasEmail: Boolean
)
