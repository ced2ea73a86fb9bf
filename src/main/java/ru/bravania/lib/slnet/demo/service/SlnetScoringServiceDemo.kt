/*
 * Serves scoring and driving history from SlnetDataHolder, each as a deferred Single whose
 * exceptions become error signals.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slnet.api.SlnetScoringService
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.model.scoring.DrivingHistory
import ru.bravania.lib.slnet.model.scoring.InputDay
import ru.bravania.lib.slnet.model.scoring.InputDrivingHistory
import ru.bravania.lib.slnet.model.scoring.Scoring

class SlnetScoringServiceDemo @Inject constructor(
        private val dataHolder: SlnetDataHolder
) : SlnetScoringService {

    /**
     * The InputDay is forwarded with deviceId; any filtering by it happens in the holder.
     */
    override fun getScoring(deviceId: Long, data: InputDay): Single<Scoring> {
        return Single.fromCallable { dataHolder.getScoring(deviceId, data) }
    }

    /**
     * InputDrivingHistory goes to the holder unchanged along with deviceId.
     */
    override fun getDrivingHistory(deviceId: Long, data: InputDrivingHistory): Single<DrivingHistory> {
        return Single.fromCallable { dataHolder.getDrivingHistory(deviceId, data) }
    }
}
