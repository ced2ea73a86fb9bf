package ru.bravania.lib.slnet.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.bravania.lib.slnet.model.agreement.Agreement
import ru.bravania.lib.slnet.model.agreement.AgreementResponse

interface SlnetAgreementService : SlnetService {

    /**
     * Accepts or declines the user agreement of the device. The answer lists the agreements of
     * all the user's devices.
     */
    @POST("v1/device/{id}/agreement")
    fun update(@Path("id") deviceId: Long, @Body agreement: Agreement): Single<AgreementResponse>
}
