/*
 * Contract for asynchronously turning a spotlight step into its on-screen target info, emitted as
 * one value.
 */
package ru.bravania.app.inapppopup.spotlight.anchormanager

import io.reactivex.Single
import ru.bravania.app.inapppopup.spotlight.model.ItemSpotlightStepImpl
import ru.bravania.app.inapppopup.spotlight.model.TargetInfo

interface SpotlightTargetAnchorManager {
    fun getTargetInfo(step: ItemSpotlightStepImpl): Single<TargetInfo>
}
