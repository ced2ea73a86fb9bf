/*
 * Sends a user's agreement decision for a device to the server, then refreshes locally stored
 * devices with the agreement URLs the server returns. The response's own and shared devices become
 * device id and URL pairs. Those pairs are matched against devices loaded by id, and the updated
 * devices are written back through the DAO, all in one logged Completable.
 */
package ru.bravania.sdk.agreement.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.model.agreement.Agreement
import ru.bravania.lib.slnet.model.agreement.AgreementResponse
import ru.bravania.lib.slnet.model.agreement.LinkedAgreement as LinkedAgreementModel
import ru.bravania.sdk.agreement.domain.AgreementRepository
import ru.bravania.sdk.device.data.DeviceDAO
import ru.bravania.sdk.device.domain.model.Device

private const val TAG = "AgreementRepositoryImpl"

internal class AgreementRepositoryImpl(
    private val slnetClient: SlnetClient,
    private val deviceDAO: DeviceDAO,
    private val scheduler: Scheduler
) : AgreementRepository {

    /**
     * Work after the network call runs on the injected scheduler. The Completable finishes only
     * when the DAO write does, and an error from the request, lookup or write is logged and then
     * passed on.
     */
    override fun updateAgreement(deviceId: Long, accepted: Boolean): Completable {
        return slnetClient.agreement
            .update(deviceId, Agreement(agreement = accepted))
            .observeOn(scheduler)
            .doOnSubscribe {
                SLog.d(TAG, "[updateAgreement] deviceId: %s, accepted: %s", deviceId, accepted)
            }
            .map { it.mapToInternal() }
            .doOnSuccess {
                SLog.d(TAG, "[updateAgreement] agreements[%s]: %s", it.size, it)
            }
            .flatMap { agreements ->
                deviceDAO.findByIds(agreements.map { it.deviceId })
                    .map { devices -> devices.applyAgreements(agreements) }
            }
            .flatMapCompletable { devices ->
                deviceDAO.insertOrUpdate(devices)
                    .doOnComplete { SLog.d(TAG, "[updateAgreement] updated[%s]", devices.size) }
            }
            .doOnError {
                SLog.e(TAG, "[updateAgreement] failed: %s", it)
            }
    }
}

// Devices without an agreement get an empty URL.
internal fun List<Device>.applyAgreements(agreements: List<LinkedAgreement>): List<Device> {
    // If an id appears twice, associateBy keeps the last URL, so [(1,"a"),(1,"b")] gives {1:"b"}.
    val keyMap = agreements.associateBy({ it.deviceId }, { it.uaUrl })
    return map { it.copy(uaUrl = keyMap[it.id] ?: "") }
}

private fun AgreementResponse.mapToInternal(): List<LinkedAgreement> = getAllDevices().mapNotNull { it.mapToInternal() }

// Entries without a device id are skipped.
private fun LinkedAgreementModel.mapToInternal(): LinkedAgreement? = deviceId?.let { LinkedAgreement(it, uaUrl.orEmpty()) }

private fun AgreementResponse.getAllDevices(): List<LinkedAgreementModel> {
    // Own devices come before shared ones, so a device listed in both gets the shared entry's URL.
    // A null userData or null list adds nothing.
    return (userData?.devices.orEmpty() + userData?.sharedDevices.orEmpty())
}
