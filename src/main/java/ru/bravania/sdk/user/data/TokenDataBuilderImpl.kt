/*
 * Builds TokenData from the caller's token, the OS type from ClientInfo, and the serial and
 * Android id from AndroidIdProvider.
 */
package ru.bravania.sdk.user.data

import ru.bravania.lib.slnet.model.user.TokenData
import ru.bravania.sdk.android.unique.AndroidIdProvider
import ru.bravania.sdk.client.ClientInfo

/**
 * Converts client data into server-client data related to the User authorization.
 */
internal class TokenDataBuilderImpl(
    private val clientInfo: ClientInfo,
    private val androidIdProvider: AndroidIdProvider
) : TokenDataBuilder {
    /**
     * The providers are read on every call, and the token is passed on unchanged, with no checks.
     */
    override fun buildTokenData(token: String): TokenData = TokenData(
        token = token,
        osType = clientInfo.osType,
        serialNumber = androidIdProvider.serial,
        androidId = androidIdProvider.androidId
    )
}
