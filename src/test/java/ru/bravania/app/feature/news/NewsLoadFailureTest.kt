/*
 * Checks the news screen when SLNET does not answer. After sign-in the SLNET server of this JVM is
 * stopped and the news activity is built. The test then waits for an alert with the generic error
 * description and expects the news list to stay empty.
 */
package ru.bravania.app.feature.news

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.AppUnderTest

private const val NEWS_ACTIVITY = "ru.bravania.app.feature.news.NewsFeatureActivity"

/**
 * In a class of its own: it stops the JVM's SLNET stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NewsLoadFailureTest {

    private val app = AppUnderTest()

    @Test
    fun `a news list that SLNET does not answer shows the error and no news`() {
        app.registerAndSignIn("nonews@example.com", "secret-42")
        // Stopped only after sign-in, so registering the account still reaches the server and only
        // the news request finds it down.
        app.standIns.slnet.stop()
        @Suppress("UNCHECKED_CAST")
        val news = Robolectric.buildActivity(Class.forName(NEWS_ACTIVITY) as Class<Activity>,
            Intent().setClassName(app.app, NEWS_ACTIVITY)).setup().get()

        // Up to 30 for the failed request to end in a showing AlertDialog; the as? keeps the check
        // false while the latest dialog is of another kind or absent.
        app.awaitMain(30) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(news.getString(R.string.smth_went_wrong_desc), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The adapter exists but holds no items.
        assertEquals(0, news.findViewById<RecyclerView>(R.id.newsRv)!!.adapter!!.itemCount)
    }
}
