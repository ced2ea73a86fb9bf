/*
 * Converts SDK domain values into this feature's view models. The instruction enum maps
 * one-to-one, and a link becomes either the empty marker or a TrunkLinkCommon whose expiration is
 * passed through parseExpirationTime.
 */
package ru.bravania.app.feature.sharing.trunk.instruction

import ru.bravania.app.feature.sharing.trunk.model.ItemTrunkInstruction
import ru.bravania.app.feature.sharing.trunk.model.TrunkLink
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkEmpty
import ru.bravania.app.sharing.parseExpirationTime
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLink
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkCommon
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkEmpty
import ru.bravania.sdk.trunk.domain.model.TrunkInstruction

internal fun TrunkInstruction.mapToView(): ItemTrunkInstruction = when (this) {
    TrunkInstruction.SHOW -> ItemTrunkInstruction.SHOW
    TrunkInstruction.SKIP -> ItemTrunkInstruction.SKIP
}

/**
 * The when has no else branch, so adding another ItemTrunkLink subtype stops compilation until
 * that subtype is mapped here as well.
 */
internal fun ItemTrunkLink.mapToView(): TrunkLink = when (this) {
    is ItemTrunkLinkEmpty -> TrunkLinkEmpty
    is ItemTrunkLinkCommon -> TrunkLinkCommon(
        link = link,
        expirationLinkDate = expiration.parseExpirationTime(),
        description = description
    )
}
