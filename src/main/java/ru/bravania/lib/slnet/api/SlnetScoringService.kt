/*
 * Retrofit calls that read driving scores for one device, both posting with the device id in the
 * path: scoring takes an InputDay body and returns a Scoring, and scoring_history takes an
 * InputDrivingHistory body.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.bravania.lib.slnet.model.scoring.DrivingHistory
import ru.bravania.lib.slnet.model.scoring.InputDay
import ru.bravania.lib.slnet.model.scoring.InputDrivingHistory
import ru.bravania.lib.slnet.model.scoring.Scoring

interface SlnetScoringService : SlnetService {

    @POST("v1/device/{id}/scoring")
    fun getScoring(@Path("id") deviceId: Long, @Body data: InputDay): Single<Scoring>

    @POST("v1/device/{id}/scoring_history")
    fun getDrivingHistory(@Path("id") deviceId: Long, @Body data: InputDrivingHistory): Single<DrivingHistory>
}
