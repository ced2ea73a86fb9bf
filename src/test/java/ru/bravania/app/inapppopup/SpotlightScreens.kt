/*
 * Helpers shared by the spotlight tests. securitySettings starts the security settings activity
 * from the intent the app's own launcher records, and spotlight finds the tour fragment by its
 * tag. card searches that fragment's views for the newest overlay, and button finds a visible
 * button on the card by its string resource. spotlightStep reads the stored step with a blocking
 * call, so tests can poll it inside awaitMain.
 */
package ru.bravania.app.inapppopup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.inapppopup.spotlight.view.SpotlightOverlay
import ru.bravania.app.navigation.FeatureLauncher
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType

/** The security settings, started with the intent that FeatureLauncher.launchSecuritySettings gives. */
internal fun securitySettings(): ActivityController<FragmentActivity> {
    // A bare Activity only serves as the context to start from; Robolectric records the start
    // instead of running it.
    val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    FeatureLauncher.launchSecuritySettings(launcher)
    val intent = shadowOf(launcher).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    return Robolectric.buildActivity(type, intent).setup()
}

internal fun FragmentActivity.spotlight(): Fragment? = supportFragmentManager.findFragmentByTag("SpotlightFragment")

/** The card of the step shown (the newest; the previous one fades out). */
internal fun FragmentActivity.card(): SpotlightOverlay? {
    // Depth first, children from last to first, so the most recently added overlay is found before
    // one still fading out.
    fun find(view: View): SpotlightOverlay? = when (view) {
        is SpotlightOverlay -> view
        is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    return spotlight()?.view?.let { find(it) }
}

/** The card's visible button with the text [text], or null. */
internal fun SpotlightOverlay.button(text: Int): Button? {
    fun find(view: View): Button? = when {
        // A button matches only while visible and with text equal to the resolved string, so
        // hidden buttons on the card are skipped.
        view is Button -> view.takeIf { it.visibility == View.VISIBLE && it.text.toString() == context.getString(text) }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    return find(this)
}

/** The tour's stored step. */
internal val AppUnderTest.spotlightStep: SpotlightStepType
    get() = app.appComponent.spotlightInteractor.getStep().blockingGet()
