package ru.bravania.app.feature.device.sim.model

import java.util.Date
import ru.bravania.sdk.device.domain.model.Balance
import ru.bravania.sdk.device.domain.model.TimestampImpl

/**
 * When the balance was last read, if known.
 */
sealed class SimLastUpdate

object SimLastUpdateEmpty : SimLastUpdate()

data class SimLastUpdateImpl(val date: Date?) : SimLastUpdate()

/**
 * Only a TimestampImpl carries a time. Any other timestamp becomes SimLastUpdateEmpty.
 */
internal fun Balance.parseLastUpdateTime(): SimLastUpdate =
    when (val time = timestamp) {
        is TimestampImpl -> SimLastUpdateImpl(Date(time.millis))
        else -> SimLastUpdateEmpty
    }
