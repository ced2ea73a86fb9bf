/*
 * Turns track sections into view items by handing them, with fixed criteria and unit info, to the
 * view model.
 */
package ru.bravania.app.feature.device.map

import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.feature.device.settings.units.UnitInfo
import ru.bravania.sdk.tracksupport.domain.model.Section

/**
 * Map [Section]s to [ItemSections].
 */
internal class FindSectionsMapper(
    private val model: TrackViewModel,
    private val criteria: FindSectionsCriteria,
    private val unitInfo: UnitInfo,
) : (List<Section>) -> ItemSections {

    /**
     * All mapping work happens in TrackViewModel.mapToView; this class only binds its arguments.
     */
    override fun invoke(sections: List<Section>) = model.mapToView(criteria, sections, unitInfo)
}
