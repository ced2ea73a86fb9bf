/*
 * Robolectric tests of the SIM card screen reached from the device screen's balance tile. The
 * first test waits until the tiles show "250 RUB" and the tile has a balance command, then taps it
 * and checks that the single card shows 250. It then catches the browser intent from the payment
 * button, pays 100 on that page through payOn, syncs, and waits for 350. The second test taps the
 * "35 RUB" tile of a unit without that command and checks that ControlFragment is still shown.
 */
package ru.bravania.app.feature.device.sim

import android.content.Intent
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.controlPanel
import ru.bravania.app.feature.device.control.IndicatorAdapter
import ru.bravania.app.feature.device.control.item.ItemTelemetryType
import ru.bravania.app.rowShowing
import ru.bravania.app.feature.device.shownFragment
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.startDeviceScreen
import ru.bravania.app.feature.device.databinding.FragmentSimCardsBinding

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SimCardsTest {

    private val app = AppUnderTest()

    /** Pays [amount] on the operator's page, as the browser that the app opened would. */
    private fun payOn(page: String, amount: Int) {
        // Posts the amount as a URL-encoded form body to the page that the app's intent named; for
        // example, 100 sends "amount=100". The 200 check fails the test at once if the page
        // rejects the payment, instead of later at the balance wait.
        val connection = URL(page).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // use closes the stream after writing, which completes the request body before
        // responseCode is read.
        connection.outputStream.use { it.write("amount=$amount".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun `the balance tile opens the SIM card, a top-up is paid on the operator's page and the updated balance is shown`() {
        app.signInWithDevice("sim@example.com", "310101")
        val activity = app.startDeviceScreen()
        val tiles = activity.controlPanel().carIndicationLayout.recyclerView
        // The tile takes its balance command from the commands that its own view model loads, apart from the buttons'.
        app.awaitShown { tiles.rowShowing("250 RUB") != null && activity.controlPanel().firstFloating.contentDescription != null &&
            (tiles.adapter as IndicatorAdapter).currentList.any { it.type is ItemTelemetryType.Balance && it.cmdKey.isNotBlank() } }

        tiles.rowShowing("250 RUB")!!.performClick()

        app.awaitShown { activity.shownFragment() is SimFragment }
        // The fragment's binding is fetched through DataBindingUtil to reach its simList directly.
        val cards = androidx.databinding.DataBindingUtil.getBinding<FragmentSimCardsBinding>(activity.shownFragment()!!.requireView())!!.simList
        app.awaitShown { cards.childCount == 1 }
        val card = cards.getChildAt(0)
        val balance = card.findViewById<android.widget.TextView>(R.id.balanceText)!!
        // startsWith allows any currency text after the figure, and the message shows the actual
        // text on failure.
        assertTrue(balance.text.toString(), balance.text.startsWith("250"))

        card.findViewById<android.view.View>(R.id.paymentButton)!!.performClick()
        // nextStartedActivity takes the latest intent started through the shadow application; the
        // payment button must have started a VIEW intent whose data is the payment page.
        val browser = org.robolectric.Shadows.shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        payOn(browser.dataString!!, 100)

        card.findViewById<android.view.View>(R.id.syncButton)!!.performClick()
        // 250 plus the 100 paid gives 350. The card is fetched afresh from the list on each check,
        // and a missing child or text reads as empty.
        app.awaitShown(30) { (cards.getChildAt(0)?.findViewById<android.widget.TextView>(R.id.balanceText)?.text ?: "").startsWith("350") }
    }

    @Test
    fun `the balance tile of a unit without the balance command leaves the device screen as it is`() {
        app.signInWithDevice("sim-none@example.com", "310103")
        val activity = app.startDeviceScreen()
        val tiles = activity.controlPanel().carIndicationLayout.recyclerView
        app.awaitShown { tiles.rowShowing("35 RUB") != null && activity.controlPanel().firstFloating.contentDescription != null }

        tiles.rowShowing("35 RUB")!!.performClick()

        app.awaitShown { true }
        // The device screen still shows ControlFragment, so no SIM screen opened.
        assertTrue(activity.shownFragment() is ru.bravania.app.feature.device.control.ControlFragment)
    }
}
