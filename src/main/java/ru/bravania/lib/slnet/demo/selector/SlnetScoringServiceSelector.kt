/*
 * Sends scoring and driving-history requests to demo when provider.isDemoEnabled is true and to
 * origin otherwise. The flag is read on every call, and deviceId and the input object pass
 * straight through.
 */
package ru.bravania.lib.slnet.demo.selector

import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetScoringService
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.model.scoring.DrivingHistory
import ru.bravania.lib.slnet.model.scoring.InputDay
import ru.bravania.lib.slnet.model.scoring.InputDrivingHistory
import ru.bravania.lib.slnet.model.scoring.Scoring

class SlnetScoringServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlnetScoringService,
        private val demo: SlnetScoringService
) : SlnetScoringService {

    override fun getScoring(deviceId: Long, data: InputDay): Single<Scoring> =
            if (provider.isDemoEnabled) demo.getScoring(deviceId, data) else origin.getScoring(deviceId, data)

    /**
     * Returns the chosen delegate's Single directly, and errors from it are not caught or mapped
     * here.
     */
    override fun getDrivingHistory(deviceId: Long, data: InputDrivingHistory): Single<DrivingHistory> =
            if (provider.isDemoEnabled) demo.getDrivingHistory(deviceId, data) else origin.getDrivingHistory(deviceId, data)
}
