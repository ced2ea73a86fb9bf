package ru.bravania.app.wear

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.wear.model.DeviceHasNoIdException
import ru.bravania.app.wear.model.DeviceId

/**
 * The watch link of the sign-in code screen, through the served play-services-wearable: with no
 * Play services on this phone no watch is found, so the screen gets an error, not a hang.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WearConnectionTest {

    private val app = AppUnderTest()

    @Test
    fun `without Play services no watch waits for the code`() {
        val wear = app.app.appComponent.wearConnectionManager
        val search = wear.findWaitingOtpWatch().timeout(20, TimeUnit.SECONDS).test()
        app.awaitMain(30) { search.isTerminated }
        search.assertNoValues()
        assertTrue(search.errors().single() !is java.util.concurrent.TimeoutException)
    }

    @Test
    fun `a watch without a node id is sent no code`() {
        val wear = app.app.appComponent.wearConnectionManager
        wear.sendOtpToWatch("123456", DeviceId.Unknown).test().awaitDone(10, TimeUnit.SECONDS)
            .assertError(DeviceHasNoIdException)
        wear.sendLoginError(DeviceId.Unknown).test().awaitDone(10, TimeUnit.SECONDS)
            .assertError(DeviceHasNoIdException)
    }
}
