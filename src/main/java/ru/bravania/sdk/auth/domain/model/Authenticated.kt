package ru.bravania.sdk.auth.domain.model

/**
 * Авторизованный пользователь.
 */
data class Authenticated(
    /**
     * ID пользователя в SLID.
     */
    val slidUserId: Long,
    /**
     * ID пользователя в SLNet.
     */
    val slnetUserId: Long,
    /**
     * Признак наличия почты у пользователя в SLID.
     */
    val slidHasEmail: Boolean,
    /**
     * Источник авторизации.
     * [Source] здесь всегда имеет значение, отличное от null.
     */
    val source: Source,
) : Authentication()
