/*
 * Maps a JSON string to a Urls model through FeatureParser.parseUrls; it keeps no state between
 * calls.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.sdk.featureconfig.data.parser.FeatureParser
import ru.bravania.sdk.featureconfig.domain.model.Urls

internal class GetBaseUrlParse : (String) -> Urls {
    override fun invoke(jsonString: String): Urls {
        return FeatureParser.parseUrls(jsonString)
    }
}
