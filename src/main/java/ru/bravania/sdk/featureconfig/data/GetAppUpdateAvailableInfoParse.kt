/*
 * Maps a JSON string to an AppUpdateAvailable model through FeatureParser; it holds no fields, so
 * one instance can be reused across calls.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.sdk.featureconfig.data.parser.FeatureParser
import ru.bravania.sdk.featureconfig.domain.model.AppUpdateAvailable

internal class GetAppUpdateAvailableInfoParse : (String) -> AppUpdateAvailable {
    override fun invoke(jsonString: String): AppUpdateAvailable {
        return FeatureParser.parseAppUpdateAvailable(jsonString)
    }
}
