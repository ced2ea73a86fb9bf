/*
 * Extracts the key list from a JSON string by delegating to FeatureParser.parseKeys; it holds no
 * state.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.sdk.featureconfig.data.parser.FeatureParser

internal class GetFeatureConfigParseKeys : (String) -> List<String> {
    override fun invoke(jsonString: String): List<String> {
        return FeatureParser.parseKeys(jsonString)
    }
}
