/*
 * Unwraps hashes from a file hashes response, throwing NullPointerException when the response
 * carries none.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.slnet.model.device.GetFileHashesResponse
import ru.bravania.lib.slnet.model.device.Hashes

private object HashesExtractor : (GetFileHashesResponse) -> Hashes {
    override fun invoke(response: GetFileHashesResponse): Hashes = response.hashes!!
}
