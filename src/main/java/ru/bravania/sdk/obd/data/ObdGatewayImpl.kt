/*
 * Turns the slnet client's OBD calls into Rx streams that convert network transfer objects into
 * domain models. Each stream logs its subscription, success and error together with the device id.
 * The two reads switch downstream work to the injected scheduler before mapping. The update
 * request reports only completion.
 */
package ru.bravania.sdk.obd.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.sdk.obd.domain.ObdGateway
import ru.bravania.sdk.obd.domain.model.Obd
import ru.bravania.sdk.obd.domain.model.ObdErrors

internal class ObdGatewayImpl(
    private val slnetClient: SlnetClient,
    private val scheduler: Scheduler
) : ObdGateway {
    /**
     * Because observeOn comes before map, the mapping and the success and error logs run on the
     * injected scheduler.
     */
    override fun getObd(deviceId: Long): Single<Obd> = slnetClient
        .obd
        .getObdParams(deviceId)
        .observeOn(scheduler)
        .map { dto ->
            Obd(dto.obdParams.mapToDomain(), dto.requirements?.minVersion ?: "")
        }
        .doOnSubscribe {
            SLog.v(TAG, "[getObd] deviceId: %s", deviceId)
        }
        .doOnSuccess {
            SLog.v(TAG, "[getObd] succeed[%s]: %s", deviceId, it)
        }
        .doOnError {
            SLog.e(TAG, "[getObd] failed[%s]: %s", deviceId, it)
        }


    override fun getObdErrors(deviceId: Long): Single<ObdErrors> = slnetClient
        .obd
        .getObdErrors(deviceId)
        .observeOn(scheduler)
        .map { dto ->
            ObdErrors(dto.errors?.mapToDomain() ?: listOf())
        }
        .doOnSubscribe {
            SLog.v(TAG, "[getObdErrors] deviceId: %s", deviceId)
        }
        .doOnSuccess {
            SLog.v(TAG, "[getObdErrors] succeed[%s]: %s", deviceId, it)
        }
        .doOnError {
            SLog.e(TAG, "[getObdErrors] failed[%s]: %s", deviceId, it)
        }

    /**
     * Unlike the reads, this applies no scheduler switch.
     */
    override fun requestObdErrorsUpdate(deviceId: Long): Completable {
        return slnetClient
            .obd
            .requestObdErrors(deviceId)
            .doOnSubscribe {
                SLog.v(TAG, "[requestObdErrorsUpdate] deviceId: %s", deviceId)
            }
            .doOnSuccess {
                SLog.v(TAG, "[requestObdErrorsUpdate] succeed[%s]: %s", deviceId, it)
            }
            .doOnError {
                SLog.e(TAG, "[requestObdErrorsUpdate] failed[%s]: %s", deviceId, it)
            }
            .ignoreElement()
    }

    companion object {
        private const val TAG = "ObdGateway"
    }
}
