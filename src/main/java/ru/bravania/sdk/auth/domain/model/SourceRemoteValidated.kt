package ru.bravania.sdk.auth.domain.model

/**
 * Удаленный источник авторизации c валидацией.
 */
data class SourceRemoteValidated(
    /**
     * Признак того, что пароль "слабый".
     */
    val weakPassword: Boolean,
    /**
     * Признак наличия почты у пользователя в SLID.
     */
    val hasEmail: Boolean,
) : SourceRemote()
