package ru.bravania.sdk.user.data

import ru.bravania.lib.slnet.model.user.TokenData

/**
 * Converts client data into server-client data related to the User authorization.
 */
interface TokenDataBuilder {
    /**
     * Merges given [token] and client data params into [TokenData].
     *
     * @return [TokenData] with given [token] and other client data.
     */
    fun buildTokenData(token: String): TokenData
}
