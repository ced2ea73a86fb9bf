/*
 * Builds a Feature from a JSON string for the key and config fixed at construction, delegating to
 * FeatureParser.parse.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.sdk.featureconfig.data.parser.FeatureParser
import ru.bravania.sdk.featureconfig.domain.model.Feature
import ru.bravania.sdk.featureconfig.domain.model.FeatureConfig

internal class GetFeatureConfigParseFeature constructor(
    private val key: String,
    private val config: FeatureConfig,
    private val repository: FeatureConfigRepositoryImpl
) : (String) -> Feature {
    override fun invoke(jsonString: String): Feature {
        // The user ID comes from repository.userIdStorage at each call, so it reflects the value
        // current when invoke runs.
        return FeatureParser.parse(key, config, jsonString, repository.userIdStorage.userId)
    }
}
