package ru.bravania.app.feature.sharing.trunk.sharing

import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkEmpty
import ru.bravania.app.sharing.parseExpirationTime
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLink
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkCommon
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkEmpty
import ru.bravania.sdk.trunk.domain.model.TrunkLink

private const val TAG = "TrunkSharingViewModel"

private const val EMPTY = ""

private const val ID_GET_REFERENCE = 1
private const val ID_SAVE_DESCRIPTION = 2
private const val ID_GET_DESCRIPTION = 3
private const val ID_CHECK_EXISTING_LINK = 4

private const val MILLIS_IN_SECOND = 1000L
private const val MILLIS_IN_HOUR = 60 * 60 * MILLIS_IN_SECOND

/**
 * Used as an expression, this when must cover every ItemTrunkLink subtype, so a new subtype needs
 * its own branch here.
 */
private fun ItemTrunkLink.mapToView(): ru.bravania.app.feature.sharing.trunk.model.TrunkLink = when (this) {
    is ItemTrunkLinkCommon -> TrunkLinkCommon(link, expiration.parseExpirationTime(), description)
    is ItemTrunkLinkEmpty -> TrunkLinkEmpty
}

/**
 * The domain link takes whole seconds: the millisecond time is divided by 1000 and truncated, so
 * 90_999 becomes 90.
 */
private fun mapToDomain(currentTime: Long, description: String): TrunkLink =
        TrunkLink(currentTime / MILLIS_IN_SECOND, description)
