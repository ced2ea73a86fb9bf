/*
 * Checks the spotlight tour on the security settings after a first sign-in. The first card shows
 * while SCREEN_LOCK is stored, and skip sets the step to DISABLED and clears the need-to-show
 * flag. After that, a second security settings screen gets no spotlight fragment.
 */
package ru.bravania.app.inapppopup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.app.textsShown
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType

private const val PASSWORD = "secret-42"

/**
 * The spotlight tour, shown by BravaNia on the security settings screen (its first step) after the
 * first sign-in; its card's skip ends it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SpotlightTourTest {

    private val app = AppUnderTest()

    @Test
    fun `after the first sign-in the tour shows on the security settings and not again once skipped`() {
        app.firstSignIn("tour@example.com", PASSWORD)
        val controller = securitySettings()
        val screen = controller.get()
        // Waits for the skip button, not the fragment alone, since the card appears inside the
        // fragment later.
        app.awaitMain(20) { screen.card()?.button(R.string.skip) != null }
        assertEquals(SpotlightStepType.SCREEN_LOCK, app.spotlightStep)
        assertTrue(app.app.getString(R.string.spotlight_security_step_1_of_2_title) in screen.textsShown())

        screen.card()!!.button(R.string.skip)!!.performClick()
        // The stored step is read through the interactor, so this waits until skip's write has
        // landed.
        app.awaitMain { app.spotlightStep == SpotlightStepType.DISABLED }
        app.awaitMain { screen.spotlight() == null }
        assertTrue(!app.app.appComponent.spotlightInteractor.getNeedShowSpotlight().blockingGet())

        controller.pause().stop()
        val again = securitySettings().get()
        // The sleep and the trivial awaitMain let pending work attach a fragment, if any would
        // come, before asserting there is none.
        Thread.sleep(500)
        app.awaitMain { true }
        assertNull(again.spotlight())
    }
}
