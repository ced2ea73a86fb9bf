/*
 * Opens the news activity for a signed-in account whose SLNET session is ready, and expects two
 * news items with "Trunk sharing" listed before "Welcome". Clicking the first row navigates to the
 * full-info destination. That destination must show the item's body and the title "Trunk sharing".
 */
package ru.bravania.app.feature.news

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.textsShown

private const val NEWS_ACTIVITY = "ru.bravania.app.feature.news.NewsFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NewsFeatureTest {

    private val app = AppUnderTest()

    @Test
    fun `the news list shows SLNET's news, newest first, and one item opens with its text`() {
        app.registerAndSignIn("news@example.com", "secret-42")
        // Awaited before the activity is built, so the list request meets an SLNET session already
        // open.
        app.awaitSlnetSession()
        @Suppress("UNCHECKED_CAST")
        val news = Robolectric.buildActivity(Class.forName(NEWS_ACTIVITY) as Class<Activity>,
            Intent().setClassName(app.app, NEWS_ACTIVITY)).setup().get() as FragmentActivity
        val list = news.findViewById<RecyclerView>(R.id.newsRv)!!
        app.awaitMain { list.adapter?.itemCount == 2 }
        // The forced layout makes the RecyclerView bind its rows, so textsShown can read their
        // titles.
        list.run { measure(0, 0); layout(0, 0, 1000, 2000) }
        val shown = news.textsShown()
        // indexOf gives -1 for a missing text, so the check fails if either title is absent or
        // Welcome comes first: Trunk at 2 and Welcome at 5 passes, Trunk at 5 and Welcome at 2
        // fails.
        assertTrue(shown.toString(), shown.indexOf("Trunk sharing") in 0 until shown.indexOf("Welcome"))

        // Position 0 is the newest item, "Trunk sharing", whose full text is checked next.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val nav = (news.supportFragmentManager.findFragmentById(R.id.nav_host_news) as NavHostFragment).navController
        app.awaitMain { nav.currentDestination?.id == R.id.newsFullInfoFragment }
        app.awaitMain { news.textsShown().contains("A courier can now open the trunk with a link you send.") }
        assertEquals("Trunk sharing", news.findViewById<android.widget.TextView>(R.id.newsTitle)!!.text.toString())
    }
}
