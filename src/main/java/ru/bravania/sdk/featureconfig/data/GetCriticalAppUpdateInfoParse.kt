/*
 * Maps a JSON string to a CriticalAppUpdate model through FeatureParser.parseCriticalAppUpdate; it
 * has no fields, so all instances behave the same.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.sdk.featureconfig.data.parser.FeatureParser
import ru.bravania.sdk.featureconfig.domain.model.CriticalAppUpdate

internal class GetCriticalAppUpdateInfoParse : (String) -> CriticalAppUpdate {
    override fun invoke(jsonString: String): CriticalAppUpdate {
        return FeatureParser.parseCriticalAppUpdate(jsonString)
    }
}
