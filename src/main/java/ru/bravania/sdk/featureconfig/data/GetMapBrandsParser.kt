/*
 * Wraps FeatureParser.parseMapBrands as a (String) -> MapBrands function object that can be passed
 * to map, turning a raw map brands string into MapBrands.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.sdk.featureconfig.data.parser.FeatureParser
import ru.bravania.sdk.featureconfig.domain.model.MapBrands

internal object GetMapBrandsParser : (String) -> MapBrands {
    override fun invoke(mapBrandsJson: String): MapBrands {
        return FeatureParser.parseMapBrands(mapBrandsJson)
    }
}
