/*
 * Checks that updating a device's agreement posts the answer and then writes the agreement links
 * from the returned user data into the local device store. The repository, the interactor and the
 * client all run on the trampoline scheduler, so blockingAwait returns only after the stored
 * devices have been rewritten.
 */
package ru.bravania.sdk.agreement

import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bravania.sdk.DeviceDaoFake
import ru.bravania.sdk.agreement.data.AgreementRepositoryImpl
import ru.bravania.sdk.replyJson
import ru.bravania.sdk.slnetClient

@RunWith(RobolectricTestRunner::class)
class AgreementInteractorTest {
    private val server = MockWebServer()
    private val storage = DeviceDaoFake()
    /**
     * The repository is given the fake store's dao, so the test reads its results straight from
     * storage.devices.
     */
    private val interactor = DaggerAgreementSdkComponent.builder()
        .repository(AgreementRepositoryImpl(server.slnetClient(), storage.dao, Schedulers.trampoline()))
        .scheduler(Schedulers.trampoline())
        .build()
        .agreementInteractor

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the answer is sent and the agreement links returned are stored on the devices`() {
        // Device 3 starts with an old link, and the reply lists device 3 without any ua_url. The
        // expected empty string shows that a device the server sends without a link has its stored
        // link cleared rather than kept.
        storage.devices[3] = storage.device(3).copy(uaUrl = "https://ua/old")
        storage.devices[5] = storage.device(5)
        // Device 3 comes back in devices and device 5 in shared_devices, so links are taken from
        // both lists.
        server.replyJson("""{"code":200,"user_data":{"devices":[{"device_id":3}],"shared_devices":[{"device_id":5,"ua_url":"https://ua/5"}]}}""")

        interactor.updateAgreement(5, true).blockingAwait()

        val request = server.takeRequest()
        assertEquals("/v1/device/5/agreement", request.path)
        assertEquals("""{"agreement":true}""", request.body.readUtf8())
        // The expected values follow the map's iteration order: device 3, then device 5.
        assertEquals(listOf("", "https://ua/5"), storage.devices.values.map { it.uaUrl })
    }
}
